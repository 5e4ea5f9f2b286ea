/*
 * Renders each school as a row with the name in upper case, the county, and a "city state, zip"
 * line. It reuses recycled rows through a ViewHolder kept in the row's tag, so view lookups happen
 * only when a row is inflated.
 */
package jumpforward.feature.coach.schools.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import jumpforward.feature.coach.api.model.SchoolsModels;
import jumpforward.foundation.resources.R;

import org.apache.commons.lang3.StringUtils;

public class SchoolsListAdapter extends ArrayAdapter<SchoolsModels.SchoolsModel> {
	
	private Context context;
	private int layoutResID;
	
	public SchoolsListAdapter(Context context, int layoutResourceId) {
		super(context, layoutResourceId);
		this.context = context;
		this.layoutResID = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = null;
		
		// Only new rows are inflated and get a holder; a recycled convertView already carries its
		// tag.
		if (convertView == null) {
			row = LayoutInflater.from(context).inflate(layoutResID, parent, false);
			
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.hsName = row.findViewById(R.id.high_school_name);
			viewHolder.hsCounty = row.findViewById(R.id.high_school_county);
			viewHolder.hsLoc = row.findViewById(R.id.high_school_location);
			
			row.setTag(viewHolder);

		} else {
			row = convertView;
		}
		
		ViewHolder holder = (ViewHolder) row.getTag();
		
		holder.hsName.setText(StringUtils.upperCase(this.getItem(position).hsName));
		holder.hsCounty.setText(this.getItem(position).hsCounty);
		// Example: city "Austin", state "TX", zip "78701" → "Austin TX, 78701". A blank city gives
		// an empty line, which must be set explicitly, or a recycled row would keep the previous
		// school's location.
		if (!StringUtils.isEmpty(this.getItem(position).hsCity) && !StringUtils.isWhitespace(this.getItem(position).hsCity)) {
		holder.hsLoc.setText(String.format("%s %s, %s", this.getItem(position).hsCity, this.getItem(position).hsState, this.getItem(position).hsZip));
		} else
		{
			holder.hsLoc.setText("");
		}

		return row;
	}
	
	private static class ViewHolder {
		TextView hsName;
		TextView hsCounty;
		TextView hsLoc;
	}

}
