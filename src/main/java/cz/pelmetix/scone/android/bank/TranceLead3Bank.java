/*
 * Maps every key of a two-octave keyboard to a raw audio resource of the trance lead 3 sound set.
 * Each constant pairs a KeyEnum and an Octave with an R.raw id. TranceLead3BankLoader scans
 * values() in declaration order and loads the resource of the first constant whose octave degree
 * and key match an incoming KeyMessage. Each octave has 13 constants: the twelve keys from C to B
 * plus an upper C.
 */
package cz.pelmetix.scone.android.bank;

import cz.pelmetix.keyslib.android.enumeration.KeyEnum;
import cz.pelmetix.scone.android.R;
import cz.pelmetix.scone.android.model.Octave;

/**
 * Trance lead 3 bank
 * 
 */
public enum TranceLead3Bank {

    /**
     * The N_03 entries come before the N_04 entries. The loader stops at the first match, so a
     * later constant with the same key and octave would never be loaded.
     */
    C_3_WHOLE(KeyEnum.C_WHOLE, Octave.N_03, R.raw.trance_lead_3_c3),
    C_3_HALF(KeyEnum.C_HALF, Octave.N_03, R.raw.trance_lead_3_c_3),
    D_3_WHOLE(KeyEnum.D_WHOLE, Octave.N_03, R.raw.trance_lead_3_d3),
    D_3_HALF(KeyEnum.D_HALF, Octave.N_03, R.raw.trance_lead_3_d_3),
    E_3_WHOLE(KeyEnum.E_WHOLE, Octave.N_03, R.raw.trance_lead_3_e3),
    F_3_WHOLE(KeyEnum.F_WHOLE, Octave.N_03, R.raw.trance_lead_3_f3),
    F_3_HALF(KeyEnum.F_HALF, Octave.N_03, R.raw.trance_lead_3_f_3),
    G_3_WHOLE(KeyEnum.G_WHOLE, Octave.N_03, R.raw.trance_lead_3_g3),
    G_3_HALF(KeyEnum.G_HALF, Octave.N_03, R.raw.trance_lead_3_g_3),
    A_3_WHOLE(KeyEnum.A_WHOLE, Octave.N_03, R.raw.trance_lead_3_a3),
    A_3_HALF(KeyEnum.A_HALF, Octave.N_03, R.raw.trance_lead_3_a_3),
    B_3_WHOLE(KeyEnum.B_WHOLE, Octave.N_03, R.raw.trance_lead_3_b3),
    /**
     * The upper C of octave 3 uses the same c4 resource as C_4_WHOLE, so pressing either key plays
     * the same sample.
     */
    C_3_WHOLE_UPPER(KeyEnum.C_WHOLE_UPPER, Octave.N_03, R.raw.trance_lead_3_c4),
    C_4_WHOLE(KeyEnum.C_WHOLE, Octave.N_04, R.raw.trance_lead_3_c4),
    C_4_HALF(KeyEnum.C_HALF, Octave.N_04, R.raw.trance_lead_3_c_4),
    D_4_WHOLE(KeyEnum.D_WHOLE, Octave.N_04, R.raw.trance_lead_3_d4),
    D_4_HALF(KeyEnum.D_HALF, Octave.N_04, R.raw.trance_lead_3_d_4),
    E_4_WHOLE(KeyEnum.E_WHOLE, Octave.N_04, R.raw.trance_lead_3_e4),
    F_4_WHOLE(KeyEnum.F_WHOLE, Octave.N_04, R.raw.trance_lead_3_f4),
    F_4_HALF(KeyEnum.F_HALF, Octave.N_04, R.raw.trance_lead_3_f_4),
    G_4_WHOLE(KeyEnum.G_WHOLE, Octave.N_04, R.raw.trance_lead_3_g4),
    G_4_HALF(KeyEnum.G_HALF, Octave.N_04, R.raw.trance_lead_3_g_4),
    A_4_WHOLE(KeyEnum.A_WHOLE, Octave.N_04, R.raw.trance_lead_3_a4),
    A_4_HALF(KeyEnum.A_HALF, Octave.N_04, R.raw.trance_lead_3_a_4),
    B_4_WHOLE(KeyEnum.B_WHOLE, Octave.N_04, R.raw.trance_lead_3_b4),
    /**
     * This is the only entry that uses a c5 resource.
     */
    C_4_WHOLE_UPPER(KeyEnum.C_WHOLE_UPPER, Octave.N_04, R.raw.trance_lead_3_c5);

    private final KeyEnum keyEnum;
    private final Octave octave;
    /**
     * A raw resource id, which the loader passes to SoundPool.load.
     */
    private final int soundResId;

    private TranceLead3Bank(KeyEnum keyEnum, Octave octave, int soundResId) {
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

    public int getSoundResId() {
        return soundResId;
    }

}
