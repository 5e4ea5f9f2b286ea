/*
 * Shows a titleless dialog with a list of label rows and a done button. The caller sets the row
 * count, row layout, filter and bind listener before the dialog is created. Binding a row hands
 * its view and position to the bind listener, stores the position in the row's check box tag, and
 * marks the row if it matches selectedIndex. Tapping a row clears every created row, then asks the
 * filter whether that position may be chosen, and only an accepted position becomes the selection
 * and gets the highlight color. The done button only dismisses.
 */
package jumpforward.feature.calendar.views;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import jumpforward.feature.calendar.R;

import app.fonts.FontLoader;

public class LabelOptionDialogFragment extends DialogFragment {

    /**
     * Decides whether a tapped row may become the selection. The Boolean result is unboxed for
     * setChecked and the checks after it, so it must not be null.
     */
    public interface LabelSelectionFilter {
        Boolean accept(int position);
    }

    /**
     * Called from onBindViewHolder, not on click, once per bind with the row view and its
     * position, so it is where a caller fills in each row's content.
     */
    public interface OnLabelSelectedListener {
        void onLabelSelected(View view, int position);
    }

    /**
     * Each holder adds itself to items when it is built, so resetItemStates reaches every row the
     * adapter has created, including rows scrolled out of view.
     */
    private class LabelViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private CheckBox checkBox;
        private View contentView;

        private LabelViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.itemView.setOnClickListener(this::onItemClicked);

            this.contentView = this.itemView.findViewById(R.id.calendarLabelOptionItemContentView);
            this.checkBox = this.itemView.findViewById(R.id.label_color_check_box);

            items.add(this);
        }

        /**
         * Reads the position from the check box tag written in onBindViewHolder. The selection is
         * cleared first, so a rejected tap, or any tap with no filter set, leaves no row selected.
         */
        private void onItemClicked(View itemView) {
            resetItemStates();
            selectedIndex = -1;

            CheckBox checkBox = itemView.findViewById(R.id.label_color_check_box);
            View contentView = itemView.findViewById(R.id.calendarLabelOptionItemContentView);
            if (filter != null) {
                Boolean result = filter.accept((Integer) checkBox.getTag());

                checkBox.setChecked(result);
                if (result)
                    selectedIndex = (Integer) checkBox.getTag();
                if (getActivity() != null && result)
                    contentView.setBackgroundColor(getActivity().getColor(R.color.JFCalendarLabelSelectedBackground));
            }
        }
    }

    /**
     * Number of rows the adapter reports; with the default of zero the list is empty.
     */
    private int itemCount = 0;
    /**
     * Position of the selected row, or -1 for none. Calling setSelectedIndex before the dialog
     * shows marks the initial row.
     */
    private int selectedIndex = -1;
    private int itemLayoutRes = R.layout.calendar_activity_label_option_item;
    private LabelSelectionFilter filter;
    private OnLabelSelectedListener onItemSelectedListener = null;

    // ** UI Controls
    private ArrayList<LabelViewHolder> items = new ArrayList<>();

    // ** methods
    private void resetItemStates() {
        // Unchecks and unhighlights all created rows, since any one of them may hold the previous
        // selection.
        for (LabelViewHolder holder : items) {
            holder.checkBox.setChecked(false);
            if (getActivity() != null)
                holder.contentView.setBackgroundColor(getActivity().getColor(android.R.color.transparent));
        }
    }

    // ** binding methods
    private void onDoneClicked(View view) {
        dismiss();
    }

    // ** accessor methods
    public void setItemCount(int value) {
        this.itemCount = value;
    }

    public void setItemLayoutRes(int value) {
        this.itemLayoutRes = value;
    }

    public void setFilter(LabelSelectionFilter filter) {
        this.filter = filter;
    }

    public void setOnItemSelectedListener(OnLabelSelectedListener value) {
        this.onItemSelectedListener = value;
    }

    public void setSelectedIndex(int value) {
        this.selectedIndex = value;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null)
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(View.inflate(this.getContext(), R.layout.calendar_label_option_dialog_panel, null));

        TextView doneButton = dialog.findViewById(R.id.options_done_button);
        if (getContext() != null)
            doneButton.setTypeface(FontLoader.loadFont(this.getContext(), R.font.active_icon));
        doneButton.setOnClickListener(this::onDoneClicked);

        // This local is also named items, which hides the holder list field here; holders still
        // register in the field through LabelViewHolder's constructor.
        MaxHeightRecyclerView items = dialog.findViewById(R.id.list_view);
        items.setLayoutManager(new LinearLayoutManager(this.getContext()));
        items.setAdapter(new RecyclerView.Adapter() {
            @Override
            public int getItemCount() {
                return LabelOptionDialogFragment.this.itemCount;
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(LabelOptionDialogFragment.this.getContext())
                        .inflate(LabelOptionDialogFragment.this.itemLayoutRes, parent, false);
                return new LabelViewHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Rows get their tag and selection state only when a bind listener is set, so a
                // listener is needed for taps to find a position.
                if (LabelOptionDialogFragment.this.onItemSelectedListener != null) {
                    LabelViewHolder labelOptionHolder = (LabelViewHolder) holder;
                    LabelOptionDialogFragment.this.onItemSelectedListener.onLabelSelected(labelOptionHolder.itemView, position);
                    labelOptionHolder.checkBox.setTag(position);
                    // Row views are reused, so every bound row is set to checked and highlighted
                    // when it is the selected row, and cleared otherwise.
                    boolean selected = selectedIndex == position;
                    labelOptionHolder.checkBox.setChecked(selected);
                    if (getActivity() != null)
                        labelOptionHolder.contentView.setBackgroundColor(getActivity().getColor(selected ? R.color.JFCalendarLabelSelectedBackground : android.R.color.transparent));
                }
            }
        });

        return dialog;
    }
}
