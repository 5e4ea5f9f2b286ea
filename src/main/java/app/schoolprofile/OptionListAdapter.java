/*
 * Drives ListView rows from a list of AddItems using a view holder. A row is inflated and its
 * views are looked up only when convertView is null, and the holder is stored as the row's tag for
 * reuse. On each call the edit field's tag is pointed at the current AddItem and its text watcher
 * is replaced, so edits land in the item the row now shows. The row kind is chosen in this order:
 * edit text, item name, select item, switch item.
 */
package app.schoolprofile;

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

import jumpforward.feature.zentezo.api.data.AddItem;
import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

/**
 * Shows each AddItem as one of four row kinds and writes text edits straight back into the
 * AddItem.
 */
public class OptionListAdapter extends ArrayAdapter<AddItem>{

    private Context context;
    private List<AddItem> items;
    /**
     * The layout inflated for each new row; it must contain every id that getView looks up.
     */
    private int layoutResId;

    /**
     * The views found once per inflated row, plus the text watcher currently attached to its edit
     * field.
     */
    private static class ViewHolder {
        LinearLayout editTextLayout;
        FloatLabel editText;
        TextWatcher textWatcher;
        RelativeLayout itemLayout;
        RelativeLayout multiItemLayout;
        RelativeLayout switchLayout;
        TextView nameView;
        TextView descriptionView;
        TextView multiItemNameView;
        RoundedImageView markerImage;
        Switch switchView;
        ActiveIconView navIcon;

    }

    public OptionListAdapter(Context context, int layoutResourceId, List<AddItem> items) {
        super(context, layoutResourceId, items);
        this.context = context;
        this.items = items;
        layoutResId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;
        // A null convertView means there is no row to reuse, so the layout is inflated and
        // searched once. Later calls take the holder from the row's tag.
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            row = inflater.inflate(layoutResId, parent, false);
            holder = new ViewHolder();
            holder.editTextLayout = row.findViewById(R.id.addEditTextLayout);
            holder.itemLayout = row.findViewById(R.id.addItemLayout);
            holder.multiItemLayout = row.findViewById(R.id.addMultiItemLayout);
            holder.switchLayout = row.findViewById(R.id.addItemSwitchLayout);
            holder.nameView = row.findViewById(R.id.addItemName);
            holder.descriptionView = row.findViewById(R.id.addItemDescription);
            holder.multiItemNameView = row.findViewById(R.id.addMultiItemName);
            holder.switchView = row.findViewById(R.id.addItemSwitch);
            holder.navIcon = row.findViewById(R.id.addItemNav);
            holder.markerImage = row.findViewById(R.id.addMultiItemMarker);
            holder.editText = row.findViewById(R.id.addEditText);
            holder.editText.setTag(items.get(position));
            holder.navIcon.setTag(items.get(position));
            holder.switchView.setTag(items.get(position));
            row.setTag(holder);
        } else {
            ((ViewHolder)row.getTag()).editText.setTag(items.get(position));
            ((ViewHolder)row.getTag()).navIcon.setTag(items.get(position));
        }
        holder = (ViewHolder) row.getTag();

        // The first true test wins. An item that passes none keeps the visibility left by the
        // row's previous item.
        if (items.get(position).isEditText()) {
            holder.editTextLayout.setVisibility(View.VISIBLE);
            holder.itemLayout.setVisibility(View.GONE);
            holder.multiItemLayout.setVisibility(View.GONE);
            holder.switchLayout.setVisibility(View.GONE);
            holder.navIcon.setVisibility(View.GONE);
        } else if (items.get(position).getItemName() != null) {
            holder.editTextLayout.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.GONE);
            holder.multiItemLayout.setVisibility(View.VISIBLE);
            holder.switchLayout.setVisibility(View.GONE);
            holder.navIcon.setVisibility(View.GONE);
        } else if (items.get(position).isSelectItem()) {
            holder.editTextLayout.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.multiItemLayout.setVisibility(View.GONE);
            holder.switchLayout.setVisibility(View.GONE);
            holder.navIcon.setVisibility(View.GONE);
        } else if (items.get(position).isSwitchItem()) {
            holder.editTextLayout.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.GONE);
            holder.multiItemLayout.setVisibility(View.GONE);
            holder.switchLayout.setVisibility(View.VISIBLE);
            holder.navIcon.setVisibility(View.GONE);
        }

        // Every row kind fills the edit field, even when it is hidden.
        holder.editText.setLabel(items.get(position).getPlaceHolder());
        holder.editText.getEditText().setHint(items.get(position).getPlaceHolder());
        holder.editText.getEditText().setInputType(items.get(position).getInputType());
        holder.editText.getEditText().setTextAppearance(context, android.R.style.TextAppearance_Large);
        // The previous watcher is still attached here, but its tag already names the current item,
        // so anything it writes lands in that item.
        holder.editText.getEditText().setText(items.get(position).getEditTextValue());

        // Detach the listener left on a recycled row
        if (holder.textWatcher != null) {
            holder.editText.getEditText().removeTextChangedListener(holder.textWatcher);
        }

        // Add text changed listener to hold values
        final ViewHolder boundHolder = holder;
        holder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                AddItem item = (AddItem) boundHolder.editText.getTag();
                item.setEditTextValue(editable.toString());
            }
        };
        // Attached after setText, so filling the field above does not fire the new watcher.
        holder.editText.getEditText().addTextChangedListener(holder.textWatcher);

        holder.nameView.setText(items.get(position).getItemTitle());
        holder.descriptionView.setText(items.get(position).getDescription());
        holder.multiItemNameView.setText(items.get(position).getItemName());
        holder.markerImage.setImageDrawable(items.get(position).getImgMarker());
        holder.switchView.setChecked(items.get(position).getSwitchState());
        holder.switchView.setText(items.get(position).getItemTitle());
        return row;
    }


}
