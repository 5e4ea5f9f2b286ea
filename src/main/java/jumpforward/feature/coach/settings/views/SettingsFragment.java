/*
 * Builds a settings screen as a ListView of section headers and action rows once a settings
 * request to the server succeeds. The screen lets the user choose which profile fields appear on
 * two tabs, pick a prospect DB preference, refresh contact sync, apply a layout, and reach support
 * or a walk-through. load posts the session hash and sport id, deep-copies the returned data, and
 * hands it to CreateSelectableModels, which fills selectedInfo/selectedOther and the
 * infoList/otherInfoList models. Those models travel to a picker activity as sticky EventBus
 * events and come back through onActivityResult, after which submitCustomTabFields posts both
 * selections and reloads. Rows are built only on the first successful load, and EventBus delivery
 * is active between onStart and onStop.
 */
package jumpforward.feature.coach.settings.views;

import active.jfapplicationdata.GlobalAppData;
import active.jfapplicationdata.applicationdata.backgroundrefresh.BackgroundRefresh;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.esotericsoftware.kryo.Kryo;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import jumpforward.feature.coach.R;
import jumpforward.feature.coach.contacts.ContactsRefreshHelper;
import jumpforward.feature.coach.contacts.SyncMessageEvent;
import jumpforward.feature.coach.settings.data.SettingItem;
import jumpforward.feature.coach.settings.data.SettingsEnum;
import jumpforward.feature.coach.settings.data.SettingsModels;
import jumpforward.feature.tortarex.api.TortaRexFeatureApi;
import app.walkthrough.WalkThroughFeatureApi;
import jumpforward.foundation.network.helper.ApiJob;
import jumpforward.foundation.network.helper.JsonApiHelper;
import jumpforward.foundation.network.helper.JsonApiRequest;
import jumpforward.foundation.resources.utils.DateTimeUtility;

import kotlin.Pair;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.collections4.Predicate;
import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsFragment extends Fragment {
    /**
     * Rows backing the adapter, appended once by the first successful load; list index is the
     * click position passed to SelectItem.
     */
    private List<SettingItem> dataList;
    private CustomSettingAdapter adapter;
    private ListView settingsList;
    private SharedPreferences prefs;
    /**
     * Index in this list is the dialog position; setSchoolClubPreference turns 0, 1, 2 into "",
     * "True", "False" and getDBPreference turns the stored value back into an index.
     */
    private final List<String> dbChoices = Arrays.asList(new String[]{
            "Sport's Default",
            "School Info",
            "Club Info"
    });
    private TextView textListFooter;
    /**
     * Keeps the rows from being appended again, since load also runs after a successful submit and
     * after Apply MyJF Layout.
     */
    private boolean firstLoadCompleted = false;
    /**
     * Handle of the in-flight settings request; load returns early while it is neither done nor
     * cancelled, so overlapping calls are dropped rather than queued.
     */
    private ApiJob loading;
    private int sportId;
    private String sessionHash;
    private ProgressBarCircularIndeterminate pBar;
    private boolean syncedResult;
    private boolean syncing;
    /**
     * Reused Date that load overwrites with the stored millis; when the stored value is -1 the
     * text becomes "Never Synced" instead of a formatted date.
     */
    private Date syncedTime = Calendar.getInstance().getTime();
    /**
     * Server data as received; the selectable models are built from the Kryo copy in
     * clonedResponse instead.
     */
    private SettingsModels.SettingsDataModel mainResponse;
    private SettingsModels.SettingsDataModel clonedResponse;
    /**
     * Candidate fields for each tab with a selected flag and sort order; posted sticky to the
     * picker and replaced by the model it returns.
     */
    private SettingsModels.CustomizableInfoModel infoList;
    private SettingsModels.CustomizableInfoModel otherInfoList;

    /**
     * Chosen fields for the Info tab (pageColumn 1) and Other Info tab (pageColumn 2); createPost
     * concatenates them into one payload.
     */
    private List<SettingsModels.CustomInfoTabSelectedField> selectedInfo;
    private List<SettingsModels.CustomInfoTabSelectedField> selectedOther;
    /**
     * Same in-flight guard as loading, one for the DB preference post and one for the tab field
     * post.
     */
    private ApiJob submitting;
    private ApiJob submittingTabFields;


    /**
     * Kryo copy duplicates the whole object graph, so changes made through the clone do not reach
     * mainResponse.
     */
    private static SettingsModels.SettingsDataModel cloneResponse(SettingsModels.SettingsDataModel data) {
        return new Kryo().copy(data);
    }

    /**
     * Returns the first row whose navPosition matches, or null when none does.
     */
    private static SettingItem getSettingItem(List<SettingItem> items, final SettingsEnum desiredLocation) {
        return IterableUtils.find(items, new Predicate<SettingItem>() {
            @Override
            public boolean evaluate(SettingItem item) {
                return item.getNavPosition() == desiredLocation;
            }
        });
    }

    /**
     * A field is identified by the pair fieldNameId and foreignKeyId; an empty list gives false.
     */
    private static boolean isSelected(List<SettingsModels.CustomInfoTabSelectedField> items, final int fName, final int fKey) {
        return CollectionUtils.exists(items, new org.apache.commons.collections4.Predicate<SettingsModels.CustomInfoTabSelectedField>() {
            @Override
            public boolean evaluate(SettingsModels.CustomInfoTabSelectedField object) {
                return (object.fieldNameId == fName && object.foreignKeyId == fKey);
            }
        });
    }

    /**
     * Same key as isSelected, returning the first match or null; callers only use it after
     * isSelected returned true, so the result they read is non-null.
     */
    private static SettingsModels.CustomInfoTabSelectedField getSelectedItem(List<SettingsModels.CustomInfoTabSelectedField> items, final int fName, final int fKey) {
        return IterableUtils.find(items, new org.apache.commons.collections4.Predicate<SettingsModels.CustomInfoTabSelectedField>() {
            @Override
            public boolean evaluate(SettingsModels.CustomInfoTabSelectedField object) {
                return (object.fieldNameId == fName && object.foreignKeyId == fKey);
            }
        });

    }

    // LAYOUT AND LOAD FUNCTIONS

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This preferences file supplies LastSyncedResult and LastSuccessSynced, read when the
        // rows are first built.
        prefs = getActivity().getSharedPreferences("BaseData", Context.MODE_PRIVATE);
        sessionHash = GlobalAppData.INSTANCE.getSessionHashKey();
        sportId = GlobalAppData.INSTANCE.getSportId();

        View view = inflater.inflate(R.layout.fragment_settings_list, container, false);
        setHasOptionsMenu(true);

        pBar = view.findViewById(R.id.settingsProgress);

        // A fresh list and a reset flag mean a recreated view rebuilds every row from the next
        // successful load.
        dataList = new ArrayList<>();
        firstLoadCompleted = false;
        settingsList = view.findViewById(R.id.lv_settings);

        adapter = new CustomSettingAdapter(getActivity(), R.layout.custom_settings_list_item, dataList);
        View footer = inflater.inflate(R.layout.list_item_footer, null);
        textListFooter = footer.findViewById(R.id.footerListDetails);
        // The footer is added as not selectable, so taps on it never reach SelectItem; it sits
        // after the data rows, leaving their positions unchanged.
        settingsList.addFooterView(footer, null, false);
        settingsList.setAdapter(adapter);
        // No header views are added, so the ListView position equals the dataList index used by
        // SelectItem.
        settingsList.setOnItemClickListener(new SettingItemClickListener());

        // The spinner shown here is hidden by load's response callback on every outcome.
        load(getActivity());
        pBar.setVisibility(View.VISIBLE);

        return view;
    }

    private void load(final Context context) {
        // A call made while a request is still pending is ignored, not retried.
        if(loading != null && !loading.isDone() && !loading.isCancelled()) return;

        JsonObject jObject = new JsonObject();
        jObject.addProperty("SessionHashKey", sessionHash);
        jObject.addProperty("SportID", sportId);


        loading = new JsonApiHelper().httpPost(context, new JsonApiRequest<>("https://mobile.teamportal.example/Settings/GetCustomInfoSettings", jObject, SettingsModels.Response.class),
                (jsonApiException, response) -> {

                    pBar.setVisibility(View.GONE);

                    // A failed call, a null response and an unsuccessful response all show the
                    // same offline toast.
                    if (jsonApiException == null) {
                        if (response != null && response.successInfo.isSuccess) {
                            // response was successful

                            // assign the main response data model
                            mainResponse = response.data;
                            // Each load rebuilds the selection lists and tab models from the new
                            // data, discarding any local selections not yet submitted.
                            clonedResponse = cloneResponse(mainResponse);
                            CreateSelectableModels(clonedResponse);

                            // Later loads skip this block and leave the rows as they are, only
                            // refreshing the field models above.
                            if (!firstLoadCompleted) {

                                syncedResult = prefs.getBoolean("LastSyncedResult", false);

                                BackgroundRefresh backgroundRefresh = GlobalAppData.INSTANCE.getBackgroundRefresh();

                                // Syncing is true only when a background refresh object exists and
                                // reports itself in progress.
                                syncing = (backgroundRefresh != null) && backgroundRefresh.isBackgroundRefreshInProgress();

                                long lastSuccessfulSyncTimeValue = prefs.getLong("LastSuccessSynced", -1);
                                syncedTime.setTime(lastSuccessfulSyncTimeValue);

                                String lastUpdatedDateText = (lastSuccessfulSyncTimeValue == -1) ? "Never Synced" : DateTimeUtility.dateToDisplayString(syncedTime);

                                // Syncing wins and gives "Updating"; otherwise current contact
                                // data gives "Up to Date", else "Out of Date". The color below
                                // follows the same tests, giving yellow, green or red.
                                String syncStatusText = (syncing)
                                        ? "Updating"
                                        : (ContactsRefreshHelper.Companion.isLatestContactData(getActivity()))
                                            ? "Up to Date"
                                            : "Out of Date";

                                int syncTextColorID = (syncing)
                                        ? R.color.JFYellow
                                        : (ContactsRefreshHelper.Companion.isLatestContactData(getActivity()))
                                            ? R.color.JFFilterGreen
                                            : R.color.JFRed;

                                int syncTextColor = context.getResources().getColor(syncTextColorID);

                                // Rows given only a title are section headers. The resulting
                                // indexes are: header 0, Info Tab 1, Other Info Tab 2, Apply 3,
                                // header 4, School / Club 5, header 6, status 7, time 8, header 9,
                                // email 10, phone 11, walk-through 12.
                                dataList.add(new SettingItem("CUSTOMIZE PROSPECT PROFILE"));
                                dataList.add(new SettingItem("Info Tab", SettingsEnum.InfoTab));
                                dataList.add(new SettingItem("Other Info Tab", SettingsEnum.OtherInfoTab));
                                dataList.add(new SettingItem(SettingsEnum.ApplyMyJFLayout,"Apply MyJF Layout", "Apply"));

                                dataList.add(new SettingItem("PROSPECT DB PREFERENCE"));
                                // Shows the stored QueryHS value as its dbChoices label, for
                                // example "True" becomes index 1, "School Info".
                                dataList.add(new SettingItem(SettingsEnum.SchoolClubPreference, "School / Club", dbChoices.get(getDBPreference())));

                                dataList.add(new SettingItem("CONTACT SYNCHRONIZATION"));
                                dataList.add(new SettingItem(SettingsEnum.SyncStatus, "Current Status", syncStatusText, syncTextColor));
                                dataList.add(new SettingItem(SettingsEnum.SyncTime, "Last Updated", lastUpdatedDateText));

                                dataList.add(new SettingItem("SUPPORT"));
                                dataList.add(new SettingItem("support@teamportal.example", SettingsEnum.SupportEmailAction));
                                dataList.add(new SettingItem("555-010-0199", SettingsEnum.SupportPhoneAction));
                                dataList.add(new SettingItem("WALK-THROUGH", SettingsEnum.Walkthrough, true));

                                // The footer text is set only together with the first row build.
                                textListFooter.setText(String.format("Version %s rev. %s", "10.9", "179"));
                                firstLoadCompleted = true;
                            }
                        } else {
                            Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
                    }
                });
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration spans onStart to onStop, so sync events update the rows only while the
        // fragment is started; unregistering before super.onStop keeps the pairing symmetric.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncMessageEvent(SyncMessageEvent messageEvent) {
        // Events that arrive before the first load has built the SyncStatus and SyncTime rows are
        // ignored.
        final SettingItem status = IterableUtils.find(dataList, new Predicate<SettingItem>() {

            @Override
            public boolean evaluate(SettingItem object) {
                return object.getNavPosition() == SettingsEnum.SyncStatus;
            }
        });

        SettingItem updated = IterableUtils.find(dataList, new Predicate<SettingItem>() {
            @Override
            public boolean evaluate(SettingItem object) {
                return object.getNavPosition() == SettingsEnum.SyncTime;
            }
        });

        if (status == null || updated == null) return;

        // The time row shows the event's value exactly as received, without the date formatting
        // used in load.
        updated.setPickerValue(messageEvent.syncedTime);

        // Success gives "Up to Date" in green; any failure gives "Synced Failed" in red.
        if (messageEvent.success) {
            status.setPickerValue("Up to Date");
            status.setValueColor(getActivity().getResources().getColor(R.color.JFFilterGreen));
        } else {
            status.setPickerValue("Synced Failed");
            status.setValueColor(getActivity().getResources().getColor(R.color.JFRed));
        }

        adapter.notifyDataSetChanged();
    }

    // Actions that occur when an item is selected from a list

    private void SelectItem(int pos) {
        // Rows whose navPosition matches no case, such as section headers, fall through and do
        // nothing.
        SettingsEnum navPosition = dataList.get(pos).getNavPosition();
        switch (navPosition) {

            // The row position doubles as the request code. The tab's model is posted sticky
            // before the picker starts, so it can read the model when it is created.
            case InfoTab:
                Intent intent = new Intent(getActivity(), SettingsCustomizeSelectActivity.class);
                intent.putExtra("FilterType", 1);
                intent.putExtra("FilterTitle","INFO TAB FIELDS");
                intent.putExtra("RequestCode", pos);
                // Sticky events are kept per class, so this replaces any CustomizableInfoModel
                // left from the other tab.
                EventBus.getDefault().postSticky(infoList);
                ExecuteActivityForResult(intent, pos);
                break;

            case OtherInfoTab:
                Intent otherIntent = new Intent(getActivity(), SettingsCustomizeSelectActivity.class);
                otherIntent.putExtra("FilterType", 2);
                otherIntent.putExtra("FilterTitle","OTHER INFO TAB FIELDS");
                otherIntent.putExtra("RequestCode", pos);
                EventBus.getDefault().postSticky(otherInfoList);
                ExecuteActivityForResult(otherIntent, pos);
                break;

            case ApplyMyJFLayout:
                pBar.setVisibility(View.VISIBLE);
                // Observing with the view lifecycle owner detaches the observer when the view is
                // destroyed.
                final LiveData<Pair<Boolean, String>> result  = TortaRexFeatureApi.Companion.getApi().applyJFLayout(requireContext());
                result.observe(getViewLifecycleOwner(), new Observer<Pair<Boolean, String>>() {
                    @Override
                    public void onChanged(Pair<Boolean, String> booleanStringPair) {

                        final String message = booleanStringPair.getSecond();

                        // On success, load refreshes the field models and hides the spinner in its
                        // callback; the rows already exist, so only the models change.
                        if (booleanStringPair.getFirst()) {
                            load(getContext());
                            Toast.makeText(getContext(), "Applied", Toast.LENGTH_SHORT).show();
                        } else {
                            pBar.setVisibility(View.GONE);
                            // An empty failure message only hides the spinner, without showing a
                            // dialog.
                            if (!message.isEmpty()) {
                                new AlertDialog.Builder(getContext())
                                .setMessage(message)
                                .setPositiveButton(R.string.ok, (dialog, which) -> {
                                    dialog.dismiss();
                                })
                                .show();
                            }
                        }
                    }
                });
                break;

            case SupportEmailAction:
                // EMAIL ACTION
                Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@teamportal.example", null));
                startActivity(Intent.createChooser(i, "Email TeamPortal Support Using..."));
                break;

            case SupportPhoneAction:
                // PHONE ACTION
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:5550100199"));

                startActivity(Intent.createChooser(callIntent, "Call TeamPortal Support Using..."));
                break;

            case Walkthrough:
                WalkThroughFeatureApi.Companion.getApi().startWalkThrough(getActivity());
                break;

            case SchoolClubPreference:
                // preference dialog action

                final CharSequence[] DBOptions = dbChoices.toArray(new CharSequence[dbChoices.size()]);

                int currentSelection = getDBPreference();

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                        .setSingleChoiceItems(DBOptions, currentSelection, null)
                        .setTitle("Prospect DB Preference")
                        .setPositiveButton("Select", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                // The dialog opens with currentSelection checked, so the position
                                // read here is one of the three dbChoices indexes.
                                int position = ((AlertDialog) dialog).getListView().getCheckedItemPosition();

                                String dbPreference = dbChoices.get(position);

                                // update the settings item.
                                final SettingItem setting = getSettingItem(dataList, SettingsEnum.SchoolClubPreference);
                                setting.setPickerValue(dbPreference);

                                // update the DB setting in global app data
                                setSchoolClubPreference(position);

                                // The row to animate is located by the enum's getPosition, which
                                // has to match the School / Club row's index (5) for the right row
                                // to move.
                                AnimateListRow(SettingsEnum.SchoolClubPreference.getPosition());


                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog d = builder.create();
                d.show();
                break;

            case SyncStatus:
                // updating contact data
                ContactsRefreshHelper.Companion.executeBackgroundData(getActivity());
                dataList.get(pos).setPickerValue("Updating");
                dataList.get(pos).setValueColor(getActivity().getResources().getColor(R.color.JFYellow));
                adapter.notifyDataSetChanged();
                break;
        }
    }


    // Animates an individual cell inside the listview
    private void AnimateListRow(int position) {
        final int pos = position;
        // Notifying first lets the adapter redraw the changed value before the row is animated.
        adapter.notifyDataSetChanged();
        // Converts the list position into a child index among the visible rows; for example, row 5
        // with first visible row 2 gives child 3.
        int firstPos = settingsList.getFirstVisiblePosition() - settingsList.getHeaderViewsCount();
        int wantedChild = pos - firstPos;

        // Only animate if the row is currently on screen.
        if (wantedChild >= 0 && wantedChild < settingsList.getChildCount()) {
            // Get the cell specific view you want to swipe
            final View v = settingsList.getChildAt(wantedChild);

            // Slides the row in from one full list width to the left back to its resting place.
            ObjectAnimator noteAnimator = ObjectAnimator.ofFloat(v, "translationX", 0 - settingsList.getWidth(), 0);
            noteAnimator.setDuration(getResources().getInteger(R.integer.row_animate_time_full));
            noteAnimator.start();
        }
    }

    // update local and global app data DB Preference
    private void setSchoolClubPreference(int pos) {

        String dbPreference;

        // Positions 0 and anything out of range give an empty value; 1 gives "True" and 2 gives
        // "False".
        switch(pos) {
            case 0:
                dbPreference = "";
                break;
            case 1:
                dbPreference = "True";
                break;
            case 2:
                dbPreference = "False";
                break;
            default:
                dbPreference = "";
                break;
        }

        // send the preference to the server
        submitSchoolClubPreference(dbPreference);

        // The value is stored locally even when the post is skipped because an earlier one is
        // still pending.
        GlobalAppData.INSTANCE.setQueryHS(dbPreference);
        GlobalAppData.INSTANCE.save();

    }

    private int getDBPreference() {
        int selectedPosition = 0;

        // get the stored QueryHS value
        String dbPreference = GlobalAppData.INSTANCE.getQueryHS();

        // Null, empty or whitespace gives 0; "True" in any letter case gives 1; any other text,
        // such as "False", gives 2.
        if (!(StringUtils.isWhitespace(dbPreference)) && !(StringUtils.isEmpty(dbPreference))) {
            // if dbPreference is true, then user selects school contacts (position 1) else club contacts (position 2)
            selectedPosition = (dbPreference.equalsIgnoreCase("True")) ? 1 : 2;
        }

        return selectedPosition;
    }

    private void submitSchoolClubPreference(final String pref) {

        // A second change made while the first post is pending is not sent to the server.
        if(submitting != null && !submitting.isDone() && !submitting.isCancelled()) return;

        JsonObject jObject = new JsonObject();

        jObject.addProperty("SessionHashKey", sessionHash);
        jObject.addProperty("SportID", sportId);
        if (!(StringUtils.isEmpty(pref)) && !(StringUtils.isWhitespace(pref))) {
            jObject.addProperty("QueryHSInfo", pref);
        }

        JsonApiRequest req = new JsonApiRequest<>("https://mobile.teamportal.example/Settings/SetUserSettingDisplayHSMobile", jObject, JsonObject.class);

        // Only a transport error raises a toast; the response body is not inspected.
        submitting = new JsonApiHelper().httpPost(getActivity(), req, (jsonApiException, response) -> {
            if(jsonApiException != null){
                Toast.makeText(getActivity(), "Error setting preference", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void ExecuteActivityForResult(Intent intent, int pos) {
        startActivityForResult(intent, pos);
        // Called right after the start so the picker opens with the pull-up animation.
        getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Make sure the request was successful
        if (resultCode == Activity.RESULT_OK) {

            // The picker echoes FilterType back: 1 is the Info tab and 2 is the Other Info tab.
            int fType = data.getIntExtra("FilterType", 0);

            if (fType == 1){

                // if list type is info tab, then...
                // recreate the update the info list with selected items from infoList
                infoList = EventBus.getDefault().removeStickyEvent(SettingsModels.CustomizableInfoModel.class);
                selectedInfo.clear();
                for (SettingsModels.SelectableInfoModel item: infoList.selectableItems) {
                    SettingsModels.CustomInfoTabSelectedField selectable = new SettingsModels.CustomInfoTabSelectedField();
                    selectable.fieldNameId = item.fieldNameId;
                    selectable.foreignKeyId = item.foreignKeyId;
                    selectable.pageColumn = item.pageColumn;
                    selectable.sortOrder = item.sortOrder;
                    selectedInfo.add(selectable);
                }

            } else if (fType == 2) {
                // if list type is other info tab, then...

                // recreate the update the other list with selected items from otherInfoList
                otherInfoList = EventBus.getDefault().removeStickyEvent(SettingsModels.CustomizableInfoModel.class);
                selectedOther.clear();
                for (SettingsModels.SelectableInfoModel item: otherInfoList.selectableItems) {
                    SettingsModels.CustomInfoTabSelectedField selectable = new SettingsModels.CustomInfoTabSelectedField();
                    selectable.fieldNameId = item.fieldNameId;
                    selectable.foreignKeyId = item.foreignKeyId;
                    selectable.pageColumn = item.pageColumn;
                    selectable.sortOrder = item.sortOrder;
                    selectedOther.add(selectable);
                }

            } else {


                // After this toast the submit below still runs, sending the unchanged lists.
                Toast.makeText(getActivity(), "Invalid Tab Field Type. Please try again.", Toast.LENGTH_LONG).show();
            }

            // after successfully updating list data, then execute post to update the backend.
            submitCustomTabFields(getActivity());
        }

    }


    private JsonObject createPost() {

        // Gson serializes the post object and the text is parsed back into the JsonObject body
        // that JsonApiRequest takes; Info tab fields come before Other Info tab fields.
        Gson gson = new Gson();
        SettingsModels.CustomTabFieldsPost post = new SettingsModels.CustomTabFieldsPost();
        post.customInfoTabSelectedFields = new ArrayList<>();
        post.sessionHash = sessionHash;
        post.sportId = sportId;
        post.customInfoTabSelectedFields.addAll(selectedInfo);
        post.customInfoTabSelectedFields.addAll(selectedOther);

        return (JsonObject) new JsonParser().parse(gson.toJson(post));
    }

    private void submitCustomTabFields(final Context ctx) {
        // Same in-flight guard as load; a second result arriving while a submit is pending is not
        // sent.
        if(submittingTabFields != null && !submittingTabFields.isDone() && !submittingTabFields.isCancelled()) return;

        JsonObject jObject = createPost();

        JsonApiRequest<SettingsModels.Response> req = new JsonApiRequest<>("https://mobile.teamportal.example/Settings/SubmitCustomInfoSettings", jObject, SettingsModels.Response.class);

        submittingTabFields = new JsonApiHelper().httpPost(ctx, req, (jsonApiException, response) -> {

            if(jsonApiException != null){
                Toast.makeText(ctx, "Error submitting custom fields", Toast.LENGTH_LONG).show();
            } else {
                // A successful submit reloads, so both tab models are rebuilt from what the server
                // now returns.
                if (response != null && response.successInfo.isSuccess) {
                     // response was successful

                    Toast.makeText(ctx, "Custom Fields submitted successfully!", Toast.LENGTH_LONG).show();

                    // after successfully updating the backend, then reload the new list.
                    load(ctx);

                } else {
                    Toast.makeText(ctx, "Error submitting custom fields", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Splits saved fields by pageColumn, 1 for the Info tab and 2 for the Other Info tab, and
     * drops any other column. Each available field goes into the Info candidates unless it is
     * selected on the Other tab, and into the Other candidates unless it is selected on the Info
     * tab. For example, with fields A, B and C, A on Info and B on Other give Info candidates A
     * (selected) and C, and Other candidates B (selected) and C.
     */
    private void CreateSelectableModels(SettingsModels.SettingsDataModel data) {
        org.apache.commons.collections4.Predicate<SettingsModels.CustomInfoTabSelectedField> infoSelected = new org.apache.commons.collections4.Predicate<SettingsModels.CustomInfoTabSelectedField>() {
            public boolean evaluate( SettingsModels.CustomInfoTabSelectedField object ) {
                return (object.pageColumn == 1);
            }
        };


        org.apache.commons.collections4.Predicate<SettingsModels.CustomInfoTabSelectedField> otherSelected = new org.apache.commons.collections4.Predicate<SettingsModels.CustomInfoTabSelectedField>() {
            public boolean evaluate( SettingsModels.CustomInfoTabSelectedField object ) {
                return (object.pageColumn == 2);
            }
        };

        Collection<SettingsModels.CustomInfoTabSelectedField> getInfoSelected = CollectionUtils.select(data.customInfoTabSelectedFields, infoSelected);
        Collection<SettingsModels.CustomInfoTabSelectedField> getOtherSelected = CollectionUtils.select(data.customInfoTabSelectedFields, otherSelected);
        selectedInfo = new ArrayList<>(getInfoSelected);
        selectedOther = new ArrayList<>(getOtherSelected);

        // New models are made on every call, so the previous candidates are never mutated.
        infoList = new SettingsModels.CustomizableInfoModel();
        otherInfoList = new SettingsModels.CustomizableInfoModel();
        infoList.selectableItems = new ArrayList<>();
        otherInfoList.selectableItems = new ArrayList<>();

        for (SettingsModels.CustomInfoTabField field : data.customInfoTabFields) {

            boolean other = isSelected(selectedOther, field.fieldNameId, field.foreignKeyId);
            boolean exist = isSelected(selectedInfo, field.fieldNameId, field.foreignKeyId);

            if (!other) {
                // add this field to the selectableItems in the infoList
                // check to see if it's in the info list.
                SettingsModels.SelectableInfoModel item = new SettingsModels.SelectableInfoModel();
                item.fieldNameDescription = field.fieldNameDescription;
                item.fieldNameId = field.fieldNameId ;
                item.fieldTypeId = field.fieldTypeId;
                item.foreignKeyId = field.foreignKeyId;
                item.pageColumn = 1;
                item.selected = exist;
                // A selected field keeps its saved sort order; an unselected one gets 0.
                item.sortOrder = (exist)
                    ? getSelectedItem(selectedInfo, field.fieldNameId, field.foreignKeyId).sortOrder
                    : 0;

                // add the item to the selectable list.
                infoList.selectableItems.add(item);
            }

        }

        // add the other fields to selectable info
        for (SettingsModels.CustomInfoTabField field : data.customInfoTabFields) {

            boolean exist = isSelected(selectedInfo, field.fieldNameId, field.foreignKeyId);
            boolean other = isSelected(selectedOther, field.fieldNameId, field.foreignKeyId);

            // A field selected on neither tab reaches both candidate lists, unselected in each.
            if (!exist) {
                // add this field to the selectableItems in the otherInfoList

                // check to see if it's in the other list.
                SettingsModels.SelectableInfoModel item = new SettingsModels.SelectableInfoModel();
                item.fieldNameDescription = field.fieldNameDescription;
                item.fieldNameId = field.fieldNameId ;
                item.fieldTypeId = field.fieldTypeId;
                item.foreignKeyId = field.foreignKeyId;
                item.pageColumn = 2;
                item.selected = other;
                item.sortOrder = (other)
                        ? getSelectedItem(selectedOther, field.fieldNameId, field.foreignKeyId).sortOrder
                        : 0;

                otherInfoList.selectableItems.add(item);
            }

        }

    }


    // List view item listener

    private class SettingItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
            // Forwards the raw list position, which SelectItem uses both as the dataList index and
            // as the picker's request code.
            SelectItem(position);
        }
    }


}
