/*
 * Shows an add-prospect form as a list of fifteen fixed rows and posts the entered prospect to the
 * server. The rows are built only after the server returns the choice lists (coaches, years,
 * positions, tags, ratings, countries, states). Choice rows open a separate picker screen, which
 * is handed a working copy of those lists. The copy is committed or discarded in onActivityResult,
 * and picking a country reloads the state list. The host activity's done button runs validation
 * and submission. That step may pause on a duplicate warning before the screen closes and a
 * prospect-list refresh event is posted.
 */
package jumpforward.feature.coach.prospects.views;

import active.jfapplicationdata.GlobalAppData;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.esotericsoftware.kryo.Kryo;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.util.ArrayList;
import java.util.List;

import jumpforward.feature.coach.R;
import jumpforward.feature.coach.api.model.AddProspectModels;
import jumpforward.feature.zentezo.api.ZenteZoFeatureApi;
import jumpforward.feature.zentezo.api.data.AddItem;
import jumpforward.feature.zentezo.api.data.MainAddSubSelectParam;
import jumpforward.feature.zentezo.api.event.RefreshClubProspectsEvent;
import jumpforward.feature.zentezo.api.event.RefreshSchoolProspectsEvent;
import jumpforward.feature.zentezo.api.model.FilterModels;
import jumpforward.feature.zentezo.api.utils.FilterUtilities;
import jumpforward.foundation.network.data.BaseModels;
import jumpforward.foundation.network.helper.ApiJob;
import jumpforward.foundation.network.helper.JsonApiHelper;
import jumpforward.foundation.network.helper.JsonApiRequest;
import jumpforward.foundation.resources.utils.UiUtils;

import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.collections4.Predicate;
import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class AddProspectRecyclerFragment extends Fragment {

    /**
     * Argument keys read back in onCreate; newInstance is the only place that writes them.
     */
    private static final String ARG_TYPE = "type";
    private static final String ARG_BASE_ID = "baseId";
    private static final String ARG_BASE_NAME = "baseName";

    /**
     * Selects the flavour of the form: values above 1 show the base name banner, 2 adds HSID to
     * the submit body and posts a school refresh event, 3 adds CID and posts a club refresh event.
     */
    private int addType;
    /**
     * Row model for the adapter; each row's index in this list equals its own item position (0 to
     * 14), and UpdateSelections, createPost and submitAdd read rows by those fixed indexes.
     */
    private List<AddItem> dataList;
    private AddItemRecyclerAdapter adapter;

    private RecyclerView mAddList;
    private ProgressBarCircularIndeterminate pBar;

    /**
     * Committed choice lists, used for row descriptions and for building the submit body.
     */
    private AddProspectModels.AddProspectInfoModel mainResponse;
    /**
     * Working copy of mainResponse handed to the picker screen; it is kept as a separate deep copy
     * so picker edits can be thrown away on cancel without touching mainResponse.
     */
    private AddProspectModels.AddProspectInfoModel clonedResponse;
    private Drawable imgMarker;
    private int baseId;
    private String baseName;

    /**
     * Handle of the in-flight load request, checked so a second load is not started while one is
     * still running.
     */
    private ApiJob loading;
    /**
     * Handle of the in-flight submit, checked the same way to ignore repeated taps on the done
     * button.
     */
    private ApiJob submitting;

    private String sessionHash;
    private int sportId;

    /**
     * Packs the form type, base id and base name into the arguments bundle so they survive
     * fragment re-creation and are restored in onCreate.
     */
    public static AddProspectRecyclerFragment newInstance(int type, int baseId, String baseName) {
        AddProspectRecyclerFragment fragment = new AddProspectRecyclerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putInt(ARG_BASE_ID, baseId);
        args.putString(ARG_BASE_NAME, baseName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Kryo's copy makes a deep copy, so the selected flags inside the nested lists of the result
     * can change without affecting the source model.
     */
    private static AddProspectModels.AddProspectInfoModel cloneResponse(AddProspectModels.AddProspectInfoModel model) {
        Kryo kryo = new Kryo();
        return kryo.copy(model);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is assumed non-null, which holds when the fragment is created through
        // newInstance.
        this.addType = this.getArguments().getInt(ARG_TYPE);
        this.baseId = this.getArguments().getInt(ARG_BASE_ID);
        this.baseName = this.getArguments().getString(ARG_BASE_NAME);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Session key and sport id are captured once here and reused by every request body this
        // fragment builds.
        this.sessionHash = GlobalAppData.INSTANCE.getSessionHashKey();
        this.sportId = GlobalAppData.INSTANCE.getSportId();

        View view = inflater.inflate(R.layout.activity_recycler_edit, container, false);
        this.imgMarker = UiUtils.plusMarker(this.getActivity());

        this.pBar = view.findViewById(R.id.editProgress);
        this.dataList = new ArrayList<>();

        this.mAddList = view.findViewById(R.id.edit_list);

        Activity activity = getActivity();
        // The done button belongs to the host activity's layout, not to this fragment's view, so
        // it is looked up on the activity.
        activity.findViewById(R.id.actionbar_done).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitAdd(getActivity());
                }
            });

        this.adapter = new AddItemRecyclerAdapter(this.getActivity(), this.dataList, this);

        ShimmerTextView baseField = view.findViewById(R.id.edit_list_details);
        // For type 1 the banner stays in its layout default state; for 2 and 3 it shows the base
        // name with a shimmer effect.
        if (this.addType > 1) {
            baseField.setText(this.baseName);
            baseField.setVisibility(View.VISIBLE);
            Shimmer shimmer = new Shimmer();
            shimmer.start(baseField);
        }

        this.mAddList.setAdapter(this.adapter);
        RecyclerView.LayoutManager recyclerViewLayoutManager = new LinearLayoutManager(this
            .getActivity());
        this.mAddList.setLayoutManager(recyclerViewLayoutManager);

        // The spinner stays visible until the load callback hides it, whether the load succeeds or
        // fails.
        this.pBar.setVisibility(View.VISIBLE);

        load(this.getActivity());
        return view;
    }

    /**
     * Fetches the choice lists and, on success, builds the form rows; on any failure the screen
     * closes with RESULT_CANCELED, because the form cannot be filled without the lists.
     */
    private void load(final Context context) {
        if (this.loading != null &&
                !this.loading.isDone() &&
                !this.loading.isCancelled()) {
            return;
        }
        JsonObject postData = new JsonObject();
        postData.addProperty("SessionHashKey", this.sessionHash);
        postData.addProperty("SportID", this.sportId);

        JsonApiRequest<AddProspectModels.Response> request = new JsonApiRequest<>(
            "https://mobile.recruiting.example/Prospects/GetAddProspectInfo",
            postData,
            AddProspectModels.Response.class
        );
        // The callback runs when the request finishes; it first swaps the spinner for the list in
        // every case so a failed load does not leave the spinner showing while the screen closes.
        this.loading = new JsonApiHelper().httpPost(context, request, (throwable, response) -> {
            pBar.setVisibility(View.GONE);
            mAddList.setVisibility(View.VISIBLE);
            if (throwable != null) {
                Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
                getActivity()
                    .overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
                return;
            }
            if (response == null || !response.successInfo.isSuccess) {
                Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
                getActivity()
                    .overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
            } else {
                mainResponse = response.data;
                // The working copy is made right away so the first picker opened starts from the
                // server state.
                clonedResponse = cloneResponse(mainResponse);

                // Add Items
                dataList.add(new AddItem(true, "Recruiting Coach *", "", 0));
                dataList.add(new AddItem(true, "First Name *", (InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType
                    .TYPE_TEXT_FLAG_CAP_SENTENCES), "", 1));
                dataList.add(new AddItem(true, "Last Name *", (InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType
                    .TYPE_TEXT_FLAG_CAP_SENTENCES), "", 2));
                dataList.add(new AddItem(true, "Graduation Year *", "", 3));
                dataList.add(new AddItem(true, "Recruited Position", "", 4));
                dataList.add(new AddItem("Tag", imgMarker, 5));
                dataList.add(new AddItem(true, "Rating", "", 6));
                dataList.add(new AddItem(true, "Mobile Phone", InputType.TYPE_CLASS_PHONE, "", 7));
                dataList.add(new AddItem(true, "Personal Email", InputType
                    .TYPE_TEXT_FLAG_NO_SUGGESTIONS, "", 8));
                dataList.add(new AddItem(true, "Address 1", InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, "", 9));
                dataList.add(new AddItem(true, "Address 2", InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, "", 10));
                dataList.add(new AddItem(true, "City", (InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType
                    .TYPE_TEXT_FLAG_CAP_SENTENCES), "", 11));
                dataList.add(new AddItem(true, "Country", "", 12));
                dataList.add(new AddItem(true, "State", "", 13));
                dataList.add(new AddItem(true, "Zip", InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, "", 14));

                // Fills the descriptions of rows the server already marked as selected before the
                // list is first drawn.
                UpdateSelections();

                adapter.notifyDataSetChanged();
            }
        });
    }

    // Adapter Functions
    public void SelectItem(View view, int position) {

        int itemInList = dataList.get(position).getItemPosition();
        // The row's adapter position is used as the request code, so onActivityResult can find the
        // row again with dataList.get(requestCode).
        int rowInList = mAddList.getChildPosition(view);

        MainAddSubSelectParam mainAddSubSelectParam = null;

        switch (itemInList) {
            case 0:
                mainAddSubSelectParam = new MainAddSubSelectParam(1, false, 0, "Recruiting Coach");
                break;
            case 3:
                mainAddSubSelectParam = new MainAddSubSelectParam(1, false, 3, "Grad Year");
                break;
            case 4:
                mainAddSubSelectParam = new MainAddSubSelectParam(1, false, 4, "Recruited Position");
                break;
            case 5:
                // The Tag row is the only one whose boolean flag is true.
                mainAddSubSelectParam = new MainAddSubSelectParam(1, true, 5, "Tag");
                break;
            case 6:
                mainAddSubSelectParam = new MainAddSubSelectParam(1, false, 6, "Rating");
                break;
            case 12:
                mainAddSubSelectParam = new MainAddSubSelectParam(1, false, 12, "Country");
                break;
            case 13:
                mainAddSubSelectParam = new MainAddSubSelectParam(1, false, 13, "State");
                break;
            default:
                return;
        }

        // The working copy is posted as a sticky event so it is still delivered to a subscriber
        // that registers after this call, such as the screen started next.
        EventBus.getDefault().postSticky(clonedResponse);
        Intent intent = ZenteZoFeatureApi.Companion.getApi()
            .getMainAddSubSelectIntent(getActivity(), mainAddSubSelectParam);
        startActivityForResult(intent, rowInList);
        getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
    }

    /**
     * Scrolls the list so the given row sits 20 pixels below the top edge, for example to keep a
     * focused text row in view.
     */
    public void MoveLayout(int itemPosition) {
        final int targetItemPosition = itemPosition;
        LinearLayoutManager lm = (LinearLayoutManager) mAddList.getLayoutManager();
        lm.scrollToPositionWithOffset(targetItemPosition, 20);
    }

    // Data functions
    private void UpdateSelections() {
        if (FilterUtilities.getSelectedCount(mainResponse.recruitingCoach) != 0) {
            dataList.get(0)
                .setDescription(getSelectedItemProperty(mainResponse.recruitingCoach, false));
        }
        if (FilterUtilities.getSelectedCount(mainResponse.graduationYear) != 0) {
            dataList.get(3)
                .setDescription(getSelectedItemProperty(mainResponse.graduationYear, false));
        }
        if (FilterUtilities.getSelectedCount(mainResponse.recruitedPosition) != 0) {
            dataList.get(4)
                .setDescription(getSelectedItemProperty(mainResponse.recruitedPosition, false));
        }
        // The Tag row shows a count badge instead of text; with three tags selected it gets a
        // marker reading 3, and with none it goes back to the plus marker.
        if (FilterUtilities.getSelectedCount(mainResponse.tag) != 0) {
            dataList.get(5)
                .setImgMarker(
                    UiUtils.numberMarker(getActivity(), String.valueOf(FilterUtilities.getSelectedCount(mainResponse.tag)))
                );
        }
        if (FilterUtilities.getSelectedCount(mainResponse.tag) == 0) {
            dataList.get(5).setImgMarker(UiUtils.plusMarker(getActivity()));
        }
        if (FilterUtilities.getSelectedCount(mainResponse.rating) != 0) {
            dataList.get(6).setDescription(getSelectedItemProperty(mainResponse.rating, false));
        }
        if (FilterUtilities.getSelectedCount(mainResponse.country) != 0) {
            dataList.get(12)
                .setDescription(getSelectedItemProperty(mainResponse.country, false));
        }
        dataList.get(13)
            .setDescription(getSelectedItemProperty(mainResponse.state, false));
    }

    /**
     * Returns the value (returnValue true, used in request bodies) or the description (false, used
     * for row labels) of the first item flagged as selected; an empty string means nothing is
     * selected.
     */
    private String getSelectedItemProperty(List<BaseModels.SelectItemModel> list, final boolean returnValue) {
        final BaseModels.SelectItemModel model = IterableUtils
            .find(list, new Predicate<BaseModels.SelectItemModel>() {
                @Override
                public boolean evaluate(BaseModels.SelectItemModel item) {
                    return item.selected;
                }
            });
        if (model == null) {
            return "";
        } else if (returnValue) {
            return model.value;
        } else {
            return model.description;
        }
    }

    // Life cycle functions
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Maps the request code, which was the row's adapter position, back to that row's item
        // position to see whether the country row was the one edited.
        int origSelectedPosition = dataList.get(requestCode).getItemPosition();

        // Set objects based on resulting data
        if (resultCode == Activity.RESULT_OK) {
            // On confirm the picker's working copy becomes the committed model; a new deep copy is
            // taken so the working copy can later be reset from it independently.
            mainResponse = cloneResponse(clonedResponse);
            if (origSelectedPosition == 12) {
                // A new country needs a new state list; GetStates loads it in the background, so
                // the UpdateSelections call below runs first, and the state row is filled again
                // when that request returns.
                GetStates(getActivity(), requestCode);
            }
            UpdateSelections();
            AnimateListRow(requestCode);
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            // On cancel any changes made to the posted working copy are dropped by copying the
            // committed model over it.
            clonedResponse = cloneResponse(mainResponse);
        }
    }

    // Logic Functions
    private void GetStates(final Context context, final int selectedItem) {
        if (FilterUtilities.getSelectedCount(mainResponse.country) != 0) {
            JsonObject postData = createStatesPost(Integer.parseInt(getSelectedItemProperty(mainResponse
                .country, true)));

            JsonApiRequest<FilterModels.ExtraStatesResponse> request = new JsonApiRequest<>(
                "https://mobile.recruiting.example/Prospects/GetStatesByCountryID",
                postData,
                FilterModels.ExtraStatesResponse.class
            );
            new JsonApiHelper().httpPost(context, request, (throwable, response) -> {
                if (throwable != null) {
                    Toast.makeText(context, "Error loading states", Toast.LENGTH_LONG).show();
                    return;
                }
                if (response == null || !response.successInfo.isSuccess) {
                    Toast.makeText(context, "Error loading states", Toast.LENGTH_LONG).show();
                } else {
                    // Add Lists to select ui
                    mainResponse.state = response.data;
                    // The working copy is refreshed after changing mainResponse.state, so the next
                    // picker sees the new states.
                    clonedResponse = cloneResponse(mainResponse);

                    // Set selected value text
                    UpdateSelections();

                    // Animate the state row
                    AnimateListRow((selectedItem + 1));
                }
            });
        } else {
            // Add Lists to select ui
            mainResponse.state.clear();
            clonedResponse = cloneResponse(mainResponse);

            // Set selected value text
            UpdateSelections();

            // Animate the state row
            AnimateListRow((selectedItem + 1));
        }
    }

    // Animation Functions
    private void AnimateListRow(int selectedItem) {
        LinearLayoutManager lm = (LinearLayoutManager) mAddList.getLayoutManager();
        int start = lm.findFirstVisibleItemPosition();
        int relativePos = selectedItem - start;
        if (0 <= relativePos && relativePos < lm.getChildCount()) {
            View theView = lm.getChildAt(relativePos);
            // translationX runs from minus the list width to 0, so the row starts fully off the
            // left edge and ends in place.
            ObjectAnimator.ofFloat(theView, "translationX", (0 - mAddList.getWidth()), 0.0F)
                .setDuration(getResources().getInteger(R.integer.row_animate_time_full))
                .start();
            adapter.notifyItemChanged(selectedItem);
        }
    }

    // Save Data to Server
    private void submitAdd(final Context context) {
        if (this.submitting != null &&
                !this.submitting.isDone() &&
                !this.submitting.isCancelled()) {
            return;
        }
        // Rows are only built after a successful load, so an empty list means the form is not
        // ready and the tap is ignored.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        String firstName = StringUtils.defaultString(this.dataList.get(1).getEditTextValue());
        String lastName = StringUtils.defaultString(this.dataList.get(2).getEditTextValue());
        String coachItem = getSelectedItemProperty(mainResponse.recruitingCoach, true);
        String gradItem = getSelectedItemProperty(mainResponse.graduationYear, true);

        // isEmpty catches null and empty input and isWhitespace catches input of spaces only;
        // checks run in order, so only the first missing field is reported.
        if (StringUtils.isWhitespace(firstName) || StringUtils.isEmpty(firstName)) {
            Toast.makeText(context, "First Name is Required", Toast.LENGTH_LONG).show();
            return;
        }
        if (StringUtils.isWhitespace(lastName) || StringUtils.isEmpty(lastName)) {
            Toast.makeText(context, "Last Name is Required", Toast.LENGTH_LONG).show();
            return;
        }
        if (StringUtils.isWhitespace(coachItem) || StringUtils.isEmpty(coachItem)) {
            Toast.makeText(context, "Recruiting Coach is Required", Toast.LENGTH_LONG).show();
            return;
        }
        if (StringUtils.isWhitespace(gradItem) || StringUtils.isEmpty(gradItem)) {
            Toast.makeText(context, "Grad Year is Required", Toast.LENGTH_LONG).show();
            return;
        }

        Intent i = new Intent();
        // The result is set to RESULT_OK before the request; every failure path below replaces it
        // with RESULT_CANCELED.
        getActivity().setResult(Activity.RESULT_OK, i);

        // The list is hidden while the request runs; each path that keeps the screen open shows it
        // again and hides the spinner.
        this.mAddList.setVisibility(View.GONE);
        this.pBar.setVisibility(View.VISIBLE);

        // createPost(true) asks the server to check for duplicates; the HSID or CID property is
        // added afterwards, so it sits beside the fields serialized from the model.
        JsonObject postData = createPost(true);
        if (this.addType == 2) {
            postData.addProperty("HSID", this.baseId);
        } else if (this.addType == 3) {
            postData.addProperty("CID", this.baseId);
        }

        JsonApiRequest<AddProspectModels.SubmitAddProspectResponse> request = new JsonApiRequest<>(
            "https://mobile.recruiting.example/Prospects/SubmitAddProspectInfo",
            postData,
            AddProspectModels.SubmitAddProspectResponse.class
        );
        this.submitting = new JsonApiHelper().httpPost(context, request, (throwable, response) -> {
            // Network errors and empty responses are both treated as a failed add, and the form
            // stays open for another try.
            if (throwable != null || response == null) {
                Toast.makeText(context, "Error adding prospect", Toast.LENGTH_LONG).show();
                getActivity().setResult(Activity.RESULT_CANCELED);
                mAddList.setVisibility(View.VISIBLE);
                pBar.setVisibility(View.GONE);
                return;
            }
            // A failed response that carries a message is treated as a duplicate warning. A
            // failure without a message restores the form so the user can try again.
            if (response.successInfo.isSuccess) {
                finishExecution();
                return;
            }
            // Respond to duplicate
            if (response.successInfo.message != null &&
                    !StringUtils.isEmpty(response.successInfo.message) &&
                    !StringUtils.isWhitespace(response.successInfo.message)) {
                // The dialog shows the server's own message text; Yes resends the prospect and No
                // returns to the form with the entered values kept.
                new AlertDialog.Builder(context)
                    .setTitle("Duplicate Prospect")
                    .setMessage(response.successInfo.message)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The body is rebuilt from the current rows and selections, with the
                            // duplicate check turned off and the same HSID or CID rule as the
                            // first submit.
                            JsonObject postData = createPost(false);
                            if (addType == 2) {
                                postData.addProperty("HSID", baseId);
                            } else if (addType == 3) {
                                postData.addProperty("CID", baseId);
                            }
                            JsonApiRequest<JsonObject> request = new JsonApiRequest<>(
                                "https://mobile.recruiting.example/Prospects/SubmitAddProspectInfo",
                                postData,
                                JsonObject.class
                            );
                            // This response is read as a plain JsonObject and its content is not
                            // inspected; any call without a throwable closes the screen through
                            // finishExecution.
                            new JsonApiHelper().httpPost(context, request, (throwable, response) -> {
                                if (throwable != null) {
                                    Toast.makeText(context, "Error submitting prospect info", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                finishExecution();
                            });
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            mAddList.setVisibility(View.VISIBLE);
                            pBar.setVisibility(View.GONE);
                        }
                    })
                    .create()
                    .show();
                return;
            }
            Toast.makeText(context, "Error adding prospect", Toast.LENGTH_LONG).show();
            getActivity().setResult(Activity.RESULT_CANCELED);
            mAddList.setVisibility(View.VISIBLE);
            pBar.setVisibility(View.GONE);
        });
    }

    /**
     * Closes the screen with RESULT_OK and, one second later, posts the refresh event that matches
     * addType; type 1 posts nothing. The delayed runnable is queued on the looper of the thread
     * that calls this method, and it does not depend on the activity that has just been finished.
     */
    private void finishExecution() {
        // Reload Prospect List
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (addType == 2) {
                    EventBus.getDefault().post(new RefreshSchoolProspectsEvent("Reload School Prospects"));
                } else if (addType == 3) {
                    EventBus.getDefault().post(new RefreshClubProspectsEvent("Reload Club Prospects"));
                }
            }
        }, 1000);

        // Exit Screen
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
        getActivity()
            .overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
    }

    // Post Objects
    private JsonObject createPost(boolean checkForDuplicate) {
        Gson gson = new Gson();
        AddProspectModels.SubmitAddProspect submitAddProspect = new AddProspectModels.SubmitAddProspect();
        submitAddProspect.prospectData = new AddProspectModels.SubmitAddProspectInfoModel();
        // The tag list is always created, so it is sent as an empty list when no tag is selected.
        submitAddProspect.prospectData.tag = new ArrayList<>();

        submitAddProspect.sessionHash = this.sessionHash;
        submitAddProspect.sportId = this.sportId;
        submitAddProspect.checkForDuplicate = checkForDuplicate;

        submitAddProspect.prospectData.firstName = StringUtils.defaultString(this.dataList.get(1)
            .getEditTextValue());
        submitAddProspect.prospectData.lastName = StringUtils.defaultString(this.dataList.get(2)
            .getEditTextValue());
        submitAddProspect.prospectData.mobilePhone = StringUtils
            .defaultString(this.dataList.get(7).getEditTextValue());
        submitAddProspect.prospectData.personalEmail = StringUtils
            .defaultString(this.dataList.get(8).getEditTextValue());
        submitAddProspect.prospectData.address1 = StringUtils.defaultString(this.dataList.get(9)
            .getEditTextValue());
        submitAddProspect.prospectData.address2 = StringUtils.defaultString(this.dataList.get(10)
            .getEditTextValue());
        submitAddProspect.prospectData.city = StringUtils.defaultString(this.dataList.get(11)
            .getEditTextValue());
        submitAddProspect.prospectData.zipcode = StringUtils.defaultString(this.dataList.get(14)
            .getEditTextValue());

        if (StringUtils.isEmpty(getSelectedItemProperty(mainResponse.recruitingCoach, true)) ||
                StringUtils.isWhitespace(getSelectedItemProperty(mainResponse.recruitingCoach, true))) {
            // Do not add
        } else {
            submitAddProspect.prospectData.recruitingCoach = getSelectedItemProperty(mainResponse
                .recruitingCoach, true);
        }
        if (StringUtils.isEmpty(getSelectedItemProperty(mainResponse.graduationYear, true)) ||
                StringUtils.isWhitespace(getSelectedItemProperty(mainResponse.graduationYear, true))) {
            // Do not add
        } else {
            submitAddProspect.prospectData.graduationYear = getSelectedItemProperty(mainResponse
                .graduationYear, true);
        }
        if (StringUtils.isEmpty(getSelectedItemProperty(mainResponse.recruitedPosition, true)) ||
                StringUtils.isWhitespace(getSelectedItemProperty(mainResponse.recruitedPosition, true))) {
            // Do not add
        } else {
            submitAddProspect.prospectData.recruitedPosition = getSelectedItemProperty(mainResponse
                .recruitedPosition, true);
        }
        if (StringUtils.isEmpty(getSelectedItemProperty(mainResponse.rating, true)) ||
                StringUtils.isWhitespace(getSelectedItemProperty(mainResponse.rating, true))) {
            // Do not add
        } else {
            submitAddProspect.prospectData.rating = getSelectedItemProperty(mainResponse.rating, true);
        }
        if (StringUtils.isEmpty(getSelectedItemProperty(mainResponse.country, true)) ||
                StringUtils.isWhitespace(getSelectedItemProperty(mainResponse.country, true))) {
            // Do not add
        } else {
            submitAddProspect.prospectData.country = getSelectedItemProperty(mainResponse.country, true);
        }
        if (StringUtils.isEmpty(getSelectedItemProperty(mainResponse.state, true)) ||
                StringUtils.isWhitespace(getSelectedItemProperty(mainResponse.state, true))) {
            // Do not add
        } else {
            submitAddProspect.prospectData.state = getSelectedItemProperty(mainResponse.state, true);
        }

        // Unlike the single-choice fields, tags allow several selections; the value of every
        // selected tag is added, in list order.
        for (BaseModels.SelectItemModel item : mainResponse.tag) {
            if (item.selected) {
                submitAddProspect.prospectData.tag.add(item.value);
            }
        }

        String json = gson.toJson(submitAddProspect);
        JsonObject postData = (JsonObject) new JsonParser().parse(json);

        return postData;
    }

    /**
     * Builds the state-list request body for one country id, using the same Gson round trip as
     * createPost so the result is a JsonObject ready for JsonApiRequest.
     */
    private JsonObject createStatesPost(int countryId) {
        Gson gson = new Gson();
        AddProspectModels.GetStatesByCountryModel getStatesByCountry = new AddProspectModels.GetStatesByCountryModel();

        getStatesByCountry.sessionHash = this.sessionHash;
        getStatesByCountry.sportId = this.sportId;
        getStatesByCountry.countryId = countryId;

        String json = gson.toJson(getStatesByCountry);
        JsonObject postData = (JsonObject) new JsonParser().parse(json);

        return postData;
    }
}
