/*
 * Bottom sheet dialog listing SelectItemModel entries, each with a check box, where one tap picks
 * an item. Callers chain newInstance, setDataList and setOnSelectListener, then show it. Tapping a
 * row marks that item selected, clears the others in both the data list and the check boxes
 * created so far, passes the item to the listener and dismisses the sheet. The data list is shared
 * with the caller and its selected flags are changed in place.
 */
package jumpforward.feature.fenrovan.myprofile.views;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import jumpforward.feature.fenrovan.R;
import jumpforward.foundation.network.data.BaseModels;

public class SingleSelectDialogFragment extends BottomSheetDialogFragment {

    private List<BaseModels.SelectItemModel> mDataList;
    private SingleSelectListener mListener;
    /**
     * Every check box the adapter creates, gathered so a tap can uncheck the others.
     */
    private ArrayList<CheckBox> checkBoxes = new ArrayList<>();

    public interface SingleSelectListener {
        void onSelectFinished(BaseModels.SelectItemModel selectItemModel);
    }

    public static SingleSelectDialogFragment newInstance() {
        return new SingleSelectDialogFragment();
    }

    public SingleSelectDialogFragment setDataList(List<BaseModels.SelectItemModel> data) {
        mDataList = data;
        return this;
    }

    public SingleSelectDialogFragment setOnSelectListener(SingleSelectListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle saveInstanceState) {
        Dialog dialog = super.onCreateDialog(saveInstanceState);

        View contentView = View.inflate(getContext(), R.layout.dialog_list_view, null);
        dialog.setContentView(contentView);

        // The content view's parent is the sheet container whose layout params carry the behavior;
        // the cast assumes CoordinatorLayout params.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

        if (behavior instanceof BottomSheetBehavior) {
            BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
            bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Once the sheet is swiped fully hidden, the fragment is dismissed as well.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss();
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
        }

        RecyclerView recyclerView = contentView.findViewById(R.id.list_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = View.inflate(getContext(), R.layout.option_item, null);
                return new ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ViewHolder viewHolder = (ViewHolder) holder;

                BaseModels.SelectItemModel model = mDataList.get(position);

                viewHolder.mTitleLabel.setText(model.description);
                viewHolder.mCheckbox.setChecked(model.selected);
                // The tag ties the check box to the item at its current position, so the click
                // handler reads the right item after the holder is reused.
                viewHolder.mCheckbox.setTag(model);
            }

            @Override
            public int getItemCount() {
                // A null list shows an empty sheet.
                return mDataList != null ? mDataList.size() : 0;
            }

            class ViewHolder extends RecyclerView.ViewHolder {

                private final View mView;
                private final TextView mTitleLabel;
                private final CheckBox mCheckbox;

                public ViewHolder(View view) {
                    super(view);

                    mView = view;
                    mView.setOnClickListener(v -> {
                        CheckBox chkBox = view.findViewById(R.id.options_checkbox);
                        // The tapped row is checked even if it already was; tapping never
                        // unchecks.
                        chkBox.setChecked(true);

                        BaseModels.SelectItemModel selectItem = (BaseModels.SelectItemModel) chkBox.getTag();
                        selectItem.selected = true;

                        // Matching is by value, so items sharing the tapped value keep their
                        // flags. Example: values "1", "2", "3", tap "2", and "1" and "3" become
                        // unselected. value must be non-null.
                        for (BaseModels.SelectItemModel item : mDataList) {
                            if (!item.value.equals(selectItem.value)) {
                                item.selected = false;
                            }
                        }

                        // Unchecks only check boxes already created; rows not yet bound take their
                        // state from the cleared flags when bound.
                        for (CheckBox c : checkBoxes) {
                            BaseModels.SelectItemModel m = (BaseModels.SelectItemModel) c.getTag();
                            if (!m.value.equals(selectItem.value)) {
                                m.selected = false;
                                c.setChecked(false);
                            }
                        }

                        // The listener must be set before a row is tapped, and it runs before the
                        // sheet is dismissed.
                        mListener.onSelectFinished(selectItem);
                        dismiss();
                    });

                    mTitleLabel = view.findViewById(R.id.options_item);
                    mCheckbox = view.findViewById(R.id.options_checkbox);

                    // The list grows by one for each holder the adapter creates.
                    checkBoxes.add(mCheckbox);
                }
            }
        });

        return dialog;
    }
}
