/*
 * Builds a vertical form in code from an int array that the caller passes under the "map" extra.
 * The back button returns the typed text to the caller under "number" and closes. The share button
 * forwards the same array to ComplexImage_Test under the same key.
 */
package gts.empiredefense.full.en.all.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import jalratec.share.ComplexImage_Test;

public class ShareActivity extends Activity{
	Context mContext;
	Button share;
	Button but;
	EditText edit;
	TextView text;
	LinearLayout lin;
	int []arr;
	public void onCreate(Bundle mBundle){
		super.onCreate(mBundle);
		mContext = this;
		
		// The caller must supply an int array under "map": arr.length is read at once, so onCreate
		// fails if the extras or the array are missing.
		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		arr = b.getIntArray("map");
		Log.i("test", "size = " + arr.length);
		lin = new LinearLayout(this);  
        lin.setOrientation(LinearLayout.VERTICAL);
        
        text = new TextView(mContext);
        text.setText("Please enter date");
        edit = new EditText(mContext);
        edit.setWidth(100);
        but = new Button(mContext);
        but.setText("back data");
        but.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				Intent i = new Intent();
				Bundle b = new Bundle();
				b.putString("number", edit.getEditableText().toString());
				i.putExtras(b);
				// Result code 10 is neither RESULT_OK nor RESULT_CANCELED, so the caller has to
				// test for 10 itself.
				setResult(10,i);
				((Activity)mContext).finish();
			}
        });
        share = new Button(mContext);
        share.setText("Share Image");
        share.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				Intent mIntent = new Intent(mContext,ComplexImage_Test.class);
				Bundle mBundle = new Bundle();
				mBundle.putIntArray("map", arr);
				mIntent.putExtras(mBundle);
				// Uses startActivity rather than finish, so this form stays on the back stack
				// beneath the share screen.
				startActivity(mIntent);
			}
        });
        
        lin.addView(text);
        lin.addView(edit);
        lin.addView(but);
        lin.addView(share);
        this.setContentView(lin);
	}
}
