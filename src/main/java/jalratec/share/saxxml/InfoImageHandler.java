/*
 * Parses the tower index with a SAX parser. read runs a fresh handler over the stream, and
 * startElement adds one InfoImage for each image element, in document order, ignoring all other
 * elements.
 */
package jalratec.share.saxxml;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

// Reads the tower pack's index: <image name="..." offset="..." length="..."/> for each sprite
public class InfoImageHandler extends DefaultHandler
{
	private final ArrayList<InfoImage> images = new ArrayList<InfoImage>();

	public static ArrayList<InfoImage> read(InputStream in) throws Exception
	{
		InfoImageHandler handler = new InfoImageHandler();
		SAXParserFactory.newInstance().newSAXParser().parse(in, handler);
		return handler.images;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
	{
		if (qName.equals("image"))
		{
			// A missing or non-numeric offset or length throws NumberFormatException here, which
			// ends the parse.
			images.add(new InfoImage(attributes.getValue("name"),
					Integer.parseInt(attributes.getValue("offset")),
					Integer.parseInt(attributes.getValue("length"))));
		}
	}
}
