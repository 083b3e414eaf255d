/*
 * Lists the selectable sound banks. Each constant pairs a numeric id and a string resource for its
 * display name with two Class objects: the enum that tabulates the bank's samples and the
 * AbstractBankLoader subclass that loads them into a SoundPool. Storing classes rather than
 * instances means no table or loader exists until a caller acts on them.
 */
package cz.pelmetix.scone.android.bank;

import cz.pelmetix.scone.android.R;

public enum BankEnum {

    /**
     * Ids run 0 to 6 in declaration order, while the suffixes of the constant names do not:
     * TRANCE_9 carries id 6.
     */
    TRANCE_1(0, R.string.bank_trance_lead_1, TranceLead1Bank.class, TranceLead1BankLoader.class),
    TRANCE_2(1, R.string.bank_trance_lead_2, TranceLead2Bank.class, TranceLead2BankLoader.class),
    TRANCE_3(2, R.string.bank_trance_lead_3, TranceLead3Bank.class, TranceLead3BankLoader.class),
    TRANCE_4(3, R.string.bank_trance_lead_4, TranceLead4Bank.class, TranceLead4BankLoader.class),
    TRANCE_5(4, R.string.bank_trance_bass_1, TranceBass1Bank.class, TranceBass1BankLoader.class),
    TRANCE_6(5, R.string.bank_trance_bass_2, TranceBass2Bank.class, TranceBass2BankLoader.class),
    TRANCE_9(6, R.string.bank_trance_pad_1, TrancePad1Bank.class, TrancePad1BankLoader.class),
    ;

    /** Bank key representation in runtime objects. */
    public static final String KEY_BANK = "bank";

    /** Default playing bank. */
    public static final BankEnum DEFAULT = TRANCE_1;

    /** State id. */
    private final int id;

    /** State name resource id. */
    private final int nameResId;

    /** State bank class. */
    private final Class<? extends Enum<?>> bankClass;

    /** State bank loader class. */
    private final Class<? extends AbstractBankLoader> bankLoaderClass;

    /**
     * Any enum class is accepted as bankClass, so nothing at compile time ties it to the loader
     * class given alongside it.
     */
    BankEnum(final int id, final int nameResId, final Class<? extends Enum<?>> bankClass, final Class<? extends AbstractBankLoader> bankLoaderClass) {
        this.id = id;
        this.nameResId = nameResId;
        this.bankClass = bankClass;
        this.bankLoaderClass = bankLoaderClass;
    }

    public int getId() {
        return id;
    }

    public int getNameResId() {
        return nameResId;
    }

    public Class<? extends Enum<?>> getBankClass() {
        return bankClass;
    }

    public Class<? extends AbstractBankLoader> getBankLoaderClass() {
        return bankLoaderClass;
    }

}
