/*
 * Gives the player two ways to get crystals: the Tapjoy offer wall, or the Checkout purchase
 * screen. onCreate sets up the three buttons and calls Tapjoy.InitTapjoy. When Tapjoy reports
 * earned points, earnedTapPoints stores the amount and spends it all at once. The spend response
 * posts message 4 to myHandler, which shows a toast and passes the stored amount to Aaa's
 * paypalComplete. onDestroy passes -1 to paypalComplete.
 */
package gts.empiredefense.full.en.all.google;

import android.app.Activity;
import android.content.Intent;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;

/**
 * Of the Tapjoy callbacks, only earnedTapPoints and getSpendPointsResponse do anything.
 */
public class GetCrystal extends Activity implements View.OnClickListener,
TapjoyNotifier, TapjoyEarnedPointsNotifier ,TapjoySpendPointsNotifier
{
	ImageButton m_btBack;
	ImageButton m_btTapjoy;
	ImageButton m_btCheckout;
	/**
	 * The amount from the last earnedTapPoints call. The handler reads it later when the spend is
	 * confirmed.
	 */
	int m_uSpendCrystal = 0;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);			
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);	
	    
		this.setContentView(R.layout.getcrystal);
		Log.i("chen", "---gg--------------------");
		m_btTapjoy = (ImageButton) this.findViewById(R.id.tapjoy);
		m_btTapjoy.setOnClickListener(this);
		m_btTapjoy.setBackgroundResource(R.drawable.earn);
		setButtonFocusChanged(m_btTapjoy);
		
		m_btCheckout = (ImageButton) this.findViewById(R.id.btcheckout);
		m_btCheckout.setOnClickListener(this);
		m_btCheckout.setBackgroundResource(R.drawable.check);
		setButtonFocusChanged(m_btCheckout);
		
		m_btBack = (ImageButton) this.findViewById(R.id.back);
		m_btBack.setOnClickListener(this);
		setButtonFocusChanged(m_btBack);

		// Passes this activity to Tapjoy.InitTapjoy after the buttons are set up.
		Tapjoy.InitTapjoy(this);

	}

    public void onClick(View v)
    {
    	if(v == m_btBack)
		{
			finish();
		}
		else if(v == m_btTapjoy)
		{
			Log.e("err","m_btTapjoy");
			// Opens the offer wall through the TapjoyConnect singleton.
			TapjoyConnect.getTapjoyConnectInstance().showOffers();
		}
		else if (v== m_btCheckout)
        {
		    Intent intent = new Intent(this, Checkout.class);
            // Opens Checkout with request code 100.
            this.startActivityForResult(intent,100);	
        }
    } 

  //View.OnFocusChangeListener
  public static final float BT_SELECTED[] =
  {
      1,0,0,0,4,
      0,1,0,0,4,
      0,0,1,0,4,
      0,0,0,1,4
  };
  /**
   * Identity colour matrix used to restore a button's normal colours.
   */
  public static final float BT_NOT_SELECTED[] =
  {
      1,0,0,0,0,
      0,1,0,0,0,
      0,0,1,0,0,
      0,0,0,1,0
  };
  /**
   * On gaining focus, each colour channel is scaled by 153/255, making the button darker. On
   * losing focus, the identity matrix restores it, the same as in Checkout.
   */
  public static final View.OnFocusChangeListener buttonOnFocusChangeListener = new View.OnFocusChangeListener()
  {
      public void onFocusChange(View v, boolean hasFocus) 
      {
          if(hasFocus)
          {
              v.getBackground().setColorFilter(new LightingColorFilter(0xFF999999, 0xFF000000));
              v.setBackgroundDrawable(v.getBackground());
          }
          else
          {
              v.getBackground().setColorFilter(new ColorMatrixColorFilter(BT_NOT_SELECTED));
              v.setBackgroundDrawable(v.getBackground());
          }
      }
  };
  
  /**
   * Darkens the button on ACTION_DOWN and restores it on ACTION_UP. Returning false lets the click
   * still reach onClick.
   */
  public static final View.OnTouchListener buttonOnTouchListener = new View.OnTouchListener() {
	    @Override
	    public boolean onTouch(View v, MotionEvent event) {
		    if (event.getAction() == MotionEvent.ACTION_DOWN)
		    {  
		    	v.getBackground().setColorFilter(new LightingColorFilter(0xFF999999, 0xFF000000));
	            v.setBackgroundDrawable(v.getBackground());
		    }
		    else if (event.getAction() == MotionEvent.ACTION_UP) 
		    {  
		    	v.getBackground().setColorFilter(new ColorMatrixColorFilter(BT_NOT_SELECTED));
	            v.setBackgroundDrawable(v.getBackground());
		    }  	
	        return false;
	    }};
	    
	    /**
	     * Attaches the shared static touch and focus listeners to the given view.
	     */
	    public static final void setButtonFocusChanged(View inView)
	    {
	    	inView.setOnTouchListener(buttonOnTouchListener);
	    	inView.setOnFocusChangeListener(buttonOnFocusChangeListener);
	    	
	    }

    public void getUpdatePoints(String currencyName, int pointTotal) {
   }

    public void getUpdatePointsFailed(String error) {
    }
    

    /**
     * Spends every earned point at once. For example, earning 50 stores 50 and asks to spend 50;
     * the crystals are credited only after the spend response arrives.
     */
    public void earnedTapPoints(int amount) {
    	m_uSpendCrystal = amount;
	// spend the earned points right away
  	TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(amount, this);
    }

    /**
     * Posts message 4 instead of acting here, so the toast and the credit run on the thread that
     * owns myHandler, whatever thread calls this callback.
     */
    public void getSpendPointsResponse(String currencyName, int pointTotal) {
		Log.e("spend total = ", "spend point total = " + pointTotal);
		Message msg = new Message();
		msg.what =4;
		myHandler.sendMessage(msg);
		
    }



	/**
	 * Created while the activity is constructed, which happens on the main thread, so the toast
	 * can be shown from handleMessage.
	 */
	Handler myHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			if (msg.what == 4)
			{
				String txt = "you've earned  " + m_uSpendCrystal + " crystals" + " from tapjoy";
				Log.e("txt",txt);
				Toast.makeText(GetCrystal.this, txt, Toast.LENGTH_LONG).show();
				// Passes the stored crystal count to the shared Aaa instance.
				Aaa.GetInstance().paypalComplete(m_uSpendCrystal);
			}
		}
	};

    public void getSpendPointsResponseFailed(String error) {
    }
    
    
    protected void onDestroy()
    {
    	super.onDestroy();
    	// Passes -1 to paypalComplete when the screen is destroyed.
    	Aaa.GetInstance().paypalComplete(-1);
    }
}
