/*
 * Lets the user edit a club's head coach contact and send it back. onCreateView reads the club
 * response that was posted earlier as a sticky EventBus event. populateFields turns its head coach
 * fields into seven CardItems, which a FormItemAdapter shows. The action bar's done button runs
 * submitClubProfile, and buildRequest reads the edited values back by list index, so
 * populateFields and buildRequest must keep the same order. onSubmitResult closes the activity on
 * success or brings the list back on failure.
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
import recruiting.models.ClubModels;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;

public class ClubProfileEditFragment extends BaseFragment {

    /**
     * Filled from the session hash key and sent as the request's sessionHashKey.
     */
    private String userName;
    /**
     * Filled from the session's sport id and sent as the request's sportId.
     */
    private int userId;
    private List<CardItem> items;
    private FormItemAdapter adapter;
    private RecyclerView recyclerView;
    private ProgressBarCircularIndeterminate progressBar;

    private ClubModels.ClubResponse stickyEvent;
    /**
     * The last submission, kept so that a second tap on done while it is still running is ignored.
     */
    private RequestTask submitTask;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        SessionStore sessionSession = SessionStore.instance;
        userName = sessionSession.getSessionHashKey();
        userId = sessionSession.getSportId();

        final View view = inflater.inflate(R.layout.activity_recycler_edit, container, false);
        progressBar = view.findViewById(R.id.editProgress);
        items = new ArrayList<>();
        recyclerView = view.findViewById(R.id.edit_list);
        // The done button belongs to the hosting activity's action bar, so the activity must
        // already hold R.id.actionbar_done when this view is created.
        getActivity().findViewById(R.id.actionbar_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitClubProfile(getActivity());

                // RESULT_OK is set as soon as done is tapped, before the response arrives. The
                // list stays hidden behind the progress bar until onSubmitResult runs.
                Intent returnIntent = new Intent();
                getActivity().setResult(Activity.RESULT_OK, returnIntent);
                recyclerView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }
        });
        adapter = new FormItemAdapter(getActivity(), items, this);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Shown only briefly: populateFields hides it again at once, because the data is read from
        // the sticky event and not fetched.
        progressBar.setVisibility(View.VISIBLE);

        // Reading the sticky event leaves it in place, so a recreated view finds it again. It must
        // be posted before this view is created, because populateFields dereferences it.
        stickyEvent = EventBus.getDefault().getStickyEvent(ClubModels.ClubResponse.class);
        populateFields();

        return view;
    }

    private void populateFields(){

        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Index 0 is a header. Indexes 1 to 6 hold first name, last name, mobile, home, office and
        // email, and buildRequest reads them back by these exact positions.
        items.add(new CardItem("Head Coach", 0));
        items.add(new CardItem(true, "First", InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, stickyEvent.data.headCoachInfo.firstName, 1));
        items.add(new CardItem(true, "Last", InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, stickyEvent.data.headCoachInfo.lastName, 2));
        items.add(new CardItem(true, "Mobile", InputType.TYPE_CLASS_PHONE, stickyEvent.data.headCoachInfo.mobilePhone, 3));
        items.add(new CardItem(true, "Home", InputType.TYPE_CLASS_PHONE, stickyEvent.data.headCoachInfo.homePhone, 4));
        items.add(new CardItem(true, "Office", InputType.TYPE_CLASS_PHONE, stickyEvent.data.headCoachInfo.officePhone, 5));
        CardItem newEmail = new CardItem(true, "Email", InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, stickyEvent.data.headCoachInfo.email, 6);
        newEmail.setActive(true);
        items.add(newEmail);
    }

    /**
     * API Call to submit Data
     */
    private void submitClubProfile(final Context context){
        // A task that is still running blocks a new submission. With no task yet, or a finished or
        // cancelled one, a new request is sent.
        if(submitTask != null && !submitTask.isDone() && !submitTask.isCancelled()){
            return;
        }

        final JsonObject request = buildRequest();
        final ApiHelper helper = new ApiHelper();
        // The response is parsed as BaseModels.ErrorResponse and passed to onSubmitResult together
        // with any exception.
        submitTask = helper.execute(context, new JsonBodyRequest<>("https://mobile.sampleco.example/Club/SubmitClubProfile", request, BaseModels.ErrorResponse.class),
                (exception, value) -> onSubmitResult(context, exception, value));

    }

    /**
     * Builds Request for HeadCoach
     */
    private JsonObject buildRequest(){

        Gson jsonConverter = new Gson();
        ClubModels.ClubRequest request = new ClubModels.ClubRequest();
        BaseModels.ContactInfo contact = new BaseModels.ContactInfo();
        request.headCoachInfo = contact;
        request.clubId = stickyEvent.data.clubId;
        request.sessionHashKey = userName;
        request.sportId = userId;

        // contactId comes from the loaded profile, not from the form, so the request names the
        // same contact that was shown.
        request.headCoachInfo.contactId = stickyEvent.data.headCoachInfo.contactId;
        // defaultString turns a null subtitle into an empty string. Gson leaves null fields out by
        // default, so without it an unfilled field would be missing from the JSON instead of sent
        // as "".
        request.headCoachInfo.firstName = StringUtils.defaultString(items.get(1).getSubtitle());
        request.headCoachInfo.lastName = StringUtils.defaultString(items.get(2).getSubtitle());
        request.headCoachInfo.mobilePhone = StringUtils.defaultString(items.get(3).getSubtitle());
        request.headCoachInfo.homePhone = StringUtils.defaultString(items.get(4).getSubtitle());
        request.headCoachInfo.officePhone = StringUtils.defaultString(items.get(5).getSubtitle());
        request.headCoachInfo.email = StringUtils.defaultString(items.get(6).getSubtitle());

        // The typed request is sent through JSON to turn it into the generic JsonObject the API
        // helper expects.
        String json = jsonConverter.toJson(request);
        JsonObject returnRequest = (JsonObject) JsonParser.parseString(json);
        return returnRequest;


    }

    /**
     * Handles Submission Response
     */
    private void onSubmitResult(Context context, Exception e, BaseModels.ErrorResponse result){
        // On failure or a refused submission a toast is shown, the list comes back and the
        // activity stays open.
        if(e != null || result == null || !result.successInfo.success) {
            Toast.makeText(context,"Error submitting club profile", Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            return;
        }
        // On success the activity closes, using the pull-out animation pair for the transition.
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
    }

    /**
     * Scrolls the row at position to 20 pixels below the top of the list. The cast relies on the
     * LinearLayoutManager that onCreateView sets.
     */
    public void scrollToPosition(int position){
        ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(position,20);
    }

}
