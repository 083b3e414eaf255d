/*
 * Checks the key library's rules under Robolectric with native graphics: numeric lookups on its
 * enums, which fields KeyMessage equality uses, the octave range of a MasterKeyboard, which key a
 * touch point lands on, and that a keyboard built in code draws. Keyboards are measured at an
 * exact size before any point is looked up, and are also laid out before they are drawn.
 */
package cz.pelmetix.keyslib.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.View;

import cz.pelmetix.keyslib.android.enumeration.KeyDisplayNameEnum;
import cz.pelmetix.keyslib.android.enumeration.KeyEnum;
import cz.pelmetix.keyslib.android.enumeration.TypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeysRulesTest {

	@Test
	public void enumsLookUpTheirNumbers() {
		// A number with no constant gives null rather than an exception. Here 12 finds
		// C_WHOLE_UPPER and 13 finds nothing.
		assertEquals(KeyEnum.C_WHOLE_UPPER, KeyEnum.valueOf(12));
		assertNull(KeyEnum.valueOf(13));
		// typedLength counts the constants of a type: 8 whole and 5 half, and 0 for a null type.
		assertEquals(8, KeyEnum.typedLength(TypeEnum.WHOLE));
		assertEquals(5, KeyEnum.typedLength(TypeEnum.HALF));
		assertEquals(0, KeyEnum.typedLength(null));
		assertEquals(KeyDisplayNameEnum.NAME, KeyDisplayNameEnum.valueOf(1));
		assertNull(KeyDisplayNameEnum.valueOf(3));
	}

	@Test
	public void keyMessageEqualityIgnoresText() {
		// Equality and hashCode use only the key and the octave. The same key and octave with null
		// text is equal, but a change of octave or of key is not.
		final KeyMessage c3 = new KeyMessage(KeyEnum.C_WHOLE, 3, "C3");
		assertEquals(c3, new KeyMessage(KeyEnum.C_WHOLE, 3, null));
		assertEquals(c3.hashCode(), new KeyMessage(KeyEnum.C_WHOLE, 3, null).hashCode());
		assertNotEquals(c3, new KeyMessage(KeyEnum.C_WHOLE, 4, "C3"));
		assertNotEquals(c3, new KeyMessage(KeyEnum.C_HALF, 3, "C3"));
	}

	@Test
	public void octaveStepsStopAtMaxAndMin() {
		// A new keyboard starts at its lowest octave. One step up returns 4 and is the top; a
		// further step stays at 4. One step down returns 3; a further step stays at 3.
		final MasterKeyboard keyboard = new MasterKeyboard(RuntimeEnvironment.getApplication(), null);
		assertFalse(keyboard.isOctaveMax());
		assertTrue(keyboard.isOctaveMin());
		assertEquals(4, keyboard.upOctave(1));
		assertTrue(keyboard.isOctaveMax());
		assertFalse(keyboard.isOctaveMin());
		assertEquals(4, keyboard.upOctave(1));
		assertEquals(3, keyboard.downOctave(1));
		assertEquals(3, keyboard.downOctave(1));
	}

	@Test
	public void keyMessageFindsWholeAndHalfKeysAndNothingOutside() {
		final MasterKeyboard keyboard = measured(new MasterKeyboard(RuntimeEnvironment.getApplication(), null), 800, 200);
		// A second keyboard of another size keeps its keys to itself.
		measured(new MasterKeyboard(RuntimeEnvironment.getApplication(), null), 400, 100);

		// At 800x200, (50,150) is low on the first key and gives C in octave 3, named "C3".
		// (100,50) is high up and gives "C#3". (50,199) on the bottom row finds no key, so the
		// result is null.
		final KeyMessage whole = keyboard.getKeyMessage(new PointF(50, 150));
		assertEquals(new KeyMessage(KeyEnum.C_WHOLE, 3, null), whole);
		assertEquals("C3", whole.getText());
		assertEquals("C#3", keyboard.getKeyMessage(new PointF(100, 50)).getText());
		assertNull(keyboard.getKeyMessage(new PointF(50, 199)));
	}

	@Test
	public void keyboardMadeInCodeDrawsAndNamesItsKeys() {
		// Uses the one-argument constructor. layout gives the view its 800x200 bounds so that draw
		// paints at the measured size.
		final MasterKeyboard keyboard = measured(new MasterKeyboard(RuntimeEnvironment.getApplication()), 800, 200);
		keyboard.layout(0, 0, 800, 200);
		final Bitmap bitmap = Bitmap.createBitmap(800, 200, Bitmap.Config.ARGB_8888);
		keyboard.draw(new Canvas(bitmap));

		// 0xFFFFFFFF is opaque white, the colour drawn under the C key.
		assertEquals(0xFFFFFFFF, bitmap.getPixel(50, 150));
		assertEquals("C3", keyboard.getKeyMessage(new PointF(50, 150)).getText());
	}

	/**
	 * EXACTLY specs make the view take exactly this width and height. The keyboard is returned so
	 * a call can build and measure it in one expression.
	 */
	private static MasterKeyboard measured(final MasterKeyboard keyboard, final int width, final int height) {
		keyboard.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		return keyboard;
	}
}
