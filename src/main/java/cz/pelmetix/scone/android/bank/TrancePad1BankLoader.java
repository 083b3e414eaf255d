/*
 * Resolves a KeyMessage to a SoundPool sound id by finding the matching trance pad 1 constant and
 * loading its raw resource.
 */
package cz.pelmetix.scone.android.bank;

import android.content.Context;
import android.media.SoundPool;

import cz.pelmetix.keyslib.android.KeyMessage;

/**
 * Trance pad 1 bank loader
 * 
 */
public class TrancePad1BankLoader extends AbstractBankLoader {
    public TrancePad1BankLoader(Context context, SoundPool pool) {
        super(context, pool);
    }

    @Override
    protected Integer getSound(Context context, SoundPool pool, KeyMessage keyMessage) {
        Integer sound = null;
        for (TrancePad1Bank bankPlay : TrancePad1Bank.values()) {
            // Both the octave degree and the KeyEnum must match. If no constant matches, for
            // example for an octave other than N_03 or N_04, the method returns null.
            if (keyMessage.getOctave() == bankPlay.getOctave().getDegree()
                    && keyMessage.getKeyEnum().equals(bankPlay.getKeyEnum())) {
                sound = pool.load(context, bankPlay.getSoundResId(), SOUND_PRIORITY);
                break;
            }
        }
        return sound;
    }

}
