package gts.empiredefense.full.en.all.google;

import android.media.SoundPool;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

// Robolectric's SoundPool, which also records the streams stopped (its own stop does nothing).
@Implements(SoundPool.class)
public class RecordingSoundPool extends ShadowSoundPool {
    static RecordingSoundPool latest;
    final List<Integer> stopped = new ArrayList<>();

    public RecordingSoundPool() {
        latest = this;
    }

    @Implementation
    protected void stop(int streamId) {
        stopped.add(streamId);
    }
}
