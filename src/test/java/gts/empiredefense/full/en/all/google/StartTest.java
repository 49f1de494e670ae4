/*
 * Robolectric tests of the game activity's main jobs: driving the engine through the GL view,
 * playing sounds by index, saving engine data, and showing or hiding the banner. The renderer
 * callbacks are called by hand with null GL objects instead of from a GL thread. Touches are
 * dispatched to the view so they pass through its queue. Each test starts a new game, and saved
 * data carries over between starts within one test.
 */
package gts.empiredefense.full.en.all.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.View;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** The README's start command runs this: it starts the game and prints what the engine received. */
    @Test
    public void startsTheGameAndDrivesTheEngine() throws InterruptedException {
        Aaa game = Game.start();
        SpriteGLSurfaceView view = (SpriteGLSurfaceView) game.findViewById(R.id.gameviewid);
        view.onSurfaceCreated(null, null);
        view.onSurfaceChanged(null, 800, 480);
        long now = SystemClock.uptimeMillis();
        // Both touches come before a frame, so they arrive together in the first render. The
        // second render gets an empty array because the first one cleared the queue.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 120, 45, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 121, 46, 0));
        view.onDrawFrame(null);
        view.onDrawFrame(null);
        // The back key reaches the engine's back handler instead of the activity's default close.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        for (String call : Game.engineLog()) {
            System.out.println("engine: " + call);
        }
        // Waits for the version-check thread so its answer is settled before it is printed.
        game.checkV.join();
        System.out.println("IsOldVer(): " + game.IsOldVer());
        // The three getObj calls come from start-up, before any surface callback.
        assertEquals(Arrays.asList("getObjSfx()", "getObjSave()", "getObjActivity()",
                "initGame(" + game.getFilesDir().getAbsolutePath() + ")", "resizeScreen(800, 480)",
                "gameRender([0, 120, 45, 1, 121, 46])", "gameRender([])", "backBtnListener()"), Game.engineLog());
        // Start-up saves the app's source path under key 21.
        assertEquals(game.getApplicationInfo().sourceDir, game.getData(21, (String) null));
        assertTrue(game.getApplicationInfo().sourceDir.length() > 0);
    }

    @Test
    public void playsStopsAndSetsTheVolumeOfTheSoundsTheEngineAsksFor() {
        Aaa game = Game.start();
        // Sound indices 0 to 17 map, in this order, to these resources.
        int[] sounds = {R.raw.cell, R.raw.button, R.raw.failed, R.raw.start, R.raw.chain, R.raw.win,
                R.raw.stop, R.raw.build, R.raw.achieve, R.raw.hero, R.raw.magic, R.raw.update, R.raw.jian0,
                R.raw.pao0, R.raw.slow0, R.raw.gao0, R.raw.ele0, R.raw.poison0};
        RecordingSoundPool pool = RecordingSoundPool.latest;
        for (int i = 0; i < sounds.length; i++) {
            // Each index starts exactly one playback of its own resource.
            game.play(i, 0);
            assertEquals(1, pool.getResourcePlaybacks(sounds[i]).size());
        }
        pool.clearPlayed();
        game.setVolume(0.5f);
        // Loop -1 is passed through unchanged, and the new volume applies to both channels.
        game.play(5, -1);
        assertEquals(0.5f, game.getVolume(), 0);
        assertEquals(0.5f, pool.getResourcePlaybacks(R.raw.win).get(0).leftVolume, 0);
        assertEquals(-1, pool.getResourcePlaybacks(R.raw.win).get(0).loop);
        game.stop(5);
        // Robolectric's SoundPool numbers every stream 1, and each sound from 1 up: win is sound 6
        assertEquals(Collections.singletonList(1), pool.stopped);
    }

    @Test
    public void keepsTheEngineDataOfEachTypeOnceWritten() {
        Aaa game = Game.start();
        game.updateData(1, 2.5f);
        game.updateData(2, 7);
        game.updateData(3, "gate 3");
        // The update is not visible yet, so the read still returns the default 0 until
        // writeDataToFile commits it.
        assertEquals(0, game.getData(2, 0));
        game.writeDataToFile();
        // A second start reads the same stored preferences, so the values outlived the first
        // activity.
        Aaa next = Game.start();
        assertEquals(2.5f, next.getData(1, 0f), 0);
        assertEquals(7, next.getData(2, 0));
        assertEquals("gate 3", next.getData(3, ""));
    }

    @Test
    public void showsAndHidesTheBannerUntilAdsAreBought() {
        Aaa game = Game.start();
        game.IsHideAd(false);
        Game.idle();
        assertEquals(View.VISIBLE, Aaa.admobView.getVisibility());
        game.IsHideAd(true);
        Game.idle();
        assertEquals(View.GONE, Aaa.admobView.getVisibility());
        // Once key 28 is saved as 1, a request to show the banner still leaves it hidden.
        game.updateData(28, 1);
        game.writeDataToFile();
        game.IsHideAd(false);
        Game.idle();
        assertEquals(View.GONE, Aaa.admobView.getVisibility());
    }
}
