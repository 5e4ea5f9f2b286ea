package jumpforward.feature.coach.prospects.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jumpforward.feature.coach.R;
import jumpforward.feature.coach.prospects.viewholder.AddItemViewHolder;
import jumpforward.feature.zentezo.api.data.AddItem;

/***
 * Extending RecyclerView.Adapter means we want our adapter to inherit the advantage of
 * RecyclerView. We must implement functions because we are overriding them. Since we
 * extend RecyclerView.Adapter is not concrete (have an implementation), we must override and implement these methods.
 * onBindViewHolder gets called by the RecyclerView to display the data at the specified position
 *
 */
public class AddItemRecyclerAdapter extends RecyclerView.Adapter<AddItemViewHolder> {
    /**
     * The list is held by reference, so values typed into rows are written into the caller's own
     * items.
     */
    private List<AddItem> addItemList;
    private AddProspectRecyclerFragment mFragment;
    private Context mContext;

    /***
     * Constructor for custom Adapter.
     */
    public AddItemRecyclerAdapter(Context context, List<AddItem> addItems, AddProspectRecyclerFragment fragment) {
        addItemList = addItems;
        mContext = context;
        mFragment = fragment;
    }

    /***
     * This method gets called whenever RecyclerView needs to create a new ViewHolder. The method
     * creates and initializes a ViewHolder and the associated view, but does not fill with the data.
     * We must call onBindViewHolder to finish the job of filling in with data.
     *
     * @param parent the ViewGroup into which the new view will be added after it is bound to an
     *               an adapter position.
     * @param viewType the view type of the new view.
     * @return return a new ViewHolder that holds a view of the given view type.
     */
    @Override
    public AddItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_recycler_add_list_item, parent, false);

        // create a new ViewHolder; row clicks on non edit-text items are passed to the fragment
        return new AddItemViewHolder(v, new AddItemViewHolder.IAddItemViewHolderClicks() {
            @Override
            public void onRowClick(View view, int position) {

                // Edit-text rows ignore row clicks. The position indexes the list directly.
                if (!addItemList.get(position).isEditText()) {
                    mFragment.SelectItem(view, position);
                }
            }
        });
    }

    /***
     *
     * @param holder : ViewHolder which should be updated to represent the contents of the item at
     *               the give position in the data set. This is the holder to use.
     * @param position : The position of the item in the data set.
     */
    @Override
    public void onBindViewHolder(final AddItemViewHolder holder, final int position) {
        // Get the item in the data set for this position
        final AddItem addItem = addItemList.get(position);

        // The checks run in this order, so an edit-text item wins over a named one. If none
        // matches, the recycled holder keeps the visibilities of the row it last showed.
        if (addItem.isEditText()) {
            holder.addEditTextLayout.setVisibility(View.VISIBLE);
            holder.addItemLayout.setVisibility(View.GONE);
            holder.addMultiItemLayout.setVisibility(View.GONE);
            holder.itemNav.setVisibility(View.GONE);
        } else if (addItem.getItemName() != null) {
            holder.addEditTextLayout.setVisibility(View.GONE);
            holder.addItemLayout.setVisibility(View.GONE);
            holder.addMultiItemLayout.setVisibility(View.VISIBLE);
            holder.itemNav.setVisibility(View.GONE);
        }
        else if (addItem.isSelectItem()) {
            holder.addEditTextLayout.setVisibility(View.GONE);
            holder.addItemLayout.setVisibility(View.VISIBLE);
            holder.addMultiItemLayout.setVisibility(View.GONE);
            holder.itemNav.setVisibility(View.GONE);
        }

        // The watcher reads this tag when the text changes. It must be set before setText below so
        // typed text goes to the item now shown.
        holder.addEditText.setTag(addItem);
        // The edit text's id becomes the row position, and the focus listener passes it to
        // MoveLayout.
        holder.addEditText.getEditText().setId(position);
        holder.addEditText.setLabel(addItem.getPlaceHolder());
        holder.addEditText.getEditText().setHint(addItem.getPlaceHolder());
        holder.addEditText.getEditText().setInputType(addItem.getInputType());
        holder.addEditText.getEditText().setTextAppearance(mContext, android.R.style.TextAppearance_Large);
        // The previous watcher is still attached here, so setText makes it write this value into
        // the tag, which already points to the new item. A null value comes back as an empty
        // string.
        holder.addEditText.getEditText().setText(addItem.getEditTextValue());
        holder.addEditText.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);

        // If the old watcher were not removed, every rebind would stack another one on the same
        // edit text.
        if(holder.watcher != null) {
            holder.addEditText.getEditText().removeTextChangedListener(holder.watcher);
        }
        holder.watcher = new TextWatcher( ) {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                AddItem aItem = (AddItem) holder.addEditText.getTag();
                aItem.setEditTextValue(editable.toString());
            }
        };
        holder.addEditText.getEditText().addTextChangedListener(holder.watcher);

        // setOnFocusChangeListener replaces the previous listener, so only one is attached.
        // Gaining focus moves the layout to this row, and losing it hides the keyboard.
        holder.addEditText.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b)
                    mFragment.MoveLayout(view.getId());
                else {
                    InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(holder.addEditText.getWindowToken(), 0);
                }
            }
        });

        // Here we set the values to the views from the data set to the view elements
        // so the row will show the same info as the data set
        holder.addItemName.setText(addItem.getItemTitle());
        holder.description.setText(addItem.getDescription());
        holder.addMultiItemName.setText(addItem.getItemName());
        holder.addMultiItemMarker.setImageDrawable(addItem.getImgMarker());
    }

    /***
     * Immediately after bind viewHolder the following method will get called to retrieve
     * the number of items in our data set.
     *
     * @return the number of items in our data set, or 0 if there is none
     */
    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return (null != addItemList ? addItemList.size() : 0);
    }
}
