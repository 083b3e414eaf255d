/*
 * Callbacks with touch points for key press, release and slide.
 */
package cz.pelmetix.keyslib.android.handler;

import android.graphics.PointF;

public interface OnMasterKeyListener {
    void onKeyDown(PointF start);

    void onKeyUp(PointF end);

    void onKeySlide(PointF prev, PointF curr);
}
