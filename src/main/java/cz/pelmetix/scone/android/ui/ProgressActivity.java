/*
 * Shows a loading screen that cannot be closed with back or by touching outside it; MainActivity
 * starts it with REQUEST_CODE and finishes it once the synth has loaded.
 */
package cz.pelmetix.scone.android.ui;

import android.app.Activity;
import android.os.Bundle;

import cz.pelmetix.scone.android.R;

public class ProgressActivity extends Activity {

    /**
     * Shared with MainActivity, which both starts and finishes this screen by this code.
     */
    public static final int REQUEST_CODE = 10;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_progress);
    }

    @Override
    public void onBackPressed() {
        /** STUB */
    }
}
