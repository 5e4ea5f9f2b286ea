/*
 * Turns each club into a row showing the upper-cased name, the team name and a city-and-state
 * line. Rows come from ArrayAdapter's own list, which the fragment fills with addAll. getView
 * inflates the row layout only when no recycled view is passed in, and caches the three text views
 * in a tag holder. Recycled rows skip the lookups and only get new text.
 */
package jumpforward.feature.coach.clubs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import jumpforward.feature.coach.R;
import jumpforward.feature.coach.api.model.ClubsModels;

import org.apache.commons.lang3.StringUtils;

public class ClubsListAdapter extends ArrayAdapter<ClubsModels.ClubsModel> {

    private Context context;
    private int layoutResID;

    public ClubsListAdapter(Context context, int layoutResourceID) {
        super(context, layoutResourceID);
        this.context = context;
        layoutResID = layoutResourceID;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Inflation and the findViewById lookups happen only for new rows; a recycled convertView
        // already carries its holder as its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutResID, parent, false);

            ViewHolder holder = new ViewHolder();
            holder.clubName = convertView.findViewById(R.id.club_name);
            holder.clubLeague = convertView.findViewById(R.id.club_league_name);
            holder.clubLoc = convertView.findViewById(R.id.club_location);

            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        // defaultString turns a null field into an empty string, so missing data shows as blank
        // text rather than "null".
        holder.clubName.setText(StringUtils.upperCase(StringUtils.defaultString(getItem(position).clubName)));
        holder.clubLeague.setText(StringUtils.defaultString(getItem(position).clubTeamName));
        // City and state are joined by a space even when one is missing. Example: null city with
        // state "TX" shows " TX".
        holder.clubLoc.setText(String.format("%s %s", StringUtils.defaultString(getItem(position).clubCity), StringUtils.defaultString(getItem(position).clubState)));
        return convertView;
    }

    private static class ViewHolder {
        TextView clubName;
        TextView clubLeague;
        TextView clubLoc;
    }
}
