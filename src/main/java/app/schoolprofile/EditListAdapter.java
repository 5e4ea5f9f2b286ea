/*
 * Binds a list of CardItems to RecyclerView rows, each shown as one of six layouts chosen by the
 * item's flags. Text edits, spinner choices and removals are written straight back into that same
 * list. Every bind replaces the holder's text watchers and listeners, so a recycled row only acts
 * on the item it now shows. Removing a saved phone or email records its id in removedPhoneIds or
 * removedEmailIds. Focus changes call back into the fragment to scroll the row into view or hide
 * the keyboard.
 */
package app.schoolprofile;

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

import adapter.OptionAdapter;
import app.edit.holders.EditContactViewHolder;
import app.signin.model.CardItem;
import jumpforward.feature.zentezo.R;
import jumpforward.foundation.network.data.BaseModels;

import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.collections4.Predicate;

public class EditListAdapter extends RecyclerView.Adapter<EditContactViewHolder> {

    private Context context;
    /**
     * The caller's own list object: removals in the click handler change it directly.
     */
    private List<CardItem> items;
    /**
     * Used only to scroll a focused row into view.
     */
    private SchoolProfileFragment scrollHandler;
    /**
     * Rank ids of saved phones (rating 0) that the user removed. A removed row with rank 0 is not
     * recorded here or in removedEmailIds.
     */
    private List<Integer> removedPhoneIds;
    private List<Integer> removedEmailIds;


    public EditListAdapter(Context context, List<CardItem> items, SchoolProfileFragment fragment) {
        this.context = context;
        this.items = items;
        removedEmailIds = new ArrayList<>();
        removedPhoneIds = new ArrayList<>();
        scrollHandler = fragment;
    }


    @Override
    public EditContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_recycler_edit_list_item, parent, false);
        // Row clicks do nothing, because each control gets its own listener in onBindViewHolder.
        EditContactViewHolder holder = new EditContactViewHolder(view, new EditContactViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final EditContactViewHolder holder, final int position) {
        final CardItem item = items.get(position);

        // The first matching flag wins, in this order: image, title, expandable, favorite,
        // checked, pinned. An item that matches none keeps the visibility left by the row's
        // previous binding.
        if (item.getHasImage()) {
            holder.editTextLayout.setVisibility(View.VISIBLE);
            holder.headerLayout.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.GONE);
            holder.addContactLayout.setVisibility(View.GONE);
            holder.contactLayout.setVisibility(View.GONE);
            holder.itemSubDescription.setVisibility(View.GONE);
            holder.navIcon.setVisibility(View.GONE);
        } else if (item.getTitle() != null) {
            holder.headerLayout.setVisibility(View.VISIBLE);
            holder.editTextLayout.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.GONE);
            holder.addContactLayout.setVisibility(View.GONE);
            holder.contactLayout.setVisibility(View.GONE);
            holder.itemSubDescription.setVisibility(View.GONE);
            holder.navIcon.setVisibility(View.GONE);
        } else if (item.getExpandable()) {
            holder.headerLayout.setVisibility(View.GONE);
            holder.editTextLayout.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.addContactLayout.setVisibility(View.GONE);
            holder.contactLayout.setVisibility(View.GONE);
            holder.itemSubDescription.setVisibility(View.VISIBLE);
            holder.navIcon.setVisibility(View.VISIBLE);
        } else if (item.getFavorite()) {
            holder.headerLayout.setVisibility(View.GONE);
            holder.editTextLayout.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.addContactLayout.setVisibility(View.GONE);
            holder.contactLayout.setVisibility(View.GONE);
            holder.itemSubDescription.setVisibility(View.GONE);
            holder.navIcon.setVisibility(View.GONE);
        } else if (item.getChecked()) {
            holder.headerLayout.setVisibility(View.GONE);
            holder.editTextLayout.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.GONE);
            holder.addContactLayout.setVisibility(View.VISIBLE);
            holder.contactLayout.setVisibility(View.GONE);
            holder.itemSubDescription.setVisibility(View.GONE);
            holder.navIcon.setVisibility(View.GONE);
        } else if (item.getPinned()) {
            holder.headerLayout.setVisibility(View.GONE);
            holder.editTextLayout.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.GONE);
            holder.addContactLayout.setVisibility(View.GONE);
            holder.contactLayout.setVisibility(View.VISIBLE);
            holder.itemSubDescription.setVisibility(View.GONE);
            holder.navIcon.setVisibility(View.GONE);
        }

        // The tags are set before the setText calls below. A watcher from an earlier binding is
        // still attached at that point, so it writes into the item now bound, not the old one.
        holder.editText.setTag(item);
        holder.contactText.setTag(item);
        holder.navIcon.setTag(item);
        // Both edit fields take the adapter position as their view id.
        holder.editText.getEditText().setId(position);
        holder.contactText.getEditText().setId(position);

        holder.editText.setLabel(item.getLabel());
        holder.editText.getEditText().setHint(item.getLabel());
        // The item's count is used as the InputType flags, for example TYPE_CLASS_PHONE.
        holder.editText.getEditText().setInputType(item.getCount());
        holder.editText.getEditText().setTextAppearance(context, android.R.style.TextAppearance_Large);
        holder.editText.getEditText().setText(item.getSubtitle());
        holder.editText.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);

        holder.contactText.setLabel(item.getLabel());
        holder.contactText.getEditText().setHint(item.getLabel());
        holder.contactText.getEditText().setInputType(item.getCount());
        holder.contactText.getEditText().setTextAppearance(context, android.R.style.TextAppearance_Medium);
        // The contact field shows the item's detail and the edit field above shows its subtitle.
        // The two watchers write back to these same properties.
        holder.contactText.getEditText().setText(item.getDetail());
        holder.contactText.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);

        holder.itemName.setText(item.getKey());
        holder.itemDescription.setText(item.getDescription());
        holder.itemSubDescription.setText(item.getCode());
        holder.addContactDescription.setText(item.getName());

        // Detach the listeners left on a recycled holder
        if(holder.nameWatcher != null){
            holder.editText.getEditText().removeTextChangedListener(holder.nameWatcher);
        }
        if(holder.descriptionWatcher != null){
            holder.contactText.getEditText().removeTextChangedListener(holder.descriptionWatcher);
        }
        // Add text changed listener to hold values
        holder.nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                CardItem item = (CardItem) holder.editText.getTag();
                item.setSubtitle(editable.toString());
            }
        };
        holder.descriptionWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                CardItem item = (CardItem) holder.contactText.getTag();
                item.setDetail(editable.toString());
            }
        };

        // A positive score is the id of the chosen option among the item's children; zero or less
        // means the row has no type spinner. For example, score 7 with children ids 5, 7 and 9
        // selects index 1.
        if (item.getScore() > 0) {
            final List<BaseModels.OptionModel> options = item.getChildren();
            // If no child has that id, find returns null, and indexOf then gives -1 unless the
            // list holds a null.
            int position1 = options.indexOf(IterableUtils.find(options, new Predicate<BaseModels.OptionModel>() {
                @Override
                public boolean evaluate(BaseModels.OptionModel o) {
                    return o.id == item.getScore();
                }
            }));

            OptionAdapter adapter = new OptionAdapter(context, R.layout.base_spinner_item, options);
            holder.contactTypeSpinner.setAdapter(adapter);
            // Passing false skips the selection animation. The listener is attached only after
            // this call.
            holder.contactTypeSpinner.setSelection(position1, false);
            holder.contactTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The Spinner can report the selection it already has. This check stops such a
                    // report from rewriting the item and calling notifyItemChanged when nothing
                    // changed.
                    if (item.getScore() != options.get(position).id) {
                        item.setScore(options.get(position).id);
                        notifyItemChanged(holder.getAdapterPosition());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            holder.contactMarker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because rows above may have been removed
                    // since binding. NO_POSITION means the row is already gone or its layout is
                    // still pending.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Remember the id of the removed phone or email
                    if(item.getRating() == 0 && item.getRank() > 0){
                        removedPhoneIds.add(item.getRank());
                        Toast.makeText(context, "Phone Removed", Toast.LENGTH_SHORT).show();

                    } else if (item.getRating() == 1 && item.getRank() > 0){
                        removedEmailIds.add(item.getRank());
                        Toast.makeText(context, "Email Removed", Toast.LENGTH_SHORT).show();
                    }

                    // The row leaves the list whatever its rating, and notifyItemRemoved shifts
                    // the positions of the rows after it.
                    items.remove(pos);
                    notifyItemRemoved(pos);
                }
            });

        } else {
            // Clearing both listeners stops a recycled row from acting on the item it showed
            // before.
            holder.contactTypeSpinner.setOnItemSelectedListener(null);
            holder.contactMarker.setOnClickListener(null);
        }

        // The watchers are attached after the setText calls above, so filling the fields during
        // binding does not fire them.
        holder.editText.getEditText().addTextChangedListener(holder.nameWatcher);
        holder.contactText.getEditText().addTextChangedListener(holder.descriptionWatcher);

        holder.editText.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus asks the fragment to scroll to this row's current position. Losing
                // focus hides the soft keyboard for this field.
                if(hasFocus) {
                    scrollHandler.scrollToPosition(holder.getAdapterPosition());
                } else if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(holder.editText.getWindowToken(), 0);
                }
            }
        });

        holder.contactText.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    scrollHandler.scrollToPosition(holder.getAdapterPosition());
                } else if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(holder.contactText.getWindowToken(), 0);
                }
            }
        });

        holder.addContactMarker.setImageDrawable(item.getImage());
        holder.contactMarker.setImageDrawable(item.getImage());
        holder.titleView.setText(item.getTitle());

        if(item.getActive()){
            // Active items get a DisableActionModeCallback for text selection. Other items reset
            // it to null so a recycled row does not keep it.
            holder.editText.getEditText().setCustomSelectionActionModeCallback(new DisableActionModeCallback());
        } else {
            holder.editText.getEditText().setCustomSelectionActionModeCallback(null);
        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (items != null) ? items.size() : 0;
    }
}
