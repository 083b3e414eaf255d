/*
 * The two key kinds that KeyEnum assigns and typedLength counts.
 */
package cz.pelmetix.keyslib.android.enumeration;

public enum TypeEnum {
    WHOLE,
    HALF
}
