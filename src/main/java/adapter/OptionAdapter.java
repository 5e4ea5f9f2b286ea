package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import jumpforward.feature.fenrovan.R;
import jumpforward.foundation.network.data.BaseModels;

/**
 * Spinner adapter over options: each row (the given layout, base_spinner_item) shows the option's
 * label in its base_name text, both closed and in the drop-down. Written from its callers.
 */
public class OptionAdapter extends ArrayAdapter<BaseModels.OptionModel> {

    private final int layout;

    public OptionAdapter(Context context, int layout, List<BaseModels.OptionModel> options) {
        super(context, layout, options);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent);
    }

    private View bind(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        TextView name = view.findViewById(R.id.base_name);
        BaseModels.OptionModel option = getItem(position);
        if (name != null && option != null) {
            name.setText(option.label);
        }
        return view;
    }
}
