/*
 * Wraps one bank so the settings list can hold a row per bank; PresetsAdapter reads the bank back
 * for the row label and the stored name.
 */
package cz.pelmetix.scone.android.model;

import cz.pelmetix.scone.android.bank.BankEnum;

public class Preset {

    private final BankEnum bankEnum;

    public Preset(final BankEnum bankEnum) {
        this.bankEnum = bankEnum;
    }

    public BankEnum getBankEnum() {
        return bankEnum;
    }
}
