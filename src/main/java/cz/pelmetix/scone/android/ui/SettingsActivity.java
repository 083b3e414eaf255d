/*
 * Shows the bank list and stores the tapped bank, resetting the octave to its default;
 * MainActivity's preference listener reacts to those writes. The row for the stored bank is
 * checked when the screen opens, and the close button just finishes the activity.
 */
package cz.pelmetix.scone.android.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import cz.pelmetix.scone.android.R;
import cz.pelmetix.scone.android.bank.BankEnum;
import cz.pelmetix.scone.android.model.Octave;

public class SettingsActivity extends Activity {

    private Button closeButton;
    private PresetsAdapter presetsAdapter;
    private ListView presetsList;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        presetsAdapter = new PresetsAdapter(this);
        presetsAdapter.addAll();

        presetsList = findViewById(R.id.presets_list);
        presetsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
                if (presetsAdapter != null) {
                    final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SettingsActivity.this).edit();

                    // clear drops every other stored key, and the octave is then written as the
                    // default, so picking a bank also resets the octave.
                    editor.clear();
                    editor.putString(BankEnum.KEY_BANK, presetsAdapter.getItem(position).getBankEnum().name());
                    editor.putString(Octave.KEY_OCTAVE, Octave.DEFAULT.name());
                    editor.apply();
                }
            }
        });
        presetsList.setAdapter(presetsAdapter);
        // The checked row is chosen by the stored bank's getId value, which is used here as a list
        // position.
        presetsList.setItemChecked(
            BankEnum.valueOf(PreferenceManager.getDefaultSharedPreferences(this).getString(
                BankEnum.KEY_BANK, BankEnum.DEFAULT.name())).getId(), true);

        closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                finish();
            }
        });
    }
}
