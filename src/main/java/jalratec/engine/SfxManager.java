/*
 * Plays numbered sound effects through one SoundPool of up to eight streams. loadSfx maps a
 * caller's index to the pool's sound id. play records the stream it started under the same index,
 * and stop halts only that last stream.
 */
package jalratec.engine;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

public class SfxManager
{
	private static final int MAX_STREAMS = 8;

	private final Context context;
	private final SoundPool soundPool;
	// index -> sound id, and index -> stream id of its last play
	private final SparseIntArray sounds = new SparseIntArray();
	private final SparseIntArray streams = new SparseIntArray();
	private float volume = 1.0f;

	public SfxManager(Context context)
	{
		this.context = context;
		soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
	}

	public void loadSfx(int resId, int index)
	{
		sounds.put(index, soundPool.load(context, resId, 1));
	}

	public void play(int index, int loop)
	{
		streams.put(index, soundPool.play(sounds.get(index), volume, volume, 1, loop, 1.0f));
	}

	public void stop(int index)
	{
		// An index that was never played looks up as stream 0, the SparseIntArray default.
		soundPool.stop(streams.get(index));
	}

	public void setVolume(float volume)
	{
		// Only plays started after this call use the new volume, on both channels.
		this.volume = volume;
	}

	public float getVolume()
	{
		return volume;
	}
}
