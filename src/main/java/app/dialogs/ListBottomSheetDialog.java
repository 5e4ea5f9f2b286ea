/*
 * Shows a bottom sheet that lists filter options in a RecyclerView and highlights the option whose
 * value matches the preselected one. Callers build it with newInstance and chain setItems,
 * setSelectedItem and setListener before it is shown, because the adapter reads those fields
 * directly from this fragment when it binds rows. Tapping a row clears the selected flag on every
 * option, sets it on the tapped one, reports that option to the listener and dismisses the sheet.
 * Dragging the sheet to hidden also dismisses it. The option objects belong to the caller, so
 * their selected flags change in place.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import jumpforward.foundation.network.data.BaseModels;
import jumpforward.foundation.resources.R;

import androidx.core.content.res.ResourcesCompat;

import androidx.annotation.NonNull;

public class ListBottomSheetDialog extends BottomSheetDialogFragment {


    private List<BaseModels.FilterOption> items;
    private BaseModels.FilterOption       selectedItem;
    private OnItemSelectedListener        listener;

    private ArrayList<TextView> itemViews = new ArrayList<>();

    public static ListBottomSheetDialog newInstance() {
        return new ListBottomSheetDialog();
    }

    public List<BaseModels.FilterOption> getItems() {
        return items;
    }

    /**
     * The list is kept by reference. Null is allowed and gives an empty sheet, because
     * getItemCount then returns 0.
     */
    public ListBottomSheetDialog setItems(List<BaseModels.FilterOption> items) {
        this.items = items;
        return this;
    }

    public ListBottomSheetDialog setListener(OnItemSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Sets the {@code selectedItem} field.
     *
     * @param selectedItem Value to be assigned.
     */
    public ListBottomSheetDialog setSelectedItem(BaseModels.FilterOption selectedItem) {
        this.selectedItem = selectedItem;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The layout is inflated without a parent; setContentView places it inside the dialog's
        // bottom sheet container.
        View view = View.inflate(getContext(), R.layout.dialog_list_view, null);
        dialog.setContentView(view);


        // After setContentView the view's parent is the bottom sheet container, whose
        // CoordinatorLayout params carry the BottomSheetBehavior. This lookup must therefore come
        // after setContentView.
        final CoordinatorLayout.LayoutParams layoutParams  = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
        final CoordinatorLayout.Behavior        behavior      = layoutParams.getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Dismisses the fragment only once the sheet reaches STATE_HIDDEN, for example
                    // after it is dragged down. Every other state is ignored.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss();
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
        }
        final RecyclerView itemList = view.findViewById(R.IdRes.list_view);

        itemList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter copies nothing. It reads items, selectedItem and listener from the enclosing
        // fragment each time it binds a row or handles a click.
        itemList.setAdapter(new ListAdapter());
        return dialog;
    }

    public interface OnItemSelectedListener {
        void onSelected(BaseModels.FilterOption item);
    }


    class ListAdapter extends RecyclerView.Adapter {


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = View.inflate(getContext(), R.layout.single_selection_item, null);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder itemViewHolder = ((ItemViewHolder) holder);
            // Position is always below getItemCount, so items is non-null whenever this runs.
            final BaseModels.FilterOption item           = items.get(position);
            itemViewHolder.titleView.setText(item.name);
            // The option is stored as the title's tag so that the click handler can recover it
            // from the recycled view.
            itemViewHolder.titleView.setTag(item);

            Context context = ListBottomSheetDialog.this.getContext();
            // Colors and fonts need a context. Without one, the row keeps its text and skips
            // styling.
            if (context == null) {
                return;
            }

            // Matching compares values, not identity, so a separate object with an equal value
            // still highlights. Both branches set color and font because holders are recycled;
            // without the else, a reused row would keep an earlier highlight.
            if (selectedItem != null && selectedItem.value.equals(item.value)) {
                itemViewHolder.titleView.setTextColor(context.getColor(R.color.single_select));
                itemViewHolder.titleView.setTypeface(ResourcesCompat.getFont(context, R.font.poppins_semi_bold));
            }
            else {
                itemViewHolder.titleView.setTextColor(context.getColor(R.color.black));
                itemViewHolder.titleView.setTypeface(ResourcesCompat.getFont(context, R.font.poppins_regular));
            }
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of failing.
            return items != null ? items.size() : 0;
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {

            private final TextView titleView;

            private ItemViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.IdRes.options_item);
                itemView.setOnClickListener(view -> onItemClicked(view));
            }

            /**
             * Reads the option back from the tag set in onBindViewHolder. When the tag is null,
             * the sheet still dismisses but the listener is not called.
             */
            private void onItemClicked(View view) {
                if (titleView == null) {
                    return;
                }
                final BaseModels.FilterOption item = (BaseModels.FilterOption) titleView.getTag();
                if (item != null) {
                    // Clearing every flag first leaves exactly one option marked as selected after
                    // the tap.
                    resetSelections();
                    item.selected = true;
                    if (listener != null) {
                        listener.onSelected(item);
                    }
                }
                // Runs on every click, whether or not an option was found.
                ListBottomSheetDialog.this.dismiss();
            }
        }

        /**
         * Does nothing when items is null; otherwise it sets selected to false on each option in
         * the list.
         */
        private void resetSelections() {
            if (items == null) {
                return;
            }
            for (BaseModels.FilterOption item : items) {
                item.selected = false;
            }
        }
    }
}
