package cz.pelmetix.controlslib.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Volume slider: a SeekBar that callers redraw with update() after changing its progress or
 * drawable.
 */
public class Slider extends SeekBar {

    public Slider(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lays the current drawable out again at the slider's size and redraws it.
     */
    public void update() {
        onSizeChanged(getWidth(), getHeight(), 0, 0);
        invalidate();
    }
}
