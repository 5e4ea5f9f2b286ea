/*
 * Shows a list of filter options in a bottom sheet where tapping a row selects exactly one option.
 * The caller sets the options list and a listener on the instance before showing it. The adapter
 * binds each option to a row and stores the option as the row checkbox's tag. A tap reads that
 * tag, marks the option checked and unchecks the options on every other tracked checkbox. It then
 * reports the choice to the listener and closes the sheet. The option objects are changed in
 * place, so the caller sees the new checked flags.
 */
package profile.cards;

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
import java.util.List;

import jumpforward.feature.fenrovan.R;
import jumpforward.foundation.network.data.BaseModels;

public class OptionPickerDialog extends BottomSheetDialogFragment {
    /**
     * Read only when rows are bound or counted, so it must be set before the list first lays out.
     */
    private List<BaseModels.FilterOption> options;
    /**
     * Called without a null check when a row is tapped, so it must be set before any tap.
     */
    private OnOptionSelectedListener listener;
    /**
     * Holds the checkbox of every view holder ever created and is never cleared. It is the set
     * that the single-selection loop walks.
     */
    private ArrayList<CheckBox> checkBoxes = new ArrayList<>();

    public static OptionPickerDialog newInstance() {
        return new OptionPickerDialog();
    }

    public OptionPickerDialog setOptions(List<BaseModels.FilterOption> options) {
        this.options = options;
        return this;
    }

    public OptionPickerDialog setListener(OnOptionSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public @androidx.annotation.NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View rootView = View.inflate(getContext(), R.layout.dialog_list_view, null);
        dialog.setContentView(rootView);

        // The content view's parent is the sheet container managed by a CoordinatorLayout, so its
        // layout params carry the BottomSheetBehavior that the hide callback is attached to.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) rootView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(@androidx.annotation.NonNull View bottomSheet, float slideOffset) {

                }

                @Override
                public void onStateChanged(@androidx.annotation.NonNull View bottomSheet, int newState) {
                    // Swiping the sheet fully down only hides it, so dismissing here also removes
                    // the fragment.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss();
                    }
                }
            });
        }

        RecyclerView listView = rootView.findViewById(R.id.list_view);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public @androidx.annotation.NonNull
            RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
                // Inflated with a null parent, so the row does not take layout params from the
                // RecyclerView.
                View view = View.inflate(getContext(), R.layout.option_item, null);
                return new OptionViewHolder(view);
            }

            @Override
            public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
                OptionViewHolder optionHolder = (OptionViewHolder) holder;

                // Never reached with null options, because getItemCount then returns 0 and no rows
                // are bound.
                BaseModels.FilterOption option = options.get(position);
                optionHolder.label.setText(option.label);
                optionHolder.checkBox.setChecked(option.checked);
                // Recycled holders are rebound here, so the tag always points at the option the
                // row currently shows. The click handler relies on this.
                optionHolder.checkBox.setTag(option);
            }

            @Override
            public int getItemCount() {
                return options != null ? options.size() : 0;
            }

            class OptionViewHolder extends RecyclerView.ViewHolder {

                private final View itemView;
                private final TextView label;
                private final CheckBox checkBox;

                public OptionViewHolder(View itemView) {
                    super(itemView);

                    this.itemView = itemView;
                    // The whole row is clickable, not just the checkbox.
                    itemView.setOnClickListener(v -> onItemClicked(this.itemView, v));

                    label = itemView.findViewById(R.id.options_item);
                    checkBox = itemView.findViewById(R.id.options_checkbox);
                    checkBoxes.add(checkBox);
                }

                private void onItemClicked(View itemView, View v) {
                    CheckBox checkBox = itemView.findViewById(R.id.options_checkbox);
                    checkBox.setChecked(true);

                    BaseModels.FilterOption selectedOption = (BaseModels.FilterOption) checkBox.getTag();
                    // This changes the option object held in the tag, not a copy, so the caller's
                    // list shows the selection.
                    selectedOption.checked = Boolean.TRUE;

                    // Uncheck every other option so only one stays selected
                    for (CheckBox cb : checkBoxes) {
                        BaseModels.FilterOption option = (BaseModels.FilterOption) cb.getTag();
                        // Options are compared by id, so a checkbox whose option has the same id
                        // as the chosen one is left checked.
                        if (!option.id.equals(selectedOption.id)) {
                            option.checked = Boolean.FALSE;
                            cb.setChecked(false);
                        }
                    }

                    // The listener is told before the dialog closes.
                    listener.onOptionSelected(selectedOption);
                    dismiss();
                }
            }
        });

        return dialog;
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(BaseModels.FilterOption option);
    }
}
