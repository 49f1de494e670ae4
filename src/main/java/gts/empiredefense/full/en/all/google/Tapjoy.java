package gts.empiredefense.full.en.all.google;

import android.app.Activity;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyEarnedPointsNotifier;

public class Tapjoy
{
    static final String APP_ID = "YOUR_TAPJOY_APP_ID";
    static final String SECRET_KEY = "YOUR_TAPJOY_SECRET_KEY";

    // Connects to Tapjoy and tells the activity of the points earned on the offer wall.
    static void InitTapjoy(Activity activity)
    {
        TapjoyConnect.requestTapjoyConnect(activity, APP_ID, SECRET_KEY);
        TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier((TapjoyEarnedPointsNotifier) activity);
    }
}
