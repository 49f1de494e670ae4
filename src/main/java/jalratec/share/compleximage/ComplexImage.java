/*
 * Draws a shareable picture of a game map with its towers. The constructor records a background
 * resource name and a packed tower resource, reads the packed file into memory and fills a table
 * from tower codes to image names. After setInfoImages supplies each image's name, offset and
 * length, and setMapValue supplies one code per cell, getComplexImage loads the background. It
 * then decodes each tower's slice of the packed bytes, halves it and draws it on a 22-column grid
 * over a copy of the background.
 */
package jalratec.share.compleximage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import jalratec.share.saxxml.InfoImage;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class ComplexImage{
	Bitmap complexImage;
	Bitmap map;
	int[] mapValue;
	private Paint mPaint = null;
	public ArrayList<InfoImage> images;
	String mapRoadName;//需提供
	String towerRoadName;//需提供
	/**
	 * Scratch fields written by the lookup in setComplexImage and read by the decode that follows
	 * it.
	 */
	int offset;
	int length;
	/**
	 * Maps a cell code to an image name matched against InfoImage names; codes 0, -1 and 100 are
	 * never looked up.
	 */
	HashMap hashmap;//计算所得，不用提供
	byte[] towerByte;
	
	public ComplexImage(String mapName, String towerName){
        mapRoadName = mapName;
        towerRoadName = towerName;
        
		mPaint = new Paint();	
		mPaint.setAntiAlias(true); 
		
		hashmap = new HashMap();
		hashmap.put(18, "du_2_0.png");
		hashmap.put(9, "du_1_0.png");
		hashmap.put(26, "du_0_0.png");
		hashmap.put(24, "bing_3_0.png");
		hashmap.put(16, "bing_2_0.png");
		hashmap.put(7, "bing_1_0.png");
		hashmap.put(4, "zhan_1_0.png");
		hashmap.put(13, "ying_2_0.png");
		hashmap.put(21, "liao_2_0.png");
		hashmap.put(12, "liao_1_0.png");
		hashmap.put(19, "li_2_0.png");
		hashmap.put(10, "li_1_0.png");
		hashmap.put(23, "lei_2_0.png");
		hashmap.put(22, "lei_1_0.png");
		hashmap.put(27, "lei_0_0.png");
		hashmap.put(15, "jian_2_0.png");
		hashmap.put(6, "jian_1_0.png");
		hashmap.put(1, "jian_0_0.png");
		hashmap.put(17, "huo_2_0.png");
		hashmap.put(8, "huo_1_0.png");
		hashmap.put(2, "huo_0_0.png");
		hashmap.put(14, "gao_2_0.png");
		hashmap.put(5, "gao_1_0.png");
		hashmap.put(25, "gao_0_00.png");
		hashmap.put(28, "huo_jian_0_0.png");
		hashmap.put(29, "huo_jian_1_0.png");
		hashmap.put(30, "huo_jian_2_0.png");
		hashmap.put(31, "di_chi_0_0.png");
		hashmap.put(32, "di_chi_1_0.png");
		hashmap.put(33, "di_chi_2_0.png");
	    
		towerByte = getByteFile(towerRoadName);
	}
	public void setInfoImages(ArrayList<InfoImage> towers){
		images = towers;
	}
	
	private Bitmap setComplexImage(Bitmap src,ArrayList<InfoImage> infoTowers,int[] mapValue,String word)
	{   
	    //首先检查各参数是否为空
		if(src == null || infoTowers==null || mapValue.length==0){
			return null;
		}
		
	
	       int width = src.getWidth();
	       int height = src.getHeight();
	        
	  
	        // Drawing onto a fresh ARGB_8888 bitmap leaves the decoded background untouched.
	        Bitmap newb = Bitmap.createBitmap( width, height,   
	        Bitmap.Config.ARGB_8888);     
	   
	        Canvas cv = new Canvas( newb );    
	       
	        cv.drawBitmap( src, 0f, 0f, null );  
	        
	        int towersSize = infoTowers.size();
	        String index;
	        
	        for( int i = 0,  mapLength =  mapValue.length; i <  mapLength; i++  )
	        {
	        	int value = mapValue[i];
	        	if(value != -1 && value != 100 && value != 0){
	        	 index = hashmap.get(value).toString();
	        		for(int j=0;j<towersSize;j++){
	        			// The first InfoImage whose name matches gives the offset and length of
	        			// that image within towerByte.
	        			if(infoTowers.get(j).getName().equals(index)){
	        				
	        			offset = infoTowers.get(j).getOffset();
	        			length = infoTowers.get(j).getLength();
	        			break;
	        			}	
	        		}
	        	
	        		Bitmap  towerImage = getImageFromAssetFile(offset,length);
	        		// Halves each side, e.g. an 80x60 tower becomes 40x30.
	        		towerImage = zoomPic(   
	        				towerImage, towerImage.getWidth()/2, towerImage.getHeight()/2);
	        		
	        		// Cells run row by row, 22 per row: cell 47 is column 3, row 2, drawn at x
	        		// 46.54*3 = 139.62 and y 39*2-10 = 68, shifted up 10 pixels.
	        		int x = i%22;
	        		int y = i/22;
	        		cv.drawBitmap(   
	        				towerImage,46.54f * x , 39.0f * y-10,  null );  
	        	}
	        }   
	         
	        mPaint.setColor(Color.RED); 
	        mPaint.setTextSize(28);
	        // Red 28-pixel text at (60, 100); getComplexImage passes an empty string.
	        cv.drawText(word, 60, 100, mPaint);   
	        
	        cv.save( Canvas.ALL_SAVE_FLAG );
	        cv.restore();
	
	        return newb;   	
	}   
	
	public byte[] getByteFile(String path)
	{
		// Reads at most 646559 bytes into a fixed buffer, looping because one read can return
		// fewer bytes than asked. A missing resource or read failure is swallowed, and unread
		// bytes stay zero.
		byte[] imgdata = new byte[646559];	
		try {		
			InputStream is = getClass().getResourceAsStream(path);
			// 从输入流读取的最多的字节总数
			int maxbytes = 646559;
			// read() may return fewer bytes than requested, so keep reading
			int total = 0;
			int count;
			while (total < maxbytes && (count = is.read(imgdata, total, maxbytes - total)) > 0) {
				total += count;
			}
			is.close();
		} catch (Exception e) {
		}
			
		return imgdata;
	}
	//通过解析二进制文件读取相应位置Image的二进制信息
		private Bitmap getImageFromAssetFile(int begin,int length)
		{	
			Log.i("test","begin = "+begin+"    length = "+length + " size = " + towerByte.length);
			// Decodes only length bytes starting at begin, so InfoImage offsets must point inside
			// towerByte.
			return BitmapFactory.decodeByteArray(towerByte, begin, length);
		}
		
		public  static   Bitmap zoomPic(Bitmap  imageBg,  int width,  int height)  {   
	 		return  Bitmap.createScaledBitmap(imageBg , width, height, true);   
	     } 
	public Bitmap getComplexImage(){
		
	    // setInfoImages and setMapValue must be called first; a null mapValue makes the length
	    // check throw NullPointerException.
	    complexImage = getImageFromAssetFile(mapRoadName);
		      return setComplexImage(   
			              complexImage, images,    
			              this.mapValue, "");  
	}
	private Bitmap getImageFromAssetFile(String fileName)
	{
		Bitmap image = null;
		try {
			// Loads from the classpath relative to this class; any failure returns null, and
			// setComplexImage then returns null.
			InputStream is = getClass().getResourceAsStream(fileName);
			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
		}
		return image;
	}
	public void setMapValue(int[] arr){
		mapValue = arr;
	}

}
