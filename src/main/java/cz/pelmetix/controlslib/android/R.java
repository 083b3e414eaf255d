package cz.pelmetix.controlslib.android;

public final class R {
    public static final class dimen {
        /**  Default slider background width.  */
        public static final int slider_background_width=0x7f06001b;
    }
    public static final class color {
        /**  Default color for the slider background.  */
        public static final int slider_background=0x7f05000f;
        /**  Default color for the slider background in inverse mode.  */
        public static final int slider_background_inverse=0x7f050010;
    }
    public static final class drawable {
        /**  Shape of the slider background.  */
        public static final int slider_background_shape=0x7f02000d;
        /**  Shape of the slider background in OFF mode.  */
        public static final int slider_background_shape_off=0x7f02000e;
        /**  Shape of the slider thumb background.  */
        public static final int slider_thumb_background=0x7f02000f;
    }
}
