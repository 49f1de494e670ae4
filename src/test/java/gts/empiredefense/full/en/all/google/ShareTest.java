/*
 * Robolectric tests of sharing a map picture. The game's Share call starts ComplexImage_Test with
 * the map, and the test builds that screen from the same intent. The test then feeds the screen's
 * result code and data back into the game and checks the engine's ShareComplete call. A share
 * screen that finishes without sharing, or cannot build a picture, must report false.
 * ShareActivity is checked as a manual path that forwards the map and returns the typed text.
 */
package gts.empiredefense.full.en.all.google;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import jalratec.share.ComplexImage_Test;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * A 22-column by 15-row grid stored row by row, so column c, row r sits at index r × 22 + c;
     * for example, column 3, row 2 is 2 × 22 + 3 = 47.
     */
    static final int[] MAP = new int[22 * 15];

    static {
        MAP[2 * 22 + 3] = 18; // du_2_0 at column 3, row 2
        MAP[5 * 22 + 10] = 1; // jian_0_0 at column 10, row 5
    }

    /**
     * JUnit makes a new instance for each test method, so each test gets a freshly started game.
     */
    Aaa game = Game.start();
    Intent shareIntent;

    ActivityController<ComplexImage_Test> openShare(int[] map) {
        game.Share(map, 3, 120);
        Game.idle();
        // The share screen must be the next activity the game started. Building it from that
        // intent gives it the map extras.
        shareIntent = shadowOf(game).getNextStartedActivity();
        assertEquals(ComplexImage_Test.class.getName(), shareIntent.getComponent().getClassName());
        return Robolectric.buildActivity(ComplexImage_Test.class, shareIntent).setup();
    }

    void answerTheGame(Activity share) {
        assertTrue(share.isFinishing());
        // Hands the share screen's result back to the game as if the system had returned it for
        // the same request.
        shadowOf(game).receiveResult(shareIntent, shadowOf(share).getResultCode(), shadowOf(share).getResultIntent());
    }

    @Test
    public void sharesTheMapWithItsTowersAsAPng() {
        ActivityController<ComplexImage_Test> controller = openShare(MAP);
        LinearLayout screen = (LinearLayout) shadowOf(controller.get()).getContentView();
        Bitmap picture = ((BitmapDrawable) ((ImageView) screen.getChildAt(1)).getDrawable()).getBitmap();
        assertEquals(0xff7cb342, picture.getPixel(0, 0)); // the map
        // each sprite, halved to 20 x 20, is drawn at (46.54 x column, 39 x row - 10): its centre
        assertEquals(0xff00c853, picture.getPixel((int) (46.54f * 3) + 10, 39 * 2));
        // Column 10 gives 465.4, cast to 465, plus 10 = 475; row 5 gives 39 × 5 = 195.
        assertEquals(0xff795548, picture.getPixel((int) (46.54f * 10) + 10, 39 * 5));

        // Child 0 is the Share button and child 1 the picture, in the order the screen adds them.
        screen.getChildAt(0).performClick();
        Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        answerTheGame(controller.get());
        assertEquals("ShareComplete(true)", Game.lastEngineCall());
    }

    @Test
    public void leavingWithoutSharingOrAnEmptyMapTellsTheEngineItFailed() {
        ActivityController<ComplexImage_Test> controller = openShare(MAP);
        // Backing out leaves the "err" answer that the screen set when it was created.
        controller.get().onBackPressed();
        answerTheGame(controller.get());
        assertEquals("ShareComplete(false)", Game.lastEngineCall());

        // An empty map yields no picture, so the screen finishes during setup and reports false as
        // well.
        answerTheGame(openShare(new int[0]).get());
        assertEquals(2, Collections.frequency(Game.engineLog(), "ShareComplete(false)"));
    }

    @Test
    public void shareActivityReturnsWhatIsTypedAndOpensTheShareScreen() {
        // ShareActivity is opened directly, with only a map extra.
        Intent intent = new Intent(game, ShareActivity.class).putExtra("map", MAP);
        ShareActivity check = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        check.share.performClick();
        Intent share = shadowOf(check).getNextStartedActivity();
        assertEquals(ComplexImage_Test.class.getName(), share.getComponent().getClassName());
        assertArrayEquals(MAP, share.getIntArrayExtra("map"));

        // Typing "success" and pressing the button returns that text as the result.
        check.edit.setText("success");
        check.but.performClick();
        assertTrue(check.isFinishing());
        // Passes the result to the game under request code 10, with the screen's own result code
        // and data.
        shadowOf(game).callOnActivityResult(10, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        assertEquals("ShareComplete(true)", Game.lastEngineCall());
    }
}
