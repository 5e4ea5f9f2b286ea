package jumpforward.feature.coach.settings.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.esotericsoftware.kryo.Kryo;
import com.nhaarman.listviewanimations.ArrayAdapter;
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;
import com.nhaarman.listviewanimations.itemmanipulation.dragdrop.OnItemMovedListener;
import com.nhaarman.listviewanimations.itemmanipulation.dragdrop.TouchViewDraggableManager;

import java.util.ArrayList;
import java.util.Collections;

import jumpforward.feature.coach.R;
import jumpforward.feature.coach.settings.data.SettingsModels;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;
import org.greenrobot.eventbus.EventBus;

/**
 * Lets the user reorder only the selected items of the model taken from the sticky EventBus. All
 * edits go to a Kryo copy; only Done posts that copy back as a sticky event.
 */
public class SettingsReorderSelectedActivity extends AppCompatActivity {

    private SettingsModels.CustomizableInfoModel clonedDataModel;

    /**
     * Kryo.copy makes a deep copy, so reordering and renumbering never touch objects another
     * holder of the original may still reference.
     */
    private static SettingsModels.CustomizableInfoModel cloneDataModel(SettingsModels.CustomizableInfoModel dataModel) {
        Kryo kryo = new Kryo();
        return kryo.copy(dataModel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamiclistview);

        String headerTitle = getIntent().getStringExtra("FilterTitle");

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; its layout params are supplied when it is set as the custom
        // view.
        View actionBar = inflater.inflate(R.layout.actionbar_custom_view_apply_cancel, null);

        // cancel the animation screen and put the activity results inside the intent
        actionBar.findViewById(R.id.actionbar_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // send the intent data back to the main screen
                SettingsReorderSelectedActivity.this.setResult(RESULT_OK, SettingsReorderSelectedActivity.this.getIntent());

                // put the collection back into the sticky event bus
                EventBus.getDefault().postSticky(clonedDataModel);

                // setResult must come before finish() for the caller to receive it. The launching
                // intent is returned unchanged; the reordered data travels on the bus.
                ExecuteActivityForResult();
            }
        });

        // cancel the animation screen
        actionBar.findViewById(R.id.actionbar_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is posted back here, so the caller gets no model from this screen.
                SettingsReorderSelectedActivity.this.setResult(RESULT_CANCELED, new Intent());
                ExecuteActivityForResult();
            }
        });

        // setup the header title
        TextView headerText = actionBar.findViewById(R.id.custom_actionbar_title);
        headerText.setText(headerTitle);

        // update the text of the apply/cancel button
        TextView textButton = actionBar.findViewById(R.id.actionbar_done_text);
        textButton.setText("Done");

        ActionBar ab = getSupportActionBar();
        // Only the custom view is shown; the default title and home options are switched off.
        ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        ab.setCustomView(actionBar, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));

        // The sticky model is only read from the bus below, not removed. After Cancel the bus still
        // holds the original, because only Done posts a model back.
        DynamicListView dynamicListView = findViewById(R.id.activity_dynamiclistview_listview);

        // After a process restore the bus holds no model to reorder, so the screen closes as
        // cancelled.
        SettingsModels.CustomizableInfoModel dataModel = EventBus.getDefault().getStickyEvent(SettingsModels.CustomizableInfoModel.class);
        if (dataModel == null) {
            setResult(RESULT_CANCELED, new Intent());
            finish();
            return;
        }
        // grab a copy of the collection data from the sticky event bus
        clonedDataModel = cloneDataModel(dataModel);

        // just grab the selected items
        clonedDataModel.selectableItems = new ArrayList<>(CollectionUtils.select(clonedDataModel.selectableItems, new Predicate<SettingsModels.SelectableInfoModel>() {
            @Override
            public boolean evaluate(SettingsModels.SelectableInfoModel selectableInfoModel) {

                // Unselected items are dropped from the copy, so the model posted back on Done
                // holds only the selected ones.
                return selectableInfoModel.selected;

            }
        }));

        final ArrayAdapter<SettingsModels.SelectableInfoModel> adapter = new MyListAdapter(this);

        // sort the selected items on the sort order field
        Collections.sort(clonedDataModel.selectableItems, SettingsModels.SelectableInfoModel.ASCENDING_COMPARATOR);

        // add the dataset to the list view adapter, so we can use rearranging
        adapter.addAll(clonedDataModel.selectableItems);

        dynamicListView.setAdapter(adapter);
        dynamicListView.enableDragAndDrop();

        // allow the drag capabilities
        dynamicListView.setDraggableManager(new TouchViewDraggableManager(R.id.list_row_draganddrop_touchview));

        // allow the listener to save the moving event
        dynamicListView.setOnItemMovedListener(new MyOnItemMovedListener(adapter));
    }

    private void ExecuteActivityForResult() {
        finish();
        // Called after finish() so this pair replaces the default exit animation.
        overridePendingTransition(R.anim.pull_up_from_bottom,
                R.anim.pull_out_to_bottom);
    }

    /**
     * Sort orders are 1-based list positions, e.g. [A, B, C] gets 1, 2, 3. lastIndexOf matches by
     * equals, so entries equal to each other all take the number of the last one.
     */
    private void reseedDataset() {

        // re-number the selectable fields sort order column
        for (SettingsModels.SelectableInfoModel info : clonedDataModel.selectableItems) {

            int reorder = clonedDataModel.selectableItems.lastIndexOf(info);

            info.sortOrder = reorder + 1;

        }
    }

    private static class ViewHolder {
        TextView itemName;
    }

    private static class MyListAdapter extends ArrayAdapter<SettingsModels.SelectableInfoModel> {

        private final Context mContext;

        MyListAdapter(final Context context) {
            super();
            this.mContext = context;
        }

        /**
         * Drag and drop tracks rows by id, so an item's id must not change while it moves. Two
         * items with equal hash codes would share an id.
         */
        @Override
        public long getItemId(final int position) {
            // the item's hash code serves as its stable id
            return getItem(position).hashCode();
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            // initialize the view holder
            ViewHolder viewHolder = null;

            // get the item
            final SettingsModels.SelectableInfoModel item = getItem(position);

            if (convertView == null) {
                convertView = LayoutInflater.from(this.mContext).inflate(R.layout.list_row_dynamiclistview, parent, false);
                viewHolder = new ViewHolder();

                viewHolder.itemName = convertView.findViewById(R.id.list_row_draganddrop_textview);

                convertView.setTag(viewHolder);
            } else {

                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.itemName.setText(item.fieldNameDescription);

            return convertView;
        }
    }

    private class MyOnItemMovedListener implements OnItemMovedListener {

        private final ArrayAdapter<SettingsModels.SelectableInfoModel> mAdapter;

        MyOnItemMovedListener(final ArrayAdapter<SettingsModels.SelectableInfoModel> adapter) {
            mAdapter = adapter;
        }

        /**
         * DynamicListView moves rows in the adapter's own list. This repeats the move on the model
         * list, which stays in the same order because both were filled from the same sorted list.
         */
        @Override
        public void onItemMoved(final int originalPosition, final int newPosition) {

            // fetch the model prior to moving
            SettingsModels.SelectableInfoModel originalItem = clonedDataModel.selectableItems.get(originalPosition);

            // now remove the original position
            clonedDataModel.selectableItems.remove(originalPosition);

            // now re-add the dataset at the new position
            clonedDataModel.selectableItems.add(newPosition, originalItem);

            // re-seed the sort order
            reseedDataset();

        }
    }
}
