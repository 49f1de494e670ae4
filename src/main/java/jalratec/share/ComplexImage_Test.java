/*
 * Builds the shared picture from the map and the tower sprites and shows it under a Share button.
 * A click saves the picture as a PNG in the media store and opens the system chooser to send it,
 * with a caption naming the gate and crystal count. The result is set to "err" first, so backing
 * out, an unreadable tower index or a missing picture all answer failure. Only a completed share
 * replaces it with "success" before closing.
 */
package jalratec.share;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import jalratec.share.compleximage.ComplexImage;
import jalratec.share.saxxml.InfoImageHandler;

import java.io.OutputStream;

// Shows the map with its towers and shares it; answers result 10 with "number" = "success" or "err".
public class ComplexImage_Test extends Activity
{
	static final String MAP = "/jalratec/share/map.png";
	static final String TOWERS = "/jalratec/share/tower.pack";
	static final String TOWER_INDEX = "/jalratec/share/tower.xml";

	Bitmap picture;
	Bundle extras;

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Set before anything can fail, so each early finish below still leaves a failure answer
		// for the caller.
		answer("err");

		extras = getIntent().getExtras();
		ComplexImage complexImage = new ComplexImage(MAP, TOWERS);
		try
		{
			complexImage.setInfoImages(InfoImageHandler.read(getClass().getResourceAsStream(TOWER_INDEX)));
		}
		catch (Exception e)
		{
			finish();
			return;
		}
		complexImage.setMapValue(extras.getIntArray("map"));
		picture = complexImage.getComplexImage();
		// When no picture can be built, the screen closes with the failure answer already in
		// place.
		if (picture == null)
		{
			finish();
			return;
		}

		LinearLayout lin = new LinearLayout(this);
		lin.setOrientation(LinearLayout.VERTICAL);
		Button share = new Button(this);
		share.setText("Share");
		share.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				share();
			}
		});
		ImageView image = new ImageView(this);
		image.setImageBitmap(picture);
		lin.addView(share);
		lin.addView(image);
		setContentView(lin);
	}

	void share()
	{
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, "empire_defense.png");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		try
		{
			OutputStream out = getContentResolver().openOutputStream(uri);
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		}
		catch (Exception e)
		{
			// If the PNG cannot be written, the screen stays open and the answer stays "err".
			return;
		}
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("image/png");
		send.putExtra(Intent.EXTRA_STREAM, uri);
		send.putExtra(Intent.EXTRA_TEXT, "Empire Defense: gate " + extras.getInt("index") + ", "
				+ extras.getInt("score") + " crystals");
		startActivity(Intent.createChooser(send, "Share"));
		// Answered as soon as the chooser is launched, whether or not the user then picks a
		// target.
		answer("success");
		finish();
	}

	private void answer(String number)
	{
		Intent result = new Intent();
		result.putExtra("number", number);
		setResult(10, result);
	}
}
