/*
 * Runs the main synth screen: a keyboard view whose touches play and stop notes on a DigitalSynth,
 * octave buttons, reset and settings buttons, and a volume slider tied to the music stream.
 * Preferences drive the state. onStart builds the synth and looks up the views in a posted
 * Runnable, then applies the stored bank and octave. Later changes, made here or in
 * SettingsActivity, arrive through onSharedPreferenceChanged. Each bank change opens
 * ProgressActivity, then releases and re-inits the synth; the synth's listener closes that screen
 * and enables the controls in onInit, and disables them in onRelease. onStop releases the synth
 * and clears the static slider, so both are rebuilt on the next start.
 */
package cz.pelmetix.scone.android.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import cz.pelmetix.controlslib.android.Slider;
import cz.pelmetix.keyslib.android.KeyMessage;
import cz.pelmetix.keyslib.android.MasterKeyboard;
import cz.pelmetix.keyslib.android.handler.OnMasterKeyListener;
import cz.pelmetix.scone.android.DigitalSynth;
import cz.pelmetix.scone.android.R;
import cz.pelmetix.scone.android.bank.BankEnum;
import cz.pelmetix.scone.android.model.Octave;

public class MainActivity extends Activity implements SharedPreferences.OnSharedPreferenceChangeListener,
                                                      OnMasterKeyListener {

    /**
     * Passed as the flags of setStreamVolume; zero sets no flag, so the system volume panel is not
     * shown.
     */
    private static final int FLAG_HIDE_UI = 0;
    /**
     * Halves the stream maximum to pick a starting level for a muted stream, e.g. a maximum of 15
     * gives 7 by integer division.
     */
    private static final int VOLUME_DIVIDER = 2;
    /**
     * Muted level, and also the fallback value when a volume broadcast lacks an extra.
     */
    private static final int VOLUME_OFF = 0;

    /**
     * The system delivers this receiver without a reference to the activity, so it reaches the
     * slider through the static volumeSlider, which is set while the activity is started.
     */
    public static class VolumeReceiver extends BroadcastReceiver {

        /**
         * Action and extras of the system volume-change broadcast, spelled out as strings; the
         * extras hold the new and previous level of the changed stream.
         */
        private static final String EXTRA_PREV_VOLUME_STREAM_VALUE = "android.media.EXTRA_PREV_VOLUME_STREAM_VALUE";
        private static final String EXTRA_VOLUME_STREAM_VALUE = "android.media.EXTRA_VOLUME_STREAM_VALUE";
        private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Does nothing while the activity is stopped, because onStop clears volumeSlider.
            if (volumeSlider != null && VOLUME_CHANGED_ACTION.equals(intent.getAction())) {
                // When both extras are missing, each read gives 0, so the equality check below
                // drops the broadcast.
                int volume = intent.getIntExtra(EXTRA_VOLUME_STREAM_VALUE, VOLUME_OFF);
                int prevVolume = intent.getIntExtra(EXTRA_PREV_VOLUME_STREAM_VALUE, VOLUME_OFF);
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

                // Ignores broadcasts that report no real change, and late ones whose volume a newer
                // change has replaced. The slider's own changes come back here with the progress it
                // already has, and setting that again calls no listener, so nothing loops.
                if (volume != prevVolume && volume == audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) {
                    volumeSlider.setProgress(volume);
                    volumeSlider.update();
                }
            }
        }
    }

    private AudioManager audioManager;
    private Button octaveDownButton;
    private Button octaveUpButton;
    private Button resetButton;
    private Button settingButton;
    /**
     * Null until the posted setup in onStart runs, and again after onStop, so every key and preset
     * handler checks it first.
     */
    private DigitalSynth digitalSynth;
    private MasterKeyboard masterKeyboard;
    /**
     * The default preferences, set in onCreate, holding the chosen bank and octave names under
     * BankEnum.KEY_BANK and Octave.KEY_OCTAVE.
     */
    private SharedPreferences sharedPreferences;
    private static Slider volumeSlider;
    private TextView octaveText;
    private TextView presetText;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The listener stays registered while the activity is stopped, so edits made in
        // SettingsActivity arrive then too. setPreset skips them at that point because onStop has
        // nulled the synth.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Posts the setup to the main thread's queue, so it runs after onStart returns; until it
        // runs, the view and synth fields may still be null, which is why the handlers check them.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // The synth must exist before setPreset below, or that call does nothing. The
                // views must be found before switchControlsOn can act, because it enables nothing
                // unless every view field is set.
                initDigitalSynth();
                initControlPanel();
                initVolumePanel();
                initMasterKeyboard();
                if (sharedPreferences != null) {
                    // Octave.valueOf with a string is the enum's own name lookup, which throws on
                    // a stored name that is not a constant. The default name is used only when the
                    // key is absent.
                    setPreset(BankEnum.valueOf(sharedPreferences.getString(BankEnum.KEY_BANK, BankEnum.DEFAULT.name())));
                    setOctave(Octave.valueOf(sharedPreferences.getString(Octave.KEY_OCTAVE, Octave.DEFAULT.name())));
                }
            }
        });
    }

    @Override
    protected void onStop() {
        // onStart creates a new synth each time, so the one released here is dropped. A bank
        // chosen while stopped is then loaded by onStart alone.
        if (digitalSynth != null) {
            digitalSynth.release();
            digitalSynth = null;
        }

        // Set again by initVolumePanel when the activity starts.
        volumeSlider = null;

        // audioManager is set only by initVolumePanel, so it is still null if onStop runs before
        // the posted setup.
        if (audioManager != null) {
            audioManager.unregisterMediaButtonEventReceiver(new ComponentName(this, VolumeReceiver.class));
        }

        super.onStop();
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        // A null key matches neither branch, since equals is called on the constants; every key
        // other than these two is ignored.
        if (BankEnum.KEY_BANK.equals(key)) {
            setPreset(BankEnum.valueOf(sharedPreferences.getString(BankEnum.KEY_BANK, BankEnum.DEFAULT.name())));
        } else if (Octave.KEY_OCTAVE.equals(key)) {
            setOctave(Octave.valueOf(sharedPreferences.getString(Octave.KEY_OCTAVE, Octave.DEFAULT.name())));
        }
    }

    @Override
    public void onKeyDown(final PointF point) {
        // Touches that arrive before setup or after onStop are dropped, and a null key message is
        // skipped.
        if (digitalSynth != null && masterKeyboard != null) {
            final KeyMessage keyMessage = masterKeyboard.getKeyMessage(point);
            if (keyMessage != null) {
                digitalSynth.play(keyMessage);
            }
        }
    }

    @Override
    public void onKeyUp(final PointF point) {
        if (digitalSynth != null && masterKeyboard != null) {
            final KeyMessage keyMessage = masterKeyboard.getKeyMessage(point);
            if (keyMessage != null) {
                digitalSynth.stop(keyMessage);
            }
        }
    }

    @Override
    public void onKeySlide(final PointF prevPoint, final PointF point) {
        if (digitalSynth != null && masterKeyboard != null) {
            final KeyMessage prevKeyMessage = masterKeyboard.getKeyMessage(prevPoint);
            final KeyMessage keyMessage = masterKeyboard.getKeyMessage(point);

            // Sliding onto a different key stops both the new and the old key before playing the
            // new one, so the new note restarts. Sliding within one key matches no branch and
            // leaves the note playing.
            if (prevKeyMessage != null && keyMessage != null && !prevKeyMessage.equals(keyMessage)) {
                digitalSynth.stop(keyMessage);
                digitalSynth.stop(prevKeyMessage);
                digitalSynth.play(keyMessage);
            } else if (prevKeyMessage != null && keyMessage == null) {
                digitalSynth.stop(keyMessage);
                digitalSynth.stop(prevKeyMessage);
            } else if (prevKeyMessage == null && keyMessage != null) {
                digitalSynth.stop(keyMessage);
                digitalSynth.stop(prevKeyMessage);
                digitalSynth.play(keyMessage);
            }
        }
    }

    /**
     * A fresh synth is created on each start. Its progress listener ties the loading screen and
     * the control state to the synth's load and release.
     */
    private void initDigitalSynth() {
        digitalSynth = new DigitalSynth(this);
        digitalSynth.setOnProgressListener(new DigitalSynth.OnProgressListener() {
            @Override
            public void onInit() {
                // Closes the ProgressActivity that setPreset started with the same request code.
                finishActivity(ProgressActivity.REQUEST_CODE);
                switchControlsOn();
            }

            @Override
            public void onRelease() {
                switchControlsOff();
            }
        });
    }

    private void initControlPanel() {
        octaveUpButton = findViewById(R.id.octave_up_button);
        octaveUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (octaveText != null && masterKeyboard != null && sharedPreferences != null) {
                    // The keyboard's new degree is looked up in Octave. If no constant matches,
                    // the next branch steps back down; e.g. from 4, a result of 5 gives null and
                    // downOctave(1) returns the keyboard to 4.
                    final Octave octave = Octave.valueOf(masterKeyboard.upOctave(Octave.STEP));

                    if (octave == null) {
                        masterKeyboard.downOctave(Octave.STEP);
                    } else {
                        final SharedPreferences.Editor editor = sharedPreferences.edit();

                        editor.remove(Octave.KEY_OCTAVE);
                        editor.putString(Octave.KEY_OCTAVE, octave.name());
                        // When the stored name changes, the preference listener then calls
                        // setOctave with the degree the keyboard already has.
                        editor.apply();
                    }

                    // Unsupported octave was reverted, so show the keyboard's current one
                    final String degree = octave != null
                        ? String.valueOf(octave.getDegree()) : String.valueOf(masterKeyboard.getOctave());

                    // The max suffix follows the keyboard's own limit check, which is made after
                    // any revert.
                    if (masterKeyboard.isOctaveMax()) {
                        octaveText.setText(
                            getString(R.string.label_octave) + degree +
                            getString(R.string.label_max));
                    } else {
                        octaveText.setText(
                            getString(R.string.label_octave) + degree);
                    }
                }
            }
        });

        octaveDownButton = findViewById(R.id.octave_down_button);
        octaveDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (octaveText != null && masterKeyboard != null && sharedPreferences != null) {
                    // Mirror of the up button: a degree Octave lacks, e.g. 2 reached from 3, is
                    // undone with upOctave(1).
                    final Octave octave = Octave.valueOf(masterKeyboard.downOctave(Octave.STEP));

                    if (octave == null) {
                        masterKeyboard.upOctave(Octave.STEP);
                    } else {
                        final SharedPreferences.Editor editor = sharedPreferences.edit();

                        editor.remove(Octave.KEY_OCTAVE);
                        editor.putString(Octave.KEY_OCTAVE, octave.name());
                        editor.apply();
                    }

                    // Unsupported octave was reverted, so show the keyboard's current one
                    final String degree = octave != null
                        ? String.valueOf(octave.getDegree()) : String.valueOf(masterKeyboard.getOctave());

                    if (masterKeyboard.isOctaveMin()) {
                        octaveText.setText(
                            getString(R.string.label_octave) + degree +
                            getString(R.string.label_min));
                    } else {
                        octaveText.setText(
                            getString(R.string.label_octave) + degree);
                    }
                }
            }
        });

        settingButton = findViewById(R.id.settings_button);
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                startActivity(new Intent(MainActivity.this, SettingsActivity.class));
            }
        });

        resetButton = findViewById(R.id.reset_button);
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (sharedPreferences != null) {
                    final SharedPreferences.Editor editor = sharedPreferences.edit();

                    // clear wipes every stored key, and both keys are then written with their
                    // defaults, so the preference listener sees the default bank and octave and
                    // reloads the synth.
                    editor.clear();
                    editor.putString(BankEnum.KEY_BANK, BankEnum.DEFAULT.name());
                    editor.putString(Octave.KEY_OCTAVE, Octave.DEFAULT.name());
                    editor.apply();
                }
            }
        });

        presetText = findViewById(R.id.preset_text);
        octaveText = findViewById(R.id.octave_text);
    }

    private void initVolumePanel() {
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        final ComponentName componentName = new ComponentName(this, VolumeReceiver.class);

        audioManager.unregisterMediaButtonEventReceiver(componentName);
        audioManager.registerMediaButtonEventReceiver(componentName);

        volumeSlider = findViewById(R.id.volume_slider);

        // The slider's range is the music stream's own range, so the slider progress is used
        // directly as the stream volume index.
        final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volumeSlider.setMax(maxVolume);

        // A muted stream is raised to half its maximum before the slider reads it, e.g. a maximum
        // of 15 gives 7.
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == VOLUME_OFF) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume / VOLUME_DIVIDER, FLAG_HIDE_UI);
        }

        volumeSlider.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

        volumeSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) { /** STUB */ }

            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
                // Every change is applied. VolumeReceiver sets only the volume the stream already
                // has, so its echo here changes nothing.
                if (audioManager != null) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, FLAG_HIDE_UI);
                }
            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) { /** STUB */ }
        });
    }

    /**
     * Registers this activity so the keyboard's down, up and slide callbacks reach the handlers
     * above.
     */
    private void initMasterKeyboard() {
        masterKeyboard = findViewById(R.id.master_keyboard);
        masterKeyboard.setOnMasterKeyListener(MainActivity.this);
    }

    /**
     * Opens the progress screen first, which cannot be dismissed with back or an outside touch,
     * then drops the loaded bank and loads the new one; onInit finishes that screen. With no
     * synth, as after onStop, or with a null bank, nothing happens.
     */
    private void setPreset(final BankEnum preset) {
        if (digitalSynth != null && preset != null) {
            startActivityForResult(new Intent(this, ProgressActivity.class), ProgressActivity.REQUEST_CODE);
            digitalSynth.release();
            digitalSynth.init(preset);
        }
    }

    /**
     * Only moves the keyboard; the octave label is refreshed by switchControlsOn or by the octave
     * buttons, not here.
     */
    private void setOctave(final Octave octave) {
        if (masterKeyboard != null && octave != null) {
            masterKeyboard.setOctave(octave.getDegree());
        }
    }

    /**
     * Acts only when every view field is set. It rebuilds both labels from the stored bank and the
     * keyboard's current octave, and gives the slider its active drawable.
     */
    private void switchControlsOn() {
        if (octaveUpButton != null && octaveDownButton != null && settingButton != null &&
            resetButton != null && presetText != null && octaveText != null &&
            volumeSlider != null && masterKeyboard != null) {
            octaveUpButton.setEnabled(true);
            octaveDownButton.setEnabled(true);
            settingButton.setEnabled(true);
            resetButton.setEnabled(true);
            presetText.setText(BankEnum.valueOf(
                PreferenceManager.getDefaultSharedPreferences(this).getString(
                    BankEnum.KEY_BANK, BankEnum.DEFAULT.name())).getNameResId());
            // This label carries no min or max suffix, unlike the one the octave buttons write.
            octaveText.setText(getString(R.string.label_octave) + String.valueOf(masterKeyboard.getOctave()));
            volumeSlider.setProgressDrawable(getResources().getDrawable(R.drawable.slider_background_shape));
            volumeSlider.update();
            masterKeyboard.setEnabled(true);
        }
    }

    /**
     * Disables the buttons and the keyboard and blanks both labels while the synth is released, so
     * no key reaches the synth mid-reload. The slider stays usable and only shows the off
     * drawable.
     */
    private void switchControlsOff() {
        if (octaveUpButton != null && octaveDownButton != null && settingButton != null &&
            resetButton != null && presetText != null && octaveText != null &&
            volumeSlider != null && masterKeyboard != null) {
            octaveUpButton.setEnabled(false);
            octaveDownButton.setEnabled(false);
            settingButton.setEnabled(false);
            resetButton.setEnabled(false);
            presetText.setText(null);
            octaveText.setText(null);
            volumeSlider.setProgressDrawable(getResources().getDrawable(R.drawable.slider_background_shape_off));
            volumeSlider.update();
            masterKeyboard.setEnabled(false);
        }
    }
}
