package cz.pelmetix.keyslib.android;

public final class R {
    public static final class attr {
        /**  Name display  */
        public static final int key_display_name=0x7f010008;
        /**  Half keys color, <attr name="key_half_color" format="color" />  */
        public static final int key_half_color=0x7f010004;
        /**  Key name color, <attr name="key_name_color" format="color" />  */
        public static final int key_name_color=0x7f010007;
        /**  Keys outline color, <attr name="key_outlined_color" format="color" />  */
        public static final int key_outlined_color=0x7f010005;
        /**  Pressed keys color, <attr name="key_pressed_color" format="color" />  */
        public static final int key_pressed_color=0x7f010006;
        /**  Whole keys color, <attr name="key_whole_color" format="color" />  */
        public static final int key_whole_color=0x7f010003;
        /**  Default octave, <attr name="ocatve_default" format="integer" />  */
        public static final int ocatve_default=0x7f010000;
        /**  Maximal octave, <attr name="octave_max" format="integer" />  */
        public static final int octave_max=0x7f010001;
        /**  Minimal octave, <attr name="octave_min" format="integer" />  */
        public static final int octave_min=0x7f010002;
    }
    public static final class dimen {
        /**  Key name text size  */
        public static final int key_name_size=0x7f06000e;
    }
    public static final class color {
        /**  Half keys color  */
        public static final int key_half=0x7f050004;
        /**  Key name color  */
        public static final int key_name=0x7f050005;
        /**  Keys outline color  */
        public static final int key_outlined=0x7f050006;
        /**  Pressed keys color  */
        public static final int key_pressed=0x7f050007;
        /**  Whole keys color  */
        public static final int key_whole=0x7f050008;
    }
    public static final class id {
        public static final int DEF_00=0x7f0a0000;
        public static final int DEF_01=0x7f0a0001;
        public static final int DEF_02=0x7f0a0002;
        public static final int DEF_03=0x7f0a0003;
        public static final int DEF_04=0x7f0a0004;
        public static final int DEF_05=0x7f0a0005;
        public static final int DEF_06=0x7f0a0006;
        public static final int DEF_07=0x7f0a0007;
        public static final int DEF_08=0x7f0a0008;
        public static final int DEF_09=0x7f0a0009;
        public static final int DEF_10=0x7f0a000a;
        public static final int MAX_00=0x7f0a000b;
        public static final int MAX_01=0x7f0a000c;
        public static final int MAX_02=0x7f0a000d;
        public static final int MAX_03=0x7f0a000e;
        public static final int MAX_04=0x7f0a000f;
        public static final int MAX_05=0x7f0a0010;
        public static final int MAX_06=0x7f0a0011;
        public static final int MAX_07=0x7f0a0012;
        public static final int MAX_08=0x7f0a0013;
        public static final int MAX_09=0x7f0a0014;
        public static final int MAX_10=0x7f0a0015;
        public static final int MIN_00=0x7f0a0016;
        public static final int MIN_01=0x7f0a0017;
        public static final int MIN_02=0x7f0a0018;
        public static final int MIN_03=0x7f0a0019;
        public static final int MIN_04=0x7f0a001a;
        public static final int MIN_05=0x7f0a001b;
        public static final int MIN_06=0x7f0a001c;
        public static final int MIN_07=0x7f0a001d;
        public static final int MIN_08=0x7f0a001e;
        public static final int MIN_09=0x7f0a001f;
        public static final int MIN_10=0x7f0a0020;
        /**  Display note name without octave  */
        public static final int name=0x7f0a0021;
        /**  Display note name with octave  */
        public static final int name_octave=0x7f0a0022;
        /**  Display none of note names  */
        public static final int none=0x7f0a0023;
    }
    public static final class string {
        /**  A halftone  */
        public static final int key_name_a_half=0x7f080008;
        /**  A tone  */
        public static final int key_name_a_whole=0x7f080009;
        /**  B tone  */
        public static final int key_name_b_whole=0x7f08000a;
        /**  C halftone  */
        public static final int key_name_c_half=0x7f08000b;
        /**  C tone  */
        public static final int key_name_c_whole=0x7f08000c;
        /**  D halftone  */
        public static final int key_name_d_half=0x7f08000d;
        /**  D tone  */
        public static final int key_name_d_whole=0x7f08000e;
        /**  E tone  */
        public static final int key_name_e_whole=0x7f08000f;
        /**  F halftone  */
        public static final int key_name_f_half=0x7f080010;
        /**  F tone  */
        public static final int key_name_f_whole=0x7f080011;
        /**  G halftone  */
        public static final int key_name_g_half=0x7f080012;
        /**  G tone  */
        public static final int key_name_g_whole=0x7f080013;
    }
    public static final class integer {
        public static final int octave_default=0x7f070000;
        public static final int octave_max=0x7f070001;
        public static final int octave_min=0x7f070002;
    }
    public static final class styleable {
        /**  Control pitches display options  */
        public static final int MasterKeyboard_key_display_name=0x8;
        public static final int MasterKeyboard_key_half_color=0x4;
        public static final int MasterKeyboard_key_name_color=0x7;
        public static final int MasterKeyboard_key_outlined_color=0x5;
        public static final int MasterKeyboard_key_pressed_color=0x6;
        public static final int MasterKeyboard_key_whole_color=0x3;
        public static final int MasterKeyboard_ocatve_default=0x0;
        /**  Control octave values  */
        public static final int MasterKeyboard_octave_max=0x1;
        public static final int MasterKeyboard_octave_min=0x2;
        /**  Master keyboard  Includes the following attributes: <p>  
             	<table>  
             		<colgroup align="left" />  
             		<colgroup align="left" />  
             		<colgroup align="left" />  
             		<tr><th>Attribute</th><th>Related Method</th><th>Description</th></tr>  
             		
             		<tr><td><code>{@link #MasterKeyboard_ocatve_default cz.pelmetix.keyslib.android:ocatve_default}</code></td><td><code>{@link cz.pelmetix.keyslib.android.MasterKeyboard#setOctave(int) setOctave(int)}</code></td><td>Default octave</td></tr>  
             		<tr><td><code>{@link #MasterKeyboard_octave_max cz.pelmetix.keyslib.android:octave_max}</code></td><td><code>{@link cz.pelmetix.keyslib.android.MasterKeyboard#upOctave(int) upOctave(int)}</code></td><td>Maximal octave</td></tr>  
             		<tr><td><code>{@link #MasterKeyboard_octave_min cz.pelmetix.keyslib.android:octave_min}</code></td><td><code>{@link cz.pelmetix.keyslib.android.MasterKeyboard#downOctave(int) downOctave(int)}</code></td><td>Minimal octave</td></tr>  
             		<tr><td><code>{@link #MasterKeyboard_key_whole_color cz.pelmetix.keyslib.android:key_whole_color}</code></td><td><code>{@link android.graphics.Paint#setColor(int) setColor(int)}</code></td><td>Whole keys color</td></tr>  
             		<tr><td><code>{@link #MasterKeyboard_key_half_color cz.pelmetix.keyslib.android:key_half_color}</code></td><td><code>{@link android.graphics.Paint#setColor(int) setColor(int)}</code></td><td>Half keys color</td></tr>  
             		<tr><td><code>{@link #MasterKeyboard_key_outlined_color cz.pelmetix.keyslib.android:key_outlined_color}</code></td><td><code>{@link android.graphics.Paint#setColor(int) setColor(int)}</code></td><td>Outline color</td></tr>  
             		<tr><td><code>{@link #MasterKeyboard_key_pressed_color cz.pelmetix.keyslib.android:key_pressed_color}</code></td><td><code>{@link android.graphics.Paint#setColor(int) setColor(int)}</code></td><td>Pressed key color</td></tr>  
             		<tr><td><code>{@link #MasterKeyboard_key_name_color cz.pelmetix.keyslib.android:key_name_color}</code></td><td><code>{@link android.graphics.Paint#setColor(int) setColor(int)}</code></td><td>Color of displayed note names</td></tr>  
             		<tr><td><code>{@link #MasterKeyboard_key_display_name cz.pelmetix.keyslib.android:key_display_name}</code></td><td></td><td>Control pitches display options</td></tr>  
             	</table>  
             	@see #MasterKeyboard_key_display_name  
             @see #MasterKeyboard_key_half_color  
             @see #MasterKeyboard_key_name_color  
             @see #MasterKeyboard_key_outlined_color  
             @see #MasterKeyboard_key_pressed_color  
             @see #MasterKeyboard_key_whole_color  
             @see #MasterKeyboard_ocatve_default  
             @see #MasterKeyboard_octave_max  
             @see #MasterKeyboard_octave_min  
             */
        public static final int[] MasterKeyboard = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008
        };
    }
}
