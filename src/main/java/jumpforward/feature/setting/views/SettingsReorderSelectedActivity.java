/*
 * Lets the user drag the enabled fields of a FieldList into a new order. onCreate takes the sticky
 * FieldList from the EventBus, works on the object returned by DeepCopier, keeps only enabled
 * fields, sorts them by ORDER_COMPARATOR and shows them in a DynamicListView. Each drag moves the
 * item inside selection.fields and renumbers every order value from 1. Done posts the reordered
 * selection as a sticky event and closes with RESULT_OK, while Cancel closes with RESULT_CANCELED
 * and posts nothing.
 */
package jumpforward.feature.setting.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import adapters.ItemAdapter;

import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;

import copying.DeepCopier;

import draganddrop.OnItemMovedListener;
import draganddrop.TouchViewDraggableManager;

import filters.FilterFields.FieldList;
import filters.FilterFields.SortableField;

import java.util.ArrayList;
import java.util.Collections;

import jumpforward.feature.setting.R;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;
import org.greenrobot.eventbus.EventBus;

public class SettingsReorderSelectedActivity extends AppCompatActivity {
	/**
	 * Caches the row label so a recycled row skips findViewById.
	 */
	private static class ViewHolder {

		TextView label;
	}

	/**
	 * The copy being edited; set in onCreate, and left null when no FieldList was on the bus.
	 */
	private FieldList selection;

	private static FieldList deepCopy(FieldList fields) {
		// Make a deep copy of the filters
		return new DeepCopier().copy(fields);
	}

	private void finishWithTransition() {
		this.finish();
		// Called after finish so the closing screen uses these slide animations instead of the
		// default one.
		overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
	}

	private class ItemMovedListener implements OnItemMovedListener {

		private final ItemAdapter<SortableField> adapter;

		ItemMovedListener(final ItemAdapter<SortableField> adapter) {
			this.adapter = adapter;
		}

		@Override
		public void onItemMoved(final int originalPosition, final int newPosition) {
			final SortableField item = selection.fields.get(originalPosition);
			selection.fields.remove(originalPosition);
			selection.fields.add(newPosition, item);
			renumberItems();
		}
	}

	/**
	 * Writes 1-based positions into each field's order, so order matches list position with the
	 * first item at 1.
	 */
	private void renumberItems() {
		for (SortableField f : selection.fields) {
			f.order = selection.fields.lastIndexOf(f) + 1;
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dynamiclistview);

		// Retrieve info for displaying the options page
        final String filterTitle = getIntent().getStringExtra("FilterTitle");

		// Create a custom actionbar UI
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
		View customView = inflater.inflate(R.layout.actionbar_custom_view_apply_cancel, null);
		customView.findViewById(R.id.actionbar_done).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hands back the launching Intent unchanged; the data itself travels through the
                // sticky event, which now holds only the enabled fields in their new order.
                setResult(RESULT_OK, getIntent());
				EventBus.getDefault().postSticky(selection);
                closeActivity(SettingsReorderSelectedActivity.this);
            }
        });
        customView.findViewById(R.id.actionbar_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The sticky FieldList on the bus is left as it was, so cancelling discards every
                // move.
                setResult(RESULT_CANCELED, new Intent());
                closeActivity(SettingsReorderSelectedActivity.this);
            }
        });
        ((TextView)customView.findViewById(R.id.custom_actionbar_title)).setText(filterTitle);
        ((TextView)customView.findViewById(R.id.actionbar_done_text)).setText("Done");

        final ActionBar ab = this.getSupportActionBar();
		ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		ab.setCustomView(customView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));

		DynamicListView listView = (DynamicListView) findViewById(R.id.activity_dynamiclistview_listview);

		// After a process restore the bus holds no fields to reorder, so the screen closes as
		// cancelled.
		final FieldList fields = EventBus.getDefault().getStickyEvent(FieldList.class);
		if (fields == null) {
			setResult(RESULT_CANCELED, new Intent());
			finish();
			return;
		}
		// Make a deep copy of the filters
		selection = deepCopy(fields);
		// Remove items that are not selected
		selection.fields = new ArrayList<SortableField>(CollectionUtils.select(selection.fields, new Predicate<SortableField>() {
			@Override
			public boolean evaluate(SortableField object) {
				return object.enabled;
			}
		}));

		final ItemAdapter<SortableField> adapter = new ReorderAdapter(this);

		// Sorts before binding so the rows first appear in their saved order.
		Collections.sort(selection.fields, SortableField.ORDER_COMPARATOR);
		adapter.setItems(selection.fields);
		
		listView.setAdapter(adapter);
		listView.e();

		listView.setDraggableManager(new TouchViewDraggableManager(R.id.list_row_draganddrop_touchview));
		listView.setOnItemMovedListener(new ItemMovedListener(adapter));
	}

    static void refreshItemOrder(SettingsReorderSelectedActivity activity) {
        activity.renumberItems();
    }

    /**
     * Static bridge the click listeners use to finish with the slide transition.
     */
    static void closeActivity(SettingsReorderSelectedActivity activity) {
        activity.finishWithTransition();
    }

	static FieldList getSelection(SettingsReorderSelectedActivity activity) {
		return activity.selection;
	}

	private static class ReorderAdapter extends ItemAdapter<SortableField> {

		private final Context context;

		ReorderAdapter(final Context cxt) {
			context = cxt;
		}

		@Override
		public long getItemId(final int position) {
			// Ids come from each field's hashCode, which hasStableIds tells the list to treat as
			// fixed for an item across moves.
			return getItem(position).hashCode();
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public View getView(final int position, final View convertView, final ViewGroup parent) {
			final SortableField curItem = getItem(position);
			View view = convertView;
            ViewHolder holder;

			if (view == null) {
				view = LayoutInflater.from(context).inflate(R.layout.list_row_dynamiclistview, parent, false);
                holder = new ViewHolder();
                holder.label = (TextView) view.findViewById(R.id.list_row_draganddrop_textview);
                view.setTag(holder);
			} else {
                holder = (ViewHolder) view.getTag();
            }

            holder.label.setText(curItem.name);

			return view;
		}
	}
}
