package jalratec.share.saxxml;

// Where one tower sprite lies in the tower pack
public class InfoImage
{
	private final String name;
	private final int offset;
	private final int length;

	public InfoImage(String name, int offset, int length)
	{
		this.name = name;
		this.offset = offset;
		this.length = length;
	}

	public String getName()
	{
		return name;
	}

	public int getOffset()
	{
		return offset;
	}

	public int getLength()
	{
		return length;
	}
}
