/*
 * Drives MainActivity and SettingsActivity through Robolectric on an 800x480 landscape screen.
 * Sounds go to the RecordingSoundPool shadow, and FinishRecorder catches finishActivity calls.
 * Before each test, start() builds a resumed activity and runs the main looper. Until a test calls
 * loadAll, the bank is still loading and the controls stay off. Two static fields are shared
 * between tests: the shadow's latest pool and FinishRecorder's list, which start() clears. Work
 * that reaches the pool off the main thread is polled with await, and other steps are run to
 * completion with idle().
 */
package cz.pelmetix.scone.android.ui;

import static cz.pelmetix.scone.android.RecordingSoundPool.await;
import static cz.pelmetix.scone.android.RecordingSoundPool.loadAll;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import cz.pelmetix.scone.android.R;
import cz.pelmetix.scone.android.RecordingSoundPool;
import cz.pelmetix.scone.android.bank.BankEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's jobs, run as the app joins its classes, with Robolectric as the device.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land", shadows = {RecordingSoundPool.class, MainActivityTest.FinishRecorder.class})
public class MainActivityTest {

    /**
     * Records finishActivity, which Robolectric passes to a system that does nothing with it.
     */
    @Implements(Activity.class)
    public static class FinishRecorder extends ShadowActivity {

        /**
         * Static, because the shadow object belongs to one activity while the tests read the list
         * from outside.
         */
        static final List<Integer> finished = new ArrayList<Integer>();

        @Implementation
        public void finishActivity(final int requestCode) {
            finished.add(requestCode);
        }
    }

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private SharedPreferences preferences;

    @Before
    public void start() {
        // Cleared before the activity is built, so calls made by earlier tests are not counted.
        FinishRecorder.finished.clear();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // Runs the tasks posted while the activity started, such as opening the progress screen.
        idle();
    }

    @Test
    public void startLoadsStoredBankThenEnablesControls() throws Exception {
        // While samples load, settings is disabled and the preset text is empty.
        assertFalse(activity.findViewById(R.id.settings_button).isEnabled());
        assertEquals("", text(R.id.preset_text));

        loadAll();

        // With no stored choice, the defaults show: Trance Lead 1 in octave 3. Every listed
        // control becomes enabled.
        assertEquals("Trance Lead 1", text(R.id.preset_text));
        assertEquals("Octave 3", text(R.id.octave_text));
        for (final int id : new int[] {R.id.octave_up_button, R.id.octave_down_button, R.id.settings_button,
                R.id.reset_button, R.id.master_keyboard}) {
            assertTrue(activity.findViewById(id).isEnabled());
        }
    }

    @Test
    public void touchPlaysKeySampleAndLiftFadesItOut() throws Exception {
        loadAll();
        final RecordingSoundPool pool = RecordingSoundPool.latest;

        touch(MotionEvent.ACTION_DOWN);
        // Play reaches the pool off the main thread, so the test polls. The first play gets stream
        // id 1 from the shadow, and lifting the finger must stop that stream.
        await(() -> pool.getResourcePlaybacks(R.raw.trance_lead_1_c3).size() == 1);
        touch(MotionEvent.ACTION_UP);
        await(() -> pool.stopped.contains(1));

        // The last volume set before the stop is under 0.05, so the note faded out instead of
        // cutting off.
        assertTrue(pool.volumes.get(pool.volumes.size() - 1) < 0.05F);
    }

    @Test
    public void cancelStopsEveryHeldNote() throws Exception {
        loadAll();
        final RecordingSoundPool pool = RecordingSoundPool.latest;
        final View keyboard = activity.findViewById(R.id.master_keyboard);

        // The second finger goes down with pointer index 1 shifted into the action, as a device
        // reports it.
        keyboard.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, 1));
        keyboard.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2));
        // E is the second play, stream 2. A cancel must then stop both held streams, 1 and 2.
        await(() -> pool.getResourcePlaybacks(R.raw.trance_lead_1_e3).size() == 1);
        keyboard.dispatchTouchEvent(fingers(MotionEvent.ACTION_CANCEL, 2));
        await(() -> pool.stopped.containsAll(List.of(1, 2)));
    }

    @Test
    public void octaveButtonsStepWithinRangeAndStoreTheOctave() throws Exception {
        loadAll();

        // One step up from 3 reaches the top: the text shows "max", N_04 is stored, and C plays
        // the octave-4 sample.
        activity.findViewById(R.id.octave_up_button).performClick();
        idle();
        assertEquals("Octave 4 max", text(R.id.octave_text));
        assertEquals("N_04", preferences.getString("octave", null));
        assertPlays(R.raw.trance_lead_1_c4);

        activity.findViewById(R.id.octave_down_button).performClick();
        idle();
        assertEquals("Octave 3 min", text(R.id.octave_text));
        assertEquals("N_03", preferences.getString("octave", null));
    }

    @Test
    public void settingsListsBanksAndPickingOneReloadsIt() throws Exception {
        loadAll();
        // The octave is raised first, so the test can check that picking a bank resets it to N_03.
        activity.findViewById(R.id.octave_up_button).performClick();
        activity.findViewById(R.id.settings_button).performClick();
        // The intent the settings button started is used to build the settings screen.
        final Intent intent = shadowOf(activity).getNextStartedActivity();
        final SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        final ListView list = (ListView) settings.findViewById(R.id.presets_list);
        assertEquals(BankEnum.values().length, list.getCount());

        // Picking row 6 stores TRANCE_9, resets the stored octave, and starts the progress screen
        // for the new load.
        list.performItemClick(list.getAdapter().getView(6, null, list), 6, 6);
        idle();
        assertEquals("TRANCE_9", preferences.getString("bank", null));
        assertEquals("N_03", preferences.getString("octave", null));
        assertEquals(ProgressActivity.REQUEST_CODE, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        loadAll();
        assertEquals("Trance Pad 1", text(R.id.preset_text));
        assertPlays(R.raw.trance_pad_1_c3);

        // Close finishes the settings screen.
        settings.findViewById(R.id.close_button).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void settingsChecksTheStoredBanksRow() {
        // Each bank is stored in turn and a fresh settings screen is opened. The checked row
        // equals the bank's ordinal, so rows follow the enum order.
        for (final BankEnum bank : BankEnum.values()) {
            preferences.edit().putString("bank", bank.name()).commit();
            final SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            assertEquals(bank.ordinal(), ((ListView) settings.findViewById(R.id.presets_list)).getCheckedItemPosition());
        }
    }

    @Test
    public void bankPickedWhileStoppedLoadsOnReturnAndLeavesNoPoolBehind() throws Exception {
        loadAll();
        // The bank is changed while the activity is stopped. The pool that is latest at that point
        // must be released by the end, so the restart leaves no pool open.
        controller.pause().stop();
        preferences.edit().putString("bank", "TRANCE_6").commit();
        idle();
        final RecordingSoundPool pool = RecordingSoundPool.latest;

        controller.restart().resume();
        idle();
        loadAll();
        assertEquals("Trance Bass 2", text(R.id.preset_text));
        assertTrue(pool.released);
    }

    @Test
    public void resetClearsSettingsAndReloadsDefaults() throws Exception {
        loadAll();
        // apply() is asynchronous, so idle() lets the change arrive. The second loadAll completes
        // the reload it causes.
        preferences.edit().putString("bank", "TRANCE_5").putString("octave", "N_04").putString("other", "x").apply();
        idle();
        loadAll();

        activity.findViewById(R.id.reset_button).performClick();
        idle();
        // Reset removes every key, including ones the app never wrote. The preset text stays empty
        // until the defaults finish loading.
        assertFalse(preferences.contains("other"));
        assertEquals("", text(R.id.preset_text));

        loadAll();
        assertEquals("Trance Lead 1", text(R.id.preset_text));
        assertEquals("Octave 3", text(R.id.octave_text));
        assertPlays(R.raw.trance_lead_1_c3);
    }

    @Test
    public void sliderAndSystemVolumeFollowEachOther() {
        // The first activity is destroyed and the music volume set to 0 before a new activity
        // starts. Starting raises the volume to 7, and the slider shows 7.
        controller.pause().stop().destroy();
        final AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        start();
        final SeekBar slider = (SeekBar) activity.findViewById(R.id.volume_slider);
        assertEquals(7, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(7, slider.getProgress());

        // A quick drag: every step is applied, and the broadcasts that come late move nothing.
        slider.setProgress(8);
        slider.setProgress(9);
        assertEquals(9, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        slider.setProgress(10);
        assertEquals(10, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Broadcasts arriving after a drag are stale: 8, 9 and 10 each arrive after the slider
        // reached 10, and none moves it back.
        volumeChanged(8, 7);
        volumeChanged(9, 8);
        volumeChanged(10, 9);
        assertEquals(10, slider.getProgress());

        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        // A real outside change, from 10 down to 3, moves the slider to 3.
        volumeChanged(3, 10);
        assertEquals(3, slider.getProgress());
    }

    @Test
    public void volumeReceiverIgnoresBroadcastsWithoutChange() {
        final SeekBar slider = (SeekBar) activity.findViewById(R.id.volume_slider);
        final AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        final int volume = slider.getProgress();

        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume + 1, 0);
        // A broadcast whose value equals its previous value is ignored, even though the system
        // volume changed. The next one, which differs, is followed.
        volumeChanged(volume + 1, volume + 1);
        assertEquals(volume, slider.getProgress());
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume + 2, 0);
        volumeChanged(volume + 2, volume);
        assertEquals(volume + 2, slider.getProgress());
    }

    @Test
    public void stopReleasesSoundsAndSwitchesControlsOff() throws Exception {
        loadAll();
        final RecordingSoundPool pool = RecordingSoundPool.latest;

        // Stopping releases the pool, turns the keyboard and reset off, and blanks the octave
        // text.
        controller.pause().stop();

        assertTrue(pool.released);
        assertFalse(activity.findViewById(R.id.master_keyboard).isEnabled());
        assertFalse(activity.findViewById(R.id.reset_button).isEnabled());
        assertEquals("", text(R.id.octave_text));
    }

    @Test
    public void progressScreenCoversEachLoad() throws Exception {
        // Starting opens the progress screen for a result. It is finished with the same request
        // code only once the load completes, and reset opens it again.
        final ShadowActivity.IntentForResult progress = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ProgressActivity.class.getName(), progress.intent.getComponent().getClassName());
        assertEquals(ProgressActivity.REQUEST_CODE, progress.requestCode);
        assertTrue(FinishRecorder.finished.isEmpty());

        loadAll();
        assertEquals(List.of(ProgressActivity.REQUEST_CODE), FinishRecorder.finished);

        activity.findViewById(R.id.reset_button).performClick();
        idle();
        assertEquals(ProgressActivity.REQUEST_CODE, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    private String text(final int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void touch(final int action) {
        activity.findViewById(R.id.master_keyboard).dispatchTouchEvent(fingers(action, 1));
    }

    /**
     * One finger on C and, with count 2, a second on E.
     */
    private MotionEvent fingers(final int action, final int count) {
        final View keyboard = activity.findViewById(R.id.master_keyboard);
        final MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        final MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            // Fingers sit at 1/16 and 5/16 of the width: 50 px and 250 px on an 800 px keyboard.
            // Both are at 80% of the height, low on the white keys.
            coords[i].x = keyboard.getWidth() * (1 + 4 * i) / 16F;
            coords[i].y = keyboard.getHeight() * 0.8F;
        }
        // Zero times and state, precision 1 on both axes, and no device, edge flags, source or
        // flags.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private void assertPlays(final int sample) throws Exception {
        final RecordingSoundPool pool = RecordingSoundPool.latest;
        touch(MotionEvent.ACTION_DOWN);
        // Any playback of the sample is enough. The finger is then lifted so no note stays held.
        await(() -> !pool.getResourcePlaybacks(sample).isEmpty());
        touch(MotionEvent.ACTION_UP);
    }

    // Sends an intent with the system's volume-change action and extras. idle() then delivers it
    // to the activity's receiver.
    private void volumeChanged(final int volume, final int previous) {
        activity.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", volume)
                .putExtra("android.media.EXTRA_PREV_VOLUME_STREAM_VALUE", previous));
        idle();
    }

    // Runs every task already due on the main looper.
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
