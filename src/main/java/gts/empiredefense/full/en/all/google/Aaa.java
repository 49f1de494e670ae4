/*
 * Hosts a native game engine in a full-screen GL view and links it to Android services. onCreate
 * loads the native library and hands this activity to native code. It also stores the installed
 * package path in preferences, registers sound effects, attaches a banner ad and starts a
 * background version check. Calls such as IsHideAd, Paypal and Share post numbered messages to
 * myHandler, which changes views and starts child activities; results come back through
 * onActivityResult and native callbacks such as ShareComplete. Tapjoy callbacks spend the whole
 * point balance and, once the spend is confirmed, credit it to the game through paypalComplete.
 */
package gts.empiredefense.full.en.all.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;

import jalratec.engine.SaveManager;
import jalratec.engine.SensorController;
import jalratec.engine.SfxManager;
import jalratec.engine.SoundManager;
import jalratec.share.ComplexImage_Test;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.StringTokenizer;

import org.apache.http.util.ByteArrayBuffer;

public class Aaa extends Activity implements TapjoyNotifier, TapjoyEarnedPointsNotifier, TapjoySpendPointsNotifier
{    
    private GLSurfaceView mGLView;    
    public static AdView admobView;
    
    static FrameLayout fl;
    
    SensorMaster  sensorMaster;
    SoundManager soundManager;
    SaveManager saveManager;    
    SfxManager smSfxManager;
    
    /**
     * Stays empty until the CheckNewVersion thread stores the third '$'-separated token of the
     * server reply; IsOldVer and DownloadNewVersion read it.
     */
    String urlUpdate = "";
    CheckNewVersion checkV;
    
    Context context = this;
    static final String vID = "lite1.0.1";
    View adView;
    /**
     * m_pointTotal holds the last balance Tapjoy reported and m_spendTotal the amount asked to be
     * spent, so getSpendPointsResponse can confirm the spend and message 4 can credit it.
     */
    int m_pointTotal = 0;
    int m_spendTotal = 0;
    
    String apkFilePath = null;
    
    static boolean bPlay = false;
    /**
     * Set at the end of onCreate and cleared in onDestroy; GetInstance returns null outside that
     * window.
     */
    static Aaa m_instance = null;
	
    // 是否接收到广告的标记
    static public boolean bRecieveAd = false;
    static boolean m_bShowAd = false;
    boolean m_bStartTest = false;
    /**
     * Created while the activity is constructed, so handleMessage runs on the main thread. Message
     * 1 hides the banner, 0 shows it (requesting an ad if none has been received), 2 opens
     * GetCrystal, 3 opens the share screen with the bundle from Share, and 4 credits spent Tapjoy
     * points.
     */
    Handler myHandler = new Handler()
    { // 声明要Handle的对象
	    public void handleMessage (Message msg )
	    { // 接收到消息执行操作
			if(msg.what==1){
		        admobView.setVisibility(View.GONE);
			}else if(msg.what == 0){
				Log.e("ad", "show ad");
				// A new ad is requested only when none is loaded, so repeated show requests don't
				// reload the banner.
				if(bRecieveAd == false){
					admobView.loadAd(new AdRequest());
				}
			    admobView.setVisibility(View.VISIBLE); 
			}else if(msg.what==2){
				// onActivityResult clears this flag when result code 100 comes back.
				m_bStartTest = true;
				Log.e("err", ""+m_bStartTest);
			    Intent i = new Intent(context,GetCrystal.class); 
			  startActivityForResult(i,100); 
			}else if(msg.what==3){
				 //分享	
				Intent i = new Intent(context,ComplexImage_Test.class); 
				Bundle mb = msg.getData();
			    mb.getIntArray("map");
	            // The whole bundle built in Share (map array, index, score) goes to the share
	            // activity, which reports back with result code 10.
	            i.putExtras(mb);
			  startActivityForResult(i,10);
			  
			}
			else if(msg.what == 4){
				// m_spendTotal was set in getUpdatePoints before the spend request, so it equals
				// the amount just confirmed.
				String txt = "you've earned  " + m_spendTotal + " crystals from tapjoy";
				 Log.e("txt", txt);
				 Toast.makeText(Aaa.this, txt, Toast.LENGTH_LONG).show();
				 //给水晶
				 GetInstance().paypalComplete(m_spendTotal);
			}
	    } 
    }; 

static Aaa GetInstance(){
	return m_instance;
}
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
                
        // Must run before the native getObj* calls below, because calling a native method before
        // its library is loaded throws UnsatisfiedLinkError.
        System.loadLibrary("gameEngine"); 
                       
        getObjSfx(this);
        getObjSave(this);
        getObjActivity(this);
         
        urlUpdate = "";
        // The version check runs on its own thread so the network request doesn't block onCreate.
        checkV = new CheckNewVersion();
        checkV.start();
        PackageManager packageManager = context.getPackageManager();

        ApplicationInfo applicationInfo;
		try {
			applicationInfo = packageManager.getApplicationInfo("gts.empiredefense.full.en.all.google", 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// A missing package entry aborts startup, since apkFilePath is needed below.
			throw new RuntimeException("Unable to locate assets, aborting...");
		}
		
        apkFilePath = applicationInfo.sourceDir;
        
	    saveManager = new SaveManager();
	    Log.e("create", "247");
	    saveManager.gameStoreData = getSharedPreferences("MySaveFile2", MODE_PRIVATE);
	    Log.e("create", "250");
	    saveManager.editor      = saveManager.gameStoreData.edit(); 
	    // Stores the installed APK path under key "21" and commits at once rather than waiting for
	    // a later writeDataToFile call.
	    saveManager.updateData("21", apkFilePath);
	    saveManager.writeDataToFile();
        
        // 切换screen
        setContentView(R.layout.main);
        // Get GameView instance
        mGLView = (SpriteGLSurfaceView) findViewById(R.id.gameviewid);

        // Window全屏
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Hardware volume keys then adjust the music stream.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        //add sounds
        smSfxManager=new SfxManager(context);
        // Effects are registered under slot indices 0 through 17 in this order.
        smSfxManager.loadSfx(R.raw.cell,0);
        smSfxManager.loadSfx(R.raw.button,1);
        smSfxManager.loadSfx(R.raw.failed,2);
        smSfxManager.loadSfx(R.raw.start,3);
        smSfxManager.loadSfx(R.raw.chain,4);
        smSfxManager.loadSfx(R.raw.win,5);
        smSfxManager.loadSfx(R.raw.stop,6);
        smSfxManager.loadSfx(R.raw.build,7);
        smSfxManager.loadSfx(R.raw.achieve,8);
        smSfxManager.loadSfx(R.raw.hero,9);
        smSfxManager.loadSfx(R.raw.magic,10);
        smSfxManager.loadSfx(R.raw.update,11);
        smSfxManager.loadSfx(R.raw.jian0,12);
        smSfxManager.loadSfx(R.raw.pao0, 13);
        smSfxManager.loadSfx(R.raw.slow0, 14);
        smSfxManager.loadSfx(R.raw.gao0, 15);
        smSfxManager.loadSfx(R.raw.ele0,16);
        smSfxManager.loadSfx(R.raw.poison0, 17);
        // The banner is added over the GL content, anchored bottom-right, and loaded at once; the
        // listener and messages 0 and 1 then drive its visibility.
        admobView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(    
        		FrameLayout.LayoutParams.WRAP_CONTENT, 
                FrameLayout.LayoutParams.WRAP_CONTENT, 
                Gravity.BOTTOM | Gravity.RIGHT);  
        addContentView(admobView, lp);   
        AdRequest adr = new AdRequest();  
        admobView.loadAd(adr);  
        
        AdListener adl = new AdListener() 
        {    
            @Override  
            public void onReceiveAd(Ad ad)   
            { 
           	{
           		Log.e("ad", "receive ad");
           		bRecieveAd = true;
           		// m_bShowAd chooses whether a newly received ad is shown or hidden; message 0 can
           		// show it later.
           		if(m_bShowAd)
           		{
           			admobView.setVisibility(View.VISIBLE);
           			Log.e("ad", "show ad");
           		}
           		else{
           			Log.e("ad", "hide ad");
           			admobView.setVisibility(View.GONE);
           		}
           	}
           }  
            @Override    
            public void onFailedToReceiveAd(Ad ad,  AdRequest.ErrorCode error)   
            {	       
            	// Clearing the flag makes the next show request (message 0) load a new ad.
            	bRecieveAd = false;
            }   
            @Override
            public void onDismissScreen(Ad ad)  
            {  
            }   

            @Override 
            public void onPresentScreen(Ad ad)  
            {   
            }   

            @Override  
            public void onLeaveApplication(Ad ad)   
            {
            }   
         }; 
         admobView.setAdListener(adl);  
         
         saveManager.getData(28, 0);
         m_bStartTest = false;
            m_instance = this;
            // getTapPoints starts the chain getUpdatePoints, then spendTapPoints, then
            // getSpendPointsResponse.
            Tapjoy.InitTapjoy(this);
            //添加分数自动刷新
            TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this);
    }
    
    public void UmengEvent(String theEID)
    {
        // Only logs the event id.
        Log.e("umeng event", "event = " + theEID);
    }
    public void UmengEventLable(String theEID, String lable)
    {
        Log.e("umeng event", "event = " + theEID + "lable = " + lable);
    }
    
public void MoreGame()
{
	//更多游戏.
	String url = "http://www.studio.example:8080/en/m/";
	Uri uri = Uri.parse(url);
	Intent intent = new Intent(Intent.ACTION_VIEW,uri);
	startActivity(intent);
}

public void showad(){
	String url = "https://market.android.com/details?id=gts.td2.am.full";
	Uri uri = Uri.parse(url);
	Intent intent = new Intent(Intent.ACTION_VIEW,uri);
	startActivity(intent);
}
/**
 * Posts message 2 so GetCrystal starts from the handler; m_bStartTest stays true until result code
 * 100 returns.
 */
public void Paypal(){
	//前往支付
	Message msg   = new  Message();  
	msg.what = 2;
	myHandler.sendMessage(msg);  
}
/**
 * Packs mapData under "map", gate under "index" and crytal under "score", then posts message 3.
 */
public void Share(int[] mapData,int gate, int crytal){
	Message msg   = new  Message();  
	msg.what = 3;
	//构建bundle,构建map tower info /
	Bundle b  = new   Bundle();
	b.putIntArray("map", mapData); 
    b.putInt("index", gate);
    b.putInt("score", crytal); 
    msg.setData(b);
	myHandler.sendMessage(msg);
}
public void IsHideAd(boolean bHide){
	// A stored int of 1 under key 28 forces hiding whatever bHide says.
	if(saveManager.getData(28, 0)==1){
		bHide = true;
	}
	
    // obtainMessage takes a pooled Message already targeted at myHandler.
    Message msg = myHandler. obtainMessage(); 
    if(bHide){
    	msg.what = 1;
    }else{
    	msg.what = 0;
    }
    myHandler. sendMessage(msg);	
}
public void Feedback()
{
	//反馈
	String url = "http://www.feedback.example:8080/webgame/ide/empire/feedback.html";
	Uri uri = Uri.parse(url);
	Intent intent = new Intent(Intent.ACTION_VIEW,uri);
	startActivity(intent);
}
public void HttpConnect(String url)
{
	Uri uri = Uri.parse(url);
	Intent intent = new Intent(Intent.ACTION_VIEW,uri);
	startActivity(intent);
}
public class SensorMaster extends SensorController
{
    public SensorMaster(SensorManager systemSensorManager)
    {
	    super(systemSensorManager);
    }
    // 这里是任何需要传感器同时处理的地方调用.
    @Override
    public void sensorEventRun() 
    {
    }
}
public class CheckNewVersion extends Thread
{
   public CheckNewVersion()
   {
	   super();
   }
   
   @Override
   public void run()
   { try{
	    String sResult;
	    String URL      = "https://www.studio.example/version.aspx?gid=19";
	    String strParam = "&ver=" + vID;	 
	    sResult         = sendToServer(URL + strParam);
	    
	    if(sResult != null)
	    {
		    // Splits the reply on '$', skips two tokens and keeps the third, so "a$b$c" sets
		    // urlUpdate to "c". A null reply leaves urlUpdate empty, and a reply with fewer than
		    // three tokens throws NoSuchElementException, which the catch ignores.
		    StringTokenizer st = new StringTokenizer(sResult, "$");
		    st.nextToken();// not care for this		    
		    st.nextToken();// not care for this 
		    urlUpdate          = st.nextToken();
		    Log.e("update url", "" + urlUpdate);
	    } }catch(Exception e){}
   }
   
}

public void DownloadNewVersion()
{
	// IsOldVer reports whether urlUpdate holds a usable address; it is empty until the check
	// thread finishes.
	Uri uri = Uri.parse(urlUpdate);
	Intent intent = new Intent(Intent.ACTION_VIEW,uri);
	startActivity(intent);
}
    
    public void destroyActivity() {}
    public void startSelfActivity(int index) {}
    /**
     * Implemented in the gameEngine library loaded in onCreate. The getObj* methods pass this
     * activity to native code, and paypalComplete and ShareComplete report results back to it.
     */
    public native void getObjActivity(Aaa activity);
    public native void initGame(String savePath);
    public native void getObjSfx(Aaa obj);
    public native void getObjSave(Aaa obj);
    public native void resizeScreen(int width , int height);
    public native boolean gameRender(int[] buffer);
    public native void backBtnListener();
    public native void paypalComplete(int crystals);
    public native void  ShareComplete(boolean success);
   
@Override
protected void onPause()
{
    super.onPause();
    // GLSurfaceView must be paused and resumed with the activity so its render thread stops and
    // its GL context can be restored.
    mGLView.onPause();
}


@Override
protected void onResume() {
    super.onResume();
    mGLView.onResume();
    Log.e("err", "on resume");
    Log.e("err", ""+m_bStartTest);
  
}
@Override
protected void onStop() {
	super.onStop();
	
}
@Override
protected void onDestroy()
{
    super.onDestroy();
  
            Log.i("trace", "onDestroy!");
            Log.e("ok", "destroy");
            
            // Clears the static reference so GetInstance no longer returns a destroyed activity.
            m_instance = null;
}

@Override
public boolean onKeyDown(int keyCode, KeyEvent msg) 
{
	switch (keyCode) 
	{
		case KeyEvent.KEYCODE_BACK:
            // Returning false skips the superclass's back-key handling; other keys fall through to
            // it.
            return false;
	}
return super.onKeyDown(keyCode, msg);
}

  //检查有没有新Ver
public boolean IsOldVer(){
	// True only when a reply produced a non-empty value other than "-1"; "" (no reply yet, or a
	// failure) and "-1" both mean no update.
	if((urlUpdate.equals("-1")==false)&&(urlUpdate.equals("")==false)){
	    return true;
	}else{
		return false;
	}
}
void play(int id, int loop){
	smSfxManager.play(id, loop);
}
void setVolume(float volume){
	smSfxManager.setVolume(volume);
}
float getVolume(){
	return smSfxManager.getVolume();
}
void stop(int id){
	smSfxManager.stop(id);
}

float     getData(int key,float fGetValue){
	// Each key is stored as its decimal string, e.g. key 28 becomes "28"; the second argument is
	// returned when the key is absent.
	return  saveManager.gameStoreData.getFloat(String.valueOf(key), fGetValue);

}
void     updateData(int key,float fValue){
	 // Writes only stage changes in the editor; they persist when writeDataToFile calls commit.
	 saveManager.editor.putFloat(String.valueOf(key),fValue);

}
 int    getData(int key,int nGetValue){
	return  saveManager.gameStoreData.getInt(String.valueOf(key), nGetValue);

}
void     updateData(int key,int fValue){
	saveManager.editor.putInt(String.valueOf(key),fValue);

}
String    getData(int key,String nGetValue){
	Log.e("err", "key = " + key + "  value =" + nGetValue);
	return  saveManager.gameStoreData.getString(String.valueOf(key), nGetValue);

}
void     updateData(int key,String fValue){
	Log.e("err", "key = " + key + "  value =" + fValue);
	 saveManager.editor.putString(String.valueOf(key),fValue);

}



void     writeDataToFile(){
	Log.e("ok", "395");
	saveManager.editor.commit();
	Log.e("ok", "395");
}

/**
 * Reads the whole response one byte at a time into a buffer that grows from 50 bytes and decodes
 * it with the platform default charset. Returns null for a null URL or any failure.
 */
String sendToServer(String string_url)
{
	String serverResp = null;
	
    try
    {
	    BufferedInputStream bis;
	    
	    if(string_url != null)
	    {
		    URL url = new URL(string_url);
		
		    URLConnection ucon = url.openConnection();
		    InputStream   is   = ucon.getInputStream();
		                  bis  = new BufferedInputStream(is);
		
		    ByteArrayBuffer baf = new ByteArrayBuffer(50);
		    int             current = 0;
		    try
		    {
			    while ((current = bis.read()) != -1)
			    {
				    baf.append((byte) current);
			    }
		    }
		    finally
		    {
			    // Closing in finally releases the stream even if a read fails.
			    bis.close();
		    }
		
		    serverResp = new String(baf.toByteArray());
	    }
    }
    catch(Exception ex) 
    {
        ex.getMessage();
        Log.d("DEBUGTAG", "On sendToServer an error...");
    }
    return serverResp;
}
    
@Override 
protected void onActivityResult(int requestCode, int resultCode,Intent data){ 
    // Branches on the result code set by the child, not the request code: 100 ends the crystal
    // screen's test flag, and 10 carries the share outcome in the "number" extra.
    if(resultCode == 100){    
    	m_bStartTest = false;
    }  
    else if(resultCode == 10)
    {
        //首先对接收的值 msgType 判断 
        Bundle extras = data.getExtras();            
        String s = extras.getString("number");            
        // Only "err" and "success" report back to native code; any other value sends nothing.
        if(s.equals("err")){
        	//分享 不成功       	
        	ShareComplete(false);
        }
        if(s.equals("success")){
        	//分享成功       	
        	ShareComplete(true);
        }
    } 
} 
@Override
public void getUpdatePoints(String currencyName, int pointTotal) {
	Log.e("total = " , " point total = " + pointTotal);
    m_pointTotal = pointTotal;
    // A zero balance triggers no spend. For a balance of 30, the whole 30 is recorded in
    // m_spendTotal and spent.
    if(pointTotal>0){
	    m_spendTotal = pointTotal;
    	TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(pointTotal, this);
    }
}

@Override
public void getUpdatePointsFailed(String error) {
	
}

@Override
public void earnedTapPoints(int amount) {
	
}

@Override
public void getSpendPointsResponse(String currencyName, int pointTotal) {
	
	Log.e("err", "spend point total = " + pointTotal);
    // Confirms the spend took effect: with 30 reported and 30 spent, the new balance must be 0
    // before message 4 credits the crystals; any other balance credits nothing.
    if(pointTotal == m_pointTotal - m_spendTotal){
    	  Message msg = new Message();
          // 发送message信息,该消息信息将送往 Handler 
		msg.what = 4;
		 // Updating m_pointTotal here keeps later comparisons based on the confirmed balance.
		 m_pointTotal = pointTotal;
		myHandler.sendMessage(msg);  
    }
}
@Override
public void getSpendPointsResponseFailed(String error) {
}



}
