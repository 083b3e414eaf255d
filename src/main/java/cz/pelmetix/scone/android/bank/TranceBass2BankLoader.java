/*
 * Implements the per-key hook of AbstractBankLoader for this bank: each call searches
 * TranceBass2Bank for the requested octave and key and loads that raw resource into the given
 * SoundPool.
 */
package cz.pelmetix.scone.android.bank;

import android.content.Context;
import android.media.SoundPool;

import cz.pelmetix.keyslib.android.KeyMessage;

public class TranceBass2BankLoader extends AbstractBankLoader {

    public TranceBass2BankLoader(Context context, SoundPool soundPool) {
        super(context, soundPool);
    }

    @Override
    protected Integer getSound(final Context context,
                               SoundPool soundPool, KeyMessage keyMessage) {
        Integer sound = null;
        for (TranceBass2Bank bankPlay : TranceBass2Bank.values()) {
            // Both the degree and the key must match. The first hit breaks the loop, and a miss
            // leaves sound null, which load() then stores in the bank map.
            if (keyMessage.getOctave() == bankPlay.getOctave().getDegree()
                    && keyMessage.getKeyEnum().equals(bankPlay.getKeyEnum())) {
                sound = soundPool.load(context, bankPlay.getSoundResId(), SOUND_PRIORITY);
                break;
            }
        }
        return sound;
    }
}
