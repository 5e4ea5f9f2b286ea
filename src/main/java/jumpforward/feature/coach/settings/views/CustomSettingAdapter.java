/*
 * Renders SettingItem rows from one layout that contains three sections: header, navigation item
 * and picker. Each row shows one section and hides the others. Views are recycled through a holder
 * stored in each row's tag, so every bind resets visibility, texts and value colour instead of
 * relying on the view's earlier state. Title rows are reported as disabled so the list does not
 * treat them as clickable.
 */
package jumpforward.feature.coach.settings.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import jumpforward.feature.coach.R;
import jumpforward.feature.coach.settings.data.SettingItem;
import jumpforward.foundation.resources.widget.ActiveIconView;

public class CustomSettingAdapter extends ArrayAdapter<SettingItem> {

    private Context context;
    private int layoutResID;
    /**
     * This is the list passed to super; getView and isEnabled read items from this field by
     * position.
     */
    private List<SettingItem> settingItemList;

    public CustomSettingAdapter(Context context, int layoutResID, List<SettingItem> settingItemList) {
        super(context, layoutResID, settingItemList);
        this.context = context;
        this.settingItemList = settingItemList;
        this.layoutResID = layoutResID;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SettingItemHolder holder;
        if(convertView == null){
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(layoutResID, parent, false);

            holder = new SettingItemHolder();
            holder.settingHeaderLayout = convertView.findViewById(R.id.settingHeaderLayout);
            holder.settingItemLayout = convertView.findViewById(R.id.settingItemLayout);
            holder.settingPickerLayout = convertView.findViewById(R.id.settingPickerLayout);
            holder.ItemName = convertView.findViewById(R.id.settingItemName);
            holder.settingItemNav = convertView.findViewById(R.id.settingItemNav);
            holder.settingPickerLabel = convertView.findViewById(R.id.settingPickerLabel);
            holder.settingPickerValue = convertView.findViewById(R.id.settingPickerValue);
            holder.title = convertView.findViewById(R.id.settingTitle);
            // Captured once per inflated view, before any custom colour is applied, so a recycled
            // row can return to the layout's colour.
            holder.defaultValueColors = holder.settingPickerValue.getTextColors();


            convertView.setTag(holder);
        }

        else{
            holder = (SettingItemHolder)convertView.getTag();
        }

        // The checks run in this order, so an item with both a picker label and a title shows as a
        // picker. An item matching none of them keeps the visibility its recycled view last had.
        if(settingItemList.get(position).getPickerLabel() != null){
            holder.settingHeaderLayout.setVisibility(View.GONE);
            holder.settingItemLayout.setVisibility(View.GONE);
            holder.settingPickerLayout.setVisibility(View.VISIBLE);
        }
        else if(settingItemList.get(position).isListRow()){
            // List rows reuse the navigation section but hide its nav icon. The item-name branch
            // below turns the icon back on for recycled views.
            holder.settingHeaderLayout.setVisibility(View.GONE);
            holder.settingItemLayout.setVisibility(View.VISIBLE);
            holder.settingPickerLayout.setVisibility(View.GONE);
            holder.settingItemNav.setVisibility(View.GONE);
        }
        else if(settingItemList.get(position).getTitle() != null){
            holder.settingHeaderLayout.setVisibility(View.VISIBLE);
            holder.settingItemLayout.setVisibility(View.GONE);
            holder.settingPickerLayout.setVisibility(View.GONE);
        }

        else if(settingItemList.get(position).getItemName() != null){
            holder.settingHeaderLayout.setVisibility(View.GONE);
            holder.settingItemLayout.setVisibility(View.VISIBLE);
            holder.settingPickerLayout.setVisibility(View.GONE);
            holder.settingItemNav.setVisibility(View.VISIBLE);
        }

        // Every text is set even when its section is hidden, so null values clear text left over
        // from a previous item.
        holder.ItemName.setText(settingItemList.get(position).getItemName());
        holder.title.setText(settingItemList.get(position).getTitle());
        holder.settingPickerLabel.setText(settingItemList.get(position).getPickerLabel());
        holder.settingPickerValue.setText(settingItemList.get(position).getPickerValue());
        // 0 restores the layout's default text colour.
        if (settingItemList.get(position).getValueColor() != 0){
            holder.settingPickerValue.setTextColor(settingItemList.get(position).getValueColor());
        }
        else {
            holder.settingPickerValue.setTextColor(holder.defaultValueColors);
        }

        return convertView;
    }

    /**
     * Header rows built with a title return false here, so ListView does not deliver clicks for
     * them.
     */
    @Override
    public boolean isEnabled(int position) {
        return settingItemList.get(position).getTitle() == null;
    }

    // Setting Item Holder
    private static class SettingItemHolder{
        LinearLayout settingHeaderLayout;
        RelativeLayout settingItemLayout, settingPickerLayout;
        TextView ItemName, title, settingPickerLabel, settingPickerValue;
        ActiveIconView settingItemNav;
        ColorStateList defaultValueColors;
    }
}
