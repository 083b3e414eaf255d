/*
 * Checks the synth's rules against the RecordingSoundPool shadow, with no activity involved:
 * Octave lookup by number, when a bank loader reports itself loaded, that every bank loads each
 * sample its note table names, and that the synth ignores play and stop when it has nothing to
 * play. The shadow's notifyResourceLoaded stands in for the device finishing a load. It throws for
 * a sample that was never loaded into that pool.
 */
package cz.pelmetix.scone.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.media.SoundPool;

import cz.pelmetix.keyslib.android.KeyMessage;
import cz.pelmetix.keyslib.android.enumeration.KeyEnum;
import cz.pelmetix.scone.android.bank.AbstractBankLoader;
import cz.pelmetix.scone.android.bank.BankEnum;
import cz.pelmetix.scone.android.bank.TranceLead1Bank;
import cz.pelmetix.scone.android.bank.TranceLead1BankLoader;
import cz.pelmetix.scone.android.model.Octave;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingSoundPool.class)
public class SynthRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void octaveLooksUpOnlyItsDegrees() {
        // Only defined degrees resolve: 4 gives N_04, while 5 gives null.
        assertEquals(Octave.N_04, Octave.valueOf(4));
        assertNull(Octave.valueOf(5));
    }

    @Test
    public void bankLoaderReportsLoadedOnlyOnceEachOfItsSamplesHasLoaded() {
        final SoundPool pool = new SoundPool.Builder().build();
        final AbstractBankLoader loader = new TranceLead1BankLoader(context, pool);
        final List<Boolean> reports = new ArrayList<Boolean>();
        // Each status the loader reports, true or false, is appended in order.
        loader.setOnStatusListener(reports::add);
        assertEquals(26, loader.load().size());
        final RecordingSoundPool device = RecordingSoundPool.latest;

        // A sample from another bank is loaded into the same pool, so the shadow accepts a
        // completion for it. That completion must not count toward this bank.
        pool.load(context, R.raw.trance_bass_1_c3, 1);
        device.notifyResourceLoaded(R.raw.trance_bass_1_c3, true);
        // A failed load of one of the bank's own samples. This sample is reported again later as a
        // success.
        device.notifyResourceLoaded(R.raw.trance_lead_1_d3, false);
        // The set keeps each sample once even if several rows share it, and keeps the table's
        // order.
        final Set<Integer> samples = new LinkedHashSet<Integer>();
        for (final TranceLead1Bank row : TranceLead1Bank.values()) {
            samples.add(row.getSoundResId());
        }
        for (final int sample : samples) {
            device.notifyResourceLoaded(sample, true);
        }

        // 28 reports = the 2 earlier notices + the 26 bank samples, one report per notice. Only
        // the last report, at index 27, is true.
        assertEquals(28, reports.size());
        assertEquals(27, reports.indexOf(true));
    }

    @Test
    public void eachBankLoadsTheSamplesOfItsOwnNoteTable() throws Exception {
        // Each bank gets its own fresh pool, so a sample loaded for one bank cannot satisfy
        // another. The loader class and the rows are reached by reflection through BankEnum.
        for (final BankEnum bank : BankEnum.values()) {
            final SoundPool pool = new SoundPool.Builder().build();
            bank.getBankLoaderClass().getConstructor(Context.class, SoundPool.class).newInstance(context, pool).load();
            for (final Object row : bank.getBankClass().getEnumConstants()) {
                // Throws for a sample that was not loaded into this pool.
                RecordingSoundPool.latest.notifyResourceLoaded((Integer) row.getClass().getMethod("getSoundResId").invoke(row), true);
            }
        }
    }

    @Test
    public void synthIgnoresPlayAndStopBeforeInitAndForKeysWithoutSound() {
        // The test passes if no call throws. Before init, play and stop are ignored. After init
        // with TRANCE_1, C in octave 5 has no sample in that bank, so play and stop are ignored
        // too.
        final DigitalSynth synth = new DigitalSynth(context);
        final KeyMessage c3 = new KeyMessage(KeyEnum.C_WHOLE, 3, null);
        synth.play(c3);
        synth.stop(c3);

        synth.init(BankEnum.TRANCE_1);
        final KeyMessage c5 = new KeyMessage(KeyEnum.C_WHOLE, 5, null);
        synth.play(c5);
        synth.stop(c5);
    }
}
