/*
 * Adapter that draws each nearby school as a list row using the view-holder pattern. A row view is
 * inflated once, its subviews are cached in a ViewHolder kept as the view tag, and on reuse only
 * the data is rebound. Items with hsId -1 show the info layout, while all others show the school
 * layout with name, rounded distance and location.
 */
package jumpforward.feature.coach.schools.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import jumpforward.feature.coach.R;
import jumpforward.feature.coach.api.model.SchoolsModels;

import org.apache.commons.lang3.StringUtils;

public class NearbySchoolsListAdapter extends ArrayAdapter<SchoolsModels.NearbySchoolsModel> {

    /**
     * Cached subviews of one row, including a shimmer that is started once per row view and kept
     * across reuse.
     */
    private static class ViewHolder {
        TextView distance;
        TextView hsName;
        TextView hsLoc;
        ShimmerTextView nearbyDescription;
        TextView filteredStatus;
        RelativeLayout nearbyInfoLayout;
        RelativeLayout schoolInfoLayout;
        Shimmer shimmer;
    }

    private Context context;
    private int layoutResID;

    public NearbySchoolsListAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
        this.layoutResID = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        // Inflates only when the list has no recycled view to offer, attaching to the parent later
        // so that its layout params apply.
        if (rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            rowView = inflater.inflate(this.layoutResID, parent, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.nearbyInfoLayout = rowView.findViewById(R.id.nearbyInfoLayout);
            viewHolder.schoolInfoLayout = rowView.findViewById(R.id.schoolInfoLayout);
            viewHolder.nearbyDescription = rowView.findViewById(R.id.nearby_description);
            viewHolder.hsName = rowView.findViewById(R.id.high_school_name);
            viewHolder.distance = rowView.findViewById(R.id.high_school_county);
            viewHolder.hsLoc = rowView.findViewById(R.id.high_school_location);
            viewHolder.filteredStatus = rowView.findViewById(R.id.nearby_filtered_status);
            rowView.setTag(viewHolder);

        }

        ViewHolder holder = (ViewHolder) rowView.getTag();

        // hsId -1 marks an info row: the nearby-info layout is shown and the school layout is
        // hidden; every other id shows the school layout.
        if (this.getItem(position).hsId == -1) {
            holder.nearbyInfoLayout.setVisibility(View.VISIBLE);
            holder.schoolInfoLayout.setVisibility(View.GONE);
        } else {
            holder.nearbyInfoLayout.setVisibility(View.GONE);
            holder.schoolInfoLayout.setVisibility(View.VISIBLE);
        }

        holder.hsName.setText(StringUtils.upperCase(this.getItem(position).hsName));
        // Rounds to two decimals: 3.14159 becomes 314.159, rounds to 314, then 3.14, shown as
        // "3.14 mi"; 2.5 prints as "2.5 mi".
        double distance = (Math.round(this.getItem(position).distance * 100.0) / 100.0);
        holder.distance.setText(String.format("%s mi", distance));
        // Address and city go into the info-layout text views used by hsId -1 rows.
        holder.nearbyDescription.setText(this.getItem(position).hsAddress);
        holder.filteredStatus.setText(this.getItem(position).hsCity);

        // The shimmer is created only for a freshly inflated row, so reused rows keep their
        // running animation.
        if (holder.shimmer == null) {
            holder.shimmer = new Shimmer();
            holder.shimmer.start(holder.nearbyDescription);
        }

        // Shows "City State, Zip" only for a city that is non-null and not blank.
        if (!StringUtils.isEmpty(this.getItem(position).hsCity) && !StringUtils.isWhitespace(this.getItem(position).hsCity)) {
            holder.hsLoc.setText(String.format("%s %s, %s", this.getItem(position).hsCity, this.getItem(position).hsState, this.getItem(position).hsZip));
        }
        else{
            // Cleared so that a recycled row does not keep the previous school's location.
            holder.hsLoc.setText("");
        }

        return rowView;
    }
}
