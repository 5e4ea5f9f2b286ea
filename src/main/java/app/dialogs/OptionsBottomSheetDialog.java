/*
 * Shows a bottom sheet of single-choice rows backed by checkboxes, and the sheet cannot be hidden
 * by dragging. The caller supplies the row count, the row layout and a binder callback that fills
 * each row. The chosen index lives in selectedValue: it starts from setSelectedValue or 0 and
 * changes as rows are tapped. It reaches the selection listener only when Done is pressed, after
 * the sheet is dismissed. The hint is read once at dialog creation, while the adapter reads the
 * count, layout and binder when it creates or binds rows.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import jumpforward.foundation.resources.R;

import androidx.annotation.NonNull;

public class OptionsBottomSheetDialog extends BottomSheetDialogFragment {
    private int              itemCount    = 0;
    private int              itemLayout   = R.layout.option_item;
    private String           hint         = "";
    OnItemClickListener itemClickListener = null;
    OnOptionSelectedListener selectionListener   = null;
    /**
     * Holds every checkbox a view holder has created, so that a tap can uncheck the others. Each
     * new holder adds one, and the list is never cleared here.
     */
    ArrayList<CheckBox>          checkBoxes       = new ArrayList<>();
    /**
     * Row index of the current choice, compared against adapter positions after unboxing.
     */
    private Integer selectedValue = 0;


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.single_selection_option_panel, null);
        dialog.setContentView(view);

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        // Turning off hiding keeps the sheet from being dragged away, so Done is the path that
        // reports a choice.
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setHideable(false);
        }

        ((TextView) dialog.findViewById(R.IdRes.options_hint))
                .setText(hint);

        // These lookups go through the dialog because the inflated view is its content.
        dialog.findViewById(R.IdRes.options_done_button)
                .setOnClickListener(this::onDoneClicked);
        final RecyclerView itemList = dialog.findViewById(R.IdRes.list_view);

        itemList.setLayoutManager(new LinearLayoutManager(getContext()));
        itemList.setAdapter(new RecyclerView.Adapter() {

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                OptionViewHolder optionViewHolder = ((OptionViewHolder) holder);
                // Rows are filled, checked and tagged only when a binder is set.
                if (itemClickListener != null) {
                    itemClickListener.onBindItem(optionViewHolder.rootView, position);
                    // Check state is reset on every bind because holders are recycled. With
                    // selectedValue 2, only position 2 is checked. The tag records the position so
                    // a later tap can recover it.
                    optionViewHolder.checkBox.setChecked(position == selectedValue);
                    optionViewHolder.checkBox.setTag(position);
                }
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // The row layout must contain the options_checkbox view, because the holder looks
                // it up.
                View view = View.inflate(getContext(), itemLayout, null);
                return new OptionViewHolder(view);
            }

            @Override
            public int getItemCount() {
                return itemCount;
            }
        });
        return dialog;
    }

    /**
     * The index is passed to the listener even if the user never tapped a row. In that case it is
     * the initial value.
     */
    private void onDoneClicked(View view) {
        dismiss();
        if (selectionListener != null) {
            selectionListener.onSelected(selectedValue);
        }
    }


    public void setSelectionListener(OnOptionSelectedListener optionSelectedListener) {
        this.selectionListener = optionSelectedListener;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setItemLayout(int itemLayout) {
        this.itemLayout = itemLayout;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setSelectedValue(int selectedValue) {
        this.selectedValue = selectedValue;
    }


    public interface OnItemClickListener {
        void onBindItem(View view, int position);
    }

    public interface OnOptionSelectedListener {
        void onSelected(int selected);
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {

        private final View     rootView;
        private final CheckBox checkBox;

        public OptionViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            itemView.setOnClickListener(v -> onItemClicked(itemView, v));
            this.checkBox = itemView.findViewById(R.IdRes.options_checkbox);
            // Registers this holder's checkbox in the dialog-wide list that the tap handler walks.
            checkBoxes.add(checkBox);
        }

        /**
         * Checks the tapped row and takes selectedValue from its tag. It then unchecks every
         * tracked checkbox whose tag differs and skips untagged ones. For example, tapping the row
         * tagged 3 sets selectedValue to 3 and unchecks the boxes tagged 0, 1 and 2.
         */
        private void onItemClicked(View itemView, View v) {
            CheckBox checkBox = itemView.findViewById(R.IdRes.options_checkbox);
            checkBox.setChecked(true);
            OptionsBottomSheetDialog.this.selectedValue = (Integer) checkBox.getTag();
            for (CheckBox cb : checkBoxes) {
                if (cb.getTag() != null && (int) cb.getTag() != OptionsBottomSheetDialog.this.selectedValue) {
                    cb.setChecked(false);
                }
            }
        }
    }
}
