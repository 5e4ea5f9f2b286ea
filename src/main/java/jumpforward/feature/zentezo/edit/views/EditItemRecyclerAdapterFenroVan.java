/*
 * Binds a list of EditItem rows into a RecyclerView edit form, showing one of five layout groups
 * per row: a text field, a section header, an item row, an add-contact row or an editable contact
 * row. The group is chosen by checking the item's flags in a fixed priority order. Typed text
 * flows back into the bound EditItem through TextWatchers that read the item from the view's tag,
 * so the shared list itself holds the edited values. Row taps and field focus go to the owning
 * fragment through SelectItem and MoveLayout. Removing a contact row deletes it from the shared
 * list and records its id in emailsToRemove or phonesToRemove.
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

public class EditItemRecyclerAdapterFenroVan extends
        RecyclerView.Adapter<EditItemViewHolder> {
    /**
     * Ids of contact rows the user removed, appended on each tap of a phone or email remove
     * marker. They are public so the owner can read them when it builds its request, and this
     * adapter never clears them.
     */
    public List<Integer> emailsToRemove;
    public List<Integer> phonesToRemove;
    /**
     * Stored by reference rather than copied, so rows removed here also disappear from the
     * caller's list. Rows the caller inserts show up here once it notifies the adapter.
     */
    private List<EditItem> editItemList;
    private Context mContext;
    /**
     * Receives row taps through SelectItem and focus scroll requests through MoveLayout.
     */
    private EditFenroVanRecyclerFragment mFragment;

    public EditItemRecyclerAdapterFenroVan(Context context,
                                                 List<EditItem> itemList,
                                                 EditFenroVanRecyclerFragment frag)
    {
        this.mContext = context;
        this.editItemList = itemList;
        emailsToRemove = new ArrayList<>();
        phonesToRemove = new ArrayList<>();
        this.mFragment = frag;
    }

    @Override
    public EditItemViewHolder onCreateViewHolder(ViewGroup parent,
                                                 int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_recycler_edit_list_item, parent, false);

        // The click callback indexes editItemList with the position it is given, so that position
        // must still match the list when the tap arrives.
        EditItemViewHolder viewHolder = new EditItemViewHolder(itemLayoutView,
                new EditItemViewHolder.IEditItemViewHolderClicks() {
                    @Override
                    public void onRowClick(View view, int position) {

                        // Edit text rows handle their own input; only the other rows are selectable
                        if (!editItemList.get(position).isEditText()) {
                            mFragment.SelectItem(view, position);
                        }
                    }
                });
        return viewHolder;
    }


    /**
     * Every view of the holder is set on each bind because holders are recycled between rows of
     * different kinds. An item that matches none of the flags below keeps whatever visibility the
     * recycled holder last had.
     */
    public void onBindViewHolder(final EditItemViewHolder holder,
                                 final int position) {


        final EditItem editItem = editItemList.get(position);


        // Checks run in priority order. An edit-text item is treated as a text row even if it also
        // has a title, and a titled item becomes a header before its address, select or contact
        // flags are looked at.
        if (editItem.isEditText()) {
            holder.editEditTextLayout.setVisibility(View.VISIBLE);
            holder.editHeaderLayout.setVisibility(View.GONE);
            holder.editItemLayout.setVisibility(View.GONE);
            holder.editAddContactItemLayout.setVisibility(View.GONE);
            holder.editEditContactItemLayout.setVisibility(View.GONE);

            holder.subDescription.setVisibility(View.GONE);
            holder.itemNav.setVisibility(View.GONE);
        }
        else if (editItem.getTitle() != null) {
            holder.editHeaderLayout.setVisibility(View.VISIBLE);
            holder.editEditTextLayout.setVisibility(View.GONE);
            holder.editItemLayout.setVisibility(View.GONE);
            holder.editAddContactItemLayout.setVisibility(View.GONE);
            holder.editEditContactItemLayout.setVisibility(View.GONE);

            holder.subDescription.setVisibility(View.GONE);
            holder.itemNav.setVisibility(View.GONE);
        }
        else if (editItem.isAddressEdit()) {
            holder.editHeaderLayout.setVisibility(View.GONE);
            holder.editEditTextLayout.setVisibility(View.GONE);
            holder.editItemLayout.setVisibility(View.VISIBLE);
            holder.editAddContactItemLayout.setVisibility(View.GONE);
            holder.editEditContactItemLayout.setVisibility(View.GONE);

            holder.subDescription.setVisibility(View.VISIBLE);
            holder.itemNav.setVisibility(View.VISIBLE);
        }
        else if (editItem.isSelectItem()) {
            holder.editHeaderLayout.setVisibility(View.GONE);
            holder.editEditTextLayout.setVisibility(View.GONE);
            holder.editItemLayout.setVisibility(View.VISIBLE);
            holder.editAddContactItemLayout.setVisibility(View.GONE);
            holder.editEditContactItemLayout.setVisibility(View.GONE);

            holder.subDescription.setVisibility(View.GONE);
            holder.itemNav.setVisibility(View.GONE);
        }
        else if (editItem.isAddContactItem()) {
            holder.editHeaderLayout.setVisibility((View.GONE));
            holder.editEditTextLayout.setVisibility((View.GONE));
            holder.editItemLayout.setVisibility((View.GONE));
            holder.editAddContactItemLayout.setVisibility((View.VISIBLE));
            holder.editEditContactItemLayout.setVisibility((View.GONE));

            holder.subDescription.setVisibility(View.GONE);
            holder.itemNav.setVisibility(View.GONE);
        }
        else if (editItem.isEditContactItem()) {
            holder.editHeaderLayout.setVisibility((View.GONE));
            holder.editEditTextLayout.setVisibility((View.GONE));
            holder.editItemLayout.setVisibility((View.GONE));
            holder.editAddContactItemLayout.setVisibility((View.GONE));
            holder.editEditContactItemLayout.setVisibility((View.VISIBLE));

            holder.subDescription.setVisibility(View.GONE);
            holder.itemNav.setVisibility(View.GONE);
        }

        // The tags hold the item bound right now, so watchers and listeners that fire later read
        // the current item rather than the one captured when they were made.
        holder.editEditText.setTag(editItem);
        holder.editContactItemText.setTag(editItem);
        holder.itemNav.setTag(editItem);

        // The EditText id is set to the adapter position. The focus handlers pass the row's
        // current adapter position to MoveLayout as the row to scroll to.
        holder.editEditText.getEditText().setId(position);
        holder.editContactItemText.getEditText().setId(position);
        holder.editEditText.setLabel(editItem.getPlaceHolder());
        holder.editEditText.getEditText().setHint(editItem.getPlaceHolder());
        holder.editEditText.getEditText().setInputType(editItem.getInputType());
        // Both text fields are filled on every bind whatever layout is visible, so a hidden field
        // also carries this item's placeholder, input type and value.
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

        // Detaching the previous watchers keeps one watcher per field; without this each rebind
        // would stack another listener. The setText calls above still reach the old watcher, but
        // the tag already points at the new item, so it writes back the same text it just
        // received.
        if(holder.watcher != null)
            holder.editEditText.getEditText().removeTextChangedListener(holder.watcher);

        if(holder.contactItemWatcher != null)
            holder.editContactItemText.getEditText().removeTextChangedListener(holder.contactItemWatcher);

        // Copies every edit into the tagged EditItem, so the value survives the row scrolling away
        // and the holder being reused.
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                ((EditItem) holder.editEditText.getTag()).setEditTextValue(s.toString());
            }
        };

        holder.contactItemWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                ((EditItem) holder.editContactItemText.getTag()).setContactItemValue(s.toString());
            }
        };

        // Only rows with a positive category id get the type spinner and the remove marker wired
        // up; every other row skips this block.
        if (editItem.getEditContactItemCategoryId() > 0) {

            final List<BaseModels.KeyValueModel> contactTypes = editItem.getContactTypes();

            // Finds the list index of the type whose key equals the item's category id. If no key
            // matches, find returns null and indexOf gives -1.
            int pos = contactTypes.indexOf(IterableUtils.find(contactTypes, new Predicate<BaseModels.KeyValueModel>() {
                @Override
                public boolean evaluate(BaseModels.KeyValueModel object) {
                    return object.key == editItem.getEditContactItemCategoryId();
                }
            }));

            final KeyValueSpinnerAdapter adapter= new KeyValueSpinnerAdapter(
                    mContext, R.layout.base_spinner_item, contactTypes);

            holder.spinner.setAdapter(adapter);
            holder.spinner.setSelection(pos, false);

            holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // A selection equal to the current category is ignored, so only a real change
                    // updates the item and rebinds the row.
                    if (!(editItem.getEditContactItemCategoryId() == contactTypes.get(position).key)) {
                        editItem.setEditContactItemCategoryId(contactTypes.get(position).key);
                        // The row is located by object rather than by the bound position, because
                        // rows may have been inserted or removed since this bind.
                        notifyItemChanged(editItemList.indexOf(editItem));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            holder.editEditContactItemMarker.setOnClickListener(new View.OnClickListener() {
                private int currentLocation;

                @Override
                public void onClick(View v) {

                    // The index is recomputed at tap time because rows above may have moved. A
                    // result of -1 means the item has already left the list, for example after a
                    // second quick tap, and nothing happens.
                    currentLocation = editItemList.indexOf(editItem);
                    if (currentLocation == -1) {
                        return;
                    }

                    // Contact item type 0 is a phone, 1 is an email
                    if (editItem.getEditContactItemType() == 0) {
                        Toast.makeText(mContext, "Phone Removed",
                                Toast.LENGTH_SHORT).show();
                        phonesToRemove.add(editItem.getEditContactId());
                    }
                    else if (editItem.getEditContactItemType() == 1) {
                        Toast.makeText(mContext, "Email Removed",
                                Toast.LENGTH_SHORT).show();
                        emailsToRemove.add(editItem.getEditContactId());
                    }
                    else if (editItemList.size() > 5) {

                    }
                    else {
                        Toast.makeText(mContext, "No more items can be removed",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // notifyItemRemoved leaves the rows below with stale bound positions until
                    // they are rebound. The handlers above look items up by object, so they do not
                    // depend on those positions.
                    editItemList.remove(currentLocation);
                    notifyItemRemoved(currentLocation);
                }
            });
        }

        holder.editEditText.getEditText().addTextChangedListener(holder.watcher);
        holder.editContactItemText.getEditText().addTextChangedListener(holder.contactItemWatcher);

        holder.editEditText.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                if (hasFocus){
                    // The holder's current adapter position is the focused row.
                    mFragment.MoveLayout(holder.getAdapterPosition());
                }
                else{
                    InputMethodManager ipm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    ipm.hideSoftInputFromWindow(holder.editEditText.getWindowToken(),0);
                }

            }
        });

        holder.editContactItemText.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                if (hasFocus){
                    mFragment.MoveLayout(holder.getAdapterPosition());
                }
                else{
                    InputMethodManager ipm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    ipm.hideSoftInputFromWindow(holder.editContactItemText.getWindowToken(),0);
                }

            }
        });

        holder.editAddContactItemMarker.setImageDrawable(editItem.getImgMarker());
        holder.editEditContactItemMarker.setImageDrawable(editItem.getImgMarker());

        holder.title.setText(editItem.getTitle());


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (null != editItemList ? editItemList.size() : 0);
    }

}
