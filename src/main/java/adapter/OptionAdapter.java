package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.network.data.BaseModels;

/**
 * Spinner adapter of option models: each row and the closed spinner show the option's label in the
 * layout's base_name text. Written from its callers (app.filter.FilterAdapter and the yes/no
 * questions of QuestionAdapter, which give it R.layout.base_spinner_item).
 */
public class OptionAdapter extends ArrayAdapter<BaseModels.OptionModel> {

    private final int layoutId;

    public OptionAdapter(Context context, int layoutId, List<BaseModels.OptionModel> options) {
        super(context, layoutId, options);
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
        BaseModels.OptionModel option = getItem(position);
        ((TextView) row.findViewById(R.id.base_name)).setText(option.label != null ? option.label : option.name);
        return row;
    }
}
