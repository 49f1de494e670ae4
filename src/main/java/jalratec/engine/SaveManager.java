/*
 * Writes strings and reads ints through shared preferences. Updates stay pending in the editor
 * until writeDataToFile commits them.
 */
package jalratec.engine;

import android.content.SharedPreferences;

public class SaveManager
{
	public SharedPreferences gameStoreData;
	public SharedPreferences.Editor editor;

	public void updateData(String key, String value)
	{
		editor.putString(key, value);
	}

	public void writeDataToFile()
	{
		editor.commit();
	}

	public int getData(int key, int defaultValue)
	{
		// Int keys are stored under their decimal string, so key 28 reads the preference named
		// "28".
		return gameStoreData.getInt(String.valueOf(key), defaultValue);
	}
}
