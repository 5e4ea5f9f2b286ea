/*
 * Renders a mixed list of FilterItem rows from one inflated layout that contains a section for
 * every row kind (clear button, switch, picker, text field, header, named filter, saved-filter
 * spinner); getView shows the section chosen by the item's flags and hides the rest. Edits made in
 * the switch, text field and spinner are written back into the FilterItem tagged on that widget,
 * so the list itself carries the filter state. A spinner selection that differs from the stored
 * index is also passed to the listener given to setSavedFilterOnItemClickListener. Items with a
 * non-null title are reported as disabled.
 */
package jumpforward.feature.zentezo.filter.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.iangclifton.android.floatlabel.FloatLabel;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.api.data.FilterItem;
import jumpforward.foundation.network.data.BaseModels;
import jumpforward.foundation.resources.adapter.KeyValueSpinnerAdapter;

public class CustomFilterAdapter extends ArrayAdapter<FilterItem>
{
    private Context context;
    private int layoutResID;
    /**
     * The same list handed to the superclass; getView and isEnabled index into it directly, so
     * positions must match the adapter's items.
     */
    private List<FilterItem> filterItemList;
    /**
     * Options shown by every spinner row; each bind wraps this same list in a new spinner adapter.
     */
    private List<BaseModels.KeyValueModel> savedFilters;
    /**
     * Optional; may stay null, in which case spinner changes only update the FilterItem.
     */
    private AdapterView.OnItemSelectedListener mSavedFilterOnItemSelectedListener;

    public CustomFilterAdapter(Context context, int layoutResID, List<FilterItem> filterItemList, List<BaseModels.KeyValueModel> savedFilters)
    {
        super(context, layoutResID, filterItemList);

        this.context = context;
        this.filterItemList = filterItemList;
        this.layoutResID = layoutResID;
        this.savedFilters = savedFilters;
    }

    /**
     * The listener is called only when the user picks an index different from the one stored in
     * the item, not on every selection event.
     */
    public void setSavedFilterOnItemClickListener(AdapterView.OnItemSelectedListener listener)
    {
        mSavedFilterOnItemSelectedListener = listener;
    }

    /**
     * Reduces to getTitle() == null, so any item carrying a title is not clickable, whatever its
     * type flags say.
     */
    @Override
    public boolean isEnabled(int position)
    {
        //Disable all headers. Enable only Filter names and EditText;
        return !(filterItemList.get(position).getTitle() != null);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        final FilterItemHolder holder;
        View row = convertView;

        // A fresh row is inflated only when there is no recycled view; the holder caches every
        // findViewById result so reused rows skip the lookups.
        if (convertView == null)
        {
            row = LayoutInflater.from(context).inflate(layoutResID, parent, false);
            holder = new FilterItemHolder();

            holder.filterHeaderLayout = row.findViewById(R.id.filterHeaderLayout);
            holder.filterItemLayout = row.findViewById(R.id.filterItemLayout);
            holder.filterClearButtonLayout = row.findViewById(R.id.filterClearButtonLayout);
            holder.filterEditTextLayout = row.findViewById(R.id.filterEditTextLayout);
            holder.filterSwitchLayout = row.findViewById(R.id.filterSwitchLayout);
            holder.spinnerLayout = row.findViewById(R.id.spinnerLayout);
            holder.pickerLayout = row.findViewById(R.id.pickerLayout);

            holder.ItemName = row.findViewById(R.id.filterItemName);

            holder.filterItemMarker = row.findViewById(R.id.filterItemMarker);

            holder.clearFilterButton = row.findViewById(R.id.filterClearButton);

            holder.title = row.findViewById(R.id.filterTitle);

            holder.pickerTitle = row.findViewById(R.id.pickerTitle);
            holder.pickerValue = row.findViewById(R.id.pickerValue);

            holder.filterEditText = row.findViewById(R.id.filterEditText);
            String textValue = filterItemList.get(position).getEditTextValue();
            holder.filterEditText.setText(textValue);
            holder.spinner = row.findViewById(R.id.drawerSpinner);

            holder.filterSwitch = row.findViewById(R.id.filterSwitch);
            // The listener reads the switch's tag when it fires rather than capturing a position,
            // so on a recycled row it writes to whichever item is bound now.
            holder.filterSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        ((FilterItem) holder.filterSwitch.getTag()).setSwitchState(buttonView.isChecked());
                    }
            });

            // Tags link each interactive widget to its FilterItem; the listeners and watcher all
            // resolve their target through these tags.
            holder.filterEditText.setTag(filterItemList.get(position));
            holder.filterSwitch.setTag(filterItemList.get(position));
            holder.spinner.setTag(filterItemList.get(position));

            row.setTag(holder);
        }
        else
        {
            holder = (FilterItemHolder)convertView.getTag();
            // A recycled row must be re-tagged before anything below changes widget state,
            // otherwise callbacks would update the previously shown item.
            holder.filterEditText.setTag(filterItemList.get(position));
            holder.filterSwitch.setTag(filterItemList.get(position));
            holder.spinner.setTag(filterItemList.get(position));
        }

        /* Check first if the current position is button, hide non utilized views. */
        if(filterItemList.get(position).isButton()){
            // The checks run in order and the first match wins, so an item flagged as both button
            // and switch is drawn as a button.
            holder.filterClearButtonLayout.setVisibility(View.VISIBLE);
            holder.filterSwitchLayout.setVisibility(View.GONE);
            holder.filterEditTextLayout.setVisibility(View.GONE);
            holder.filterHeaderLayout.setVisibility(View.GONE);
            holder.filterItemLayout.setVisibility(View.GONE);
            holder.spinnerLayout.setVisibility(View.GONE);
            holder.pickerLayout.setVisibility(View.GONE);

        }
        else if(filterItemList.get(position).isSwitch()){
            holder.filterEditTextLayout.setVisibility(View.GONE);
            holder.filterSwitchLayout.setVisibility(View.VISIBLE);
            holder.filterClearButtonLayout.setVisibility(View.GONE);
            holder.filterHeaderLayout.setVisibility(View.GONE);
            holder.filterItemLayout.setVisibility(View.GONE);
            holder.spinnerLayout.setVisibility(View.GONE);
            holder.pickerLayout.setVisibility(View.GONE);
        }

        else if(filterItemList.get(position).isPicker()){
            holder.filterItemLayout.setVisibility(View.GONE);
            holder.filterSwitchLayout.setVisibility(View.GONE);
            holder.filterClearButtonLayout.setVisibility(View.GONE);
            holder.filterEditTextLayout.setVisibility(View.GONE);
            holder.filterHeaderLayout.setVisibility(View.GONE);
            holder.spinnerLayout.setVisibility(View.GONE);
            holder.pickerLayout.setVisibility(View.VISIBLE);
        }

        else if(filterItemList.get(position).isEditText()){
            holder.filterEditTextLayout.setVisibility(View.VISIBLE);
            holder.filterSwitchLayout.setVisibility(View.GONE);
            holder.filterClearButtonLayout.setVisibility(View.GONE);
            holder.filterHeaderLayout.setVisibility(View.GONE);
            holder.filterItemLayout.setVisibility(View.GONE);
            holder.spinnerLayout.setVisibility(View.GONE);
            holder.pickerLayout.setVisibility(View.GONE);
        }
        /* Check if the current position is header, hide non utilized views. */
        else if(filterItemList.get(position).getTitle()!= null){
            holder.filterHeaderLayout.setVisibility(View.VISIBLE);
            holder.filterSwitchLayout.setVisibility(View.GONE);
            holder.filterClearButtonLayout.setVisibility(View.GONE);
            holder.filterEditTextLayout.setVisibility(View.GONE);
            holder.filterItemLayout.setVisibility(View.GONE);
            holder.spinnerLayout.setVisibility(View.GONE);
            holder.pickerLayout.setVisibility(View.GONE);
        }
        /* Check if the current position is a filter name, hide non utilized views. */
        else if(filterItemList.get(position).getItemName()!= null){
            holder.filterItemLayout.setVisibility(View.VISIBLE);
            holder.filterSwitchLayout.setVisibility(View.GONE);
            holder.filterClearButtonLayout.setVisibility(View.GONE);
            holder.filterEditTextLayout.setVisibility(View.GONE);
            holder.filterHeaderLayout.setVisibility(View.GONE);
            holder.spinnerLayout.setVisibility(View.GONE);
            holder.pickerLayout.setVisibility(View.GONE);
        }

        else if(filterItemList.get(position).isSpinner()){
            // Reached only when the title and item name are both null, since those checks come
            // first; this branch shows the filter-name section together with the spinner.
            holder.filterItemLayout.setVisibility(View.VISIBLE);
            holder.filterSwitchLayout.setVisibility(View.GONE);
            holder.filterClearButtonLayout.setVisibility(View.GONE);
            holder.filterEditTextLayout.setVisibility(View.GONE);
            holder.filterHeaderLayout.setVisibility(View.GONE);
            holder.spinnerLayout.setVisibility(View.VISIBLE);
            holder.pickerLayout.setVisibility(View.GONE);
        }

        // setChecked can fire the change listener, but the tag already points at this item, so it
        // only writes back the state just read.
        holder.filterSwitch.setChecked(filterItemList.get(position).getSwitchState());

        holder.filterSwitch.setText(filterItemList.get(position).getItemName());


        holder.filterEditText.setLabel(filterItemList.get(position).getPlaceHolder());
        // Placeholder text serves both as the floating label and as the field's hint.
        holder.filterEditText.getEditText().setHint(filterItemList.get(position).getPlaceHolder());
        holder.filterEditText.getEditText().setInputType(filterItemList.get(position).getInputType());
        holder.filterEditText.getEditText().setTextAppearance(context, android.R.style.TextAppearance_Large);


        //Picker
        holder.pickerTitle.setText(filterItemList.get(position).getItemName());
        // Picker rows show the item name as title and the stored picker text as the value.
        holder.pickerValue.setText(filterItemList.get(position).getPickerTextValue());

        // Each bind creates a new watcher, so the old one is detached first; otherwise watchers
        // would pile up on a reused field and the setText below would trigger them.
        if(holder.watcher != null){
            holder.filterEditText.getEditText().removeTextChangedListener(holder.watcher);
        }
        // A recycled row's field shows the text of the item now shown (no watcher is attached here).
        holder.filterEditText.setText(filterItemList.get(position).getEditTextValue());

        // The watcher saves every change in the field into the item found through the tag, keeping
        // the typed text after the row scrolls away and is reused.
        holder.watcher = new TextWatcher()
        {
            @Override
            public void onTextChanged (CharSequence s, int start, int before, int count){

            }

            @Override
            public void beforeTextChanged (CharSequence s, int start, int count, int after){

            }

            @Override
            public void afterTextChanged (Editable s)
            {
                ((FilterItem)holder.filterEditText.getTag()).setEditTextValue(s.toString());
            }
        };

        // Attached only after the text is restored, so just later edits reach the item.
        holder.filterEditText.getEditText().addTextChangedListener(holder.watcher);

        holder.title.setText(filterItemList.get(position).getTitle());
        holder.filterItemMarker.setImageDrawable(filterItemList.get(position).getImgMarker());
        holder.ItemName.setText(filterItemList.get(position).getItemName());
        if(filterItemList.get(position).isSpinner()) {

            // A new adapter is built on each bind over the shared savedFilters list.
            KeyValueSpinnerAdapter keyValueSpinnerAdapter = new KeyValueSpinnerAdapter(context, R.layout.base_spinner_item, savedFilters);
            holder.spinner.setAdapter(keyValueSpinnerAdapter);
            // The stored index is applied without animation and before the listener is installed,
            // so restoring the selection does not go through the change check below.
            holder.spinner.setSelection(filterItemList.get(position).getSelectedIndex(), false);
            // Spinner can still report the current selection after layout; the index comparison
            // filters that out.
            holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                public void onNothingSelected(AdapterView<?> parent)
                {
                }

                // Here position is the spinner's option index, which shadows the row position of
                // getView.
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                {
                    FilterItem item = (FilterItem)holder.spinner.getTag();
                    // Example: stored index 2 and the spinner reports 2 after layout, so nothing
                    // happens; the user picks 0, so the item stores 0 and the external listener
                    // gets position 0.
                    if(item.getSelectedIndex() != position)
                    {
                        item.setSelectedIndex(position);

                        if(mSavedFilterOnItemSelectedListener != null)
                        {
                            mSavedFilterOnItemSelectedListener.onItemSelected(parent, view, position, id);
                        }
                    }
                }
            });
        }

        return row;
    }

    /**
     * One holder per inflated row, kept as the row's tag; it has fields for every row kind because
     * all sections live in the same layout.
     */
    private static class FilterItemHolder
    {
        LinearLayout filterHeaderLayout;
        RelativeLayout filterItemLayout;
        LinearLayout filterClearButtonLayout;
        LinearLayout filterEditTextLayout;
        LinearLayout spinnerLayout;
        RelativeLayout pickerLayout;

        RelativeLayout filterSwitchLayout;

        TextView ItemName;
        RoundedImageView filterItemMarker;
        TextView clearFilterButton;
        TextView title;
        /**
         * Keeps the watcher currently attached to the text field so the next bind can remove it.
         */
        TextWatcher watcher;
        FloatLabel filterEditText;
        Switch filterSwitch;
        Spinner spinner;

        TextView pickerTitle;
        TextView pickerValue;
    }
}
