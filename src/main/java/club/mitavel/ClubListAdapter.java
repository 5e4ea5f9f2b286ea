/*
 * Renders each club as a list row using the view-holder pattern. A row is inflated, and its three
 * text views looked up, only when no recycled view is supplied. The lookups are kept in the row's
 * tag for reuse, and null club fields show as empty text.
 */
package club.mitavel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import jumpforward.feature.coach.R;

import app.model.prospect.ClubModels;

import org.apache.commons.lang3.StringUtils;

/**
 * Rows come only from ArrayAdapter's own list, which the caller fills with add or addAll; the
 * constructor passes no initial items.
 */
public class ClubListAdapter extends ArrayAdapter<ClubModels.Club> {
    private Context context;
    private int layoutResourceId;

    public ClubListAdapter(Context context, int layoutResourceId) {
        super(context, layoutResourceId);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;

        // A null convertView means no recycled row exists. A fresh row is inflated with
        // attachToRoot false, since the ListView attaches it itself.
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new ViewHolder();
            holder.clubName = row.findViewById(R.id.club_name);
            holder.leagueName = row.findViewById(R.id.club_league_name);
            holder.location = row.findViewById(R.id.club_location);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        // bind the data to the view object
        holder.clubName.setText(StringUtils.upperCase(StringUtils.defaultString(getItem(position).clubName)));
        holder.leagueName.setText(StringUtils.defaultString(getItem(position).clubTeamName));
        // Code and state are joined by one space, so null and "TX" give " TX".
        holder.location.setText(String.format("%s %s",
                StringUtils.defaultString(getItem(position).clubCode),
                StringUtils.defaultString(getItem(position).clubState)));
        // return the view to be used as a row
        return row;
    }

    private static class ViewHolder {
        TextView clubName;
        TextView leagueName;
        TextView location;
    }
}
