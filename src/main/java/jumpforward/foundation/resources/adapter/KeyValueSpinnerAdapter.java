package jumpforward.foundation.resources.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import jumpforward.foundation.network.data.BaseModels;
import jumpforward.foundation.resources.R;

/**
 * Spinner adapter of key/value pairs (contact types, saved filters): each row and the closed spinner
 * show the pair's value in the layout's base_name text. Written from its callers, which give it
 * R.layout.base_spinner_item.
 */
public class KeyValueSpinnerAdapter extends ArrayAdapter<BaseModels.KeyValueModel> {

    private final int layoutId;

    public KeyValueSpinnerAdapter(Context context, int layoutId, List<BaseModels.KeyValueModel> items) {
        super(context, layoutId, items);
        this.layoutId = layoutId;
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
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        ((TextView) row.findViewById(R.id.base_name)).setText(getItem(position).value);
        return row;
    }
}
