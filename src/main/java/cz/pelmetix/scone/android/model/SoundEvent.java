/*
 * The kind of action a SoundMessage carries: start or stop a sound.
 */
package cz.pelmetix.scone.android.model;

public enum SoundEvent {

    PLAY,
    STOP,
}
