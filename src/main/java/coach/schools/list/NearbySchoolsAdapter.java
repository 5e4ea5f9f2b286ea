/*
 * Binds nearby-school entries to list rows, reusing each recycled row's views through a holder
 * kept in the row's tag. An entry with id -1 shows the info block with its shimmering description;
 * any other shows the school block with name, distance in miles, code and address. Every field and
 * both visibilities are written on each bind, so a recycled row never keeps text from the entry it
 * showed before.
 */
package coach.schools.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import app.model.prospect.SchoolModels;

import jumpforward.feature.coach.R;

import org.apache.commons.lang3.StringUtils;

public class NearbySchoolsAdapter extends ArrayAdapter<SchoolModels.SchoolLocation> {

    private int layoutResId;
    private Context context;

    public NearbySchoolsAdapter(Context context, int layoutResourceId)

    {
        // The layout id also goes to the superclass, but getView inflates it itself, so the
        // superclass's default row creation is not used.
        super(context, layoutResourceId);

        this.context = context;
        this.layoutResId = layoutResourceId;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        NearbyViewHolder nearbyViewHolder = null;

        // A null convertView means no row can be recycled, so one is inflated and its views are
        // looked up once; later binds read them back from the tag.
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            row = inflater.inflate(layoutResId, parent, false);

            nearbyViewHolder = new NearbyViewHolder();

            nearbyViewHolder.nearbyInfoLayout = row.findViewById(R.id.nearbyInfoLayout);
            nearbyViewHolder.schoolInfoLayout = row.findViewById(R.id.schoolInfoLayout);
            nearbyViewHolder.nearbyDescription = row.findViewById(R.id.nearby_description);
            nearbyViewHolder.nameText = row.findViewById(R.id.high_school_name);
            nearbyViewHolder.countyText = row.findViewById(R.id.high_school_county);
            nearbyViewHolder.locationText = row.findViewById(R.id.high_school_location);
            nearbyViewHolder.filteredStatusText = row.findViewById(R.id.nearby_filtered_status);

            row.setTag(nearbyViewHolder);
        } else {
            nearbyViewHolder = (NearbyViewHolder) row.getTag();
        }

        // an entry with id -1 shows the nearby info row instead of a school
        if(getItem(position).highSchoolId == -1)
        {
            nearbyViewHolder.nearbyInfoLayout.setVisibility(View.VISIBLE);
            nearbyViewHolder.schoolInfoLayout.setVisibility(View.GONE);
        }
        else
        {
            nearbyViewHolder.nearbyInfoLayout.setVisibility(View.GONE);
            nearbyViewHolder.schoolInfoLayout.setVisibility(View.VISIBLE);
        }

        nearbyViewHolder.nameText.setText(StringUtils.upperCase(getItem(position).highSchoolName));

        // Rounds to two decimals: 3.14159 becomes 314.159, rounds to 314, then 3.14, shown as
        // "3.14 mi"; %s prints the double through Double.toString, so 2.0 shows as "2.0 mi".
        double mileDist = (double)Math.round(getItem(position).distance * 100d) / 100d;
        nearbyViewHolder.countyText.setText(String.format("%s mi", mileDist));

        nearbyViewHolder.nearbyDescription.setText(getItem(position).description);
        nearbyViewHolder.filteredStatusText.setText(getItem(position).highSchoolCode);

        // One Shimmer starts on the description per row view, on its first bind, whether or not
        // the info block is visible.
        if (nearbyViewHolder.shimmer == null) {
            nearbyViewHolder.shimmer = new Shimmer();
            nearbyViewHolder.shimmer.start(nearbyViewHolder.nearbyDescription);
        }

        // StringUtils.isEmpty also covers null, so a missing or blank code clears the address
        // line; otherwise it reads "code state, zip".
        if(StringUtils.isEmpty(getItem(position).highSchoolCode) || StringUtils.isWhitespace(getItem(position).highSchoolCode)) {
            nearbyViewHolder.locationText.setText("");
        }
        else {
            nearbyViewHolder.locationText.setText(String.format("%s %s, %s", getItem(position).highSchoolCode, getItem(position).highSchoolState, getItem(position).highSchoolZip));
        }

        return row;
    }

    /**
     * Holds the looked-up views plus the Shimmer started on that row, so the animation belongs to
     * the recycled view and not to any one item.
     */
    private static class NearbyViewHolder {
        TextView nameText;
        TextView countyText;
        TextView locationText;
        TextView filteredStatusText;
        RelativeLayout schoolInfoLayout;
        RelativeLayout nearbyInfoLayout;
        ShimmerTextView nearbyDescription;
        Shimmer shimmer;
    }
}
