/*
 * Describes the thirteen keys of one octave plus the next C, ordered 0 to 12 in declaration order.
 * Each key carries a kind, a sidecut shape and a string resource for its label. Callers look keys
 * up by order with valueOf(int) and count keys per kind with typedLength.
 */
package cz.pelmetix.keyslib.android.enumeration;

import cz.pelmetix.keyslib.android.R;

public enum KeyEnum {
    C_WHOLE(0, TypeEnum.WHOLE, SidecutEnum.RS, R.string.key_name_c_whole),
    C_HALF(1, TypeEnum.HALF, SidecutEnum.NONE, R.string.key_name_c_half),
    D_WHOLE(2, TypeEnum.WHOLE, SidecutEnum.BOTH, R.string.key_name_d_whole),
    D_HALF(3, TypeEnum.HALF, SidecutEnum.NONE, R.string.key_name_d_half),
    E_WHOLE(4, TypeEnum.WHOLE, SidecutEnum.LS, R.string.key_name_e_whole),
    F_WHOLE(5, TypeEnum.WHOLE, SidecutEnum.RS, R.string.key_name_f_whole),
    F_HALF(6, TypeEnum.HALF, SidecutEnum.NONE, R.string.key_name_f_half),
    G_WHOLE(7, TypeEnum.WHOLE, SidecutEnum.BOTH,  R.string.key_name_g_whole),
    G_HALF(8, TypeEnum.HALF, SidecutEnum.NONE, R.string.key_name_g_half),
    A_WHOLE(9, TypeEnum.WHOLE, SidecutEnum.BOTH, R.string.key_name_a_whole),
    A_HALF(10, TypeEnum.HALF, SidecutEnum.NONE, R.string.key_name_a_half),
    B_WHOLE(11, TypeEnum.WHOLE, SidecutEnum.LS, R.string.key_name_b_whole),
    /**
     * The upper C shares the label resource of C_WHOLE but has no sidecut, unlike the lower C with
     * RS.
     */
    C_WHOLE_UPPER(12, TypeEnum.WHOLE, SidecutEnum.NONE, R.string.key_name_c_whole);

    private final int order;
    private final TypeEnum typeEnum; // white xor black key
    private final SidecutEnum sidecutEnum; // none, L, R or both sidecuts
    private final int nameResId;

    private KeyEnum(int order, TypeEnum typeEnum, SidecutEnum sidecutEnum, int nameResId) {
        this.order = order;
        this.typeEnum = typeEnum;
        this.sidecutEnum = sidecutEnum;
        this.nameResId = nameResId;
    }

    public int getOrder() {
        return order;
    }

    public TypeEnum getTypeEnum() {
        return typeEnum;
    }

    public SidecutEnum getSidecutEnum() {
        return sidecutEnum;
    }

    public int getNameResId() {
        return nameResId;
    }

    /**
     * Overloads the built-in valueOf(String); an order outside 0 to 12 gives null.
     */
    public static KeyEnum valueOf(int order) {
        KeyEnum keyEnum = null;

        for (KeyEnum item : KeyEnum.values()) {
            if (item != null && item.getOrder() == order) {
                keyEnum = item;
                break;
            }
        }

        return keyEnum;
    }

    /**
     * Counts constants whose kind matches, scanning all values each call: WHOLE gives 8 (C, D, E,
     * F, G, A, B, upper C), HALF gives 5, and null gives 0.
     */
    public static int typedLength(TypeEnum typeEnum) {
        int length = 0;

        if (typeEnum != null) {
            for (KeyEnum keyEnum : KeyEnum.values()) {
                if (typeEnum == keyEnum.getTypeEnum()) {
                    length++;
                }
            }
        }

        return length;
    }
}
