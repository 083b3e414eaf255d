/*
 * Maps numeric ids to three key label modes, giving a way to turn a stored int back into a
 * constant.
 */
package cz.pelmetix.keyslib.android.enumeration;

public enum KeyDisplayNameEnum {
    NAME_OCTAVE(0),
    NAME(1),
    NONE(2);

    private final int id;

    private KeyDisplayNameEnum(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Scans the constants in order; an id other than 0, 1 or 2 gives null rather than an
     * exception.
     */
    public static KeyDisplayNameEnum valueOf(int id) {
        KeyDisplayNameEnum displayKeyNameEnum = null;

        for (KeyDisplayNameEnum item : KeyDisplayNameEnum.values()) {
            if (item != null && item.getId() == id) {
                displayKeyNameEnum = item;
                break;
            }
        }

        return displayKeyNameEnum;
    }
}
