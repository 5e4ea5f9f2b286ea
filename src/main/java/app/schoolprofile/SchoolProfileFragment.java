/*
 * Shows an editable form for a school's head coach contact details and submits the edits.
 * onCreateView loads session values and the sticky SchoolInfo event, then addFormFields fills the
 * row list with one header row and six input rows seeded from that event. The action bar's done
 * button calls submit, which uses buildRequest to turn the rows into a JSON body and sends it.
 * onSubmitResult then either restores the form with an error toast or finishes the activity with
 * RESULT_OK. addFormFields must run after profileEvent is set, since it reads headCoachInfo.
 */
package app.schoolprofile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import java.util.ArrayList;
import java.util.List;

import app.download.ApiHelper;
import app.download.JsonBodyRequest;
import app.download.RequestTask;
import app.signin.model.CardItem;
import session.SessionStore;
import jumpforward.feature.zentezo.R;
import jumpforward.foundation.network.data.BaseModels;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import recruiting.models.SchoolModels;

public class SchoolProfileFragment extends BaseFragment {

	/**
	 * Row order is a contract: buildRequest reads positions 1 to 6 by index, matching the order
	 * addFormFields adds them, and position 0 is the header.
	 */
	private List<CardItem> fields;
	private SchoolModels.SchoolInfo profileEvent;
	private EditListAdapter adapter;
	private RecyclerView list;
	private ProgressBarCircularIndeterminate progressBar;
	private String schoolId;
	private int schoolCategory;
	/**
	 * Holds the request in flight so submit can skip repeated taps while one is pending.
	 */
	private RequestTask _submitTask;

	/**
	 * The request's schoolId comes from the profile event, while sessionHashKey is filled from the
	 * schoolId field, which onCreateView loads from the session hash key.
	 */
	private JsonObject buildRequest() {

		Gson converter = new Gson();

		SchoolModels.SchoolRequest body = new SchoolModels.SchoolRequest();
		body.headCoachInfo = new BaseModels.CoachInfo();

		body.schoolId = this.profileEvent.schoolId;
		body.sessionHashKey = this.schoolId;
		body.sportId = this.schoolCategory;
		body.headCoachInfo.id = this.profileEvent.headCoachInfo.id;
		// defaultString turns a null subtitle into "", so Gson, which drops null fields by
		// default, still sends every contact field.
		body.headCoachInfo.firstName = StringUtils.defaultString(this.fields.get(1).getSubtitle());
		body.headCoachInfo.lastName = StringUtils.defaultString(this.fields.get(2).getSubtitle());
		body.headCoachInfo.mobilePhone = StringUtils.defaultString(this.fields.get(3).getSubtitle());
		body.headCoachInfo.homePhone = StringUtils.defaultString(this.fields.get(4).getSubtitle());
		body.headCoachInfo.officePhone = StringUtils.defaultString(this.fields.get(5).getSubtitle());
		body.headCoachInfo.email = StringUtils.defaultString(this.fields.get(6).getSubtitle());

		// Serializing to a string and parsing it back yields the JsonObject tree that
		// JsonBodyRequest is built with.
		return (JsonObject) JsonParser.parseString(converter.toJson(body));
	}

	private void onSubmitResult(Context context, Exception err, JsonObject resp) {
		// On failure the form comes back so the user can retry; on success the activity closes
		// with RESULT_OK and the slide-out animation.
		if(err != null) {
			Toast.makeText(context, "Error submitting info", Toast.LENGTH_SHORT).show();
			this.progressBar.setVisibility(View.GONE);
			this.list.setVisibility(View.VISIBLE);
		} else {
			Intent intent = new Intent();
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();
			getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
		}
	}

	private void submit(Context context) {
		// Only a task that exists and is neither done nor cancelled blocks a new submit; a
		// finished or cancelled one lets it through.
		if(_submitTask != null && !_submitTask.isDone() && !_submitTask.isCancelled()) return;

		JsonObject reqBody = buildRequest();

		SchoolProfileFragment _this = this;
		_submitTask = new ApiHelper().send(
			context,
			new JsonBodyRequest<>("https://api.example/School/SubmitSchoolProfile", reqBody, JsonObject.class),
			(err, resp) -> _this.onSubmitResult(context, err, resp)
		);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle args) {
		SessionStore session = SessionStore.INSTANCE;
		this.schoolId = session.getSessionHashKey();
		this.schoolCategory = session.getSportId();

		View rootView = inflater.inflate(R.layout.activity_recycler_edit, parent, false);

		this.progressBar = rootView.findViewById(R.id.editProgress);
		this.fields = new ArrayList<>();
		this.list = rootView.findViewById(R.id.edit_list);

		// On each tap the list is hidden and the spinner shown, even when submit returns early
		// because a request is pending; onSubmitResult undoes this only on error.
		getActivity().findViewById(R.id.actionbar_done).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				submit(getActivity());

				SchoolProfileFragment.this.list.setVisibility(View.GONE);
				SchoolProfileFragment.this.progressBar.setVisibility(View.VISIBLE);
			}
		});

		adapter = new EditListAdapter(getActivity(), fields, this);
		list.setAdapter(adapter);
		list.setLayoutManager(new LinearLayoutManager(getActivity()));

		// The spinner is shown here and hidden again right away by addFormFields, because the rows
		// are built without waiting.
		progressBar.setVisibility(View.VISIBLE);

		this.profileEvent = EventBus.getDefault().getStickyEvent(SchoolModels.SchoolInfo.class); // read the sticky school profile event; it stays for recreated views
		addFormFields();

		return rootView;
	}

	private void addFormFields() {
		progressBar.setVisibility(View.GONE);
		list.setVisibility(View.VISIBLE);

		fields.add(new CardItem("Head Coach", 0));
		// The last argument, 1 to 6, matches the row's position in fields and the index
		// buildRequest reads it from.
		fields.add(new CardItem(true, "First", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, profileEvent.headCoachInfo.firstName, 1));
		fields.add(new CardItem(true, "Last", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, profileEvent.headCoachInfo.lastName, 2));
		fields.add(new CardItem(true, "Mobile", InputType.TYPE_CLASS_PHONE, profileEvent.headCoachInfo.mobilePhone, 3));
		fields.add(new CardItem(true, "Home", InputType.TYPE_CLASS_PHONE, profileEvent.headCoachInfo.homePhone, 4));
		fields.add(new CardItem(true, "Office", InputType.TYPE_CLASS_PHONE, profileEvent.headCoachInfo.officePhone, 5));

		CardItem emailField = new CardItem(true, "Email", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, profileEvent.headCoachInfo.email, 6);
		emailField.setActive(true);
		fields.add(emailField);
	}

	public void scrollToPosition(int position) {
		// The cast holds because onCreateView installs a LinearLayoutManager on this list.
		LinearLayoutManager lm = (LinearLayoutManager)this.list.getLayoutManager();
		lm.scrollToPositionWithOffset(position, 20);// scroll to position with an offset of 20 px from the top
	}
}
