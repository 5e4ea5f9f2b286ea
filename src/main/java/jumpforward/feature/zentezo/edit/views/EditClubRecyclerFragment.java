/*
 * Builds an edit form for a club's head coach, fills it from a club profile response found as a
 * sticky EventBus event, and posts the edited values to the server when the activity's done button
 * is tapped. onCreateView reads the session hash and sport id, wires the done button, creates the
 * adapter over dataList and calls load, which adds the "Head Coach" row at index 0 and six text
 * fields at indexes 1 to 6. On done, submitEdit sends the JSON from createPost, which reads those
 * same six indexes, so the order in load and the indexes in createPost must change together.
 * Success finishes the activity; failure brings the form back.
 */
package jumpforward.feature.zentezo.edit.views;

import active.jfapplicationdata.GlobalAppData;

import android.app.Activity;
import android.app.Fragment;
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
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.edit.data.EditItem;
import jumpforward.feature.zentezo.profile.data.ClubProfileModels;
import jumpforward.foundation.network.data.BaseModels;
import jumpforward.foundation.network.helper.ApiJob;
import jumpforward.foundation.network.helper.JsonApiHelper;
import jumpforward.foundation.network.helper.JsonApiRequest;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class EditClubRecyclerFragment extends Fragment {

    private EditItemRecyclerAdapterClubs adapter;
    private List<EditItem> dataList;
    private RecyclerView mEditList;
    private ProgressBarCircularIndeterminate pBar;

    /**
     * The post in flight, kept so that repeated taps on done do not start a second request.
     */
    private ApiJob submitting;

    /**
     * Needed by both load and createPost; it is set in onCreateView before load runs.
     */
    private ClubProfileModels.Response mResponse;

    private String sessionHash;
    private int sportId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        sessionHash = GlobalAppData.INSTANCE.getSessionHashKey();
        sportId = GlobalAppData.INSTANCE.getSportId();

        View view = inflater.inflate(R.layout.activity_recycler_edit, container, false);

        pBar = view.findViewById(R.id.editProgress);
        dataList = new ArrayList<EditItem>();
        mEditList = view.findViewById(R.id.edit_list);

        // The done button is looked up in the host activity, not in this fragment's view, so the
        // activity layout must contain actionbar_done.
        getActivity().findViewById(R.id.actionbar_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                submitEdit(getActivity());

                // RESULT_OK is set on every tap, before the post completes; the activity closes
                // only in the success branch of the callback.
                Intent intent = new Intent();
                getActivity().setResult(Activity.RESULT_OK, intent);

                // The list is hidden and progress shown even when submitEdit returned early
                // because a post was already pending.
                mEditList.setVisibility(View.GONE);
                pBar.setVisibility(View.VISIBLE);
            }
        });


        // The adapter gets the same list instance that load fills in the next steps of this call.
        adapter = new EditItemRecyclerAdapterClubs(getActivity(), dataList, this);
        mEditList.setAdapter(adapter);
        mEditList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // load hides the progress bar again straight away, since it fills the list from data
        // already in memory.
        pBar.setVisibility(View.VISIBLE);

        // Reading the sticky event leaves it in place, so a recreated view finds it again. load
        // dereferences mResponse and needs this event to have been posted.
        mResponse = EventBus.getDefault().getStickyEvent(ClubProfileModels.Response.class);

        load();

        return view;
    }


    /**
     * The last argument of each EditItem matches its index in dataList; index 0 is the "Head
     * Coach" row, and indexes 1 to 6 are the fields createPost reads back.
     */
    private void load() {


        pBar.setVisibility(View.GONE);
        mEditList.setVisibility(View.VISIBLE);

        dataList.add(new EditItem("Head Coach", 0));
        // Requires mResponse.data.headCoachInfo to be present; each field starts with the value
        // from the response.
        dataList.add(new EditItem(true, "First", InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, mResponse.data.headCoachInfo.coachFirstName, 1));
        dataList.add(new EditItem(true, "Last", InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, mResponse.data.headCoachInfo.coachLastName, 2));
        dataList.add(new EditItem(true, "Mobile", InputType.TYPE_CLASS_PHONE, mResponse.data.headCoachInfo.coachMobilePhone, 3));
        dataList.add(new EditItem(true, "Home", InputType.TYPE_CLASS_PHONE, mResponse.data.headCoachInfo.coachHomePhone, 4));
        dataList.add(new EditItem(true, "Office", InputType.TYPE_CLASS_PHONE, mResponse.data.headCoachInfo.coachOfficePhone, 5));
        dataList.add(new EditItem(true, "Email", InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, mResponse.data.headCoachInfo.coachEmail, 6));


    }


    /**
     * Returns without posting while the previous job is neither done nor cancelled; once it has
     * finished or been cancelled, a new post may start.
     */
    private void submitEdit(Context context) {

        if (submitting != null && !submitting.isDone() && !submitting.isCancelled())
            return;

        JsonObject editData = createPost();

        // The callback receives an exception or a response; only the exception is inspected, and
        // any non-null one counts as failure.
        submitting = new JsonApiHelper()
                .httpPost(context, new JsonApiRequest<>("https://mobile.sportsapp.example/Club/SubmitClubProfile", editData, JsonObject.class), (ex, response) -> {

                    // On failure the fragment stays open, a toast is shown and the list returns.
                    if (ex != null) {
                        Toast.makeText(context, "Error submitting club profile", Toast.LENGTH_SHORT).show();
                        pBar.setVisibility(View.GONE);
                        mEditList.setVisibility(View.VISIBLE);

                        return;
                    }


                    // overridePendingTransition called after finish sets the exit animation used
                    // as the activity closes.
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);


                });

    }


    /**
     * Builds the request body from the current form values plus ids taken from the original
     * response.
     */
    private JsonObject createPost() {

        Gson gson = new Gson();

        ClubProfileModels.EditClubModel post = new ClubProfileModels.EditClubModel();
        post.headCoachInfo = new BaseModels.ContactInfoItemModel();

        // clubId and the coach id come from the loaded response, not from the form, so the post
        // updates the same club and coach record.
        post.clubId = mResponse.data.clubId;
        post.sessionHash = sessionHash;
        post.sportId = sportId;

        post.headCoachInfo.id = mResponse.data.headCoachInfo.id;
        // StringUtils.defaultString turns a null value into an empty string, so every contact
        // field is sent as a string even if it was never filled.
        post.headCoachInfo.coachFirstName = StringUtils.defaultString(dataList.get(1).getEditTextValue());
        post.headCoachInfo.coachLastName = StringUtils.defaultString(dataList.get(2).getEditTextValue());
        post.headCoachInfo.coachMobilePhone = StringUtils.defaultString(dataList.get(3).getEditTextValue());
        post.headCoachInfo.coachHomePhone = StringUtils.defaultString(dataList.get(4).getEditTextValue());
        post.headCoachInfo.coachOfficePhone = StringUtils.defaultString(dataList.get(5).getEditTextValue());
        post.headCoachInfo.coachEmail = StringUtils.defaultString(dataList.get(6).getEditTextValue());

        // The model is serialized with Gson and parsed back into a JsonObject tree, the type the
        // request is built with.
        return (JsonObject) new JsonParser().parse(gson.toJson(post));
    }


    /**
     * Scrolls so the item at adapter position fromBottom sits 20 pixels below the top edge of the
     * list; it needs the LinearLayoutManager set in onCreateView, so it must not be called before
     * the view exists.
     */
    public void MoveLayout(int fromBottom) {

        LinearLayoutManager layoutManager = (LinearLayoutManager) mEditList.getLayoutManager();

        layoutManager.scrollToPositionWithOffset(fromBottom, 20);

    }


}
