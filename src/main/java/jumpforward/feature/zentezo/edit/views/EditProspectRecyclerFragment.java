/*
 * Shows and submits an edit form for a prospect's name, phones and emails. The profile comes from
 * saved state or from the sticky EventBus event, and load() turns it into a flat list of EditItem
 * rows in fixed order: name header, first, last, phone header, phones, add-phone row, email
 * header, emails, add-email row. The adapter edits those rows in place, SelectItem inserts new
 * contact rows and MoveLayout scrolls to a focused row. On the done button, submitEdit checks the
 * names, createPost sorts contact rows into add and update lists by id and adds the adapter's
 * removed ids, and the post's completion finishes the activity.
 */
package jumpforward.feature.zentezo.edit.views;

import active.jfapplicationdata.GlobalAppData;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import jumpforward.feature.zentezo.api.model.TortaRexModels;
import jumpforward.feature.zentezo.edit.data.EditItem;
import jumpforward.foundation.network.data.BaseModels;
import jumpforward.foundation.network.helper.ApiJob;
import jumpforward.foundation.network.helper.JsonApiHelper;
import jumpforward.foundation.network.helper.JsonApiRequest;
import jumpforward.foundation.resources.utils.UiUtils;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;
import org.greenrobot.eventbus.EventBus;

import static org.apache.commons.lang3.StringUtils.defaultString;
import static org.apache.commons.lang3.StringUtils.isEmpty;
import static org.apache.commons.lang3.StringUtils.isWhitespace;

public class EditProspectRecyclerFragment extends Fragment {

    private RecyclerView mEditList;
    private EditItemRecyclerAdapterProspect adapter;
    private List<EditItem> dataList;
    private Drawable addMarker;
    private Drawable removeMarker;
    private ProgressBarCircularIndeterminate pBar;
    private ApiJob submitting;
    private TortaRexModels.ProfileDataModel mResponse;
    /**
     * Request body created in load() and filled in by createPost(), so load() must run before any
     * submit.
     */
    private TortaRexModels.SubmitTortaRexCore post;

    private String sessionHash;
    private int sportId;

    /**
     * Bundle key under which the profile is kept as JSON, so it survives recreation.
     */
    private static final String STATE_PROFILE = "profileData";

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // State is saved only when a profile was loaded; otherwise the next creation falls back to
        // the sticky event.
        if (mResponse != null) {
            outState.putString(STATE_PROFILE, new Gson().toJson(mResponse));
        }
    }

    @Override
    public View onCreateView( final LayoutInflater inflater, final ViewGroup container,
                              final Bundle savedInstanceState ) {

        // Session and sport ids are read once per view creation and copied into the request by
        // createPost().
        sessionHash = GlobalAppData.INSTANCE.getSessionHashKey();
        sportId = GlobalAppData.INSTANCE.getSportId();

        View mRenderedLayout = inflater.inflate(
                R.layout.activity_recycler_edit, container, false);

        pBar = mRenderedLayout.findViewById(R.id.editProgress);

        this.dataList = new ArrayList<>();
        addMarker = UiUtils.addItemMarker(this.getActivity());
        removeMarker = UiUtils.numberMarker(this.getActivity(), "_");

        mEditList = mRenderedLayout.findViewById(R.id.edit_list);

        // The done button belongs to the activity's layout, so it is looked up on the activity.
        // Each view creation replaces its click listener.
        this.getActivity().findViewById(R.id.actionbar_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitEdit(EditProspectRecyclerFragment.this.getActivity());
            }
        });

        // The adapter gets dataList by reference. load() fills that same list before the first
        // layout pass, so the rows appear without a notify call.
        adapter = new EditItemRecyclerAdapterProspect(getActivity(), dataList, this);
        mEditList.setAdapter(adapter);
        mEditList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The sticky profile event is taken and removed, so only the first creation sees it. Later
        // creations restore it from the saved state. load() dereferences it without a null check.
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_PROFILE)) {
            mResponse = new Gson().fromJson(savedInstanceState.getString(STATE_PROFILE),
                    TortaRexModels.ProfileDataModel.class);
        } else {
            mResponse = EventBus.getDefault().removeStickyEvent(TortaRexModels.ProfileDataModel.class);
        }

        // load() runs synchronously and hides this progress bar again at its start.
        pBar.setVisibility(View.VISIBLE);
        load();

        return mRenderedLayout;
    }

    private void load() {

        pBar.setVisibility(View.GONE);
        mEditList.setVisibility(View.VISIBLE);

        post = new TortaRexModels.SubmitTortaRexCore();

        post.coreData = new TortaRexModels.TortaRexCoreDataModel();

        post.coreData.emailIdsToDelete = new ArrayList<>();
        post.coreData.phoneIdsToDelete = new ArrayList<>();
        post.coreData.emailsToAdd = new ArrayList<>();
        post.coreData.phonesToAdd = new ArrayList<>();
        post.coreData.emailsToUpdate = new ArrayList<>();
        post.coreData.phonesToUpdate = new ArrayList<>();

        // Row order matters: submitEdit and createPost read the first and last name at fixed
        // indexes 1 and 2. The last argument is the position code that SelectItem switches on, 4
        // for add phone and 6 for add email.
        dataList.add(new EditItem("Name:", 0));
        dataList.add(new EditItem(true, "First",
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                mResponse.firstName, 1));
        dataList.add(new EditItem(true, "Last",
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                mResponse.lastName, 2));
        dataList.add(new EditItem("Phone(s):", 3));

        // Each phone row stores the server id and the description parsed as an integer category
        // id. Integer.parseInt throws NumberFormatException if a description is not numeric.
        // Contact type 0 marks these rows as phones.
        for (BaseModels.ListItemModel x : mResponse.phones) {
            dataList.add(new EditItem(true, "Phone", x.value, removeMarker, 3, -1, 0,
                    Integer.parseInt(x.description), x.id, mResponse.phoneTypes));
        }

        // The trailing 0 here and 1 on the add-email row follow the same phone/email codes as the
        // contact rows.
        dataList.add(new EditItem(true, "add phone", addMarker, 4, 0));
        dataList.add(new EditItem("Email(s):", 5));

        for (BaseModels.ListItemModel x : mResponse.emails) {
            dataList.add(new EditItem(true, "Email", x.value, removeMarker, 32, -1, 1,
                    Integer.parseInt(x.description), x.id, mResponse.emailTypes));
        }

        dataList.add(new EditItem(true, "add email", addMarker, 6, 1));
    }

    private void submitEdit(final Context context) {

        // A request still in flight blocks a second submit; a finished or cancelled one allows
        // another.
        if (submitting != null && !submitting.isDone() && !submitting.isCancelled()) {
            return;
        }

        // Null values become empty strings, so the checks below reject null, empty and
        // all-whitespace names alike.
        final String firstName = defaultString(dataList.get(1).getEditTextValue());
        final String lastName = defaultString(dataList.get(2).getEditTextValue());

        if (isEmpty(firstName) || isWhitespace(firstName)) {
            Toast.makeText(context, "First Name is Required.", Toast.LENGTH_LONG).show();
            return;
        }

        if (isEmpty(lastName) || isWhitespace(lastName)) {
            Toast.makeText(context, "Last Name is Required.", Toast.LENGTH_LONG).show();
            return;
        }

        // The list stays hidden while posting, since every completion path with a live activity
        // finishes it.
        mEditList.setVisibility(View.GONE);
        pBar.setVisibility(View.VISIBLE);

        // This local shadows the post field. createPost fills in the field and returns it as a
        // JsonObject.
        JsonObject post = createPost();

        submitting = new JsonApiHelper().httpPost(context, new JsonApiRequest<>(
                        "https://mobile.api.example/Prospect/SubmitTortaRexCore", post,
                        TortaRexModels.Response.class),
                (e, result) -> {

                    // The callback can arrive after the fragment is detached, and with no activity
                    // there is nothing to report to or finish.
                    Activity at = getActivity();
                    if (at == null) {
                        return;
                    }

                    if (e != null) {
                        Toast.makeText(
                                context, "Error submitting prospect info", Toast.LENGTH_LONG )
                                .show();
                        at.finish();
                        return;
                    }
                    // A null result, or one whose successInfo reports failure, is handled the same
                    // way as a request error.
                    if (result == null || !result.successInfo.isSuccess) {
                        Toast.makeText(
                                context, "Error submitting prospect info", Toast.LENGTH_LONG )
                                .show();
                        at.finish();
                        return;
                    }

                    final Intent returnIntent = new Intent();
                    // The name goes back formatted as last then first, e.g. last name X and first
                    // name Y give "X, Y".
                    returnIntent.putExtra("RecruitName",
                            String.format("%s, %s", result.data.lastName, result.data.firstName));
                    returnIntent.putExtra("ShowSettings", false);

                    at.setResult( Activity.RESULT_OK, returnIntent );
                    at.finish();
                    at.overridePendingTransition( R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
                });
    }

    private JsonObject createPost()
    {
        Gson objGson = new Gson();

        post.recruitId = mResponse.recruitId;
        post.sessionHash = sessionHash;
        post.sportId = sportId;

        post.coreData.firstName = defaultString(dataList.get(1).getEditTextValue());
        post.coreData.lastName = defaultString(dataList.get(2).getEditTextValue());

        // Contact item type 0 is a phone, 1 is an email; id 0 marks a new entry
        List<EditItem> phones = new ArrayList(CollectionUtils.select(dataList, new Predicate<EditItem>() {
            @Override
            public boolean evaluate(EditItem object) {
                return object.getEditContactId() == 0 &&
                        object.getEditContactItemType() == 0 &&
                        object.isEditContactItem();
            }
        }));

        List<EditItem> emails = new ArrayList(CollectionUtils.select(dataList, new Predicate<EditItem>() {
            @Override
            public boolean evaluate(EditItem object) {
                return object.getEditContactId() == 0 &&
                        object.getEditContactItemType() == 1 &&
                        object.isEditContactItem();
            }
        }));

        // Positive ids select existing entries for the update lists, and the isEditContactItem
        // check keeps headers and add rows out. Negative ids match none of the four filters.
        List<EditItem> phonesToUpdate = new ArrayList(CollectionUtils.select(dataList, new Predicate<EditItem>() {
            @Override
            public boolean evaluate(EditItem object) {
                return object.getEditContactId() > 0 &&
                        object.getEditContactItemType() == 0 &&
                        object.isEditContactItem();
            }
        }));

        List<EditItem> emailsToUpdate = new ArrayList(CollectionUtils.select(dataList, new Predicate<EditItem>() {
            @Override
            public boolean evaluate(EditItem object) {
                return object.getEditContactId() > 0 &&
                        object.getEditContactItemType() == 1 &&
                        object.isEditContactItem();
            }
        }));

        // Removed ids come from the adapter's lists, which grow when the user taps a contact row's
        // remove marker.
        post.coreData.phoneIdsToDelete.addAll(adapter.phonesToRemove);
        post.coreData.emailIdsToDelete.addAll(adapter.emailsToRemove);

        // Blank values are skipped, so an added row left empty is not sent, and neither is an
        // existing entry that was cleared. The category id travels as text in description, e.g.
        // category 3 becomes "3", and new entries keep id 0.
        for (EditItem x: phones) {

            if (isWhitespace(x.getContactItemValue()) || isEmpty(x.getContactItemValue()))
                continue;

            BaseModels.ListItemModel m = new BaseModels.ListItemModel();
            m.description = Integer.toString(x.getEditContactItemCategoryId());
            m.value = x.getContactItemValue();
            m.id = x.getEditContactId();

            post.coreData.phonesToAdd.add(m);
        }

        for (EditItem x: emails) {

            if (isWhitespace(x.getContactItemValue()) || isEmpty(x.getContactItemValue()))
                continue;

            BaseModels.ListItemModel m = new BaseModels.ListItemModel();
            m.description = Integer.toString(x.getEditContactItemCategoryId());
            m.value = x.getContactItemValue();
            m.id = x.getEditContactId();

            post.coreData.emailsToAdd.add(m);
        }

        for (EditItem x: emailsToUpdate) {

            if (isWhitespace(x.getContactItemValue()) || isEmpty(x.getContactItemValue()))
                continue;

            BaseModels.ListItemModel m = new BaseModels.ListItemModel();
            m.description = Integer.toString(x.getEditContactItemCategoryId());
            m.value = x.getContactItemValue();
            m.id = x.getEditContactId();

            post.coreData.emailsToUpdate.add(m);
        }

        for (EditItem x: phonesToUpdate) {

            if (isWhitespace(x.getContactItemValue()) || isEmpty(x.getContactItemValue()))
                continue;

            BaseModels.ListItemModel m = new BaseModels.ListItemModel();
            m.description = Integer.toString(x.getEditContactItemCategoryId());
            m.value = x.getContactItemValue();
            m.id = x.getEditContactId();

            post.coreData.phonesToUpdate.add(m);
        }

        // Serializing with Gson and parsing the string back turns the request object into the
        // JsonObject tree the request helper takes.
        String strJson = objGson.toJson(post);

        return (JsonObject) new JsonParser().parse(strJson);
    }

    /**
     * Only the add rows react to a tap, switched on their position code. The new row is inserted
     * at the tapped index, which pushes the add row down one so it stays below the entries it
     * adds.
     */
    public void SelectItem(View view, int position) {
        int actualPos = dataList.get(position).getItemPosition();

        switch (actualPos) {
            // For example, tapping the add-phone row at index 6 puts a blank phone row with id 0
            // and category 3 at index 6 and moves the add row to index 7.
            case 4:
                //add phone
                dataList.add(position, new EditItem(true, "Phone",
                        "", removeMarker, 3, -1, 0,
                        3, 0, mResponse.phoneTypes));

                // notifyDataSetChanged rebinds every row, so the rows below the insert pick up
                // their new positions.
                adapter.notifyDataSetChanged();

                break;
            case 6:
                //add email

                dataList.add(position, new EditItem(true, "Email",
                        "", removeMarker, 32, -1, 1,
                        1, 0, mResponse.emailTypes));

                adapter.notifyDataSetChanged();

                break;
            default:
                break;
        }

    }

    /**
     * Scrolls so the given row sits 20 pixels below the list's start edge.
     */
    public void MoveLayout(int itemPosition) {
        LinearLayoutManager recyclerLayoutManager = (LinearLayoutManager) mEditList.getLayoutManager();
        recyclerLayoutManager.scrollToPositionWithOffset(itemPosition,20);
    }
}
