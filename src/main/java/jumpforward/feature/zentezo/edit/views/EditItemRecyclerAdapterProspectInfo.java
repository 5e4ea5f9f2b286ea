/*
 * Binds CustomInfoEditItem rows into a RecyclerView, showing each as a text field, a detail row, a
 * multi-select row or a switch according to the item's flags. Switch and text changes are written
 * back into the item taken from the view tag, and the item is marked modified only when the stored
 * value actually changes, so the caller can pick out edited rows. Taps on non-text rows go to the
 * fragment's SelectItem. Focus on the text field goes to MoveLayout with the field's id, which is
 * set to the bound position. When verification data is supplied, verifiable selection rows show a
 * check or cross icon in place of the arrow.
 */
package jumpforward.feature.zentezo.edit.views;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.edit.data.CustomInfoEditItem;
import jumpforward.feature.zentezo.edit.viewholder.CustomEditItemViewHolder;
import jumpforward.feature.zentezo.profile.data.CustomProfileEnum;
import recruiting.models.CustomInfoModels;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public class EditItemRecyclerAdapterProspectInfo extends RecyclerView.Adapter<CustomEditItemViewHolder> {

    private Context context;
    private List<CustomInfoEditItem> editInfoItemList;
    private EditProspectInfoRecyclerFragment mFragment;
    /**
     * May be null. In that case no row gets a verification icon and the verifiable rows hide the
     * navigation view.
     */
    private final CustomInfoModels.VerifiedMeasures mVerifiedInfo;


    public EditItemRecyclerAdapterProspectInfo(Context context,
                                               List<CustomInfoEditItem> editInfoItemList, EditProspectInfoRecyclerFragment mFragment,
                                               CustomInfoModels.VerifiedMeasures mVerifiedInfo) {
        this.context = context;
        this.editInfoItemList = editInfoItemList;
        this.mFragment = mFragment;
        this.mVerifiedInfo = mVerifiedInfo;
    }

    @Override
    public CustomEditItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_recycler_edit_info_list_item, parent, false);
        return new CustomEditItemViewHolder(view, new CustomEditItemViewHolder.IEditItemViewHolderClicks() {

            @Override
            public void onRowClick(View callerView, int position) {
                // The callback position indexes editInfoItemList directly. Text rows are left to
                // their own field and do not reach the fragment.
                int tag = position;
                CustomInfoEditItem item = editInfoItemList.get(tag);
                if (!item.isEditText()) {
                    mFragment.SelectItem(callerView, tag);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(final CustomEditItemViewHolder holder, final int position) {
        final CustomInfoEditItem editInfoItem = editInfoItemList.get(position);


        // The checks run in a fixed order: text, address, single/date/one-to-ten, multi-select,
        // switch, and only then a non-null title.
        if (editInfoItem.isEditText()) {
            //set holder.editInfoEditTextLayout visible
            holder.editInfoEditTextLayout.setVisibility(View.VISIBLE);
            holder.editInfoItemLayout.setVisibility(View.GONE);
            holder.multiSelectEditInfoItemLayout.setVisibility(View.GONE);
            holder.editInfoSwitchLayout.setVisibility(View.GONE);
            holder.editInfoItemSubDescription.setVisibility(View.GONE);
            holder.editInfoItemNav.setVisibility(View.GONE);
        } else if (editInfoItem.isAddressEdit()) {

            holder.editInfoEditTextLayout.setVisibility(View.GONE);
            holder.multiSelectEditInfoItemLayout.setVisibility(View.GONE);
            holder.editInfoItemLayout.setVisibility(View.VISIBLE);
            holder.editInfoSwitchLayout.setVisibility(View.GONE);
            holder.editInfoItemSubDescription.setVisibility(View.VISIBLE);
            // A recycled holder may still show a verification icon, so the layout's arrow is set back.
            holder.editInfoItemNav.setIconAndStyle(R.string.ic_angle_right, R.color.dark_gray, 18);
            holder.editInfoItemNav.setVisibility(View.VISIBLE);
        } else if (editInfoItem.isSingleSelect() || editInfoItem.isDateSelect() || editInfoItem.isOneToTen()) {

            holder.editInfoEditTextLayout.setVisibility(View.GONE);
            holder.multiSelectEditInfoItemLayout.setVisibility(View.GONE);
            holder.editInfoItemLayout.setVisibility(View.VISIBLE);
            holder.editInfoSwitchLayout.setVisibility(View.GONE);
            holder.editInfoItemSubDescription.setVisibility(View.GONE);
            // display verification icon for verifiable fields
            if (mVerifiedInfo != null && ArrayUtils.contains(CustomProfileEnum.VerifiedInfoFields, editInfoItem.getNameType())) {
                boolean isVerified = false;
                switch (editInfoItem.getNameType()) {
                    case 52: {
                        // weight
                        if (mVerifiedInfo.verifiedWeight.isVerified) {
                            isVerified = true;
                        }
                        break;
                    }
                    case 92: {
                        // height
                        if (mVerifiedInfo.verifiedHeight.isVerified) {
                            isVerified = true;
                        }
                        break;
                    }
                }
                if (isVerified) {
                    holder.editInfoItemNav.setIconAndStyle(R.string.ic_check_r, R.color.checkRoundedGreen, 20);
                } else {
                    holder.editInfoItemNav.setIconAndStyle(R.string.ic_cross_r, R.color.redCircleWithCross, 20);
                }
                holder.editInfoItemNav.setVisibility(View.VISIBLE);
            } else {
                // Selection rows that are not verifiable hide the navigation view completely.
                holder.editInfoItemNav.setVisibility(View.GONE);
            }

        } else if (editInfoItem.isMultiSelect()) {
            holder.editInfoEditTextLayout.setVisibility(View.GONE);
            holder.multiSelectEditInfoItemLayout.setVisibility(View.VISIBLE);
            holder.editInfoItemLayout.setVisibility(View.GONE);
            holder.editInfoSwitchLayout.setVisibility(View.GONE);
            holder.editInfoItemSubDescription.setVisibility(View.GONE);
            holder.editInfoItemNav.setVisibility(View.GONE);
        } else if (editInfoItem.isSwitch()) {
            holder.editInfoEditTextLayout.setVisibility(View.GONE);
            holder.multiSelectEditInfoItemLayout.setVisibility(View.GONE);
            holder.editInfoItemLayout.setVisibility(View.GONE);
            holder.editInfoSwitchLayout.setVisibility(View.VISIBLE);
            holder.editInfoItemSubDescription.setVisibility(View.GONE);
            holder.editInfoItemNav.setVisibility(View.GONE);
        } else if (editInfoItem.getTitle() != null) {
            holder.editInfoEditTextLayout.setVisibility(View.GONE);
            holder.multiSelectEditInfoItemLayout.setVisibility(View.GONE);
            holder.editInfoItemLayout.setVisibility(View.VISIBLE);
            holder.editInfoSwitchLayout.setVisibility(View.GONE);
            holder.editInfoItemSubDescription.setVisibility(View.GONE);
            holder.editInfoItemNav.setVisibility(View.GONE);
        }

        holder.editInfoEditText.setTag(editInfoItem);
        holder.editInfoSwitch.setTag(editInfoItem);

        // This id is what MoveLayout receives when the field gains focus. It is the position at
        // bind time.
        holder.editInfoEditText.getEditText().setId(position);

        // The listener is installed before setChecked below, so the bind's own setChecked can
        // reach it. At that point the new state equals the item's stored state, so the item is not
        // marked modified.
        holder.editInfoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CustomInfoEditItem editInfoItem = (CustomInfoEditItem) holder.editInfoSwitch.getTag();
                // The old state is compared before it is overwritten. Only a real flip of the
                // switch sets the modified flag.
                if (editInfoItem.getSwitchState() != buttonView.isChecked()) {
                    editInfoItem.setIsModified(true);
                }
                editInfoItem.setSwitchState(buttonView.isChecked());
            }
        });
        holder.editInfoSwitch.setChecked(editInfoItemList.get(position).getSwitchState());
        holder.editInfoSwitch.setText(editInfoItemList.get(position).getTitle());

        holder.editInfoEditText.setLabel(editInfoItemList.get(position).getPlaceHolder());
        holder.editInfoEditText.getEditText().setHint(editInfoItemList.get(position).getPlaceHolder());

        holder.editInfoEditText.getEditText().setInputType(editInfoItemList.get(position).getInputType());
        holder.editInfoEditText.getEditText().setTextAppearance(context, android.R.style.TextAppearance_Medium);
        // A watcher from an earlier bind may fire here, but the tag already points at this item
        // and the text equals its stored value, so no modified flag is set.
        holder.editInfoEditText.getEditText().setText(editInfoItemList.get(position).getEditTextValue());

        holder.editInfoItemName.setText(editInfoItemList.get(position).getTitle());
        // The description is parsed as HTML. A null description becomes an empty string first.
        holder.editInfoItemDescription.setText(Html.fromHtml(StringUtils.defaultString(editInfoItemList.get(position).getDescription(), "")));
        holder.editInfoItemSubDescription.setText(editInfoItemList.get(position).getSubDescription());
        holder.multiSelectEditInfoItemName.setText(editInfoItemList.get(position).getTitle());

        // The previous watcher is removed before a new one is added, so a recycled field does not
        // end up with stacked watchers.
        if (holder.watcher != null) {
            holder.editInfoEditText.getEditText().removeTextChangedListener(holder.watcher);

        }

        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                CustomInfoEditItem editInfoItem = (CustomInfoEditItem) holder.editInfoEditText.getTag();
                // A null stored value never counts as a change. Example: null to "abc" is not
                // flagged, while "abc" to "abd" is.
                if (editInfoItem.getEditTextValue() != null && !editInfoItem.getEditTextValue().equals(s.toString())) {
                    editInfoItem.setIsModified(true);
                }
                editInfoItem.setEditTextValue(s.toString());
            }
        };

        holder.editInfoEditText.getEditText().addTextChangedListener(holder.watcher);


        holder.editInfoEditText.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The view id set during bind is passed on, so the fragment receives the row's
                    // position as it was when the row was bound.
                    mFragment.MoveLayout(v.getId());
                } else if (!hasFocus) {
                    // Losing focus hides the soft keyboard using the field's window token.
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(holder.editInfoEditText.getWindowToken(), 0);
                }
            }
        });

        holder.multiSelectEditInfoItemMarker.setImageDrawable(editInfoItemList.get(position).getImgMarker());

    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return (null != editInfoItemList ? editInfoItemList.size() : 0);
    }
}
