/*
 * Maps the two supported keyboard octave degrees to constants, with the preference key, the step
 * for the octave buttons and the default octave.
 */
package cz.pelmetix.scone.android.model;

public enum Octave {

    N_03(3),
    N_04(4);

    public static final String KEY_OCTAVE = "octave";
    public static final int STEP = 1;
    public static final Octave DEFAULT = N_03;

    private final int degree;

    Octave(final int degree) {
        this.degree = degree;
    }

    public int getDegree() {
        return degree;
    }

    /**
     * Linear search over the constants that returns null when no constant has that degree, e.g. 5.
     * The generated valueOf(String), by contrast, throws on an unknown name.
     */
    public static Octave valueOf(final int degree) {
        Octave octave = null;

        for (Octave value : Octave.values()) {
            if (degree == value.getDegree()) {
                octave = value;

                break;
            }
        }

        return octave;
    }
}
