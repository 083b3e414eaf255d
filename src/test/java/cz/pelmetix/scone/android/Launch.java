/*
 * Starts whatever activity the manifest names as the launcher and runs it to resumed, on an
 * 800x480 landscape screen. It then reports all samples of the latest pool as loaded and saves the
 * drawn window to target/scone.png. Finally it prints the preset and octave texts for a person to
 * check.
 */
package cz.pelmetix.scone.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as its host would, with Robolectric as the device: `mvn -q test -Dtest=Launch`.
 * Writes the screen to target/scone.png and prints the preset and octave texts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land", shadows = RecordingSoundPool.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        // The launch intent comes from the package manager. The activity class is loaded by
        // reflection from that intent's component, so the test never names it.
        final Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        final Class<? extends Activity> main =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives create, start and resume, so the window is laid out before it is drawn.
        final Activity activity = Robolectric.buildActivity(main, intent).setup().get();
        // Runs the tasks posted during startup. This must happen before loadAll, which needs the
        // pool that startup created as latest.
        shadowOf(Looper.getMainLooper()).idle();
        RecordingSoundPool.loadAll();

        final View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size.
        final Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/scone.png")) {
            // The PNG format is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(((TextView) activity.findViewById(R.id.preset_text)).getText());
        System.out.println(((TextView) activity.findViewById(R.id.octave_text)).getText());
    }
}
