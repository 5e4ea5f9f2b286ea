/*
 * Binds a list of EditItem rows into a RecyclerView built from one shared row layout. Each row
 * shows one of several sections: a free-text field, a header, an address or selection row, an "add
 * contact" row, or an editable contact row with a type spinner. Text typed into a row is written
 * back into its EditItem by watchers that read the item from the view's tag, so the list itself
 * carries the edited values. Taps on non-text rows and focus gains on text fields are passed to
 * the fragment through SelectItem and MoveLayout. Removing a phone or email row takes it out of
 * the list and records its contact id in phonesToRemove or emailsToRemove for the caller to read
 * later.
 */
package jumpforward.feature.zentezo.edit.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.edit.data.EditItem;
import jumpforward.feature.zentezo.edit.viewholder.EditItemViewHolder;
import jumpforward.foundation.network.data.BaseModels;
import jumpforward.foundation.resources.adapter.KeyValueSpinnerAdapter;

import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.collections4.Predicate;

public class EditItemRecyclerAdapterProspect extends RecyclerView.Adapter<EditItemViewHolder> {

    private Context mContext;
    /**
     * Holds the same list object the constructor received, so removals made by the remove-contact
     * click also change the caller's list.
     */
    private List<EditItem> editItemList;
    private EditProspectRecyclerFragment mFragment;
    /**
     * Filled with the contact ids of type 0 rows removed by the user. Nothing in this adapter
     * clears it.
     */
    public List<Integer> phonesToRemove;
    /**
     * Filled with the contact ids of type 1 rows removed by the user, in the same way as
     * phonesToRemove.
     */
    public List<Integer> emailsToRemove;

    public EditItemRecyclerAdapterProspect(Context mContext,
                                           List<EditItem> editItemList, EditProspectRecyclerFragment mFragment) {
        this.mContext = mContext;
        this.editItemList = editItemList;
        phonesToRemove = new ArrayList<>();
        emailsToRemove = new ArrayList<>();
        this.mFragment = mFragment;
    }

    @Override
    public EditItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_recycler_edit_list_item, parent, false);
        return new EditItemViewHolder(view, new EditItemViewHolder.IEditItemViewHolderClicks() {

            @Override
            public void onRowClick(View callerView, int position) {
                // The position comes from the holder's click callback and indexes editItemList
                // directly. Text rows are skipped because their taps go to the field rather than
                // to a selection screen.
                int tag = position;
                EditItem item = editItemList.get(tag);
                if (!item.isEditText()) {
                    mFragment.SelectItem(callerView, tag);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(final EditItemViewHolder holder, final int position) {
        final EditItem editItem = editItemList.get(position);

        // The checks run in a fixed order. An edit-text item wins first, then any item with a
        // non-null title is drawn as a header even if other flags are set. An item that matches no
        // branch leaves the visibilities exactly as the holder last had them.
        if (editItem.isEditText()) {
            holder.editEditTextLayout.setVisibility(View.VISIBLE);
            holder.editHeaderLayout.setVisibility(View.GONE);
            holder.editItemLayout.setVisibility(View.GONE);
            holder.editAddContactItemLayout.setVisibility(View.GONE);
            holder.editEditContactItemLayout.setVisibility(View.GONE);
            holder.subDescription.setVisibility(View.GONE);
            holder.itemNav.setVisibility(View.GONE);
        } else {
            if (editItem.getTitle() != null) {
                holder.editHeaderLayout.setVisibility(View.VISIBLE);
                holder.editEditTextLayout.setVisibility(View.GONE);
                holder.editItemLayout.setVisibility(View.GONE);
                holder.editAddContactItemLayout.setVisibility(View.GONE);
                holder.editEditContactItemLayout.setVisibility(View.GONE);
                holder.subDescription.setVisibility(View.GONE);
                holder.itemNav.setVisibility(View.GONE);
            } else if (editItem.isAddressEdit()) {
                holder.editHeaderLayout.setVisibility(View.GONE);
                holder.editEditTextLayout.setVisibility(View.GONE);
                holder.editItemLayout.setVisibility(View.VISIBLE);
                holder.editAddContactItemLayout.setVisibility(View.GONE);
                holder.editEditContactItemLayout.setVisibility(View.GONE);
                holder.subDescription.setVisibility(View.VISIBLE);
                holder.itemNav.setVisibility(View.VISIBLE);
            } else if (editItem.isSelectItem()) {
                holder.editHeaderLayout.setVisibility(View.GONE);
                holder.editEditTextLayout.setVisibility(View.GONE);
                holder.editItemLayout.setVisibility(View.VISIBLE);
                holder.editAddContactItemLayout.setVisibility(View.GONE);
                holder.editEditContactItemLayout.setVisibility(View.GONE);
                holder.subDescription.setVisibility(View.GONE);
                holder.itemNav.setVisibility(View.GONE);

            } else if (editItem.isAddContactItem()) {
                holder.editHeaderLayout.setVisibility(View.GONE);
                holder.editEditTextLayout.setVisibility(View.GONE);
                holder.editItemLayout.setVisibility(View.GONE);
                holder.editAddContactItemLayout.setVisibility(View.VISIBLE);
                holder.editEditContactItemLayout.setVisibility(View.GONE);
                holder.subDescription.setVisibility(View.GONE);
                holder.itemNav.setVisibility(View.GONE);
            } else if (editItem.isEditContactItem()) {
                holder.editHeaderLayout.setVisibility(View.GONE);
                holder.editEditTextLayout.setVisibility(View.GONE);
                holder.editItemLayout.setVisibility(View.GONE);
                holder.editAddContactItemLayout.setVisibility(View.GONE);
                holder.editEditContactItemLayout.setVisibility(View.VISIBLE);
                holder.subDescription.setVisibility(View.GONE);
                holder.itemNav.setVisibility(View.GONE);
            }
        }

        // The tags point every listener at the item bound now, because the watchers below read the
        // item from the tag when they fire, not from a captured variable.
        holder.editEditText.setTag(editItem);
        holder.editContactItemText.setTag(editItem);
        holder.itemNav.setTag(editItem);

        // Both edit texts use the adapter position as their view id. The focus listeners pass the
        // row's current adapter position to MoveLayout.
        holder.editEditText.getEditText().setId(position);
        holder.editContactItemText.getEditText().setId(position);
        // Both text fields are filled on every bind, whichever one is visible, so a recycled
        // holder never shows another row's label or text.
        holder.editEditText.setLabel(editItem.getPlaceHolder());
        holder.editEditText.getEditText().setHint(editItem.getPlaceHolder());
        holder.editEditText.getEditText().setInputType(editItem.getInputType());

        holder.editEditText.getEditText().setTextAppearance(mContext, android.R.style.TextAppearance_Large);
        // The tag was already switched above, so a watcher left over from an earlier bind fires
        // here and writes this same text back into the current item. A null value comes back as an
        // empty string.
        holder.editEditText.getEditText().setText(editItem.getEditTextValue());
        holder.editEditText.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);

        holder.editContactItemText.setLabel(editItem.getPlaceHolder());
        holder.editContactItemText.getEditText().setHint(editItem.getPlaceHolder());
        holder.editContactItemText.getEditText().setInputType(editItem.getInputType());
        holder.editContactItemText.getEditText().setTextAppearance(mContext, android.R.style.TextAppearance_Medium);
        holder.editContactItemText.getEditText().setText(editItem.getContactItemValue());
        holder.editContactItemText.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);

        holder.editItemName.setText(editItem.getItemTitle());
        holder.description.setText(editItem.getDescription());
        holder.subDescription.setText(editItem.getSubDescription());

        holder.editAddContactItemDescription.setText(editItem.getContactDescription());

        // The previous watcher is removed before a new one is added, so a recycled field does not
        // collect several watchers that all write on each keystroke.
        if (holder.watcher != null) {
            holder.editEditText.getEditText().removeTextChangedListener(holder.watcher);

        }

        if (holder.contactItemWatcher != null) {
            holder.editContactItemText.getEditText().removeTextChangedListener(holder.contactItemWatcher);
        }

        // Only afterTextChanged does any work: it copies the full field text into the tagged
        // item's edit-text value.
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ((EditItem) holder.editEditText.getTag()).setEditTextValue(s.toString());
            }
        };
        // This watcher mirrors the one above for the contact field and stores the text as the
        // item's contact value.
        holder.contactItemWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ((EditItem) holder.editContactItemText.getTag()).setContactItemValue(s.toString());
            }
        };

        // The spinner, its listener and the remove-click listener are set up only for rows with a
        // positive contact category id.
        if (editItem.getEditContactItemCategoryId() > 0) {

            final List<BaseModels.KeyValueModel> contactTypes = editItem.getContactTypes();
            BaseModels.KeyValueModel selectedItem = IterableUtils.find(contactTypes, new Predicate<BaseModels.KeyValueModel>() {
                @Override
                public boolean evaluate(BaseModels.KeyValueModel object) {
                    return object.key == editItem.getEditContactItemCategoryId();
                }
            });
            // Example: contact type keys 1, 2, 3 with category id 2 give selection index 1.
            final int selection = contactTypes.indexOf(selectedItem);
            KeyValueSpinnerAdapter adapter = new KeyValueSpinnerAdapter(mContext, R.layout.base_spinner_item, contactTypes);
            holder.spinner.setAdapter(adapter);
            // Passing false selects the entry without animating it. The listener is attached
            // afterwards and compares keys first, so a callback for the entry that is already
            // selected changes nothing.
            holder.spinner.setSelection(selection, false);

            holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (editItem.getEditContactItemCategoryId() != contactTypes.get(position).key) {
                        editItem.setEditContactItemCategoryId(contactTypes.get(position).key);
                        // The row is looked up again at event time because earlier removals may
                        // have shifted it. A result of -1 means the item is no longer in the list,
                        // and no refresh is requested.
                        int itemPosition = editItemList.indexOf(editItem);
                        if (itemPosition >= 0) {
                            notifyItemChanged(itemPosition);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // listen to remove contact clicks
            holder.editEditContactItemMarker.setOnClickListener(new View.OnClickListener() {

                // This field is recomputed on every click and is not kept between clicks.
                private int currentLocation;

                @Override
                public void onClick(View v) {
                    // indexOf is used rather than the bound position, because rows removed since
                    // this bind have shifted the indices.
                    currentLocation = editItemList.indexOf(editItem);
                    if (currentLocation < 0) {
                        return;
                    }
                    // Type 0 records a phone id and type 1 records an email id. Rows of any other
                    // type are removed only when the list has more than 5 rows.
                    if (editItem.getEditContactItemType() == 0) {
                        Toast.makeText(mContext, "Phone Removed", Toast.LENGTH_SHORT).show();
                        phonesToRemove.add(editItem.getEditContactId());
                    } else if (editItem.getEditContactItemType() == 1) {
                        Toast.makeText(mContext, "Email Removed", Toast.LENGTH_SHORT).show();
                        emailsToRemove.add(editItem.getEditContactId());
                    } else {
                        // Example: with exactly 5 rows a row of another type is kept and a toast
                        // is shown. With 6 rows it is removed.
                        if (editItemList.size() <= 5) {
                            Toast.makeText(mContext, "No more items can be removed", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // The row is removed only after its id has been recorded. notifyItemRemoved
                    // then lets RecyclerView animate the removal and shift the later rows.
                    editItemList.remove(currentLocation);
                    notifyItemRemoved(currentLocation);
                }
            });
        }

        // The new watchers are attached only after every setText call above, so the bind's own
        // text updates do not reach them.
        holder.editEditText.getEditText().addTextChangedListener(holder.watcher);
        holder.editContactItemText.getEditText().addTextChangedListener(holder.contactItemWatcher);

        holder.editEditText.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean isFocusGained) {
                if (isFocusGained) {
                    // getAdapterPosition reports the holder's current place in the list. It can be
                    // RecyclerView.NO_POSITION while a layout update is pending.
                    mFragment.MoveLayout(holder.getAdapterPosition());
                } else if (!isFocusGained) {
                    // Losing focus hides the soft keyboard using this field's window token.
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(holder.editEditText.getWindowToken(), 0);
                }
            }
        });

        holder.editContactItemText.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean isFocusGained) {
                if (isFocusGained) {
                    mFragment.MoveLayout(holder.getAdapterPosition());
                } else if (!isFocusGained) {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(holder.editContactItemText.getWindowToken(), 0);
                }
            }
        });

        holder.editAddContactItemMarker.setImageDrawable(editItem.getImgMarker());
        holder.editEditContactItemMarker.setImageDrawable(editItem.getImgMarker());
        holder.title.setText(editItem.getTitle());
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows rather than failing.
        return (null != editItemList ? editItemList.size() : 0);
    }
}
