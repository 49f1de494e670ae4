/*
 * Test helpers that start Aaa from the launcher intent resolved through the package manager, drain
 * the main looper, and read the engine calls. The game logs each engine call as one entry under
 * the tag "engine", oldest first.
 */
package gts.empiredefense.full.en.all.google;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

// Starts the game as the launcher does, and reads what the engine stand-in received.
class Game {
    static Aaa start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("gts.empiredefense.full.en.all.google");
        launcher.setComponent(RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launcher, 0).activityInfo.getComponentName());
        // setup runs the activity through create, start and resume, and the idle then runs
        // whatever those steps posted.
        Aaa game = Robolectric.buildActivity(Aaa.class, launcher).setup().get();
        idle();
        return game;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> engineLog() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("engine")) {
            calls.add(item.msg);
        }
        return calls;
    }

    static String lastEngineCall() {
        List<String> calls = engineLog();
        // Throws if the engine has not been called yet, because the list is then empty.
        return calls.get(calls.size() - 1);
    }
}
