/*
 * Package-private class with four static int codes, numbered 100 to 103.
 */
package gts.empiredefense.full.en.all.google;

class OutData
{	
	static int OUT_BG_POOL = 100;
	static int OUT_WIN_POOL = 101;
	static int OUT_VIBRATOR = 102;
	static int OUT_LANGUAGE = 103;
}
