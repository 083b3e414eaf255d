/*
 * Tabulates which raw audio resource plays each key of this bank in octaves N_03 and N_04.
 * TranceBass1BankLoader scans these constants in declaration order and passes the resource id of
 * the first row whose octave degree and key both match the request to SoundPool.load.
 */
package cz.pelmetix.scone.android.bank;

import cz.pelmetix.keyslib.android.enumeration.KeyEnum;
import cz.pelmetix.scone.android.R;
import cz.pelmetix.scone.android.model.Octave;

public enum TranceBass1Bank {

    /**
     * The N_03 block has twelve rows: whole keys C to B plus half keys C, D, F, G and A. No row
     * names an E or B half key, so the loader returns null for any such KeyEnum constant.
     */
    C_3_WHOLE(KeyEnum.C_WHOLE            , Octave.N_03, R.raw.trance_bass_1_c3),
    C_3_HALF(KeyEnum.C_HALF              , Octave.N_03, R.raw.trance_bass_1_c_3),
    D_3_WHOLE(KeyEnum.D_WHOLE            , Octave.N_03, R.raw.trance_bass_1_d3),
    D_3_HALF(KeyEnum.D_HALF              , Octave.N_03, R.raw.trance_bass_1_d_3),
    E_3_WHOLE(KeyEnum.E_WHOLE            , Octave.N_03, R.raw.trance_bass_1_e3),
    F_3_WHOLE(KeyEnum.F_WHOLE            , Octave.N_03, R.raw.trance_bass_1_f3),
    F_3_HALF(KeyEnum.F_HALF              , Octave.N_03, R.raw.trance_bass_1_f_3),
    G_3_WHOLE(KeyEnum.G_WHOLE            , Octave.N_03, R.raw.trance_bass_1_g3),
    G_3_HALF(KeyEnum.G_HALF              , Octave.N_03, R.raw.trance_bass_1_g_3),
    A_3_WHOLE(KeyEnum.A_WHOLE            , Octave.N_03, R.raw.trance_bass_1_a3),
    A_3_HALF(KeyEnum.A_HALF              , Octave.N_03, R.raw.trance_bass_1_a_3),
    B_3_WHOLE(KeyEnum.B_WHOLE            , Octave.N_03, R.raw.trance_bass_1_b3),

    /**
     * This row and C_4_WHOLE point at the same c4 resource, so the top key of N_03 and the bottom
     * key of N_04 sound the same file. Each row is still loaded by its own SoundPool.load call and
     * gets its own sample id.
     */
    C_3_WHOLE_UPPER(KeyEnum.C_WHOLE_UPPER, Octave.N_03, R.raw.trance_bass_1_c4),
    C_4_WHOLE(KeyEnum.C_WHOLE            , Octave.N_04, R.raw.trance_bass_1_c4),
    C_4_HALF(KeyEnum.C_HALF              , Octave.N_04, R.raw.trance_bass_1_c_4),
    D_4_WHOLE(KeyEnum.D_WHOLE            , Octave.N_04, R.raw.trance_bass_1_d4),
    D_4_HALF(KeyEnum.D_HALF              , Octave.N_04, R.raw.trance_bass_1_d_4),
    E_4_WHOLE(KeyEnum.E_WHOLE            , Octave.N_04, R.raw.trance_bass_1_e4),
    F_4_WHOLE(KeyEnum.F_WHOLE            , Octave.N_04, R.raw.trance_bass_1_f4),
    F_4_HALF(KeyEnum.F_HALF              , Octave.N_04, R.raw.trance_bass_1_f_4),
    G_4_WHOLE(KeyEnum.G_WHOLE            , Octave.N_04, R.raw.trance_bass_1_g4),
    G_4_HALF(KeyEnum.G_HALF              , Octave.N_04, R.raw.trance_bass_1_g_4),
    A_4_WHOLE(KeyEnum.A_WHOLE            , Octave.N_04, R.raw.trance_bass_1_a4),
    A_4_HALF(KeyEnum.A_HALF              , Octave.N_04, R.raw.trance_bass_1_a_4),
    B_4_WHOLE(KeyEnum.B_WHOLE            , Octave.N_04, R.raw.trance_bass_1_b4),

    /**
     * The c5 resource is used only here, so there are 26 rows in all.
     */
    C_4_WHOLE_UPPER(KeyEnum.C_WHOLE_UPPER, Octave.N_04, R.raw.trance_bass_1_c5),

    ;

    /** State key enum. */
    private final KeyEnum keyEnum;

    /** State octave. */
    private final Octave octave;

    /** State sound resource id. */
    private final int soundResId;

    /**
     * @param keyEnum  the state key enum
     * @param octave   the state octave
     * @param soundResId the state sound id
     */
    private TranceBass1Bank(final KeyEnum keyEnum,
                             final Octave octave,
                             final int soundResId) {
        // Nothing checks that a key and octave pair appears only once; the loader uses the first
        // matching row.
        this.keyEnum = keyEnum;
        this.octave = octave;
        this.soundResId = soundResId;
    }

    public KeyEnum getKeyEnum() {
        return keyEnum;
    }

    public Octave getOctave() {
        return octave;
    }

    /**
     * This is an R.raw id, not a SoundPool sample id; the sample id is what SoundPool.load returns
     * for it.
     */
    public int getSoundResId() {
        return soundResId;
    }
}
