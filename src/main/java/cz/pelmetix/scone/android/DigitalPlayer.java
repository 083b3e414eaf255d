/*
 * Runs one play or stop request for a SoundPool sound as an AsyncTask. Play starts a stream and
 * records its stream id under the sound id in a map shared by all tasks. Stop reads that stream
 * id, then fades it out on a separate thread and stops it. A stop therefore relies on an earlier
 * play of the same sound id having stored its stream.
 */
package cz.pelmetix.scone.android;

import android.media.SoundPool;
import android.os.AsyncTask;
import android.util.SparseIntArray;

import cz.pelmetix.scone.android.model.SoundEvent;
import cz.pelmetix.scone.android.model.SoundMessage;

/**
 * Digital player.
 */
public class DigitalPlayer extends AsyncTask<SoundMessage, Void, Void> {

    private static final int PLAY_PRIORITY = 1;
    private static final int LOOP = 0;
    private static final float RATE = 1.0F; // (0.5 - 2.0, 1.0 is normal)
    private static final float VOLUME_OFF = 0.0F;
    private static final float VOLUME = 1.0F;
    private static final float VOLUME_STEP = 0.01F;
    private static final long DELAY_STEP_INIT = 10L;

    private static final int PARAM_POSITION_SOUND_MESSAGE = 0;

    /**
     * Static, so a stop task finds the stream started by a different task. A second play of the
     * same sound id overwrites the entry, so a stop reaches only the latest stream.
     */
    private static SparseIntArray playIds = new SparseIntArray();

    @Override
    protected Void doInBackground(SoundMessage... params) {
        SoundMessage soundMessage = params[PARAM_POSITION_SOUND_MESSAGE];
        if (soundMessage != null) {
            SoundEvent soundEvent = soundMessage.getSoundEvent();
            if (soundEvent != null) {
                final SoundPool soundPool = soundMessage.getSoundPool();
                final int soundId = soundMessage.getSoundId();
                // A message with a null SoundEvent or null message does nothing and the task
                // returns null.
                switch (soundEvent) {
                    case PLAY:
                        // storing return value of play (streamId)
                        playIds.put(soundId, soundPool.play(soundId, VOLUME, VOLUME, PLAY_PRIORITY, LOOP, RATE));
                        break;
                    case STOP:
                        // Read here, where the tasks that write playIds run one after another,
                        // not in the fade thread. A sound id that was never played yields 0.
                        final int playId = playIds.get(soundId);

                        // start the thread and decrement volumes, then stop
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    // Starting at 1.0 and taking 0.01 off each pass gives about a
                                    // hundred steps of 10 ms, so the fade lasts roughly one second
                                    // before the stop.
                                    for (
                                            float volume = VOLUME;
                                            VOLUME_OFF <= volume;
                                            volume -= VOLUME_STEP
                                            ) {

                                        // Both channels get the same value, keeping the fade
                                        // centred.
                                        soundPool.setVolume(playId, volume, volume);

                                        // step time in millis
                                        Thread.sleep(DELAY_STEP_INIT);
                                    }
                                } catch (InterruptedException e) {
                                    // fading interrupted, stop right away
                                } finally {

                                    // OK, let's stop finally
                                    soundPool.stop(playId);
                                }
                            }
                        }.start();
                        break;
                }
            }
        }

        return null;
    }
}
