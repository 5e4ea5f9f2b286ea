/*
 * Shows a list of AddItem objects in an ArrayAdapter, each row picking one of four sub-layouts:
 * text field, multi-select item, select item or switch. getView builds or reuses a row and its
 * cached holder, tags the widgets with the AddItem at that position, chooses which sub-layout is
 * visible, fills every widget from the item and swaps in a new TextWatcher. The watcher writes
 * typed text into whatever AddItem the text field is tagged with, so edits go straight into the
 * objects of the list given to the constructor.
 */
package jumpforward.feature.zentezo.edit.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.iangclifton.android.floatlabel.FloatLabel;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.api.data.AddItem;
import jumpforward.foundation.resources.widget.ActiveIconView;

public class CustomAddAdapter extends ArrayAdapter<AddItem> {

    /**
     * Layout inflated for every new row; the same id is passed to the superclass.
     */
    private int layoutResID;
    private Context context;

    /**
     * The list passed to the superclass; getView indexes into it directly, and typed text is
     * written back into its AddItem objects.
     */
    private List<AddItem> addItemList;



    public CustomAddAdapter(Context context, int resource, List<AddItem> objects) {
        super(context, resource, objects);

        this.context = context;
        addItemList = objects;
        this.layoutResID = resource;

    }


    /**
     * Caches a row's views in the row's tag so findViewById runs only when a row is first
     * inflated; watcher remembers the listener currently attached to addEditText so it can be
     * removed on the next bind.
     */
    private static class AddItemHolder {

        LinearLayout addEditTextLayout;
        RelativeLayout addItemLayout;
        RelativeLayout addMultiItemLayout;
        RelativeLayout addItemSwitchLayout;
        TextView addItemName;
        TextView description;
        TextView addMultiItemName;
        Switch addItemSwitch;
        ActiveIconView itemNav;
        RoundedImageView addMultiItemMarker;
        FloatLabel addEditText;
        TextWatcher watcher;

    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;

        // A null convertView means there is no row to reuse, so one is inflated and given a new
        // holder.
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            row = inflater.inflate(layoutResID, parent, false);

            AddItemHolder newHolder = new AddItemHolder();
            newHolder.addEditTextLayout = row.findViewById(R.id.addEditTextLayout);
            newHolder.addItemLayout = row.findViewById(R.id.addItemLayout);
            newHolder.addMultiItemLayout = row.findViewById(R.id.addMultiItemLayout);
            newHolder.addItemSwitchLayout = row.findViewById(R.id.addItemSwitchLayout);
            newHolder.addItemName = row.findViewById(R.id.addItemName);
            newHolder.description = row.findViewById(R.id.addItemDescription);
            newHolder.addMultiItemName = row.findViewById(R.id.addMultiItemName);
            newHolder.addItemSwitch = row.findViewById(R.id.addItemSwitch);
            newHolder.itemNav = row.findViewById(R.id.addItemNav);
            newHolder.addMultiItemMarker = row.findViewById(R.id.addMultiItemMarker);
            newHolder.addEditText = row.findViewById(R.id.addEditText);

            // The tags link widgets to their item; the text watcher reads the item from the
            // addEditText tag, not from position, so it always writes to the item the row
            // currently shows.
            newHolder.addEditText.setTag(addItemList.get(position));
            newHolder.itemNav.setTag(addItemList.get(position));
            newHolder.addItemSwitch.setTag(addItemList.get(position));

            row.setTag(newHolder);
        } else {

            // A reused row still carries tags for its previous item, so they are pointed at the
            // item for the new position before any text is set.
            AddItemHolder recycledHolder = (AddItemHolder) row.getTag();
            recycledHolder.addEditText.setTag(addItemList.get(position));
            recycledHolder.itemNav.setTag(addItemList.get(position));
        }

        // Reading the holder back from the row tag gives the same result in both branches.
        final AddItemHolder holder = (AddItemHolder) row.getTag();

        // The checks run in order and the first match wins; for example an item with isEditText
        // true and a non-null item name shows only the text field layout. itemNav is hidden in
        // every branch.
        if (addItemList.get(position).isEditText()) {
            holder.addEditTextLayout.setVisibility(View.VISIBLE);
            holder.addItemLayout.setVisibility(View.GONE);
            holder.addMultiItemLayout.setVisibility(View.GONE);
            holder.addItemSwitchLayout.setVisibility(View.GONE);
            holder.itemNav.setVisibility(View.GONE);
        } else if (addItemList.get(position).getItemName() != null) {
            holder.addEditTextLayout.setVisibility(View.GONE);
            holder.addItemLayout.setVisibility(View.GONE);
            holder.addMultiItemLayout.setVisibility(View.VISIBLE);
            holder.addItemSwitchLayout.setVisibility(View.GONE);
            holder.itemNav.setVisibility(View.GONE);
        } else if (addItemList.get(position).isSelectItem()) {
            holder.addEditTextLayout.setVisibility(View.GONE);
            holder.addItemLayout.setVisibility(View.VISIBLE);
            holder.addMultiItemLayout.setVisibility(View.GONE);
            holder.addItemSwitchLayout.setVisibility(View.GONE);
            holder.itemNav.setVisibility(View.GONE);
        } else if (addItemList.get(position).isSwitchItem()) {
            holder.addEditTextLayout.setVisibility(View.GONE);
            holder.addItemLayout.setVisibility(View.GONE);
            holder.addMultiItemLayout.setVisibility(View.GONE);
            holder.addItemSwitchLayout.setVisibility(View.VISIBLE);
            holder.itemNav.setVisibility(View.GONE);
        }

        // Setup the Edit Text
        holder.addEditText.setLabel(addItemList.get(position).getPlaceHolder());
        // Every widget is filled whatever layout is visible, so hidden widgets also hold this
        // item's values.
        holder.addEditText.getEditText().setHint(addItemList.get(position).getPlaceHolder());
        holder.addEditText.getEditText().setInputType(addItemList.get(position).getInputType());
        holder.addEditText.getEditText().setTextAppearance(context, android.R.style.TextAppearance_Large);
        // setText fires the watcher left from the previous bind, but the tag already points at
        // this item, so it only writes the item's own text back into it (a null value comes back
        // as an empty string).
        holder.addEditText.getEditText().setText(addItemList.get(position).getEditTextValue());

        // Without this removal every rebind would add one more watcher to the reused EditText, and
        // all of them would fire on each keystroke.
        if(holder.watcher != null) {
            holder.addEditText.getEditText().removeTextChangedListener(holder.watcher);
        }

        // A fresh watcher per bind; it holds the holder, not the position, and resolves its target
        // item through the tag on every change.
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Do nothing
            }

            // Runs after each edit and stores the whole current text, so the item always holds the
            // field's latest contents.
            @Override
            public void afterTextChanged(Editable s) {
                ((AddItem) holder.addEditText.getTag()).setEditTextValue(s.toString());
            }
        };

        // Attached only after setText, so the new watcher does not react to the value just loaded.
        holder.addEditText.getEditText().addTextChangedListener(holder.watcher);

        holder.addItemName.setText(addItemList.get(position).getItemTitle());
        holder.description.setText(addItemList.get(position).getDescription());
        holder.addMultiItemName.setText(addItemList.get(position).getItemName());
        holder.addMultiItemMarker.setImageDrawable(addItemList.get(position).getImgMarker());
        // The switch state and label come from the item even when the switch layout is hidden.
        holder.addItemSwitch.setChecked(addItemList.get(position).getSwitchState());
        holder.addItemSwitch.setText(addItemList.get(position).getItemTitle());


        return row;
    }
}
