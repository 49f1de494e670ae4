package gts.empiredefense.full.en.all.google;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

// Starts the game as the launcher does, and reads what the engine stand-in received.
class Game {
    static ActivityController<Aaa> launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("gts.empiredefense.full.en.all.google");
        launcher.setComponent(Robolectric.buildActivity(Aaa.class).get().getPackageManager()
                .resolveActivity(launcher, 0).activityInfo.getComponentName());
        ActivityController<Aaa> controller = Robolectric.buildActivity(Aaa.class, launcher).setup();
        idle();
        return controller;
    }

    static Aaa start() {
        return launch().get();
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
}
