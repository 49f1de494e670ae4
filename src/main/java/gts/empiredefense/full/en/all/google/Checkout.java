/*
 * Lets the player buy one of four gold packs through in-app billing and credits the game once a
 * purchase is reported. onCreate sets up the back and buy buttons, then initCheckout creates the
 * billing service, the purchase database and a purchase observer tied to the static myHandler, and
 * asks whether billing is supported; the answer is kept in the static bSuport flag. A buy click
 * goes through the static buyGoldbyCheckOut, which posts a message to myHandler. The handler
 * either shows the not-supported dialog or passes the product id to the billing service. When the
 * observer reports a PURCHASED state, addCoinsForProduct turns the product id into a pack index
 * and hands it to Aaa.
 */
package gts.empiredefense.full.en.all.google;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.marketbilling.BillingService;
import com.marketbilling.Consts;
import com.marketbilling.PurchaseDatabase;
import com.marketbilling.PurchaseObserver;
import com.marketbilling.ResponseHandler;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Buy buttons 0 to 3 map to product ids p0 to p3. A buy request can only reach billing after
 * onCreate has set the static myHandler and initCheckout has set mBillingService.
 */
public class Checkout extends Activity implements View.OnClickListener
{
	ImageButton m_btBack;
	ImageButton buyBt0;
	ImageButton buyBt1;
	ImageButton buyBt2;
	ImageButton buyBt3;
	
	/**
	 * Created in onCreate on the UI thread, so runnables that doInitializeOwnedItems posts from
	 * its worker thread run back on the UI thread.
	 */
	private Handler mHandler;
	/**
	 * Opened in initCheckout, read on a background thread by doInitializeOwnedItems, and closed in
	 * onDestroy.
	 */
	private PurchaseDatabase mPurchaseDatabase;
	
	private static final int request = 1;
	
    protected static final int INITIALIZE_SUCCESS = 0;
    protected static final int INITIALIZE_FAILURE = 1;

    private static final String TAG = "Cocos2dTest";

    private static final int DIALOG_CANNOT_CONNECT_ID = 1;
    private static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 2;

    /**
     * Registered with ResponseHandler in initCheckout and in every onStart, and unregistered in
     * onStop, so billing callbacks reach it only while the screen is started.
     */
    private DungeonsPurchaseObserver mDungeonsPurchaseObserver;
    /**
     * Static and replaced on every initCheckout, so MyHandler and onDestroy act on the service of
     * the most recently created Checkout.
     */
    private static BillingService mBillingService;
    
    int m_uMoney = -1;
    int m_uPayMoney = -1;
    
    @Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);			
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);	
        
        // The static myHandler must exist before the buy buttons can call buyGoldbyCheckOut and
        // before initCheckout hands it to the purchase observer, so it is created first.
        myHandler = new MyHandler();
	    mHandler = new Handler();
	    
		// The layout must be set before any findViewById call, or the button lookups below return
		// null.
		this.setContentView(R.layout.checkout);
		
		m_btBack = (ImageButton) this.findViewById(R.id.back);
		m_btBack.setOnClickListener(this);
		setButtonFocusChanged(m_btBack);
		
        setupButtons();
        // Starts the billing-support check. Until onBillingSupported sets bSuport to true, every
        // buy click ends in the not-supported dialog.
        initCheckout();
	}
    
    
        /**
         * Looks up the four buy buttons and gives each the click listener and the shared highlight
         * listeners. onClick tells the buttons apart by comparing references with these fields.
         */
        public void setupButtons()
        {
                buyBt0 = (ImageButton) this.findViewById(R.id.paypal0);
                buyBt0.setOnClickListener(this);
                setButtonFocusChanged(buyBt0);

                buyBt1 = (ImageButton) this.findViewById(R.id.paypal1);
                buyBt1.setOnClickListener(this);
                setButtonFocusChanged(buyBt1);

                buyBt2 = (ImageButton) this.findViewById(R.id.paypal2);
                buyBt2.setOnClickListener(this);
                setButtonFocusChanged(buyBt2);

                buyBt3 = (ImageButton) this.findViewById(R.id.paypal3);
                buyBt3.setOnClickListener(this);
                setButtonFocusChanged(buyBt3);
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
  * Identity colour matrix: each output channel equals its input with zero offset, so applying it
  * shows the background in its normal colours again.
  */
 public static final float BT_NOT_SELECTED[] =
 {
     1,0,0,0,0,
     0,1,0,0,0,
     0,0,1,0,0,
     0,0,0,1,0
 };
 /**
  * On gaining focus, the lighting filter multiplies each channel by 0x99 (153/255) and adds
  * nothing, so a channel of 200 becomes 120 and the button looks darker. On losing focus, the
  * identity matrix is applied. The drawable is set again after each change.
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
  * Applies the same darkening on ACTION_DOWN and restores normal colours on ACTION_UP. No other
  * touch action changes the filter.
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
	        // Returning false leaves the event unconsumed, so the button still receives the touch
	        // and its click reaches onClick.
	        return false;
	    }};
	    
	    /**
	     * Every button passed in shares the same two static listener instances. Each listener
	     * changes the background of the view it is called with.
	     */
	    public static final void setButtonFocusChanged(View inView)
	    {
	    	inView.setOnTouchListener(buttonOnTouchListener);
	    	inView.setOnFocusChangeListener(buttonOnFocusChangeListener);
	    	
	    }

        /**
         * Button i leads to buyGoldbyCheckOut(i); for example, buyBt2 requests product "p2". The
         * back button just finishes the activity.
         */
        public void onClick(View v)
        {
        	if(v==buyBt0)
        	{
                buyGoldbyCheckOut(0);
        	}
        	else if(v == buyBt1)
        	{
                buyGoldbyCheckOut(1);
        	}
        	else if(v == buyBt2)
        	{
                buyGoldbyCheckOut(2);
        	}
        	else if ( v == buyBt3)
        	{
                buyGoldbyCheckOut(3);
        	}
            else if (v == m_btBack)
            {
            	finish();
            }
        } 
	
    /**
     * Releases the database and the billing service that initCheckout created. This depends on
     * initCheckout having run in onCreate.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mPurchaseDatabase.close();
        mBillingService.unbind();
    }

    /**
     * The observer is registered with ResponseHandler before checkBillingSupported is sent, so the
     * support answer can reach onBillingSupported.
     */
    void initCheckout() {
        mDungeonsPurchaseObserver = new DungeonsPurchaseObserver(myHandler);
        mBillingService = new BillingService();
        mBillingService.setContext(this);

        // Check if billing is supported.
        mPurchaseDatabase = new PurchaseDatabase(this);
        ResponseHandler.register(mDungeonsPurchaseObserver);       
        mBillingService.checkBillingSupported();
    }

    /**
     * Registers the observer again because onStop unregisters it, then reloads the owned items
     * from the database on every start.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.e("Cocos2dTest", "onStart");
        ResponseHandler.register(mDungeonsPurchaseObserver);
        // Initialize the list of purchased items from the database.
        initializeOwnedItems();
    }

    /**
     * Runs the database query on a new thread so the UI thread is not blocked.
     */
    private void initializeOwnedItems() {
        new Thread(new Runnable() {
            public void run() {
                doInitializeOwnedItems();
            }
        }).start();
    }

    /** Reads the database on a background thread and collects the
     * set of owned items.
     */
    private void doInitializeOwnedItems() {
    	Log.e("doInitializeOwnedItems", "in 0" );
        // A null cursor means the read failed. The method returns without building the set or
        // posting to mHandler.
        Cursor cursor = mPurchaseDatabase.queryAllPurchasedItems();
        if (cursor == null) 
        {
        	Log.e("doInitializeOwnedItems", "return 1" );
            // Something went wrong reading the database. The table might not exist
            // yet, so we will assume that there are no items.
            return;
        }
        Log.e("doInitializeOwnedItems", "add product 2" );
        final Set<String> ownedItems = new HashSet<String>();
        try 
        {
            // Product ids are read from the "_id" column. getColumnIndexOrThrow throws if that
            // column is absent, and the finally block still closes the cursor.
            int productIdCol = cursor.getColumnIndexOrThrow("_id");
        	Log.e("doInitializeOwnedItems", "productIdCol:" + productIdCol );
            while (cursor.moveToNext()) 
            {
                String productId = cursor.getString(productIdCol);
                // Using a set means a product that appears in several rows is kept only once.
                ownedItems.add(productId);
                Log.e("doInitializeOwnedItems", "productId:" + productId );
            }
        } 
        finally
        {
            cursor.close();
        }

        mHandler.post(new Runnable() {
            public void run() {
            }
        });
    }

    /**
     * Asks billing to restore transactions only while the DB_INITIALIZED preference is false. That
     * flag becomes true only when a restore returns RESULT_OK, so a restore is requested again at
     * each supported check until one succeeds.
     */
    private void restoreDatabase() {
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        boolean initialized = prefs.getBoolean(DB_INITIALIZED, false);
        if (!initialized) 
        {
            mBillingService.restoreTransactions();
        }
    }

    /**
     * If the database has not been initialized, we send a
     * RESTORE_TRANSACTIONS request to get the list of purchased items
     * for this user. We do not want to do this on every startup, rather, we want to do
     * only when the database needs to be initialized.
     */
    private static final String DB_INITIALIZED = "db_initialized";


    /**
     * Passes this activity and the handler it is given (myHandler, from initCheckout) to
     * PurchaseObserver, and reacts to the billing results below.
     */
    private class DungeonsPurchaseObserver extends PurchaseObserver {
        public DungeonsPurchaseObserver(Handler handler) {
            super(Checkout.this, handler);
        }

        @Override
        public void onBillingSupported(boolean supported) {
            Log.e("Cocos2dTest", "supported: " + supported);
            // Support sets the static flag that MyHandler checks and triggers the one-time
            // restore. No support clears the flag, so buys show the dialog.
            if (supported) {
            	bSuport = true;
                restoreDatabase();
            }
            else
            {
            	bSuport = false;
            }
        }

        @Override
        public void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId,
               int quantity, long purchaseTime, String developerPayload) {
            Log.e(TAG, "onPurchaseStateChange() itemId: " + itemId + " developerPayload: " + purchaseState);

            if (developerPayload == null) {
                logProductActivity(itemId, purchaseState.toString());
            } else {
                logProductActivity(itemId, purchaseState + "\n\t" + developerPayload);
            }

            // Only a PURCHASED state with a non-null item id credits the player. Every other state
            // is only logged. The null check also guards addCoinsForProduct, which calls compareTo
            // on the id.
            if (purchaseState == Consts.PurchaseState.PURCHASED && itemId != null) {
                addCoinsForProduct(itemId);
            }
        }

        @Override
        public void onRequestPurchaseResponse(BillingService.RequestPurchase request,
                Consts.ResponseCode responseCode) {
            // Only logs the outcome of sending the request. The player is credited later, when
            // onPurchaseStateChange reports PURCHASED.
            Log.e(TAG, request.mProductId + ": " + responseCode);
            if (responseCode == Consts.ResponseCode.RESULT_OK) {
                Log.e(TAG, "purchase was successfully sent to server");
            } 
            else if (responseCode == Consts.ResponseCode.RESULT_USER_CANCELED)
            {
                Log.e(TAG, "user canceled purchase");
            } 
            else 
            {
                Log.e(TAG, "purchase failed");
            }
        }

        @Override
        public void onRestoreTransactionsResponse(BillingService.RestoreTransactions request,
                Consts.ResponseCode responseCode) {
            // A successful restore sets DB_INITIALIZED so restoreDatabase will not request it
            // again. An error leaves the flag false.
            if (responseCode == Consts.ResponseCode.RESULT_OK) {
                Log.e(TAG, "completed RestoreTransactions request");
                // Update the shared preferences so that we don't perform
                // a RestoreTransactions again.
                SharedPreferences prefs = getPreferences(MODE_PRIVATE);
                SharedPreferences.Editor edit = prefs.edit();
                edit.putBoolean(DB_INITIALIZED, true);
                // commit writes the preference synchronously before the callback returns.
                edit.commit();
            } else {
                Log.e(TAG, "RestoreTransactions error: " + responseCode);
            }
        }
    }

    /**
     * Purchase activity is not displayed; this does nothing.
     *
     * @param productId a product that was purchased
     * @param activityString a string describing the purchase activity
     */
    private void logProductActivity(String productId, String activityString) {
    }

    /**
     * Builds a log entry from the given message; the entry is not shown anywhere.
     *
     * @param logMessage a message that describes an event that occurred.
     */
    private void prependLogEntry(CharSequence logMessage) {
        SpannableStringBuilder contents = new SpannableStringBuilder(logMessage);
        contents.append('\n');
    }
    
    
    /**
     * False until onBillingSupported(true). It is static, so its value carries over to later
     * Checkout instances.
     */
    public static boolean bSuport = false;
    /**
     * Static so that code without a Checkout reference can start a purchase. It packs pid "p"+id
     * (id 3 gives "p3") and the payload into a message with what 10 and sends it to myHandler, so
     * the request is handled on that handler's thread. It relies on onCreate having set myHandler.
     */
    public static void buyGoldbyCheckOut(int id)
    {
    	String pid = "p" + id;
        
        String developerPayload ="billing@studio.example";
        Bundle bundleD = new Bundle();
        bundleD.putString("pid", pid);
        bundleD.putString("dev", developerPayload);
        Message msg = new Message();
        msg.setData(bundleD);
    	msg.what = 10;
    	myHandler.sendMessage(msg);
    	Log.e("Cocos2dTest", "buyGoldbyCheckOut " + "id:" + id + " pid:" + pid + " dpl:"+ developerPayload);
    }
    
    /**
     * Pairs with the registration in onStart. While stopped, the observer gets no billing
     * callbacks.
     */
    @Override
	protected void onStop()
	{

		super.onStop();
        ResponseHandler.unregister(mDungeonsPurchaseObserver);
    }                           
    
    /**
     * DIALOG_CANNOT_CONNECT_ID and DIALOG_BILLING_NOT_SUPPORTED_ID each get a warning dialog with
     * their own title and message. Any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        final Dialog dialog;
        switch (id) {
       case DIALOG_CANNOT_CONNECT_ID:
           dialog = createDialog(R.string.cannot_connect_title,
                 R.string.cannot_connect_message);
           break;
       case DIALOG_BILLING_NOT_SUPPORTED_ID:
           dialog = createDialog(R.string.billing_not_supported_title,
                 R.string.billing_not_supported_message);
           break;
       default:
           dialog = null;
           break;
       }

       return dialog;
   }
    
    /**
     * The dialog cannot be cancelled by back. OK only closes it, while "learn more" opens the help
     * URL after the locale placeholders have been filled in.
     */
    private Dialog createDialog(int titleId, int messageId) {
        String helpUrl = replaceLanguageAndRegion(getString(R.string.help_url));
        Log.e("Cocos2dTest", helpUrl);
       final Uri helpUri = Uri.parse(helpUrl);

       AlertDialog.Builder builder = new AlertDialog.Builder(this);
       builder.setTitle(titleId)
              .setIcon(android.R.drawable.stat_sys_warning)
              .setMessage(messageId)
              .setCancelable(false)
              .setPositiveButton(R.string.ok, null)
              .setNegativeButton(R.string.learn_more, new DialogInterface.OnClickListener() 
              {
                  public void onClick(DialogInterface dialog, int which) 
                  {
                      Intent intent = new Intent(Intent.ACTION_VIEW, helpUri);
                      startActivity(intent);
                  }
              });
       return builder.create();
   }
    
    
    /**
     * For example, with the default locale en_US, "/%lang%/%region%/" becomes "/en/us/". A string
     * with neither placeholder is returned unchanged.
     */
    private String replaceLanguageAndRegion(String str) {
        // Substitute language and or region if present in string
        if (str.contains("%lang%") || str.contains("%region%")) {
            Locale locale = Locale.getDefault();
            str = str.replace("%lang%", locale.getLanguage().toLowerCase());
            str = str.replace("%region%", locale.getCountry().toLowerCase());
        }
        return str;
    }
    
    
    /**
     * Credits from a purchase request by its product id, using the same mapping as
     * addCoinsForProduct.
     */
    public void addCoins(BillingService.RequestPurchase request)
    {
    	addCoinsForProduct(request.mProductId);
    }

    /**
     * Maps "p0" to "p3" to pack index 0 to 3. Any other id leaves pts at 0, the same as "p0".
     * productId must not be null.
     */
    private void addCoinsForProduct(String productId)
    {
    	Log.e("addCoins", "request.mProductId:" + productId );
    	
    	int pts = 0;
    	if(productId.compareTo("p0") == 0)
    	{
    		pts = 0;
    	}
    	else if (productId.compareTo("p1") == 0)
    	{
    		pts = 1;
    	}
    	else if (productId.compareTo("p2") == 0)
    	{
    		pts = 2;
    	}
    	else if (productId.compareTo("p3") == 0)	
    	{
    		pts = 3;	
    	}
    	
		// Hands the pack index to the shared Aaa instance.
		Aaa.GetInstance().paypalComplete(pts);
    	
    	// Only when GetInstance returns non-null, it calls updateData(28, 1) and then
    	// writeDataToFile.
    	if( Aaa.GetInstance() != null)
		{
    		Aaa.GetInstance().updateData(28, 1);
    		Aaa.GetInstance().writeDataToFile();
		}
    	
    	Log.e("addCoins", " ok pts:" + pts );
    }

    
    /**
     * Static so the static buyGoldbyCheckOut can reach it. Each onCreate replaces it with a new
     * MyHandler.
     */
    static Handler myHandler;
    
    
    /**
     * Created in onCreate on the UI thread, so its messages are handled there. Only what 10 (a buy
     * request) is acted on; other codes are ignored.
     */
    public class MyHandler extends Handler
    {
    	
    	@Override
    	public void handleMessage(Message msg) 
    	{
    		super.handleMessage(msg);
    		switch (msg.what)
    		{
    			case 10:
    			{
                    // A false flag, including while the support check has not yet answered, shows
                    // the not-supported dialog and drops the request.
                    if(!bSuport)
                    {
                    	showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
                    	return;
                    }
    				Bundle bd = msg.getData();
                    String pid = bd.getString("pid");
                    String dev = bd.getString("dev");
                    Log.e("Cocos2dTest", "requestPurchase " + "pid = "+pid+"dev = "+dev);
                    // Sends the purchase with the product id and payload. Its results arrive later
                    // through the observer's onRequestPurchaseResponse and onPurchaseStateChange.
                    mBillingService.requestPurchase(pid, dev);
                    break;
    			}
    				
    		}
    		
    	}
    }}
