/*
 * Binds school entries to list rows, reusing each recycled row's three text views through a holder
 * kept in its tag, and on every bind writes the upper-cased name, the county and a "city state,
 * zip" line.
 */
package coach.schools.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.model.prospect.SchoolModels;

import jumpforward.foundation.resources.R;

import org.apache.commons.lang3.StringUtils;

public class SchoolsAdapter extends ArrayAdapter<SchoolModels.School2> {

    private int layoutResId;
    private Context context;

    public SchoolsAdapter(Context context, int layoutResourceId) {
        super(context, layoutResourceId);

        this.context = context;
        this.layoutResId = layoutResourceId;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        SchoolViewHolder schoolViewHolder = null;

        // Views are looked up only when a row is first inflated; recycled rows return the holder
        // stored in their tag.
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            row = inflater.inflate(layoutResId, parent, false);

            schoolViewHolder = new SchoolViewHolder();
            schoolViewHolder.nameText = row.findViewById(R.id.high_school_name);
            schoolViewHolder.countyText = row.findViewById(R.id.high_school_county);
            schoolViewHolder.locationText = row.findViewById(R.id.high_school_location);

            row.setTag(schoolViewHolder);
        } else {
            schoolViewHolder = (SchoolViewHolder) row.getTag();
        }

        schoolViewHolder.nameText.setText(StringUtils.upperCase(getItem(position).name));

        schoolViewHolder.countyText.setText(getItem(position).county);

        // A null, empty or whitespace-only city blanks the address line even if state and zip are
        // set; city "Elm", state "XY", zip "12345" shows "Elm XY, 12345".
        if(StringUtils.isEmpty(getItem(position).city) || StringUtils.isWhitespace(getItem(position).city)) {
            schoolViewHolder.locationText.setText("");
        }
        else {
            schoolViewHolder.locationText.setText(String.format("%s %s, %s", getItem(position).city, getItem(position).state, getItem(position).zipCode));
        }

        return row;
    }

    private static class SchoolViewHolder {
        TextView nameText;
        TextView countyText;
        TextView locationText;
    }
}
