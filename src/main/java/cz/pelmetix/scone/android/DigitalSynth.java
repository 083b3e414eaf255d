/*
 * Wraps a SoundPool as a keyboard synth that maps key messages to loaded sound ids. init builds
 * the pool for the device's API level, loads a bank through a loader class chosen by the bank
 * enum, and keeps the resulting key to sound map. play and stop look a key up in that map and hand
 * the pool and sound id to a new DigitalPlayer task. init must run first, or play and stop do
 * nothing. release tells the listener, clears the map and frees the pool.
 */
package cz.pelmetix.scone.android;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import cz.pelmetix.keyslib.android.KeyMessage;
import cz.pelmetix.scone.android.bank.AbstractBankLoader;
import cz.pelmetix.scone.android.bank.BankEnum;
import cz.pelmetix.scone.android.model.SoundEvent;
import cz.pelmetix.scone.android.model.SoundMessage;

import java.lang.reflect.Constructor;
import java.util.Map;

/**
 * Android digital keyboard synth based on main "SoundPool" class.
 */
public class DigitalSynth {

    /**
     * Caps how many sounds the pool plays at once; further plays compete by priority.
     */
    private static final int MAX_STREAMS = 8;
    private static final int SRC_QUALITY = 0;

    private final Context context;
    private SoundPool soundPool;
    private Map<KeyMessage, Integer> bankSounds;

    private OnProgressListener onProgressListener;

    public DigitalSynth(Context context) {
        this.context = context;
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    /**
     * Initialize sounds.
     * @param bankEnum Selected bank enum
     */
    public void init(BankEnum bankEnum) {
        if (context != null && bankEnum != null) {
            // SoundPool.Builder exists from Lollipop on; older devices use the deprecated
            // constructor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                initNewPool();
            } else {
                initOldPool();
            }

            try {
                if (soundPool != null) {
                    Class<?> clazz = bankEnum.getBankLoaderClass();
                    // The bank's loader class needs a public constructor taking Context and
                    // SoundPool and must extend AbstractBankLoader; otherwise reflection or the
                    // cast throws and the catch below handles it.
                    Constructor<?> constructor = clazz.getConstructor(Context.class, SoundPool.class);
                    AbstractBankLoader bankLoader = (AbstractBankLoader) constructor.newInstance(context, soundPool);

                    bankLoader.setOnStatusListener(new AbstractBankLoader.OnStatusListener() {
                        @Override
                        public void onLoaded(boolean status) {
                            // A load that reports false never reaches the listener, so onInit
                            // signals only a successful bank.
                            if (onProgressListener != null && status) {
                                onProgressListener.onInit();
                            }
                        }
                    });

                    bankSounds = bankLoader.load();
                }
            } catch (Exception e) {
                // Any loading or reflection failure surfaces as an unchecked exception naming the
                // bank, with the cause kept.
                throw new IllegalStateException("Bank " + bankEnum + " could not be loaded", e);
            }
        }
    }

    /**
     * Release used sounds.
     */
    public void release() {
        if (onProgressListener != null) {
            onProgressListener.onRelease();
        }

        // The pool is released even when its bank failed to load. onRelease is signalled in every
        // case.
        if (soundPool != null) {
            // The map may be null when loading threw before load returned.
            if (bankSounds != null) {
                bankSounds.clear();
            }
            soundPool.release();
        }
    }

    /**
     * Play sound event by selected note.
     * @param keyMessage Note message (e.g. note name)
     */
    public void play(KeyMessage keyMessage) {
        if (soundPool != null && bankSounds != null && keyMessage != null) {
            // A key with no entry in the loaded bank is silently ignored.
            Integer soundId = bankSounds.get(keyMessage);
            if (soundId != null) {
                // Each press starts its own task, so the pool's stream limit, not this method,
                // bounds overlapping notes.
                new DigitalPlayer().execute(new SoundMessage(soundPool, soundId, SoundEvent.PLAY));
            }
        }
    }

    /**
     * Stop sound event by selected note.
     * @param keyMessage Note message (e.g. note name)
     */
    public void stop(KeyMessage keyMessage) {
        if (soundPool != null && bankSounds != null && keyMessage != null) {
            Integer soundId = bankSounds.get(keyMessage);
            if (soundId != null) {
                // A stop for a key that was never played uses stream id 0 in the player.
                new DigitalPlayer().execute(new SoundMessage(soundPool, soundId, SoundEvent.STOP));
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initNewPool() {
        soundPool = new SoundPool.Builder()
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build())
                .setMaxStreams(MAX_STREAMS)
                .build();
    }

    private void initOldPool() {
        soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, SRC_QUALITY);
    }

    /**
     * Listener.
     */
    public interface OnProgressListener {
        /**
         * Invoked when bank sounds are fully initialized.
         */
        void onInit();

        /**
         * Invoked when synth is released.
         */
        void onRelease();
    }
}
