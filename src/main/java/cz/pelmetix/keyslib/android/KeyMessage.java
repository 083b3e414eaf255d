/*
 * Immutable value pairing one key and an octave with its display text, as built by
 * MasterKeyboard.getKeyMessage for a touched point.
 */
package cz.pelmetix.keyslib.android;

import cz.pelmetix.keyslib.android.enumeration.KeyEnum;

public class KeyMessage {
	private final KeyEnum keyEnum;
	private final int octave;
	private final String text;
	
	public KeyMessage(KeyEnum keyEnum, int octave, String text) {
		this.keyEnum = keyEnum;
		this.octave = octave;
		this.text = text;
	}

	public KeyEnum getKeyEnum() {
		return keyEnum;
	}

	public int getOctave() {
		return octave;
	}

	public String getText() {
		return text;
	}

	/**
	 * Text is left out of hashCode and equals, so two messages for the same key and octave are
	 * equal even when their labels differ.
	 */
	@Override
	public int hashCode() {
		final int prime = 0x1F;
		int result = 0x01;
		result = prime * result + ((keyEnum == null) ? 0x00 : keyEnum.hashCode());
		result = prime * result + octave;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof KeyMessage)) {
			return false;
		}
		KeyMessage other = (KeyMessage) obj;
		if (keyEnum != other.keyEnum) {
			return false;
		}
		if (octave != other.octave) {
			return false;
		}
		return true;
	}
}
