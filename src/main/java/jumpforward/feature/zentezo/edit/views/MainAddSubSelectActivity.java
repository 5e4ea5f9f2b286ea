/*
 * Shows a list of FilterOption entries taken from a sticky EventBus event and lets the user tick
 * one or several, writing each tick straight into that option's selected flag. The FilterType
 * extra picks which sticky type is read and the RequestCode extra picks the list inside it, so the
 * caller must post the event before launching. The list holds the very option objects of the
 * sticky model, so the caller sees the new selections through its own reference. Done reports
 * RESULT_OK with the RequestCode, Cancel reports RESULT_CANCELED, and the sticky event is removed
 * once the screen really finishes.
 */
package jumpforward.feature.zentezo.edit.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import java.util.List;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.network.data.BaseModels.AddressData;
import jumpforward.foundation.network.data.BaseModels.FilterOption;
import jumpforward.foundation.network.data.BaseModels.ItemListEvent;
import jumpforward.foundation.resources.widget.JFBaseActivity;

import org.greenrobot.eventbus.EventBus;

import app.model.prospect.ProspectModels.ProspectDetail;

import recruiting.models.CustomInfoModels;

/**
 * Single or multi select list
 */
public class MainAddSubSelectActivity extends JFBaseActivity {

	private ArrayAdapter<FilterOption> adapter;
	/**
	 * The same option objects the sticky model holds, not copies, so flag changes made here reach
	 * whoever posted the model.
	 */
	private List<FilterOption> items;
	private int selectionMode;
	/**
	 * The incoming RequestCode: it picks the list in onCreate and is echoed back in the result so
	 * the caller knows which list was edited.
	 */
	private int requestCode;
	// The sticky model the options come from, taken off the bus once this screen finishes.
	private Object model;

	/**
	 * MainAddressEditActivity reads RequestCode from this intent and ignores an OK result whose
	 * data intent is null.
	 */
	private void finishWithResult() {

		Intent returnIntent = new Intent();
		returnIntent.putExtra("RequestCode", requestCode);
		setResult(RESULT_OK, returnIntent);
		finish();
		overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
	}

	/**
	 * Resets every flag in the model, then asks the adapter to rebind so the visible check boxes
	 * follow.
	 */
	private void clearSelections() {

		for (FilterOption i : items) {
			i.selected = false;
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * The sticky event stays posted for a re-created screen until this one finishes. The caller
	 * must post it before launch. Codes other than 0 and 2 return null.
	 */
	private List<FilterOption> loadStickyItems(int requestCode) {

		switch (requestCode) {
			case 0: {
				CustomInfoModels.CustomFieldDefinition data = EventBus.getDefault().getStickyEvent(CustomInfoModels.CustomFieldDefinition.class);
				model = data;
				return data.options;
			}
			case 2: {
				ItemListEvent data = EventBus.getDefault().getStickyEvent(ItemListEvent.class);
				model = data;
				return data.items;
			}
			default:
				return null;
		}
	}

	/**
	 * The switch runs on the code passed in, which onCreate supplies from RequestCode, not from
	 * FilterType; an unlisted code such as 7 falls back to the state list.
	 */
	private List<FilterOption> selectItemsFromSource(ProspectDetail prospectDetail, int filterTypeId) {

		switch (filterTypeId) {
			case 0:
				return prospectDetail.recruitingClass;
			case 12:
				return prospectDetail.country;
			case 13:
				return prospectDetail.state;
			case 3:
				return prospectDetail.graduationYear;
			case 6:
				return prospectDetail.recruitingArea;
			case 4:
				return prospectDetail.recruitingPosition;
			case 5:
				return prospectDetail.tags;
		}
		return prospectDetail.state;
	}

	/**
	 * Code 3 gives the country list and 4 the state list; any other code returns null.
	 */
	private List<FilterOption> selectAddressItems(AddressData data, int requestCode) {

		List<FilterOption> items = null;
		switch (requestCode) {
			case 3: {
				items = data.countries;
				break;
			}
			case 4: {
				items = data.states;
				break;
			}
		}
		return items;
	}	

	/**
	 * finishWithResult sets the result again and replaces this one, so the returned intent carries
	 * RequestCode.
	 */
	private void onDoneClicked(View view) {

		Intent returnIntent = new Intent();
		setResult(RESULT_OK, returnIntent);
		finishWithResult();
	}

	private void onCancelClicked(View view) {

		Intent returnIntent = new Intent();
		setResult(RESULT_CANCELED, returnIntent);
		finish();
		overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
	}

	/**
	 * Multi select flips the tapped box. In single select, a tap on an unticked row clears all
	 * flags first, then ticks the box, whose listener sets that option's flag. A tap on the
	 * already ticked row does nothing, so tapping can't empty a single-select list.
	 */
	private void onItemClicked(boolean isMultiSelect, AdapterView<?> parent, View view, int position, long id) {

		if (isMultiSelect) {
			CheckBox cb = view.findViewById(R.id.select_item_checked);
			cb.toggle();
		} else {
			CheckBox cb = view.findViewById(R.id.select_item_checked);
			if (!cb.isChecked()) {
				clearSelections();
				cb.setChecked(true);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// setup content view
		setContentView(R.layout.activity_single_select_list);
		setupEdgeToEdge(R.id.main_layout);

		final boolean isMultiSelect = getIntent().getBooleanExtra("IsMultiSelect", false);
		requestCode = getIntent().getIntExtra("RequestCode", 0);
		// 1 reads ProspectDetail, 2 reads AddressData, and 3 reads a custom field definition or an
		// item list, chosen by RequestCode.
		int filterTypeId = getIntent().getIntExtra("FilterType", 0);
		String filterTitle = getIntent().getStringExtra("FilterTitle");

		// setup action bar
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View ActionBarCustom = inflater.inflate(R.layout.actionbar_custom_view_apply_cancel, null);

		ActionBarCustom.findViewById(R.id.actionbar_done).setOnClickListener(view -> onDoneClicked(view));
		ActionBarCustom.findViewById(R.id.actionbar_cancel).setOnClickListener(view -> onCancelClicked(view));
		TextView title = ActionBarCustom.findViewById(R.id.custom_actionbar_title);
		title.setText(filterTitle);
		TextView actionbarText = ActionBarCustom.findViewById(R.id.actionbar_done_text);
		actionbarText.setText("Done");
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		ActionBar.LayoutParams layout = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
		actionBar.setCustomView(ActionBarCustom, layout);

		ListView listView = findViewById(R.id.single_select_list);

		listView.setOnItemClickListener(
				(parent, view, position, id) -> onItemClicked(isMultiSelect, parent, view, position, id)
		);

		// Each branch stores the sticky object in model so onDestroy can remove it; for a
		// FilterType outside 1 to 3 nothing is read.
		List<FilterOption> itemList = null;
		switch (filterTypeId) {
			case 1: {
				ProspectDetail prospectDetail = EventBus.getDefault().getStickyEvent(ProspectDetail.class);
				model = prospectDetail;
				itemList = selectItemsFromSource(prospectDetail, requestCode);
				break;
			}
			case 2: {
				AddressData data = EventBus.getDefault().getStickyEvent(AddressData.class);
				model = data;
				itemList = selectAddressItems(data, requestCode);
				break;
			}
			case 3: {
				itemList = loadStickyItems(requestCode);
				break;
			}
			default:
				break;
		}

		items = itemList;

		adapter = new ArrayAdapter<FilterOption>(this, R.layout.select_list_item) {
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				FilterOption filterOption = getItem(position);
				if (convertView == null) {
					convertView = LayoutInflater.from(getContext()).inflate(R.layout.select_list_item, parent, false);

					ItemViewHolder itemViewHolder = new ItemViewHolder();
					itemViewHolder.label = convertView.findViewById(R.id.select_item_label);
					itemViewHolder.checkBox = convertView.findViewById(R.id.select_item_checked);

					// The box takes neither focus nor clicks, so every tap reaches the list's item
					// listener, which drives all changes.
					itemViewHolder.checkBox.setFocusable(false);
					itemViewHolder.checkBox.setClickable(false);

					itemViewHolder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(itemViewHolder, buttonView, isChecked));
					convertView.setTag(itemViewHolder);

					// The tag names the option this row shows now; a recycled row gets its new tag
					// in the else branch before setChecked runs below.
					itemViewHolder.checkBox.setTag(filterOption);
				} else {
					ItemViewHolder itemViewHolder = (ItemViewHolder) convertView.getTag();
					itemViewHolder.checkBox.setTag(filterOption);
				}

				ItemViewHolder itemViewHolder = (ItemViewHolder) convertView.getTag();
				// setChecked fires onCheckChanged, which writes the value back to the option in
				// the tag; because the tag was updated first, a recycled row doesn't copy its old
				// state onto this option.
				itemViewHolder.checkBox.setChecked(filterOption.selected);
				itemViewHolder.label.setText(filterOption.label);

				return convertView;
			}

			// the check box carries the option it currently shows as its tag
			private void onCheckChanged(MainAddSubSelectActivity.ItemViewHolder itemViewHolder, CompoundButton buttonView, boolean isChecked) {
				FilterOption item = (FilterOption) itemViewHolder.checkBox.getTag();
				item.selected = buttonView.isChecked();
			}
		};
		adapter.addAll(items);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onDestroy() {
		// Only on a real finish, not on a configuration change, so a re-created screen still finds
		// the event.
		if (isFinishing()) EventBus.getDefault().removeStickyEvent(model);
		super.onDestroy();
	}

	/**
	 * Kept as the row's tag so a recycled row reuses its views without new lookups.
	 */
	static class ItemViewHolder {
		TextView label;
		CheckBox checkBox;
	}

}
