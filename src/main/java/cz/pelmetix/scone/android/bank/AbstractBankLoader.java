package cz.pelmetix.scone.android.bank;

import android.content.Context;
import android.media.SoundPool;

import cz.pelmetix.keyslib.android.KeyMessage;
import cz.pelmetix.keyslib.android.enumeration.KeyEnum;
import cz.pelmetix.scone.android.model.Octave;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Base for bank loaders: loads one sound per octave and key into a shared SoundPool and reports to
 * a listener when every loaded sample has finished.
 */
public abstract class AbstractBankLoader {

    /**
     * Passed as the priority argument of SoundPool.load by every subclass.
     */
    protected static final int SOUND_PRIORITY = 1;

    /** Initialize loaded count value to 0. */
    private static final int LOADED_COUNT_INIT = 0;

    /** On status listener. */
    public interface OnStatusListener {
        /**
         * When loading completed (all bank sounds successfully loaded).
         *
         * @param completed the flag if completed
         */
        void onLoaded(boolean completed);
    }

    /** Context instance. */
    private final Context context;

    /** Sound pool instance. */
    private final SoundPool soundPool;

    /** States mapping: bank sound - sound pool resource. */
    private final Map<KeyMessage, Integer> bankSounds;

    /** Count of loaded sounds. */
    private int loadedCount;

    /** On status listener. */
    private OnStatusListener onStatusListener;

    public AbstractBankLoader(Context context, SoundPool soundPool) {
        this.context = context;
        this.soundPool = soundPool;
        // Synchronized because the load-complete callback reads this map while load() may still be
        // filling it.
        bankSounds = Collections.synchronizedMap(new HashMap<KeyMessage, Integer>());
    }

    public void setOnStatusListener(OnStatusListener onStatusListener) {
        this.onStatusListener = onStatusListener;
    }

    /**
     * Load bank sounds for every octave and key.
     *
     * @return the bank sounds
     */
    public Map<KeyMessage, Integer> load() {
        // With a null context or pool nothing is loaded and the map is returned unchanged,
        // possibly empty.
        if (context != null && soundPool != null && bankSounds != null) {
            // The listener is registered before any load starts so that no completion callback is
            // missed.
            checkLoaded();
            for (Octave octave : Octave.values()) {
                for (KeyEnum keyEnum : KeyEnum.values()) {
                    // One entry per octave and key pair, so the map size is Octave.values().length
                    // times KeyEnum.values().length.
                    KeyMessage keyMessage = new KeyMessage(keyEnum, octave.getDegree(), null);
                    bankSounds.put(keyMessage, getSound(context, soundPool, keyMessage));
                }
            }
        }
        // The same map instance is returned on every call; calling load() again reloads every
        // sound and overwrites its entries.
        return bankSounds;
    }

    /**
     * Gets sound available in this bank.
     *
     * @param context context instance
     * @param soundPool  the sound pool instance
     * @param keyMessage key message instance
     * @return the sound id or null if not available
     */
    protected abstract Integer getSound(Context context, SoundPool soundPool, KeyMessage keyMessage);

    /**
     * Check which bank sounds are successfully loaded in sound pool.
     */
    private void checkLoaded() {
        if (soundPool != null) {
            // Reset so a second load() counts only its own completions.
            loadedCount = LOADED_COUNT_INIT;
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                
                // SoundPool reports status 0 for a successful load.
                private static final int SOUND_STATUS_LOADED = 0;
                
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    // Only successful loads of ids already stored in this bank's map are counted,
                    // so other samples in the same pool are ignored.
                    if (bankSounds != null
                            && bankSounds.containsValue(Integer.valueOf(sampleId))
                            && status == SOUND_STATUS_LOADED) {
                        loadedCount++;
                    }
                    // loading completed if all loaded
                    if (onStatusListener != null) {
                        // Called on every completion, so the listener gets false repeatedly until
                        // the count reaches the map size.
                        onStatusListener.onLoaded(
                                bankSounds != null && bankSounds.size() == loadedCount);
                    }
                }
            });
        }
    }

}
