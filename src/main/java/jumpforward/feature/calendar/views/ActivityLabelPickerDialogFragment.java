/*
 * Shows a title-less dialog with a scrolling list of option rows and a done button that dismisses
 * it. Callers set the row count, item layout, configurator, preset index and listener through the
 * setters before the dialog shows, because the adapter reads these fields whenever it creates or
 * binds rows. Each row holder registers itself in optionItems. A tap clears every registered row,
 * asks the listener whether the tapped index is now selected, and records the answer in
 * presetIndex and highlightedIndex so that rebinding shows the same state.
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
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import jumpforward.feature.calendar.R;

public class ActivityLabelPickerDialogFragment extends DialogFragment {

    /**
     * Returned by getItemCount; 0 shows an empty list.
     */
    private int count = 0;
    private OnSelectionChangeListener onSelectionChangeListener;
    /**
     * Row shown as checked when it binds. The value -1 matches no position, so no row is checked.
     */
    private int presetIndex = -1;
    /**
     * Row that gets the selected background. It starts at -1, so a preset row is checked but not
     * highlighted until a tap sets both indexes to the same value.
     */
    private int highlightedIndex = -1;
    private int itemLayout = R.layout.calendar_activity_label_option_item;
    private OptionItemConfigurator optionItemConfigurator = null;
    /**
     * Holds every holder the adapter has created, bound or not, so that cleanAllSelection can
     * reset rows that are off screen.
     */
    private ArrayList<CalendarLabelOptionItemViewHolder> optionItems = new ArrayList<>();

    public void setCount(int count) {
        this.count = count;
    }

    public void setPresetIndex(int presetIndex) {
        this.presetIndex = presetIndex;
    }

    public void setItemLayout(int itemLayout) {
        this.itemLayout = itemLayout;
    }

    public void setOptionItemConfigurator(OptionItemConfigurator optionItemConfigurator){
        this.optionItemConfigurator = optionItemConfigurator;
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener onSelectionChangeListener) {
        this.onSelectionChangeListener = onSelectionChangeListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        if (dialog.getWindow() != null) {
            // Must run before setContentView below, since a window accepts feature requests only
            // before its content is set.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        dialog.setContentView(View.inflate(getContext(), R.layout.calendar_label_option_dialog_panel, null));

        TextView doneButton = dialog.findViewById(R.id.options_done_button);
        if (getContext() != null)
            doneButton.setTypeface(ResourcesCompat.getFont(getContext(), R.font.active_icon));
        doneButton.setOnClickListener(v -> {
            dismiss();
        });

        MaxHeightRecyclerView listView = dialog.findViewById(R.id.list_view);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));

        listView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(getContext())
                        .inflate(itemLayout, parent, false);

                return new CalendarLabelOptionItemViewHolder(itemView);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                CalendarLabelOptionItemViewHolder viewHolder = (CalendarLabelOptionItemViewHolder) holder;

                // Tagging, checking and highlighting happen only when a configurator is set. The
                // tag stores the adapter position that the click handler later passes to the
                // listener.
                if (optionItemConfigurator != null) {
                    optionItemConfigurator.configure(viewHolder.mView, position);

                    viewHolder.checkbox.setTag(position);

                    viewHolder.checkbox.setChecked(presetIndex == position);
                    if (getActivity() != null)
                        viewHolder.contentView.setBackgroundColor(getActivity().getColor(highlightedIndex == position
                                ? R.color.JFCalendarLabelSelectedBackground : android.R.color.transparent));
                }

            }

            @Override
            public int getItemCount() {
                return count;
            }
        });

        return dialog;
    }

    /**
     * Unchecks and clears the background of each created holder. It runs before a new selection is
     * applied, so at most one row stays marked.
     */
    private void cleanAllSelection() {
        for (CalendarLabelOptionItemViewHolder item : optionItems) {
            item.checkbox.setChecked(false);
            if (getActivity() != null)
                item.contentView.setBackgroundColor(getActivity().getColor(android.R.color.transparent));
        }
    }

    private class CalendarLabelOptionItemViewHolder extends RecyclerView.ViewHolder {

        private View mView;
        private CheckBox checkbox;
        private View contentView;

        private CalendarLabelOptionItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mView = itemView;

            // For example, tapping the row tagged 2 clears all rows and passes 2 to the listener.
            // If it returns true, row 2 is checked and highlighted, and both indexes become 2; if
            // false, both become -1 and no row stays marked. Without a listener, a tap only clears
            // the rows.
            mView.setOnClickListener(view -> {
                cleanAllSelection();
                CheckBox itemCheckbox = view.findViewById(R.id.label_color_check_box);
                View itemContentView = view.findViewById(R.id.calendarLabelOptionItemContentView);
                if (onSelectionChangeListener != null) {
                    Boolean checked = onSelectionChangeListener.onSelectedAtIndex((int) itemCheckbox.getTag());
                    itemCheckbox.setChecked(checked);
                    presetIndex = checked ? (int) itemCheckbox.getTag() : -1;
                    highlightedIndex = presetIndex;
                    if (getActivity() != null && checked)
                        itemContentView.setBackgroundColor(getActivity().getColor(R.color.JFCalendarLabelSelectedBackground));
                }
            });

            contentView = mView.findViewById(R.id.calendarLabelOptionItemContentView);
            checkbox = mView.findViewById(R.id.label_color_check_box);

            optionItems.add(this);
        }
    }

    /**
     * Fills in a row's views for its index. It is called on every bind, before the checkbox state
     * and background are applied.
     */
    public interface OptionItemConfigurator {
        void configure(View view,int index);
    }

    /**
     * The returned value decides whether the tapped index ends up checked and highlighted.
     */
    public interface OnSelectionChangeListener {
        Boolean onSelectedAtIndex(int index);
    }
}
