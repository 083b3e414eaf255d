/*
 * Bundles a SoundPool, a sound id for that pool and the event to apply, so one start or stop
 * request travels as a single value. Every field is final and is set only by the constructor.
 */
package cz.pelmetix.scone.android.model;

import android.media.SoundPool;

public class SoundMessage {

    private final SoundPool soundPool;
    private final int soundId;
    private final SoundEvent soundEvent;

    public SoundMessage(final SoundPool soundPool, final int soundId, final SoundEvent soundEvent) {
        this.soundPool = soundPool;
        this.soundId = soundId;
        this.soundEvent = soundEvent;
    }

    public SoundPool getSoundPool() {
        return soundPool;
    }

    public int getSoundId() {
        return soundId;
    }

    public SoundEvent getSoundEvent() {
        return soundEvent;
    }
}
