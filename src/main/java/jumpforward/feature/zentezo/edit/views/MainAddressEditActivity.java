/*
 * Edits a home address as six list rows: four text fields plus country and state selections. The
 * data comes from a sticky AddressData when AddressEdited is set, otherwise from a server request.
 * Two AddressData objects are kept: address holds accepted values, and pendingAddress is the
 * working copy posted to MainAddSubSelectActivity, which ticks options in it directly. An OK
 * result copies the working copy into address, a cancel copies address back over it, and a new
 * country reloads the state list. Done checks the required fields, posts address as a sticky event
 * and returns RESULT_OK with the incoming RequestCode.
 */
package jumpforward.feature.zentezo.edit.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import state.FilterStateCopier;

import app.download.ApiHelper;
import app.download.JsonBodyRequest;
import app.download.RequestTask;

import jumpforward.feature.zentezo.api.data.AddItem;

import java.util.ArrayList;
import java.util.List;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.network.data.BaseModels.AddressData;
import jumpforward.foundation.network.data.BaseModels.AddressResponse;
import jumpforward.foundation.network.data.BaseModels.FilterOption;
import jumpforward.foundation.resources.widget.JFBaseActivity;

import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import app.model.prospect.ProspectModels.SessionRequest;

import recruit.models.RecruitFilterModels.ModelListResponse;

import app.schoolprofile.OptionListAdapter;

import session.SessionStore;

import lists.ListUtils;

public class MainAddressEditActivity extends JFBaseActivity {

	/**
	 * The click position is used directly as an index into items; only rows flagged as select
	 * items react.
	 */
	private class AddressItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
			if (items.get(position).isSelectItem()) {
				openSubSelect(position);
			}
		}
	}

	private ProgressBarCircularIndeterminate progressBar;
	private ListView listView;
	private OptionListAdapter adapter;
	private List<AddItem> items;

	private String sessionKey;
	private int sportId;
	/**
	 * Sent as AID only when above zero.
	 */
	private int addressId;
	private int jfDataId;
	private int requestCode;
	/**
	 * When true the address comes from a sticky event instead of the server.
	 */
	private boolean addressEdited;
	private AddressData pendingAddress;
	private AddressData address;

	private ActivityResultLauncher<Intent> resultLauncher;

	private RequestTask loadTask;

	/**
	 * Request codes 3 and 4 equal the country and state row positions, so the code doubles as an
	 * adapter position. Subtracting the first visible position, less headers, gives the child
	 * index: with position 2 first on screen and no headers, code 4 maps to child 2. Rows off
	 * screen are skipped; a visible row slides in from one list width to the left.
	 */
	private void animateRowIn(int requestCode) {

		int visibleIndex = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
		int row = requestCode - visibleIndex;

		if (row >= 0 && row < listView.getChildCount()) {
			View view = listView.getChildAt(row);
			ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", -listView.getWidth(), 0f);
			animator.setDuration(getResources().getInteger(R.integer.row_animate_time_full)).start();
		}
	}

	private void closeWithTransition() {
		finish();
		overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
	}

	private void launchForResult(Intent intent, int requestCode) {
		// Post before launching, because the sub-select screen reads the AddressData sticky
		// event in its onCreate.
		EventBus.getDefault().postSticky(pendingAddress);
		// Sets RequestCode again, so the code passed to this method is the one the sub-select
		// screen sees.
		resultLauncher.launch(intent.putExtra("RequestCode", requestCode));
		overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
	} 

	/**
	 * With no countries the state list is emptied locally and no request is sent. Otherwise the
	 * selected country's value is parsed as an int id, and the states arrive later in
	 * onStatesLoaded, so the state row updates only after the response.
	 */
	private void loadStates(Context context) {
		if (ListUtils.count(address.countries) == 0L) {
			address.states.clear();
			pendingAddress = copyAddress(address);
			refreshItems();
		} else {
			JsonObject params = buildStatesRequest(Integer.parseInt(getSelectedName(address.countries, true)));
			new ApiHelper().execute(context, new JsonBodyRequest<>("https://mobile.recruitapp.example/Prospects/GetStatesByCountryID", params, ModelListResponse.class), (error, result) -> onStatesLoaded(context, error, result));
		}
	}

	/**
	 * Row 3 opens the country list and row 4 the state list, both single select with FilterType 2,
	 * so the sub-select screen reads AddressData and picks the list by RequestCode; other rows do
	 * nothing.
	 */
	private void openSubSelect(int position) {

		AddItem formItem = items.get(position);
		switch (formItem.getItemPosition()) {
			case 3: {
				Intent intent = new Intent(this, MainAddSubSelectActivity.class);
				intent.putExtra("FilterType", 2);
				intent.putExtra("RequestCode", 3);
				intent.putExtra("FilterTitle", "Country");
				intent.putExtra("IsMultiSelect", false);
				launchForResult(intent, 3);
				break;
			}
			case 4: {
				Intent intent = new Intent(this, MainAddSubSelectActivity.class);
				intent.putExtra("FilterType", 2);
				intent.putExtra("RequestCode", 4);
				intent.putExtra("FilterTitle", "State");
				intent.putExtra("IsMultiSelect", false);
				launchForResult(intent, 4);
				break;
			}
		}
	}

	/**
	 * Needs populateItems to have run, since rows 3 and 4 are indexed directly; the labels update
	 * only when there are countries, otherwise they keep their earlier text.
	 */
	private void refreshItems() {

		if (ListUtils.count(address.countries) != 0L) {
			items.get(3).setDescription(getSelectedName(address.countries, false));
			items.get(4).setDescription(getSelectedName(address.states, false));
		}

		adapter.notifyDataSetChanged();
	}

	/**
	 * Every handoff between address and pendingAddress goes through this copier instead of sharing
	 * one reference.
	 */
	private static AddressData copyAddress(AddressData source) {

		return new FilterStateCopier().copy(source);
	}

	/**
	 * The SessionRequest is written to JSON text with Gson and parsed back into a JsonObject, the
	 * form the request body takes.
	 */
	private JsonObject buildStatesRequest(int countryId) {

		Gson converter = new Gson();
		SessionRequest body = new SessionRequest();
		body.SessionHashKey = sessionKey;
		body.SportID = sportId;
		body.CountryID = countryId;
		String bodyStr = converter.toJson(body);
		JsonObject params = (JsonObject) JsonParser.parseString(bodyStr);

		return params;
	}

	/**
	 * Finds the first option whose flag is set; fromValue returns its value, used as an id,
	 * instead of its label. With no selected option the result is "".
	 */
	private String getSelectedName(List<FilterOption> list, boolean fromValue) {
		String name = "";
		FilterOption option = IterableUtils.find(list, MainAddressEditActivity::isSelected);
		if (option != null)
			name = fromValue ? option.value : option.label;
		return name;
	}

	/**
	 * Must run during onCreate, since the Activity Result API only allows registering before the
	 * activity is started.
	 */
	private void registerResultLauncher() {

		resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onActivityResult(result));
	}

	/**
	 * On success the new states replace address.states and the working copy is re-made so the next
	 * sub-select sees them; on failure a toast shows and both copies stay as they were.
	 */
	private void onStatesLoaded(Context context, Exception error, ModelListResponse result) {
		if (error != null) {
			Toast.makeText(context, "Error loading states", Toast.LENGTH_LONG).show();
		} else {
			if (result == null || !result.successInfo.success) {
				Toast.makeText(context, "Error loading states", Toast.LENGTH_LONG).show();
			} else {
				address.states = result.data;
				pendingAddress = copyAddress(address);
				refreshItems();
			}
		}
	}

	/**
	 * The spinner is hidden and the list shown before the outcome is checked, so a failure leaves
	 * an empty list with a toast.
	 */
	private void onAddressLoaded(Context context, Exception error, AddressResponse result) {

		progressBar.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		if (error != null) {
			Toast.makeText(context, "Error loading address info", Toast.LENGTH_LONG).show();
		} else {
			if (result == null || !result.successInfo.success) {
				Toast.makeText(context, "Error loading address info", Toast.LENGTH_LONG).show();
			} else {
				address = result.data;
				pendingAddress = copyAddress(address);
				populateItems();
			}
		}
	}

	private static boolean isSelected(FilterOption item) {
		return item.selected;
	}

	/**
	 * An OK result with data commits the working copy. For example, picking a country returns code
	 * 3, so states are reloaded for that country and both the state and country rows animate. A
	 * cancel discards the working copy by copying address over it; an OK without data changes
	 * nothing.
	 */
	private void onActivityResult(ActivityResult result) {

		if (result.getResultCode() == RESULT_OK && result.getData() != null) {
			address = copyAddress(pendingAddress);
			int requestCode = result.getData().getIntExtra("RequestCode", -1);
			if (requestCode == 3) {
				loadStates(this);
				animateRowIn(4);
			}
			refreshItems();
			animateRowIn(requestCode);
		}
		if (result.getResultCode() == RESULT_CANCELED) {
			pendingAddress = copyAddress(address);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// setup content view
		setContentView(R.layout.activity_edit_address);
		setupEdgeToEdge(R.id.edit_address_layout);

		SessionStore session = SessionStore.instance;

		sessionKey = session.getSessionHashKey();
		sportId = session.getSportId();
		addressId = getIntent().getIntExtra("AddressId", 0);
		jfDataId = getIntent().getIntExtra("JFDataId", 0);
		requestCode = getIntent().getIntExtra("RequestCode", 0);
		addressEdited = getIntent().getBooleanExtra("AddressEdited", false);
		String title = getIntent().getStringExtra("FilterTitle");
		// Built before the adapter, which wraps this same list; populateItems fills it later and
		// notifies.
		items = new ArrayList<>();

		// setup action bar
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View ActionBarCustom = inflater.inflate(R.layout.actionbar_custom_view_apply_cancel, null);
		progressBar = findViewById(R.id.editProgress);
		listView = findViewById(R.id.edit_list);

		ActionBarCustom.findViewById(R.id.actionbar_cancel).setOnClickListener(view -> onCancelClicked(view));
		ActionBarCustom.findViewById(R.id.actionbar_done).setOnClickListener(view -> onDoneClicked(view));
		TextView titleText = ActionBarCustom.findViewById(R.id.custom_actionbar_title);
		titleText.setText(title);
		TextView actionbarText = ActionBarCustom.findViewById(R.id.actionbar_done_text);
		actionbarText.setText("Done");
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		ActionBar.LayoutParams layout = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
		actionBar.setCustomView(ActionBarCustom, layout);

		adapter = new OptionListAdapter(this, R.layout.custom_add_list_item, items);

		listView.setAdapter(adapter);
		listView.setItemsCanFocus(true);
		listView.setOnItemClickListener(new AddressItemClickListener());
		progressBar.setVisibility(View.VISIBLE);
		registerResultLauncher();

		// Called after the adapter is attached because the sticky path fills the rows at once.
		loadAddress(this);

		// Finishes without setResult, so the caller gets the default RESULT_CANCELED.
		getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				finish();
				overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
			}
		});
		
	}

	/**
	 * On the sticky path, removeStickyEvent returns the event and drops it in one step, so a later
	 * screen doesn't read a stale address. Otherwise the request fills the rows in
	 * onAddressLoaded.
	 */
	private void loadAddress(Context context) {
		if (addressEdited) {
			address = EventBus.getDefault().removeStickyEvent(AddressData.class);
			pendingAddress = copyAddress(address);
			progressBar.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			populateItems();
		} else {
			// skip while a previous load is still running
			if (loadTask == null || loadTask.isDone() || loadTask.isCancelled()) {
				JsonObject params = new JsonObject();
				params.addProperty("SessionHashKey", sessionKey);
				params.addProperty("SportID", sportId);
				if (addressId > 0) params.addProperty("AID", addressId);
				params.addProperty("JFDataId", jfDataId);
				loadTask = new ApiHelper().execute(context, new JsonBodyRequest<>("https://mobile.recruitapp.example/Prospect/GetHomeAddressInfo", params, AddressResponse.class), (error, result) -> onAddressLoaded(context, error, result));
			}
		}
	}

	private void onDoneClicked(View view) {
		saveAddress();
	}

	private void onCancelClicked(View view) {

		setResult(RESULT_CANCELED, new Intent());
		closeWithTransition();
	}

	/**
	 * Positions 0 to 5 are fixed: saveAddress reads text rows 0, 1, 2 and 5, refreshItems rewrites
	 * 3 and 4, and 3 and 4 double as sub-select request codes. The country and state rows take no
	 * input type and show the selected label.
	 */
	private void populateItems() {

		items.add(new AddItem(true, "Address 1 *", InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, address.address1, 0));
		items.add(new AddItem(true, "Address 2", InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, address.address2, 1));
		items.add(new AddItem(true, "City *", InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, address.city, 2));
		items.add(new AddItem(true, "Country", getSelectedName(address.countries, false), 3));
		items.add(new AddItem(true, "State *", getSelectedName(address.states, false), 4));
		items.add(new AddItem(true, "Zip", InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, address.zip, 5));

		adapter.notifyDataSetChanged();
	}

	/**
	 * Checks run in order address 1, city, state; the first blank one shows a toast and returns
	 * with nothing written. State is judged by the selected option's value in the committed
	 * address, not the working copy. Only after all three pass are the text fields copied into
	 * address and the address posted sticky.
	 */
	private void saveAddress() {

		String address1 = StringUtils.defaultString(items.get(0).getEditTextValue());
		String city = StringUtils.defaultString(items.get(2).getEditTextValue());
		String state = getSelectedName(address.states, true);

		if (StringUtils.isWhitespace(address1) || StringUtils.isEmpty(address1)) {
			Toast.makeText(this, "Address 1 is Required", Toast.LENGTH_LONG).show();
			return;
		}

		if (StringUtils.isWhitespace(city) || StringUtils.isEmpty(city)) {
			Toast.makeText(this, "City is Required", Toast.LENGTH_LONG).show();
			return;
		}

		if (StringUtils.isWhitespace(state) || StringUtils.isEmpty(state)) {
			Toast.makeText(this, "State is Required", Toast.LENGTH_LONG).show();
			return;
		}

		address.address1 = StringUtils.defaultString(items.get(0).getEditTextValue());
		address.address2 = StringUtils.defaultString(items.get(1).getEditTextValue());
		address.city = StringUtils.defaultString(items.get(2).getEditTextValue());
		address.zip = StringUtils.defaultString(items.get(5).getEditTextValue());
		EventBus.getDefault().postSticky(address);

		Intent returnIntent = new Intent();
		returnIntent.putExtra("RequestCode", requestCode);
		setResult(RESULT_OK, returnIntent);
		closeWithTransition();
	}

}
