package cz.pelmetix.keyslib.android;

/**
 * Global (application wide) constants.
 */
public final class Constants {
	/**
	 * The constructor throws so the class can never be instantiated, not even through reflection.
	 * FLOAT_INIT and FLOAT_FULL take int literals, which widen to 0.0f and 1.0f.
	 */
	private Constants() {
		throw new AssertionError();
	}

	/** Initial value of the variable of type {@link Integer} */
	public static final int INT_INIT = 0x00;

	/** Full value of the variable of type {@link Integer} */
	public static final int INT_FULL = 0x01;

	/** Initial value of the variable of type {@link Float} */
	public static final float FLOAT_INIT = 0x00;

	/** Lower quarter value of the variable of type {@link Float} */
	public static final float FLOAT_LOWER_QUARTER = 0.25f;

	/** Half value of the variable of type {@link Float} */
	public static final float FLOAT_HALF = 0.5f;

	/** Upper quarter value of the variable of type {@link Float} */
	public static final float FLOAT_UPPER_QUARTER = 0.75f;

	/** Double value of the variable of type {@link Float} */
	public static final float FLOAT_DOUBLE = 2.0f;

	/** Full value of the variable of type {@link Float} */
	public static final float FLOAT_FULL = 0x01;

}
