/*
 * Lists one row per bank for the settings screen. addAll wraps each BankEnum constant in a Preset,
 * and getView shows the bank's name resource in each row. Recycled rows are reused through a
 * holder stored in the view's tag.
 */
package cz.pelmetix.scone.android.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cz.pelmetix.scone.android.R;
import cz.pelmetix.scone.android.bank.BankEnum;
import cz.pelmetix.scone.android.model.Preset;

import java.util.ArrayList;
import java.util.List;

public class PresetsAdapter extends ArrayAdapter<Preset> {

    private static class ViewHolder {

        private TextView nameText;
    }

    public PresetsAdapter(final Context context) {
        super(context, R.layout.view_presets_list_item);
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // A holder is built on each call but attached only to newly inflated rows; a recycled row
        // keeps the holder already in its tag.
        final ViewHolder viewHolder = new ViewHolder();
        View view = convertView;

        if (view == null) {
            final LayoutInflater layoutInflater = LayoutInflater.from(getContext());

            view = layoutInflater.inflate(R.layout.view_presets_list_item, parent, false);

            viewHolder.nameText = view.findViewById(R.id.name_text);

            view.setTag(viewHolder);
        }

        final ViewHolder recoveredViewHolder = (ViewHolder) view.getTag();
        final Preset preset = getItem(position);

        recoveredViewHolder.nameText.setText(preset.getBankEnum().getNameResId());

        return view;
    }

    /**
     * Adds the presets in BankEnum.values() order, so each list position follows that order.
     */
    public void addAll() {
        List<Preset> presets = new ArrayList<Preset>();

        for (BankEnum bankEnum : BankEnum.values()) {
            presets.add(new Preset(bankEnum));
        }

        super.addAll(presets);
    }
}
