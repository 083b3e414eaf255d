package cz.pelmetix.scone.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Test shadow standing in for the device's SoundPool. Beside Robolectric's own shadow it keeps the
 * pool that last got a load listener, gives each play its own stream id as a device does, and
 * records the volumes, stops and release that Robolectric drops.
 */
@Implements(SoundPool.class)
public class RecordingSoundPool extends ShadowSoundPool {

    public static RecordingSoundPool latest;

    public final List<Float> volumes = new CopyOnWriteArrayList<Float>();
    public final List<Integer> stopped = new CopyOnWriteArrayList<Integer>();
    public boolean released;
    private int streams;

    @Implementation
    @Override
    protected void setOnLoadCompleteListener(final SoundPool.OnLoadCompleteListener listener) {
        super.setOnLoadCompleteListener(listener);
        latest = this;
    }

    @Implementation
    @Override
    protected int _play(final int soundId, final float left, final float right, final int priority,
                        final int loop, final float rate, final int playerIId) {
        super._play(soundId, left, right, priority, loop, rate, playerIId);
        return ++streams;
    }

    @Implementation
    protected void _setVolume(final int streamId, final float left, final float right) {
        volumes.add(left);
    }

    @Implementation
    protected void stop(final int streamId) {
        stopped.add(streamId);
    }

    @Implementation
    protected void native_release() {
        released = true;
    }

    /**
     * The host's part: reports every sample loaded into the latest pool as loaded.
     */
    public static void loadAll() throws IllegalAccessException {
        for (final Field field : R.raw.class.getFields()) {
            try {
                latest.notifyResourceLoaded(field.getInt(null), true);
            } catch (IllegalArgumentException notInThisPool) {
                // a sample of another bank
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits up to five seconds for work on other threads, running the main looper meanwhile.
     */
    public static void await(final BooleanSupplier condition) throws InterruptedException {
        final long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
