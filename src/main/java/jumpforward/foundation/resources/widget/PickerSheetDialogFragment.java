/*
 * Shows a bottom sheet that cannot be dragged away, with a hint, a list of count rows and a done
 * button, and lets the user pick one row by index. Callers set the count, row layout, hint,
 * configurator, preselected index and completion handler before the dialog is created, because
 * onCreateDialog and the adapter read these fields. Each row is filled through the configurator,
 * and that binding also sets the checkbox state and stores the position in its tag. Tapping a row
 * reads that tag into selectedIndex and unchecks every other tracked checkbox. Pressing done
 * dismisses the sheet and reports selectedIndex.
 */
package jumpforward.foundation.resources.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import jumpforward.foundation.resources.R;

public class PickerSheetDialogFragment extends BottomSheetDialogFragment {
    /**
     * Number of rows the adapter reports; with the default of 0 the list is empty.
     */
    private int count = 0;

    private int itemLayout =  R.layout.option_item;
    private String optionsHint  = "";

    OptionItemConfigurator optionItemConfigurator = null;
    SelectionDone selectionDone = null;

    /**
     * Index reported when done is pressed; it defaults to 0, so the first row starts checked
     * unless setSelectedIndex changes it.
     */
    private Integer selectedIndex = 0;

    /**
     * Collects the checkbox of every view holder created, so a tap on one row can clear the boxes
     * of the others.
     */
    ArrayList<CheckBox> checkBoxes = new ArrayList<>();

    public void setCount(int count) {
        this.count = count;
    }

    public void setItemLayout(int itemLayout) {
        this.itemLayout = itemLayout;
    }

    public void setOptionsHint(String optionsHint) {
        this.optionsHint = optionsHint;
    }

    public void setOptionItemConfigurator(OptionItemConfigurator optionItemConfigurator) {
        this.optionItemConfigurator = optionItemConfigurator;
    }

    public void setCompleteHandler(SelectionDone selectionDone) {
        this.selectionDone = selectionDone;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Fills an inflated row for a position; the adapter only checks and tags the row's box when a
     * configurator is set.
     */
    public interface OptionItemConfigurator {
        void configure(View root , int index);
    }

    public interface SelectionDone {
        void selectionDoneForIndex(int index);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View contentView = View.inflate(getContext() , R.layout.single_selection_option_panel , null);
        dialog.setContentView(contentView);

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View)contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

        if( behavior instanceof BottomSheetBehavior) {
            BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
            // Stops the user from dragging the sheet down until it hides.
            bottomSheetBehavior.setHideable(false);
        }

        TextView hint =  dialog.findViewById(R.id.options_hint);
        hint.setText(optionsHint);

        Button doneButton = dialog.findViewById(R.id.options_done_button);
        doneButton.setOnClickListener( view -> {
            // Dismisses first, then passes the current selectedIndex to the handler if one is set.
            this.dismiss();
            if(selectionDone != null)
                selectionDone.selectionDoneForIndex(selectedIndex);
        });

        RecyclerView listView = dialog.findViewById(R.id.list_view);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));

        listView.setAdapter(new RecyclerView.Adapter(){
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = View.inflate(getContext(), itemLayout, null);
                return new ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ViewHolder vh = (ViewHolder) holder;
                if(optionItemConfigurator != null) {
                    optionItemConfigurator.configure(vh.mView , position);

                    // Rebinding checks only the row whose position equals selectedIndex, e.g. with
                    // selectedIndex 2, rows 0 and 1 are unchecked and row 2 is checked; the tag
                    // keeps the position for the click listener.
                    vh.checkbox.setChecked(position == selectedIndex);
                    vh.checkbox.setTag(position);
                }
            }

            @Override
            public int getItemCount() {
                return count;
            }
        });

        return dialog;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View mView;
        private final CheckBox checkbox;
        public ViewHolder(View view){
            super(view);
            mView = view;
            mView.setOnClickListener( view1 ->  {
                CheckBox checkBox = view.findViewById(R.id.options_checkbox);
                checkBox.setChecked(true);

                // The tag holds the adapter position stored in onBindViewHolder.
                selectedIndex = (Integer)checkBox.getTag();

                // Boxes with no tag and the box for the new index are skipped, and the rest are
                // unchecked, so tapping row 3 leaves only the box tagged 3 checked.
                for (CheckBox box : checkBoxes) {
                    if(box.getTag() == null)
                        continue;
                    if( ((Integer)box.getTag()).intValue() == selectedIndex.intValue())
                        continue;

                    box.setChecked(false);
                }
            });

            checkbox  = view.findViewById(R.id.options_checkbox);
            // Registers each holder's box once, when the holder is created, so the click handler
            // can reach every row.
            checkBoxes.add(checkbox);
        }
    }
}
