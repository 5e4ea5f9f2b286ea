/*
 * Shows a list of SelectItemModel entries in a bottom sheet and closes it as soon as one is
 * tapped, handing the tapped model to the listener. Callers chain setDataList, setSelectedItem and
 * setOnSelectListener on newInstance before the sheet is shown. Each row displays the item's
 * description and keeps the model as its tag. The row whose value equals the preselected item's
 * value gets the highlight color and semi-bold font. A tap clears the selected flag on every
 * model, sets it on the tapped one, notifies the listener and dismisses; dragging the sheet to
 * hidden also dismisses it.
 */
package jumpforward.foundation.resources.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import jumpforward.foundation.network.data.BaseModels;
import jumpforward.foundation.resources.R;

public class SinglePicker extends BottomSheetDialogFragment {

    /**
     * Source of the rows; while null the list is empty. A tap changes the selected flags of these
     * models in place.
     */
    private List<BaseModels.SelectItemModel> mDataList;
    private SingleSelectListener mListener;
    /**
     * Used only for highlighting, and matched by value rather than by identity.
     */
    private BaseModels.SelectItemModel selectedItem;

    private ArrayList<TextView> selectViewsList = new ArrayList<>();

    public static SinglePicker newInstance(){
        return new SinglePicker();
    }

    /**
     * Returns this so the setters can be chained after newInstance.
     */
    public SinglePicker setDataList(List<BaseModels.SelectItemModel> dataList){
        this.mDataList = dataList;
        return this;
    }

    public List<BaseModels.SelectItemModel> getDataList(){
        return this.mDataList;
    }

    public SinglePicker setOnSelectListener(SingleSelectListener listener){
        this.mListener = listener;
        return this;
    }

    public SinglePicker setSelectedItem(BaseModels.SelectItemModel selectedItem) {
        this.selectedItem = selectedItem;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View contentView = View.inflate(getContext() , R.layout.dialog_list_view , null);
        dialog.setContentView(contentView);

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View)contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

        if( behavior instanceof BottomSheetBehavior) {
            BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
            // Dismisses the fragment once the sheet reaches the hidden state, so a swipe down
            // closes the dialog.
            bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if(newState == BottomSheetBehavior.STATE_HIDDEN){
                        dismiss();
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        }

        RecyclerView listView = contentView.findViewById(R.id.list_view);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));

        listView.setAdapter(new RecyclerView.Adapter(){
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = View.inflate(getContext(), R.layout.single_selection_item, null);
                return new ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
                ViewHolder holder = (ViewHolder) viewHolder;
                // Only positions below getItemCount are bound, so mDataList is non-null here.
                BaseModels.SelectItemModel item = mDataList.get(position);

                holder.option.setText(item.description);
                // Storing the model on the text view lets the click handler find the row's current
                // item even after the holder is recycled.
                holder.option.setTag(item);

                // Styling is skipped when the fragment has no context.
                Context context = getContext();
                if (context != null) {
                    // Highlighting follows selectedItem, not the models' selected flags; an item
                    // with the same value counts as a match even if it is a different object, and
                    // selectedItem.value must be non-null whenever selectedItem is set.
                    if (selectedItem != null && selectedItem.value.equals(item.value)) {
                        holder.option.setTextColor(context.getColor(R.color.single_select));
                        holder.option.setTypeface(ResourcesCompat.getFont(context, R.font.proxima_nova_semi_bold));
                    } else {
                        holder.option.setTextColor(context.getColor(R.color.black));
                        holder.option.setTypeface(ResourcesCompat.getFont(context, R.font.proxima_nova_regular));
                    }
                }
            }

            @Override
            public int getItemCount() {
                return mDataList != null ? mDataList.size() : 0;
            }

            // Clears every model's flag so that, after a tap, only the tapped model is marked
            // selected.
            private void unselectAllItems() {
                if (mDataList == null) return;
                for (BaseModels.SelectItemModel item : mDataList) {
                    item.selected = false;
                }
            }

            class ViewHolder extends RecyclerView.ViewHolder {
                private final TextView option;

                ViewHolder(@NonNull View view){
                    super(view);
                    option = view.findViewById(R.id.options_item);

                    view.setOnClickListener(v -> {
                        // If the row layout has no option view, the tap is ignored and the sheet
                        // stays open.
                        if (option == null) return;
                        BaseModels.SelectItemModel item = (BaseModels.SelectItemModel) option.getTag();
                        if (item != null) {
                            unselectAllItems();
                            item.selected = true;
                            if(mListener != null) {
                                mListener.onSelectFinished(item);
                            }
                        }
                        // Runs even when the tag is empty, so any tap on a row with an option view
                        // closes the sheet.
                        dismiss();
                    });
                }
            }

        });



        return dialog;
    }

    /**
     * Receives the tapped model, already marked selected, before the sheet is dismissed.
     */
    public interface SingleSelectListener{
        void onSelectFinished(BaseModels.SelectItemModel item);
    }
}
