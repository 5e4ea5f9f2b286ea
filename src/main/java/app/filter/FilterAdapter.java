/*
 * Renders each FilterItem as one row of a single shared layout whose sub-layouts (header, name
 * item, clear button, text field, switch, spinner, picker) are shown or hidden to match the item's
 * kind. Rows are recycled: a ViewHolder caches the sub-views, and each input widget carries the
 * current FilterItem as its tag, so the switch, text and spinner listeners write user changes
 * straight back into that item. Spinner choices that change an item's stored index are also
 * forwarded to an optional listener set with setSelectedListener.
 */
package app.filter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.iangclifton.android.floatlabel.FloatLabel;
import com.makeramen.roundedimageview.RoundedImageView;

import adapter.OptionAdapter;

import jumpforward.feature.zentezo.api.data.FilterItem;

import java.util.List;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.network.data.BaseModels;

public class FilterAdapter extends ArrayAdapter<FilterItem> {
    private Context context;
    private int layoutId;
    /**
     * The same list handed to the superclass, so the caller can add items and call
     * notifyDataSetChanged to show them.
     */
    private List<FilterItem> items;
    /**
     * Choices shown by every spinner row; this one list is wrapped in a new OptionAdapter each
     * time a spinner row is bound.
     */
    private List<BaseModels.OptionModel> options;

    /**
     * Optional and may stay null; it receives spinner selections only when they change the bound
     * item's selected index.
     */
    private AdapterView.OnItemSelectedListener selectedListener;

    public FilterAdapter(Context context, int layoutId, List<FilterItem> items, List<BaseModels.OptionModel> options) {
        super(context, layoutId, items);
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;

        this.options = options;
    }

    public void setSelectedListener(AdapterView.OnItemSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    /**
     * Binds a row in three stages: build or reuse the ViewHolder and retag its widgets with the
     * item at position, choose which sub-layouts are visible, then fill every sub-view from the
     * item whether or not it is visible.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // New row: look up all sub-views once and store them in the holder, which is kept as the
        // row's tag for later reuse.
        if (convertView == null) {
            final LayoutInflater inflater = LayoutInflater.from(this.context);
            convertView = inflater.inflate(layoutId, parent, false);
            final ViewHolder holder = new ViewHolder();
            holder.headerLayout = convertView.findViewById(R.id.filterHeaderLayout);
            holder.itemLayout = convertView.findViewById(R.id.filterItemLayout);
            holder.clearButtonLayout = convertView.findViewById(R.id.filterClearButtonLayout);

            holder.editTextLayout = convertView.findViewById(R.id.filterEditTextLayout);
            holder.switchLayout = convertView.findViewById(R.id.filterSwitchLayout);

            holder.spinnerLayout = convertView.findViewById(R.id.spinnerLayout);
            holder.pickerLayout = convertView.findViewById(R.id.pickerLayout);


            holder.nameView = convertView.findViewById(R.id.filterItemName);
            holder.markerImage = convertView.findViewById(R.id.filterItemMarker);

            holder.clearButton = convertView.findViewById(R.id.filterClearButton);
            holder.titleView = convertView.findViewById(R.id.filterTitle);
            holder.pickerTitleView = convertView.findViewById(R.id.pickerTitle);
            holder.pickerValueView = convertView.findViewById(R.id.pickerValue);


            holder.editText = convertView.findViewById(R.id.filterEditText);
            // No text watcher is attached yet at this point, so setting the text here cannot write
            // back into any item.
            holder.editText.setText(items.get(position).getEditTextValue());

            holder.drawerSpinner=convertView.findViewById(R.id.drawerSpinner);
            holder.filterSwitch = convertView.findViewById(R.id.filterSwitch);

            // Reads the tag at event time instead of capturing an item, so a recycled row updates
            // whichever item it is currently bound to.
            holder.filterSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                ((FilterItem) holder.filterSwitch.getTag()).setSwitchState(buttonView.isChecked());
            });

            holder.editText.setTag(items.get(position));
            holder.filterSwitch.setTag(items.get(position));
            holder.drawerSpinner.setTag(items.get(position));
            convertView.setTag(holder);

        } else {
            ((ViewHolder) convertView.getTag()).editText.setTag(this.items.get(position));
                ((ViewHolder) convertView.getTag()).editText.setText(items.get(position).getEditTextValue());
                ((ViewHolder) convertView.getTag()).filterSwitch.setTag(this.items.get(position));
                ((ViewHolder) convertView.getTag()).drawerSpinner.setTag(this.items.get(position));

        }

        // On reuse the tags were moved to the new item before setText, so the previous binding's
        // text watcher, still attached at that moment, writes the new item's own value back into
        // it rather than into the old item.
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        // The checks run in this order and the first match wins; for example an item that is an
        // edit text and also has a title shows only the text field. If no branch matches, the
        // recycled row keeps the visibility of whatever row it showed before.
        if (this.items.get(position).isButton()) {
            holder.clearButtonLayout.setVisibility(View.VISIBLE);
            holder.switchLayout.setVisibility(View.GONE);
            holder.editTextLayout.setVisibility(View.GONE);
            holder.headerLayout.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.GONE);
            holder.spinnerLayout.setVisibility(View.GONE);
            holder.pickerLayout.setVisibility(View.GONE);

        } else if (this.items.get(position).isSwitch()) {
            holder.editTextLayout.setVisibility(View.GONE);
            holder.switchLayout.setVisibility(View.VISIBLE);
            holder.clearButtonLayout.setVisibility(View.GONE);
            holder.headerLayout.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.GONE);
            holder.spinnerLayout.setVisibility(View.GONE);
            holder.pickerLayout.setVisibility(View.GONE);

        }else if (this.items.get(position).isPicker()) {
            holder.itemLayout.setVisibility(View.GONE);
            holder.switchLayout.setVisibility(View.GONE);
            holder.clearButtonLayout.setVisibility(View.GONE);
            holder.editTextLayout.setVisibility(View.GONE);
            holder.headerLayout.setVisibility(View.GONE);
            holder.spinnerLayout.setVisibility(View.GONE);
            holder.pickerLayout.setVisibility(View.VISIBLE);

        }

        else if (this.items.get(position).isEditText()) {
            holder.editTextLayout.setVisibility(View.VISIBLE);
            holder.switchLayout.setVisibility(View.GONE);
            holder.clearButtonLayout.setVisibility(View.GONE);
            holder.headerLayout.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.GONE);
            holder.spinnerLayout.setVisibility(View.GONE);
            holder.pickerLayout.setVisibility(View.GONE);

        } else if (this.items.get(position).getTitle() != null) {
            holder.headerLayout.setVisibility(View.VISIBLE);
            holder.switchLayout.setVisibility(View.GONE);
            holder.clearButtonLayout.setVisibility(View.GONE);
            holder.editTextLayout.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.GONE);
            holder.spinnerLayout.setVisibility(View.GONE);
            holder.pickerLayout.setVisibility(View.GONE);

        } else if (this.items.get(position).getItemName() != null && !this.items.get(position).isSpinner()) {
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.switchLayout.setVisibility(View.GONE);
            holder.clearButtonLayout.setVisibility(View.GONE);
            holder.editTextLayout.setVisibility(View.GONE);
            holder.headerLayout.setVisibility(View.GONE);
            holder.spinnerLayout.setVisibility(View.GONE);
            holder.pickerLayout.setVisibility(View.GONE);

        }
        else if (this.items.get(position).isSpinner()) {
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.switchLayout.setVisibility(View.GONE);
            holder.clearButtonLayout.setVisibility(View.GONE);
            holder.editTextLayout.setVisibility(View.GONE);
            holder.headerLayout.setVisibility(View.GONE);
            holder.spinnerLayout.setVisibility(View.VISIBLE);
            holder.pickerLayout.setVisibility(View.GONE);

        }

        // If this changes the checked state the switch listener fires, but the tag already points
        // at this item, so it stores the same state back.
        holder.filterSwitch.setChecked(items.get(position).getSwitchState());
        holder.filterSwitch.setText(items.get(position).getItemName());
        holder.editText.setLabel(items.get(position).getPlaceHolder());
        holder.editText.getEditText().setHint(items.get(position).getPlaceHolder());
        holder.editText.getEditText().setInputType(items.get(position).getInputType());
        holder.editText.getEditText().setTextAppearance(this.context,android.R.style.TextAppearance_Large);
        holder.pickerTitleView.setText(items.get(position).getItemName());
        holder.pickerValueView.setText(items.get(position).getPickerTextValue());


        // Drop the watcher from this row's previous binding before adding a new one; otherwise
        // every rebind of a recycled row would stack another watcher on the same field.
        if (holder.textWatcher != null) {
            holder.editText.getEditText().removeTextChangedListener(holder.textWatcher);
        }
        holder.textWatcher = new TextWatcher() {

            // Like the switch listener, finds the item through the tag on each change and stores
            // the full current text.
            public void afterTextChanged(Editable s) {
                ((FilterItem) holder.editText.getTag()).setEditTextValue(s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };

        holder.editText.getEditText().addTextChangedListener(holder.textWatcher);

        holder.titleView.setText(items.get(position).getTitle());
        holder.markerImage.setImageDrawable(items.get(position).getImgMarker());
        holder.nameView.setText(items.get(position).getItemName());

        // The adapter and listener are rebuilt on every bind of a spinner row; setSelection with
        // animate false restores the stored index before the new listener is attached.
        if (this.items.get(position).isSpinner()){
            OptionAdapter optionAdapter=new OptionAdapter(this.context,R.layout.base_spinner_item,options);
            holder.drawerSpinner.setAdapter(optionAdapter);
            holder.drawerSpinner.setSelection(items.get(position).getSelectedIndex(),false);
            holder.drawerSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    FilterItem filterItem=(FilterItem)holder.drawerSpinner.getTag();
                    // Ignores reports of an index the item already holds: stored 2 and position 2
                    // forwards nothing, while stored 2 and position 3 stores 3 and notifies
                    // selectedListener.
                    if (filterItem.getSelectedIndex()!=position) {
                        filterItem.setSelectedIndex(position);
                        if (FilterAdapter.this.selectedListener!=null){
                            FilterAdapter.this.selectedListener.onItemSelected(parent,view,position,id);
                        }
                    }}

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        }
        return convertView;
    }

    /**
     * Rows with a title report as disabled, so the list treats header rows as not clickable; every
     * other row, including text fields and switches, is enabled.
     */
    @Override
    public boolean isEnabled(int position) {
        if (this.items.get(position).getTitle() == null) {//Linear layout which contains names will be selectable
            return true;
        } else {
            return false;
        }
    }

    /**
     * Cached sub-views of one row plus the TextWatcher currently attached to its field, kept so it
     * can be removed on the next bind.
     */
    private static class ViewHolder {
        LinearLayout clearButtonLayout;
        LinearLayout headerLayout;
        RoundedImageView markerImage;
        RelativeLayout itemLayout;
        RelativeLayout switchLayout;
        RelativeLayout pickerLayout;
        LinearLayout editTextLayout;
        LinearLayout spinnerLayout;
        FloatLabel editText;
        Spinner drawerSpinner;
        TextView pickerTitleView;
        TextView pickerValueView;
        TextView nameView;
        TextView clearButton;
        TextView titleView;
        Switch filterSwitch;
        TextWatcher textWatcher;
    }

}
