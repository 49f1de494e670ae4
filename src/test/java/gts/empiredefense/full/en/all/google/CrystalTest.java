/*
 * Robolectric tests of the crystal-buying paths: Tapjoy points, store billing through the Checkout
 * screen, and PayPal checkout. Each test starts the game and opens the buying screens by following
 * the intents the game starts, so each screen receives its real extras. The tests then check the
 * calls in the engine log and the saved data. The reset after each test clears the static Tapjoy
 * balance and billing switch, which would otherwise carry over into the next test.
 */
package gts.empiredefense.full.en.all.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.marketbilling.BillingService;
import com.tapjoy.TapjoyConnect;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CrystalTest {
    @After
    public void reset() {
        TapjoyConnect.balance = 0;
        BillingService.storeTakesPayment = false;
    }

    /**
     * Takes the next activity the screen started, checks that it is the expected class, and builds
     * it from that same intent. The idle afterwards runs any work it posted to the main looper.
     */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        Game.idle();
        return controller;
    }

    /**
     * Enters the way the game does: the engine's Paypal call starts GetCrystal.
     */
    static ActivityController<GetCrystal> openGetCrystal(Aaa game) {
        game.Paypal();
        Game.idle();
        return open(game, GetCrystal.class);
    }

    /** Opens Checkout, and waits until its thread has read the owned items. */
    static ActivityController<Checkout> openCheckout(Aaa game) throws InterruptedException {
        GetCrystal getCrystal = openGetCrystal(game).get();
        getCrystal.findViewById(R.id.btcheckout).performClick();
        ActivityController<Checkout> checkout = open(getCrystal, Checkout.class);
        // Checkout reads owned items on another thread. The test first waits up to about five
        // seconds (500 × 10 ms) for that method's log line. It then joins any thread still inside
        // it, so the test sees the finished writes.
        for (int wait = 0; wait < 500 && ShadowLog.getLogsForTag("doInitializeOwnedItems").isEmpty(); wait++) {
            Thread.sleep(10);
        }
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getMethodName().equals("doInitializeOwnedItems")) {
                    thread.getKey().join(5000);
                }
            }
        }
        // Runs whatever the background thread posted back to the main thread.
        Game.idle();
        return checkout;
    }

    @Test
    public void tapjoyOffersHandTheEarnedCrystalsToTheEngine() {
        Aaa game = Game.start();
        ActivityController<GetCrystal> controller = openGetCrystal(game);
        View tapjoy = controller.get().findViewById(R.id.tapjoy);
        tapjoy.performClick();
        Game.idle();
        // With no points waiting, a click only asks the engine for its activity.
        assertEquals("getObjActivity()", Game.lastEngineCall());

        TapjoyConnect.balance = 40; // an offer completed on the wall
        tapjoy.performClick();
        Game.idle();
        assertEquals("you've earned  40 crystals from tapjoy", ShadowToast.getTextOfLatestToast());
        // Earned points are spent at once: the engine receives them as a completed purchase, and
        // the balance drops back to 0.
        assertEquals("paypalComplete(40)", Game.lastEngineCall());
        assertEquals(0, TapjoyConnect.balance);

        controller.get().findViewById(R.id.back).performClick();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        // Leaving without a purchase reports -1, and the engine receives it only when the screen
        // is destroyed, not at the back click.
        assertEquals("paypalComplete(-1)", Game.lastEngineCall());
    }

    @Test
    public void pointsWaitingAtStartAreSpentAndHandedToTheEngine() {
        // A balance waiting before the game starts is collected during start-up.
        TapjoyConnect.balance = 25;
        Game.start();
        assertEquals("you've earned  25 crystals from tapjoy", ShadowToast.getTextOfLatestToast());
        assertEquals("paypalComplete(25)", Game.lastEngineCall());
        assertEquals(0, TapjoyConnect.balance);
    }

    @Test
    public void withoutStoreBillingAPackShowsWhyAndWhereToLearnMore() throws Exception {
        Checkout checkout = openCheckout(Game.start()).get();
        checkout.findViewById(R.id.paypal2).performClick();
        Game.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Billing not supported", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Game.idle();
        Intent help = shadowOf(checkout).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals("https://support.google.com/googleplay/?hl=en&gl=us", help.getDataString());
        // The call the engine receives after a successful sale must not appear when billing is
        // refused.
        assertFalse(Game.engineLog().contains("paypalComplete(2)"));
        checkout.findViewById(R.id.back).performClick();
        assertTrue(checkout.isFinishing());
    }

    @Test
    public void aStoreThatTakesPaymentSellsThePackAndRemovesAds() throws Exception {
        // Switches billing to accept payment; the reset after the test restores it.
        BillingService.storeTakesPayment = true;
        Aaa game = Game.start();
        ActivityController<Checkout> first = openCheckout(game);
        Checkout checkout = first.get();
        assertTrue(checkout.getPreferences(Activity.MODE_PRIVATE).getBoolean("db_initialized", false));
        checkout.findViewById(R.id.paypal2).performClick();
        Game.idle();
        assertEquals("paypalComplete(2)", Game.lastEngineCall());
        // A sale saves 1 under key 28, and IsHideAd then keeps the banner hidden even when asked
        // to show it.
        assertEquals(1, game.getData(28, 0));
        game.IsHideAd(false);
        Game.idle();
        assertEquals(View.GONE, Aaa.admobView.getVisibility());

        first.pause().stop().destroy();
        // Clears the log so the second opening's owned-items lines can be read on their own.
        ShadowLog.reset();
        openCheckout(game);
        // Reopening lists the bought product among the owned items without a restore-transactions
        // request.
        assertTrue(ShadowLog.getLogsForTag("doInitializeOwnedItems").stream().anyMatch(l -> l.msg.equals("productId:p2")));
        assertTrue(ShadowLog.getLogsForTag("Cocos2dTest").stream().noneMatch(l -> l.msg.contains("RestoreTransactions")));
    }

    static void waitForPayPalButtons(Paypal screen) throws InterruptedException {
        // The PayPal buttons appear after background work, so this polls up to 500 times, running
        // the main looper each time.
        for (int wait = 0; wait < 500 && screen.paypalBt3 == null; wait++) {
            Thread.sleep(10);
            Game.idle();
        }
    }

    /**
     * Waits for the buttons, checks the loaded layout, clicks paypalBt2 and returns the checkout
     * it started for a result.
     */
    static ShadowActivity.IntentForResult payWithThirdButton(Paypal screen) throws InterruptedException {
        waitForPayPalButtons(screen);
        assertEquals(View.GONE, screen.textView.getVisibility());
        assertEquals(2, screen.layout2.getChildCount());
        screen.paypalBt2.performClick();
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    @Test
    public void aPaidPayPalCheckoutRemovesAdsAndHandsThePackOnAtClose() throws Exception {
        Aaa game = Game.start();
        ActivityController<Paypal> controller =
                Robolectric.buildActivity(Paypal.class, new Intent(game, Paypal.class)).setup();
        ShadowActivity.IntentForResult checkout = payWithThirdButton(controller.get());
        assertEquals("4.99", checkout.intent.getStringExtra("subtotal"));
        assertEquals("USD", checkout.intent.getStringExtra("currency"));
        assertEquals("payments@merchant.example", checkout.intent.getStringExtra("recipient"));

        // Delivers a paid result. The game saves ad removal and closes at once, but the engine
        // hears of the pack only when the screen is destroyed.
        shadowOf(controller.get()).receiveResult(checkout.intent, Activity.RESULT_OK, null);
        assertEquals(1, game.getData(28, 0));
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        assertEquals("paypalComplete(2)", Game.lastEngineCall());
    }

    @Test
    public void aCanceledPayPalCheckoutKeepsTheScreenUntilBack() throws Exception {
        Aaa game = Game.start();
        ActivityController<Paypal> controller =
                Robolectric.buildActivity(Paypal.class, new Intent(game, Paypal.class)).setup();
        ShadowActivity.IntentForResult checkout = payWithThirdButton(controller.get());
        // A cancel leaves the screen open and saves nothing. Leaving by back then reports -1 at
        // destroy.
        shadowOf(controller.get()).receiveResult(checkout.intent, Activity.RESULT_CANCELED, null);
        assertFalse(controller.get().isFinishing());
        assertEquals(0, game.getData(28, 0));
        controller.get().m_btBack.performClick();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        assertEquals("paypalComplete(-1)", Game.lastEngineCall());
    }
}
