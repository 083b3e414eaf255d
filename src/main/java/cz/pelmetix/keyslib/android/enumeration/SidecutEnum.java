package cz.pelmetix.keyslib.android.enumeration;

/**
 * The side or sides cut from a key's outline. Only WHOLE keys use anything but NONE.
 */
public enum SidecutEnum {
    NONE,
    LS, // left sidecut
    RS, // right sidecut
    BOTH // both sides
}
