/*
 * Binds AddItem rows for an edit screen, showing each row as one of four layouts (text entry,
 * multi item with marker, select item, switch) and writing user edits back into the items. getView
 * inflates a row once, caches its child views in VerifiedEditItemHolder, and tags those views with
 * the current item on each bind so the text watcher and switch listener write into whichever item
 * the row now shows. A switch toggle shows or hides rows 2 and 3 (type 1) or row 2 (type 2) on
 * screen and records its state in the shared verified flag. Later binds of those rows read that
 * flag.
 */
package jumpforward.feature.zentezo.edit.views;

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
import android.widget.Switch;
import android.widget.TextView;

import com.iangclifton.android.floatlabel.FloatLabel;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.api.data.AddItem;
import jumpforward.foundation.resources.widget.ActiveIconView;

public class VerifiedInfoEditAdapter extends ArrayAdapter<AddItem> {

    /**
     * Used both to inflate rows and to apply the large text appearance to the edit field.
     */
    private final Context context;
    /**
     * The same list given to the superclass; getView reads it directly, so a position indexes this
     * list.
     */
    private final List<AddItem> itemList;
    private final int layoutResID;
    /**
     * Selects which rows follow the switch: 1 for rows 2 and 3, 2 for row 2 only; any other value
     * leaves every row visible, and the switch only updates the item's state.
     */
    private final int mVerifiedInfoType;
    /**
     * Switch state of row 1 from its last bind or toggle. It stays false until row 1 has been bound, so
     * dependent rows start hidden.
     */
    private boolean verified;

    public VerifiedInfoEditAdapter(Context context, int layoutResID, List<AddItem> objects, int verifiedInfoType) {

        super(context, layoutResID, objects);
        this.context = context;
        this.itemList = objects;
        this.layoutResID = layoutResID;
        this.mVerifiedInfoType = verifiedInfoType;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {

        // Despite its name this is the data item, not the view holder; every child-view tag set
        // below points to it.
        final AddItem holder = itemList.get(position);

        // Inflation and the findViewById lookups happen only for a new row; recycled rows reuse
        // the cached holder from the row's tag.
        if (convertView == null) {

            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(layoutResID, parent, false);

            VerifiedEditItemHolder editItemHolder = new VerifiedEditItemHolder();
            editItemHolder.addEditTextLayout = convertView.findViewById(R.id.addEditTextLayout);

            editItemHolder.addItemLayout = convertView.findViewById(R.id.addItemLayout);

            editItemHolder.addMultiItemLayout = convertView.findViewById(R.id.addMultiItemLayout);

            editItemHolder.addItemSwitchLayout = convertView.findViewById(R.id.addItemSwitchLayout);

            editItemHolder.addItemName = convertView.findViewById(R.id.addItemName);
            editItemHolder.description = convertView.findViewById(R.id.addItemDescription);

            editItemHolder.addMultiItemName = convertView.findViewById(R.id.addMultiItemName);

            editItemHolder.addItemSwitch = convertView.findViewById(R.id.addItemSwitch);

            editItemHolder.itemNav = convertView.findViewById(R.id.addItemNav);

            editItemHolder.addMultiItemMarker = convertView.findViewById(R.id.addMultiItemMarker);

            editItemHolder.addEditText = convertView.findViewById(R.id.addEditText);
            editItemHolder.addEditText.setTag(holder);

            editItemHolder.itemNav.setTag(holder);

            editItemHolder.addItemSwitch.setTag(holder);

            // The row's own tag holds the view holder, while the child views' tags hold the item.
            convertView.setTag(editItemHolder);
        }
        else {
            // Rebind the recycled views to the current item
            ((VerifiedEditItemHolder) convertView.getTag()).addEditText.setTag(holder);
            ((VerifiedEditItemHolder) convertView.getTag()).itemNav.setTag(holder);
        }
        final VerifiedEditItemHolder holders = (VerifiedEditItemHolder) convertView.getTag();

        // The checks run in order, so the first match wins: an item that is an edit text and also
        // has a name shows only the text layout. If none match, the layouts keep the visibility
        // the recycled row had before.
        if (holder.isEditText()) {

            holders.addEditTextLayout.setVisibility(View.VISIBLE);
            holders.addItemLayout.setVisibility(View.GONE);
            holders.addMultiItemLayout.setVisibility(View.GONE);
            holders.addItemSwitchLayout.setVisibility(View.GONE);
            holders.itemNav.setVisibility(View.GONE);
        }
        else if (holder.getItemName() != null) {

            holders.addEditTextLayout.setVisibility(View.GONE);
            holders.addItemLayout.setVisibility(View.GONE);
            holders.addMultiItemLayout.setVisibility(View.VISIBLE);
            holders.addItemSwitchLayout.setVisibility(View.GONE);
            holders.itemNav.setVisibility(View.GONE);
        }
        else if (holder.isSelectItem()) {

            holders.addEditTextLayout.setVisibility(View.GONE);
            holders.addItemLayout.setVisibility(View.VISIBLE);
            holders.addMultiItemLayout.setVisibility(View.GONE);
            holders.addItemSwitchLayout.setVisibility(View.GONE);
            holders.itemNav.setVisibility(View.GONE);
        }
        else if (holder.isSwitchItem()) {

            holders.addEditTextLayout.setVisibility(View.GONE);
            holders.addItemLayout.setVisibility(View.GONE);
            holders.addMultiItemLayout.setVisibility(View.GONE);
            holders.addItemSwitchLayout.setVisibility(View.VISIBLE);
            holders.itemNav.setVisibility(View.GONE);
        }

        // Every widget is filled whichever layout is visible, so hidden widgets still carry this
        // item's data.
        holders.addEditText.setLabel(holder.getPlaceHolder());
        holders.addEditText.getEditText().setHint(holder.getPlaceHolder());
        holders.addEditText.getEditText().setInputType(holder.getInputType());
        holders.addEditText.getEditText().setTextAppearance(context, android.R.style.TextAppearance_Large);
        // This runs while the previous watcher is still attached; because the edit field's tag
        // already points to the current item, that watcher only writes this item's own text back
        // into it.
        holders.addEditText.getEditText().setText(holder.getEditTextValue());

        // Removing the old watcher keeps exactly one watcher per field; otherwise each rebind
        // would add another.
        if (holders.watcher != null) {
            holders.addEditText.getEditText().removeTextChangedListener(holders.watcher);
        }

        holders.watcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The item is read from the tag when the edit happens rather than captured, so
                // typing follows the row's current item after recycling.
                AddItem item = (AddItem) holders.addEditText.getTag();
                item.setEditTextValue(s.toString());
            }
        };

        holders.addEditText.getEditText().addTextChangedListener(holders.watcher);

        holders.addItemName.setText(holder.getItemTitle());
        holders.description.setText(holder.getDescription());

        holders.addMultiItemName.setText(holder.getItemName());

        holders.addMultiItemMarker.setImageDrawable(holder.getImgMarker());

        if (holder.isSwitchItem()) {

            // The listener is cleared before setChecked so that applying the stored state does not
            // run it and change other rows or the verified flag.
            holders.addItemSwitch.setOnCheckedChangeListener(null);
            holders.addItemSwitch.setChecked(holder.getSwitchState());
            holders.addItemSwitch.setText(holder.getItemTitle());
            // The switch is retagged here because the recycled-row branch retags only the edit
            // field and the nav icon.
            holders.addItemSwitch.setTag(holder);

            holders.addItemSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {

                    // Rows on screen change at once; rows off screen take the state from verified
                    // when they are next bound.
                    if (mVerifiedInfoType == 1) {
                        setViewVisible(parent, button.isChecked(), 2);
                        setViewVisible(parent, button.isChecked(), 3);
                    }
                    else if (mVerifiedInfoType == 2) {
                        setViewVisible(parent, button.isChecked(), 2);
                    }

                    AddItem holder = (AddItem) holders.addItemSwitch.getTag();
                    holder.setSwitchState(button.isChecked());
                    verified = button.isChecked();
                }
            });
        }

        // Reset on every bind because this recycled view may have been hidden while bound at
        // position 2 or 3.
        convertView.setVisibility(View.VISIBLE);
        // Rows 2 and 3 take their visibility from the flag stored when row 1 was last bound or toggled. This
        // relies on row 1 being bound before them.
        if (mVerifiedInfoType == 1) {

            if (position == 1) {
                verified = holder.getSwitchState();
            }
            else if (position == 2 || position == 3) {
                setViewVisible(convertView);
            }
        }
        else if (mVerifiedInfoType == 2) {

            if (position == 1) {
                verified = holder.getSwitchState();
            }
            else if (position == 2) {
                setViewVisible(convertView);
            }
        }

        return convertView;
    }

    /**
     * Converts an adapter position into a child index by subtracting the first visible position;
     * for example, with the first visible position at 1, position 3 maps to child 2. An off-screen
     * row gives an out-of-range index, getChildAt returns null, and nothing changes.
     */
    private void setViewVisible(ViewGroup parent, boolean isSate, int position) {

        int first = parent instanceof AdapterView ? ((AdapterView<?>) parent).getFirstVisiblePosition() : 0;
        View view = parent.getChildAt(position - first);
        if (view != null) {
            view.setVisibility(isSate ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Applies the stored verified flag rather than a passed state, so a dependent row matches row
     * 1's last known switch.
     */
    private void setViewVisible(View view) {

        if (view != null) {
            view.setVisibility(verified ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Caches a row's child views so each is looked up once; watcher keeps the current TextWatcher
     * so the next bind can remove it.
     */
    public static class VerifiedEditItemHolder {

        public LinearLayout addEditTextLayout;
        public RelativeLayout addItemLayout;
        public RelativeLayout addMultiItemLayout;
        public RelativeLayout addItemSwitchLayout;

        public TextView addItemName;
        public TextView description;
        public TextView addMultiItemName;

        public Switch addItemSwitch;
        public ActiveIconView itemNav;
        public RoundedImageView addMultiItemMarker;

        public FloatLabel addEditText;
        public TextWatcher watcher;

    }
}
