/*
 * Binds CardItem rows into a RecyclerView with one layout, the item's flags choosing which
 * sections are visible, and writes text edits back into the bound item through tag-based
 * TextWatchers. Rows with a positive score get a type spinner and a removable marker. Removing a
 * row records its rank in public phone or email lists. Rows of other ratings can only be removed
 * while more than five items remain. Row clicks on items without an image, and scroll requests
 * when a field gains focus, go to the owning FenroVanEditFragment. The adapter mutates the
 * caller's list in place, so removals appear there directly.
 */
package app.schoolprofile;

import android.app.Activity;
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
import jumpforward.foundation.network.data.BaseModels;

import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.collections4.Predicate;

import adapter.OptionAdapter;
import app.edit.holders.EditContactViewHolder;
import app.signin.model.CardItem;

public class FormItemTrackingAdapter extends RecyclerView.Adapter<EditContactViewHolder> {
    /**
     * The caller's own list, not a copy; removals and setter calls change it for the fragment too.
     */
    private List<CardItem> items;
    private Context context;
    /**
     * Public, so other classes can read the ranks of email rows (rating 1) removed through the
     * marker.
     */
    public List<Integer> removedEmailIds;
    /**
     * Public list of ranks for removed rows with rating 0.
     */
    public List<Integer> removedPhoneIds;
    /**
     * Receives row clicks and scroll-to-position requests.
     */
    private FenroVanEditFragment listener;


    public FormItemTrackingAdapter(Context context, List<CardItem> items, FenroVanEditFragment listener) {
        this.context = context;
        this.items = items;
        removedEmailIds = new ArrayList<>();
        removedPhoneIds = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(EditContactViewHolder holder, int position) {
        CardItem item = items.get(position);

        // The order of these branches decides precedence: image first, then title, expandable,
        // favorite, checked and pinned. An item matching none keeps the previous bind's
        // visibilities.
        if (item.getHasImage() == true) {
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

        } else if (item.getExpandable() == true) {
            holder.headerLayout.setVisibility(View.GONE);
            holder.editTextLayout.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.addContactLayout.setVisibility(View.GONE);
            holder.contactLayout.setVisibility(View.GONE);
            holder.itemSubDescription.setVisibility(View.VISIBLE);
            holder.navIcon.setVisibility(View.VISIBLE);

        } else if (item.getFavorite() == true) {
            holder.headerLayout.setVisibility(View.GONE);
            holder.editTextLayout.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.addContactLayout.setVisibility(View.GONE);
            holder.contactLayout.setVisibility(View.GONE);
            holder.itemSubDescription.setVisibility(View.GONE);
            holder.navIcon.setVisibility(View.GONE);

        } else if (item.getChecked() == true) {
            holder.headerLayout.setVisibility(View.GONE);
            holder.editTextLayout.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.GONE);
            holder.addContactLayout.setVisibility(View.VISIBLE);
            holder.contactLayout.setVisibility(View.GONE);
            holder.itemSubDescription.setVisibility(View.GONE);
            holder.navIcon.setVisibility(View.GONE);
        } else if (item.getPinned() == true) {
            holder.headerLayout.setVisibility(View.GONE);
            holder.editTextLayout.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.GONE);
            holder.addContactLayout.setVisibility(View.GONE);
            holder.contactLayout.setVisibility(View.VISIBLE);
            holder.itemSubDescription.setVisibility(View.GONE);
            holder.navIcon.setVisibility(View.GONE);
        }

        // The watchers and the focus handling act on the item found through these tags, because
        // the holder may be rebound to a different item at any time.
        holder.editText.setTag(item);
        holder.contactText.setTag(item);
        holder.navIcon.setTag(item);

        // The view id carries the bind-time position; the focus listeners scroll to the holder's
        // current position instead.
        holder.editText.getEditText().setId(position);
        holder.contactText.getEditText().setId(position);

        holder.editText.setLabel(item.getLabel());
        holder.editText.getEditText().setHint(item.getLabel());
        // The count field is reused as the Android input-type bitmask for both text fields.
        holder.editText.getEditText().setInputType(item.getCount());
        holder.editText.getEditText().setTextAppearance(context, android.R.style.TextAppearance_Large);
        // Old watchers are still attached here. They resolve the item through the tag, which now
        // holds the new item, so they just store its current subtitle again.
        holder.editText.getEditText().setText(item.getSubtitle());
        holder.editText.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);

        holder.contactText.setLabel(item.getLabel());
        holder.contactText.getEditText().setHint(item.getLabel());
        holder.contactText.getEditText().setInputType(item.getCount());
        holder.contactText.getEditText().setTextAppearance(context, android.R.style.TextAppearance_Medium);
        holder.contactText.getEditText().setText(item.getDetail());
        holder.contactText.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);

        holder.itemName.setText(item.getKey());
        holder.itemDescription.setText(item.getDescription());
        holder.itemSubDescription.setText(item.getCode());
        holder.addContactDescription.setText(item.getName());

        // Detaching the previous watchers keeps a recycled holder to a single watcher per field.
        if (holder.nameWatcher != null) {
            holder.editText.getEditText().removeTextChangedListener(holder.nameWatcher);
        }
        if (holder.descriptionWatcher != null) {
            holder.contactText.getEditText().removeTextChangedListener(holder.descriptionWatcher);
        }


        // A fresh pair of watchers is built on every bind; each resolves its target item through
        // the tag at the moment the text changes.
        holder.nameWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // No action needed
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // No action needed
            }

            public void afterTextChanged(Editable s) {
                // Update subtitle
                ((CardItem) holder.editText.getTag()).setSubtitle(s.toString());
            }
        };
        holder.descriptionWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // No action needed
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // No action needed
            }

            public void afterTextChanged(Editable s) {
                // Update detail
                ((CardItem) holder.contactText.getTag()).setDetail(s.toString());
            }
        };

        // Only rows with a positive score get the spinner and marker behaviour. The preselected
        // option is the one whose id equals the score. Example: ids 2, 4, 9 with score 9 select
        // index 2.
        if (item.getScore() > 0) {

            List<BaseModels.OptionModel> options = item.getChildren();
            int selectedOption = options.indexOf(IterableUtils.find(options, new Predicate<BaseModels.OptionModel>() {
                @Override
                public boolean evaluate(BaseModels.OptionModel addressModel) {
                    return addressModel.id == item.getScore();
                }
            }));

            OptionAdapter contactAdapter = new OptionAdapter(context, R.layout.base_spinner_item, options);
            holder.contactTypeSpinner.setAdapter(contactAdapter);
            // The false argument skips the selection animation on bind.
            holder.contactTypeSpinner.setSelection(selectedOption, false);
            holder.contactTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // The equality check keeps the spinner's initial callback from rebinding a row
                    // whose score is already correct, which would otherwise repeat on every bind.
                    if (item.getScore() != options.get(position).id) {
                        item.setScore(options.get(position).id);
                        // Notifies at the item's current index rather than at the spinner's
                        // position argument, which is an index into the options.
                        notifyItemChanged(items.indexOf(item));
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
                holder.contactMarker.setOnClickListener(new View.OnClickListener() {
                // Reassigned on every click from the item's current index, so it never keeps a
                // position from an earlier click.
                private int position;
                    @Override
                    public void onClick(View v) {
                        // The bind-time position can be stale after earlier removals, so the
                        // current index is looked up. A result of -1 means the item was already
                        // removed, and the click is ignored.
                        position = items.indexOf(item);
                        if (position < 0) {
                            return;
                        }
                        // Ratings 0 and 1 are always removable and record the rank, even when the
                        // rank is 0. Any other rating is refused while the list holds five or
                        // fewer items. Example: six items with rating 2 lose the row; five items
                        // show the toast and keep it.
                        if (item.getRating() == 0 ) {
                            Toast.makeText(context, "Phone Removed", Toast.LENGTH_SHORT).show();
                            removedPhoneIds.add(item.getRank());
                        } else if (item.getRating() == 1) {
                            Toast.makeText(context, "Email Removed", Toast.LENGTH_SHORT).show();
                            removedEmailIds.add(item.getRank());
                        } else {
                            if (items.size() <= 5 ) {
                                Toast.makeText(context, "No more items can be removed", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // The int argument selects List.remove(int index), not remove(Object).
                        items.remove((int) position);
                        notifyItemRemoved((int) position);
                    }
                });

        } else {
            // Without a score both listeners are cleared, so a recycled holder does not keep
            // handlers bound to an older item.
            holder.contactTypeSpinner.setOnItemSelectedListener(null);
            holder.contactMarker.setOnClickListener(null);
        }



        // Added after the setText calls above, so binding does not run the new watchers.
        holder.editText.getEditText().addTextChangedListener(holder.nameWatcher);
        holder.contactText.getEditText().addTextChangedListener(holder.descriptionWatcher);

        holder.editText.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    // Uses the holder's position at the moment of focus, which stays correct after
                    // inserts and removals made since the bind.
                    listener.scrollToPosition(holder.getAdapterPosition());
                } else {
                    // Any loss of focus hides the soft keyboard for this field's window.
                    InputMethodManager inputMethodManager = (InputMethodManager)  context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(holder.editText.getWindowToken(), 0);
                }
            }

        });
        holder.contactText.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    listener.scrollToPosition(holder.getAdapterPosition());
                } else {
                    InputMethodManager inputMethodManager = (InputMethodManager)  context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(holder.contactText.getWindowToken(), 0);
                }
            }

        });

        holder.addContactMarker.setImageDrawable(item.getImage());
        holder.contactMarker.setImageDrawable(item.getImage());
        holder.titleView.setText(item.getTitle());
        // Here DisableActionModeCallback goes on the contact field, and inactive items reset it to
        // null on that same field.
        if (item.getActive()) {
            holder.contactText.getEditText().setCustomSelectionActionModeCallback( new DisableActionModeCallback());
        } else {
            holder.contactText.getEditText().setCustomSelectionActionModeCallback(null);
        }
    }

    @Override
    public EditContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_recycler_edit_list_item, parent, false);
        // Row clicks are forwarded to the fragment only for items without an image. The position
        // reported by the holder indexes the list directly.
        return new EditContactViewHolder(view, new EditContactViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            if (items.get(position).getHasImage() == false) {
                listener.onItemClick(view, position);
            }

            }
        });
    }
    @Override
    public int getItemCount() {
        // A null list yields a count of zero.
        return items != null ? items.size() : 0;
    }

}
