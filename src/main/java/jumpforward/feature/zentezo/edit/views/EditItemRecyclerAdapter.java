/*
 * Binds a list of EditItem rows into one shared row layout. onBindViewHolder shows one section per
 * flagged row (text field, header, address or select line, add-contact line, or editable contact)
 * by switching visibilities. Typed text flows back into the bound EditItem through TextWatchers,
 * which find the item through view tags. Spinner picks and marker taps change the items or shrink
 * the list, then notify RecyclerView so the row is rebound or removed. Focus on either text field
 * calls MoveLayout on the owning EditSchoolRecyclerFragment, and losing focus hides the soft
 * keyboard.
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

import androidx.annotation.NonNull;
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

/**
 * Keeps no per-row UI state of its own. Each row's values live in its EditItem, so rebinding a
 * recycled holder restores them from the item.
 */
public class EditItemRecyclerAdapter extends RecyclerView.Adapter<EditItemViewHolder>{

    /**
     * Receives the MoveLayout calls made by the focus listeners set up in onBindViewHolder.
     */
    private EditSchoolRecyclerFragment mFragment;
    /**
     * The list object passed by the caller, not a copy, so a row removed by a marker tap also
     * disappears from the caller's list.
     */
    private List<EditItem> editItemList;

    /**
     * Contact ids of email rows (type 1, id above 0) removed by a marker tap; only the marker
     * click listener adds to it.
     */
    private List<Integer> emailsToRemove;
    /**
     * Contact ids of phone rows (type 0, id above 0) removed by a marker tap, filled the same way
     * as the email list.
     */
    private List<Integer> phonesToRemove;
    private Context mContext;

    /**
     * Both removal lists start empty. items may be null, in which case getItemCount reports zero
     * rows.
     */
    public EditItemRecyclerAdapter(Context ctx, List<EditItem> items,EditSchoolRecyclerFragment  mFragment) {
        mContext = ctx;
        editItemList = items;
        emailsToRemove = new ArrayList<>();
        phonesToRemove = new ArrayList<>();
        this.mFragment = mFragment;
    }

    /**
     * viewType is ignored, so every row inflates the same layout and onBindViewHolder decides what
     * is visible; the row-click callback given to the holder does nothing.
     */
    @Override
    public EditItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_recycler_edit_list_item, parent, false);
        return new EditItemViewHolder(view, new EditItemViewHolder.IEditItemViewHolderClicks() {
            @Override
            public void onRowClick(View view, int position) {

            }
        });
    }
    @Override
    public void onBindViewHolder(@NonNull EditItemViewHolder holder, int position) {
        // position is valid only during this call; the listeners created below call
        // holder.getAdapterPosition() when they fire instead of capturing it.
        final EditItem editItem = editItemList.get(position);

        // Branch order sets precedence: the edit-text flag wins over everything, then any non-null
        // title makes the row a header, so an item with a title and the address flag renders as a
        // header only.
        if (editItem.isEditText()) {
            holder.editEditTextLayout.setVisibility(View.VISIBLE);
            holder.editHeaderLayout.setVisibility(View.GONE);
            holder.editItemLayout.setVisibility(View.GONE);
            holder.editAddContactItemLayout.setVisibility(View.GONE);
            holder.editEditContactItemLayout.setVisibility(View.GONE);
            holder.subDescription.setVisibility(View.GONE);
            holder.itemNav.setVisibility(View.GONE);
        } else if (editItem.getTitle() != null) {
            holder.editHeaderLayout.setVisibility(View.VISIBLE);
            holder.editEditTextLayout.setVisibility(View.GONE);
            holder.editItemLayout.setVisibility(View.GONE);
            holder.editAddContactItemLayout.setVisibility(View.GONE);
            holder.editEditContactItemLayout.setVisibility(View.GONE);
            holder.subDescription.setVisibility(View.GONE);
            holder.itemNav.setVisibility(View.GONE);
        } else if (editItem.isAddressEdit()) {
            // Address rows are the only kind that show subDescription and the itemNav view.
            holder.editHeaderLayout.setVisibility(View.GONE);
            holder.editEditTextLayout.setVisibility(View.GONE);
            holder.editItemLayout.setVisibility(View.VISIBLE);
            holder.editAddContactItemLayout.setVisibility(View.GONE);
            holder.editEditContactItemLayout.setVisibility(View.GONE);
            holder.subDescription.setVisibility(View.VISIBLE);
            holder.itemNav.setVisibility(View.VISIBLE);
        } else if (editItem.isSelectItem()) {
            // Select rows reuse the same item line as address rows but keep subDescription and
            // itemNav hidden.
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

        // The tags are set before the setText calls below. A watcher left from an earlier bind is
        // still attached then and reads its item from the tag, so it writes the newly loaded text
        // back into this same item, not the row's previous one.
        holder.editEditText.setTag(editItem);
        holder.editContactItemText.setTag(editItem);
        holder.itemNav.setTag(editItem);

        // Both fields get the adapter position as their view id. MoveLayout receives the row's
        // current adapter position on focus.
        holder.editEditText.getEditText().setId(position);
        holder.editContactItemText.getEditText().setId(position);

        // One placeholder serves as both floating label and hint; the plain field uses the large
        // text style and the contact field the medium one.
        holder.editEditText.setLabel(editItem.getPlaceHolder());
        holder.editEditText.getEditText().setHint(editItem.getPlaceHolder());
        holder.editEditText.getEditText().setInputType(editItem.getInputType());
        holder.editEditText.getEditText().setTextAppearance(mContext, android.R.style.TextAppearance_Large);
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

        // Detaching the previous bind's watchers before attaching new ones at the end keeps each
        // field to a single watcher, however often the holder is rebound.
        if (holder.watcher != null) {
            holder.editEditText.getEditText().removeTextChangedListener(holder.watcher);
        }

        if (holder.contactItemWatcher != null){
            holder.editContactItemText.getEditText().removeTextChangedListener(holder.contactItemWatcher);
        }

        // Stored on the holder so the next bind can find and detach it; it looks up the item from
        // the tag at change time rather than capturing editItem.
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                EditItem tempItem = (EditItem) holder.editEditText.getTag();
                tempItem.setEditTextValue(s.toString());
            }
        };

        holder.contactItemWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                EditItem tempItem = (EditItem) holder.editContactItemText.getTag();
                tempItem.setContactItemValue(s.toString());
            }
        };

        // The spinner and the remove marker get listeners only for items whose category id is
        // above 0.
        if (editItem.getEditContactItemCategoryId() > 0){
            final List<BaseModels.KeyValueModel> contactTypes = editItem.getContactTypes();
            // Example: with contact types keyed 1, 2 and 3 and a stored category id of 2, find
            // returns the second model and indexOf gives 1, which the spinner selects. When no key
            // matches, find returns null.
            int postion = contactTypes.indexOf(IterableUtils.find(contactTypes, new Predicate<BaseModels.KeyValueModel>() {
                @Override
                public boolean evaluate(BaseModels.KeyValueModel keyValueModel) {
                    return keyValueModel.key == editItem.getEditContactItemCategoryId();
                }
            }));

            // A fresh spinner adapter is built from this item's contact types on every bind; false
            // below selects without animation.
            KeyValueSpinnerAdapter adapterContactTypes = new KeyValueSpinnerAdapter(mContext, R.layout.base_spinner_item, contactTypes);
            holder.spinner.setAdapter(adapterContactTypes);
            holder.spinner.setSelection(postion, false);
            holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Only a key different from the stored id is saved and rebinds the row. A
                    // callback for the key already stored, such as one after setSelection in that
                    // rebind, changes nothing.
                    if (editItem.getEditContactItemCategoryId() != contactTypes.get(position).key) {
                        editItem.setEditContactItemCategoryId(contactTypes.get(position).key);
                        // NO_POSITION means the holder no longer maps to a row, for example after
                        // removal, so nothing is notified.
                        int adapterPosition = holder.getAdapterPosition();
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            notifyItemChanged(adapterPosition);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    //The spinner is empty
                }
            });

            // A tap queues the contact id when the type is 0 (phone) or 1 (email) and the id is
            // above 0, with a toast. Any other type, or an id of 0 or less, queues nothing, but
            // the row is still removed.
            holder.editEditContactItemMarker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remove contact from list
                    if(editItem.getEditContactItemType() == 0 && editItem.getEditContactId() > 0){
                        /* phone */
                        phonesToRemove.add(editItem.getEditContactId());
                        Toast.makeText(mContext,"Phone Removed",Toast.LENGTH_SHORT).show();
                    }else if(editItem.getEditContactItemType() == 1 && editItem.getEditContactId() > 0){
                        /* email */
                        emailsToRemove.add(editItem.getEditContactId());
                        Toast.makeText(mContext,"Email Removed",Toast.LENGTH_SHORT).show();
                    }
                    // The bound position goes stale after earlier removals, so use the current one
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        // The list is changed before notifyItemRemoved because RecyclerView
                        // expects the data, and so getItemCount, to reflect the removal when
                        // notified.
                        editItemList.remove(adapterPosition);
                        notifyItemRemoved(adapterPosition);
                    }
                }
            });
        }

        // Added after all the setText calls above, so the new watchers do not fire for the values
        // just loaded.
        holder.editEditText.getEditText().addTextChangedListener(holder.watcher);
        holder.editContactItemText.getEditText().addTextChangedListener(holder.contactItemWatcher);
        // On focus loss the InputMethodManager hides the soft keyboard for this field's window;
        // flag 0 asks for no special hide behaviour.
        holder.editEditText.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View view, boolean hasFocus){
                if(hasFocus){
                    mFragment.MoveLayout(holder.getAdapterPosition());
                } else if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(holder.editEditText.getWindowToken(), 0);
                }
            }
        });

        // The contact field gets the same focus handling, with the keyboard hidden through the
        // contact field's own window token.
        holder.editContactItemText.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View view, boolean hasFocus){
                if(hasFocus){
                    mFragment.MoveLayout(holder.getAdapterPosition());
                } else if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(holder.editContactItemText.getWindowToken(), 0);
                }
            }
        });

        // Both markers get the item's drawable; only the one in the visible section is seen. The
        // title below is written for every row, though only header rows show it.
        holder.editAddContactItemMarker.setImageDrawable(editItem.getImgMarker());
        holder.editEditContactItemMarker.setImageDrawable(editItem.getImgMarker());

        //Headers --> Edit Text/Text Views
        holder.title.setText(editItem.getTitle());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView requests no binds.
        return editItemList != null ? editItemList.size() : 0;
    }

}
