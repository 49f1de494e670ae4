package gts.empiredefense.full.en.all.google;

import android.app.Activity;
import android.content.Intent;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.paypal.android.MEP.CheckoutButton;
import com.paypal.android.MEP.PayPal;
import com.paypal.android.MEP.PayPalPayment;

import java.math.BigDecimal;

public class Paypal extends Activity implements View.OnClickListener {

	final String Comp = "Sample Games";
	final String money0 = "0.99";
	final String money1 = "2.99";
	final String money2 = "4.99";
	final String money3 = "9.99";
	final String description = "Empire Defense Crystal";
	final String RecvMail = "payments@merchant.example";
	
	LinearLayout layout0;
	LinearLayout layout1;
	LinearLayout layout2;
	LinearLayout layout3;
	
	ImageView imageView0;
	ImageView imageView1;
	ImageView imageView2;
	ImageView imageView3;
	
	TextView textView;
	
	ImageButton m_btBack;
	
	CheckoutButton paypalBt0;
	CheckoutButton paypalBt1;
	CheckoutButton paypalBt2;
	CheckoutButton paypalBt3;
	
	int m_uMoney = -1;
	int m_uPayMoney = -1;
	
	private static final String appID = "YOUR_PAYPAL_APP_ID";
	
	private static final int server = 1;
	private static final int request = 1;
	
	protected static final int INITIALIZE_SUCCESS = 0;
	protected static final int INITIALIZE_FAILURE = 1;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Thread libraryInitializationThread = new Thread() {
			public void run() {
			initLibrary();
			if( PayPal.getInstance().isLibraryInitialized() ) {
				hRefresh.sendEmptyMessage(INITIALIZE_SUCCESS);
				} 
			else {
				hRefresh.sendEmptyMessage(INITIALIZE_FAILURE);
				}
			}
		};
		libraryInitializationThread.start();
		
		setContentView(R.layout.paypal);
		
		layout0 = (LinearLayout) findViewById(R.id.linerLayout0);
		layout1 = (LinearLayout) findViewById(R.id.linerLayout1);
		layout2 = (LinearLayout) findViewById(R.id.linerLayout2);
		layout3 = (LinearLayout) findViewById(R.id.linerLayout3);
		
		textView = (TextView)findViewById(R.id.text0);
		m_btBack = (ImageButton)findViewById(R.id.back);
		m_btBack.setOnClickListener(this);
		m_btBack.setVisibility(View.GONE);
		setButtonFocusChanged(m_btBack);
		
		imageView0 = (ImageView)findViewById(R.id.image0);
		imageView1 = (ImageView)findViewById(R.id.image1);
		imageView2 = (ImageView)findViewById(R.id.image2);
		imageView3 = (ImageView)findViewById(R.id.image3);
		imageView0.setVisibility(View.GONE);
		imageView1.setVisibility(View.GONE);
		imageView2.setVisibility(View.GONE);
		imageView3.setVisibility(View.GONE);
	
	}
	
	private void initLibrary() {
		PayPal pp = PayPal.getInstance();

		if(pp == null) { // Test to see if the library is already initialized

			// This is the main initialization call that takes in your Context, the Application ID, and the server you would like to connect to.
			pp = PayPal.initWithAppID(this, appID, server);

			// -- These are required settings.
			pp.setLanguage("en_US"); // Sets the language for the library.
			// --

			// -- These are a few of the optional settings. 
			// Sets the fees payer.  If there are fees for the transaction, this person will pay for them.  
			// Possible values are FEEPAYER_SENDER, FEEPAYER_PRIMARYRECEIVER, FEEPAYER_EACHRECEIVER, and FEEPAYER_SECONDARYONLY
			pp.setFeesPayer(0);

			// Set to true if the transaction will require shipping.
			pp.setShippingEnabled(false);

			// Dynamic Amount Calculation allows you to set individual tax and shipping amounts for each item within the transaction.
			// The total shipping amount will be capped at the maximum shipping amount.  Same goes for tax.
			pp.setDynamicAmountCalculationEnabled(false);
			// --
		}
	}
	
	Handler hRefresh = new Handler() {
		public void handleMessage(Message msg) {
			switch(msg.what) {
				// The library is initialized so let's display the buttons.
				case INITIALIZE_SUCCESS:   
					setupButtons();
					break;

				// There was an issue initializing the library.  Display a notice to the user.
				case INITIALIZE_FAILURE:
					showFailure();
					break;
			}
		}
	};
	
	public void showFailure() {
		textView.setText("Could not initialize the PayPal.");
		m_btBack.setVisibility(View.VISIBLE);
	}
	
	public void setupButtons() {
		
		textView.setVisibility(View.GONE);
		imageView0.setVisibility(View.VISIBLE);
		imageView1.setVisibility(View.VISIBLE);
		imageView2.setVisibility(View.VISIBLE);
		imageView3.setVisibility(View.VISIBLE);
		m_btBack.setVisibility(View.VISIBLE);
		// Use the PayPal library to create a PayPal Checkout button.
		PayPal pp = PayPal.getInstance();
		paypalBt0 = pp.getCheckoutButton(this, 1, 0);
		paypalBt0.setOnClickListener(this);
		layout0.addView(paypalBt0);
		
		paypalBt1 = pp.getCheckoutButton(this, 1, 0);
		paypalBt1.setOnClickListener(this);
		layout1.addView(paypalBt1);
		
		paypalBt2 = pp.getCheckoutButton(this, 1, 0);
		paypalBt2.setOnClickListener(this);
		layout2.addView(paypalBt2);
		
		paypalBt3 = pp.getCheckoutButton(this, 1, 0);
		paypalBt3.setOnClickListener(this);
		layout3.addView(paypalBt3);
		}
	
	/* This function creates a payment with all necesary information for processing */
	private PayPalPayment payment0() {
		PayPalPayment payment = new PayPalPayment();
		payment.setCurrencyType("USD");
		payment.setRecipient(RecvMail);
		payment.setSubtotal(new BigDecimal(money0));
		payment.setPaymentType(3);
		
		payment.setMerchantName(Comp);
		payment.setDescription(description);
		payment.setCustomID("8873482296");
		return payment;
	}

	private PayPalPayment payment1() {
		PayPalPayment payment = new PayPalPayment();
		payment.setCurrencyType("USD");
		payment.setRecipient(RecvMail);
		payment.setSubtotal(new BigDecimal(money1));
		payment.setPaymentType(3);
		
		payment.setMerchantName(Comp);
		payment.setDescription(description);
		payment.setCustomID("8873482296");
		
		return payment;
	}
	
	private PayPalPayment payment2() {
		PayPalPayment payment = new PayPalPayment();
		payment.setCurrencyType("USD");
		payment.setRecipient(RecvMail);
		payment.setSubtotal(new BigDecimal(money2));
		payment.setPaymentType(3);
		
		payment.setMerchantName(Comp);
		payment.setDescription(description);
		payment.setCustomID("8873482296");
		return payment;
	}
	
	private PayPalPayment payment3() {
		PayPalPayment payment = new PayPalPayment();
		payment.setCurrencyType("USD");
		payment.setRecipient(RecvMail);
		payment.setSubtotal(new BigDecimal(money3));
		payment.setPaymentType(3);
		
		payment.setMerchantName(Comp);
		payment.setDescription(description);
		payment.setCustomID("8873482296");
		return payment;
	}
	public static final float BT_SELECTED[] = new float[] { 
	      1, 0, 0, 0, 4, 
	      0, 1, 0, 0, 4,
	      0, 0, 1, 0, 4, 
	      0, 0, 0, 1, 4 };

	public static final float BT_NOT_SELECTED[] = new float[] { 
	      1, 0, 0, 0, 0, 
	      0, 1, 0, 0, 0,
	      0, 0, 1, 0, 0, 
	      0, 0, 0, 1, 0 };

	public static final View.OnFocusChangeListener buttonOnFocusChangeListener = new View.OnFocusChangeListener(){
		public void onFocusChange(View v, boolean hasFocus){
			if (hasFocus){
				v.getBackground().setColorFilter(new LightingColorFilter(0xff999999, 0xff000000));
				v.setBackgroundDrawable(v.getBackground());
			}else
			{
				v.getBackground().setColorFilter(new ColorMatrixColorFilter(Paypal.BT_NOT_SELECTED));
				v.setBackgroundDrawable(v.getBackground());
			}
		}
	};
	
	public static final View.OnTouchListener buttonOnTouchListener = new View.OnTouchListener(){ 
		public boolean onTouch(View v, MotionEvent event) { 
			if (event.getAction() == MotionEvent.ACTION_DOWN){ 
				v.getBackground().setColorFilter(new LightingColorFilter(0xff999999, 0xff000000));
				v.setBackgroundDrawable(v.getBackground());
			}else if(event.getAction() == MotionEvent.ACTION_UP){
				v.getBackground().setColorFilter(new ColorMatrixColorFilter(Paypal.BT_NOT_SELECTED));
				v.setBackgroundDrawable(v.getBackground());
			}
			return false; 
		} 
	};
	
	public static final void setButtonFocusChanged(View inView){
		inView.setOnTouchListener(buttonOnTouchListener);
		inView.setOnFocusChangeListener(buttonOnFocusChangeListener);
	}
	
	public void onClick(View v) {
		if(v == paypalBt0) {

			PayPalPayment payment = payment0();

			// Create a basic PayPal payment
			Intent checkoutIntent = PayPal.getInstance().checkout(payment, this, new ResultDelegate());

			startActivityForResult(checkoutIntent, request);
			m_uMoney = 0;
		}
		else if(v == paypalBt1) {

			PayPalPayment payment = payment1();

			// Create a basic PayPal payment
			Intent checkoutIntent = PayPal.getInstance().checkout(payment, this, new ResultDelegate());

			startActivityForResult(checkoutIntent, request);
			m_uMoney = 1;
		}
		else if(v == paypalBt2) {

			PayPalPayment payment = payment2();

			// Create a basic PayPal payment
			Intent checkoutIntent = PayPal.getInstance().checkout(payment, this, new ResultDelegate());

			startActivityForResult(checkoutIntent, request);
			m_uMoney = 2;
		}
		else if(v == paypalBt3) {

			PayPalPayment payment = payment3();

			// Create a basic PayPal payment
			Intent checkoutIntent = PayPal.getInstance().checkout(payment, this, new ResultDelegate());

			startActivityForResult(checkoutIntent, request);
			m_uMoney = 3;
		}
		else if(v == m_btBack){
			finish();
		}
	}

	/* Called when the PayPal checkout activity returns. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == request) {
			paypalBt0.updateButton(); // Update the PayPal button since it's status could have changed.
			paypalBt1.updateButton();
			paypalBt2.updateButton();
			paypalBt3.updateButton();
			switch(resultCode) {
				case Activity.RESULT_OK:           // The payment succeeded
					if(Aaa.GetInstance() != null){
						Aaa.GetInstance().updateData(28, 1);
						Aaa.GetInstance().writeDataToFile();
					}
					m_uPayMoney = m_uMoney;
					finish();
		            break;

		        case Activity.RESULT_CANCELED:     // The payment was canceled
		            break;
			}
		}
	}
	protected void onDestroy() {
		super.onDestroy();
		Aaa.GetInstance().paypalComplete(m_uPayMoney);
	};
}
