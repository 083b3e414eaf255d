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
        // Stays null when no row matches, for example an octave other than 3 or 4.
        Integer keyIdx = null;
        for (TrancePad1Bank key : TrancePad1Bank.values()) {
            if (keyMessage.getOctave() == key.getOctave().getDegree()
                    && keyMessage.getKeyEnum().equals(key.getKeyEnum())) {
                // Loads the sample into the pool on every call and returns the pool's sound ID.
                keyIdx = pool.load(context, key.getSoundResId(), 1);
                break;
            }
        }
        return keyIdx;
    }

}
