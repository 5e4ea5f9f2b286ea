/*
 * Lets the user edit a school's head coach contact details and post them to the server.
 * onCreateView reads the school profile from a sticky EventBus event, and load builds seven rows
 * (a header at index 0 and six editable fields) into the list the adapter shows. The activity's
 * done button calls submitEdit, and createPost reads the edited values back from that same list by
 * fixed index, so the row order in load and the indexes in createPost must stay in step. On
 * success the host activity finishes; on failure the list is shown again for another try.
 */
package jumpforward.feature.zentezo.edit.views;

import active.jfapplicationdata.GlobalAppData;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import jumpforward.feature.zentezo.profile.data.SchoolProfileModels;
import jumpforward.foundation.network.data.BaseModels;
import jumpforward.foundation.network.helper.ApiJob;
import jumpforward.foundation.network.helper.JsonApiHelper;
import jumpforward.foundation.network.helper.JsonApiRequest;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class EditSchoolRecyclerFragment extends Fragment {

    private RecyclerView mEditList;
    private SchoolProfileModels.SchoolProfileDataModel mResponse;
    private List<EditItem> dataList;
    private EditItemRecyclerAdapter adapter;
    private ProgressBarCircularIndeterminate pBar;
    /**
     * Handle of the request in flight; submitEdit uses it to ignore further done taps until that
     * request is done or cancelled.
     */
    private ApiJob submitting;
    /**
     * Read once when the view is created and copied into every post.
     */
    private String sessionHash;
    private int sportId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        sessionHash = GlobalAppData.INSTANCE.getSessionHashKey();
        sportId = GlobalAppData.INSTANCE.getSportId();
        View layout = inflater.inflate(R.layout.activity_recycler_edit, container, false);
        pBar = layout.findViewById(R.id.editProgress);
        dataList = new ArrayList<>();
        mEditList = layout.findViewById(R.id.edit_list);
        // The done button is looked up in the activity's view tree, not in this fragment's layout,
        // so the activity must already hold that view when onCreateView runs.
        getActivity().findViewById(R.id.actionbar_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitEdit(getActivity());
                // The result is set to OK before the server answers; the error callback replaces
                // it with RESULT_CANCELED.
                Intent returnIntent = new Intent();
                getActivity().setResult(Activity.RESULT_OK, returnIntent);
                // The list is hidden and the spinner shown while the post runs; only the error
                // path shows the list again.
                mEditList.setVisibility(View.GONE);
                pBar.setVisibility(View.VISIBLE);
            }
        });
        // The adapter receives this same dataList instance, so rows added later in load appear,
        // and the values typed into the rows are read back from these items.
        adapter = new EditItemRecyclerAdapter(getActivity(), dataList, this);
        mEditList.setAdapter(adapter);
        mEditList.setLayoutManager(new LinearLayoutManager(getActivity()));
        pBar.setVisibility(View.VISIBLE);
        // The sticky event is read without removing it, so a later recreation of this view finds it again.
        // load() then dereferences mResponse.headCoachInfo.
        mResponse = EventBus.getDefault().getStickyEvent(SchoolProfileModels.SchoolProfileDataModel.class);
        load();
        return layout;

    }

    private void load() {
        pBar.setVisibility(View.GONE);
        mEditList.setVisibility(View.VISIBLE);
        // third argument is the raw input type flags of the edit field
        dataList.add(new EditItem("Head Coach", 0));
        // The last constructor argument matches the list index (1 to 6) that createPost reads this
        // field from.
        dataList.add(new EditItem(true, "First", 540672, mResponse.headCoachInfo.coachFirstName, 1));
        dataList.add(new EditItem(true, "Last", 540672, mResponse.headCoachInfo.coachLastName, 2));
        dataList.add(new EditItem(true, "Mobile", 3, mResponse.headCoachInfo.coachMobilePhone, 3));
        dataList.add(new EditItem(true, "Home", 3, mResponse.headCoachInfo.coachHomePhone, 4));
        dataList.add(new EditItem(true, "Office", 3, mResponse.headCoachInfo.coachOfficePhone, 5));
        dataList.add(new EditItem(true, "Email", 32, mResponse.headCoachInfo.coachEmail, 6));
    }


    private void submitEdit(final Context context) {
        // A second tap while a post is neither done nor cancelled does nothing; after a failure
        // the old job is done, so a retry goes through.
        if (submitting != null && (!submitting.isDone() && !submitting.isCancelled()))
            return;
        JsonObject post = createPost();
        submitting = new JsonApiHelper().httpPost(context, new JsonApiRequest<>("https://mobile.example/School/SubmitSchoolProfile", post, JsonObject.class), (e, response) -> {
            if (e != null) {
                Toast.makeText(context, "Error submitting info", Toast.LENGTH_SHORT).show();
                getActivity().setResult(Activity.RESULT_CANCELED);
                pBar.setVisibility(View.GONE);
                mEditList.setVisibility(View.VISIBLE);
                return;
            }
            // On success the OK result set in the click handler stays, and the activity closes
            // with the slide-down animation.
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
        });
    }

    private JsonObject createPost() {
        Gson gson = new Gson();
        SchoolProfileModels.EditSchoolModel model = new SchoolProfileModels.EditSchoolModel();

        model.headCoachInfo = new BaseModels.ContactInfoItemModel();

        model.schoolId = mResponse.schoolId;
        model.sessionHash = sessionHash;
        model.sportId = sportId;

        // The id comes from the loaded profile rather than from any row, so the post refers to the
        // existing coach record.
        model.headCoachInfo.id = mResponse.headCoachInfo.id;
        // defaultString turns a null field value into "", so each contact field is sent as a
        // string.
        model.headCoachInfo.coachFirstName = StringUtils.defaultString(dataList.get(1).getEditTextValue());
        model.headCoachInfo.coachLastName = StringUtils.defaultString(dataList.get(2).getEditTextValue());
        model.headCoachInfo.coachMobilePhone = StringUtils.defaultString(dataList.get(3).getEditTextValue());
        model.headCoachInfo.coachHomePhone = StringUtils.defaultString(dataList.get(4).getEditTextValue());
        model.headCoachInfo.coachOfficePhone = StringUtils.defaultString(dataList.get(5).getEditTextValue());
        model.headCoachInfo.coachEmail = StringUtils.defaultString(dataList.get(6).getEditTextValue());

        // Gson serialises the model to text, and the parser turns it back into a JsonObject, the
        // body type the request is built with.
        return (JsonObject) new JsonParser().parse(gson.toJson(model));
    }

    /**
     * Scrolls so the row at the given adapter position sits 20 pixels below the top of the list.
     */
    public void MoveLayout(int position) {
        LinearLayoutManager llManager = (LinearLayoutManager) mEditList.getLayoutManager();
        llManager.scrollToPositionWithOffset(position, 20);
    }
}
