/*
 * Resolves a KeyMessage to a SoundPool sound id by finding the matching trance lead 4 constant and
 * loading its raw resource.
 */
package cz.pelmetix.scone.android.bank;

import android.content.Context;
import android.media.SoundPool;

import cz.pelmetix.keyslib.android.KeyMessage;

/**
 * Trance lead 4 bank loader
 * 
 */
public class TranceLead4BankLoader extends AbstractBankLoader {
    public TranceLead4BankLoader(Context context, SoundPool pool) {
        super(context, pool);
    }

    @Override
    protected Integer getSound(Context context, SoundPool pool, KeyMessage keyMessage) {
        Integer sound = null;
        for (TranceLead4Bank bankPlay : TranceLead4Bank.values()) {
            // The message octave must equal the constant's Octave degree, and the KeyEnum values
            // must be equal. If no constant matches, sound stays null and nothing is loaded.
            if (keyMessage.getOctave() == bankPlay.getOctave().getDegree()
                    && keyMessage.getKeyEnum().equals(bankPlay.getKeyEnum())) {
                sound = pool.load(context, bankPlay.getSoundResId(), SOUND_PRIORITY);
                break;
            }
        }
        return sound;
    }

}
