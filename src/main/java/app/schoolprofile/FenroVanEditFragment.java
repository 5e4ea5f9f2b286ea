/*
 * Lets a user edit a student profile as a list of cards, then submits the edited profile to a web
 * service and hands a short summary back to the calling activity. onCreateView reads the profile
 * from a sticky EventBus event, buildItems lays out the cards in a fixed order, and refreshItems,
 * buildSubmission and submit read those cards back by position. Two profile objects are kept:
 * profile holds the accepted values and savedProfile is the working copy that editor screens and
 * the date picker change. onAddressResult either takes over or throws away that working copy when
 * an editor returns. Pressing done runs submit, whose asynchronous callback onSubmitResult sets
 * the final result and closes the activity.
 */
package app.schoolprofile;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import app.util.KeyboardUtils;
import app.dialogs.ReflectiveDatePickerDialog;
import app.signin.model.CardItem;
import app.download.ApiHelper;
import app.download.JsonBodyRequest;
import app.download.RequestTask;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.edit.views.MainAddressEditActivity;
import jumpforward.feature.zentezo.edit.views.MainEditSubSelectActivity;
import jumpforward.foundation.network.data.BaseModels;

import lists.ListUtils;
import state.FilterStateCopier;
import session.SessionStore;
import recruiting.models.ProfileModels;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.collections4.Predicate;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.greenrobot.eventbus.EventBus;

public class FenroVanEditFragment extends BaseFragment {

    /**
     * Cards in the fixed order buildItems creates, so positions 0 to 21 always hold the same
     * fields; refreshItems, buildSubmission and submit all read them by those positions.
     */
    private List<CardItem> items;
    private FormItemTrackingAdapter adapter;
    private RecyclerView recyclerView;
    private String accountName;
    private int accountType;
    /**
     * Request body, created in buildItems; onAddressResult fills its address entries and
     * buildSubmission fills the rest just before sending.
     */
    private ProfileModels.ProfileRequest submission;
    /**
     * Accepted profile values; the cards and the submitted selections are read from this one.
     */
    private ProfileModels.ProfileDetails profile;
    /**
     * Last address data each address editor returned; when its editor is opened again, onItemClick
     * posts it as a sticky event.
     */
    private BaseModels.AddressData homeAddress, campusAddress;
    /**
     * Working copy handed to editor screens through a sticky event; it becomes profile only when
     * an editor returns RESULT_OK or a date is picked.
     */
    private ProfileModels.ProfileDetails savedProfile;
    private Drawable addIcon;
    private Drawable placeholderIcon;
    /**
     * Pending send, kept so submit can ignore taps while a request is still running.
     */
    private RequestTask submitTask;
    private ActivityResultLauncher<Intent> addressLauncher;
    private ProgressBarCircularIndeterminate progressBar;

    /**
     * Every editor goes through here, so savedProfile is posted before each launch, and
     * onAddressResult tells the editors apart by the RequestCode extra it reads back from the
     * returned data.
     */
    private void launchEditForResult(Intent intent, int requestCode) {
        // The editor picks up the working copy of the profile from the sticky event
        EventBus.getDefault().postSticky(savedProfile);
        addressLauncher.launch(intent.putExtra("RequestCode", requestCode));
        getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
    }

    /**
     * Copies the selected option of each picker list onto its card (positions 7, 13, 14 and 18 to
     * 21) and the birth date onto position 6, then redraws the whole list. A card is left as it is
     * when its option list has no entries or the birth date is empty or whitespace.
     */
    private void refreshItems() {
        long count = ListUtils.count(profile.homeTownOptions);
        if (count != 0)
            items.get(7).setDescription(findValue(profile.homeTownOptions, false));

        count = ListUtils.count(profile.assistantStatusOptions);
        if (count != 0)
            items.get(13).setDescription(findValue(profile.assistantStatusOptions, false));

        count = ListUtils.count(profile.agencyOptions);
        if (count != 0)
            items.get(14).setDescription(findValue(profile.agencyOptions, false));

        count = ListUtils.count(profile.recruitingPeriodOptions);
        if (count != 0)
            items.get(18).setDescription(findValue(profile.recruitingPeriodOptions, false));

        count = ListUtils.count(profile.phoneUseOptions);
        if (count != 0)
            items.get(19).setDescription(findValue(profile.phoneUseOptions, false));

        count = ListUtils.count(profile.playerLevelOptions);
        if (count != 0)
            items.get(20).setDescription(findValue(profile.playerLevelOptions, false));

        count = ListUtils.count(profile.attendanceOptions);
        if (count != 0)
            items.get(21).setDescription(findValue(profile.attendanceOptions, false));

        // A blank birth date keeps whatever the card showed before rather than clearing it.
        if (!StringUtils.isEmpty(profile.dateOfBirth) && !StringUtils.isWhitespace(profile.dateOfBirth))
            items.get(6).setDescription(profile.dateOfBirth);

        adapter.notifyDataSetChanged();
    }

    /**
     * Each switch between profile and savedProfile goes through this helper rather than sharing
     * one reference.
     */
    private static ProfileModels.ProfileDetails cloneProfile(ProfileModels.ProfileDetails profile) {
        FilterStateCopier copier = new FilterStateCopier();
        return copier.copy(profile);
    }

    /**
     * Builds the request body from the card texts and the current selections, then converts it to
     * JsonObject through a JSON round trip.
     */
    private JsonObject buildSubmission() {
        Gson converter = new Gson();

        // Session key and sport id come from SessionStore in onCreateView; the two ids come from
        // the accepted profile.
        submission.sessionHashKey = accountName;
        submission.sportId = accountType;
        submission.jfid = profile.jfid;
        submission.uid = profile.uid;
        ProfileModels.ProfileData data = submission.profileData;

        // The four selections below split the pinned cards by getRank zero or above zero and by
        // getRating 0 or 1. Cards with any other rating, a negative rank, or not pinned are left
        // out of all four lists.
        List<CardItem> phoneAddresses = new ArrayList<>(CollectionUtils.select(items, new Predicate<CardItem>() {
            @Override
            public boolean evaluate(CardItem cardItem) {
                if (cardItem.getRank() == 0 && cardItem.getRating() == 0 && cardItem.getPinned())
                    return true;
                return false;
            }
        }));

        List<CardItem> emailAddresses = new ArrayList<>(CollectionUtils.select(items, new Predicate<CardItem>() {
            @Override
            public boolean evaluate(CardItem cardItem) {
                if (cardItem.getRank() == 0 && cardItem.getRating() == 1 && cardItem.getPinned())
                    return true;
                return false;
            }
        }));

        List<CardItem> phoneUsers = new ArrayList<>(CollectionUtils.select(items, new Predicate<CardItem>() {
            @Override
            public boolean evaluate(CardItem cardItem) {
                if (cardItem.getRank() > 0 && cardItem.getRating() == 0 && cardItem.getPinned())
                    return true;
                return false;
            }
        }));

        List<CardItem> emailUsers = new ArrayList<>(CollectionUtils.select(items, new Predicate<CardItem>() {
            @Override
            public boolean evaluate(CardItem cardItem) {
                if (cardItem.getRank() > 0 && cardItem.getRating() == 1 && cardItem.getPinned())
                    return true;
                return false;
            }
        }));

        // Ids the adapter recorded as removed are sent in these two lists. buildItems creates
        // every list on profileData once, and this method only appends to them.
        data.positionDivisions.addAll(adapter.removedPhoneIds);
        data.examDates.addAll(adapter.removedEmailIds);
        // Text fields come from fixed card positions: 1 first, 2 last, 3 middle, then 8 to 12 and
        // 15 to 17, matching the order in buildItems. A null subtitle is sent as an empty string.
        data.firstName = StringUtils.defaultString(items.get(1).getSubtitle());
        data.middleName = StringUtils.defaultString(items.get(3).getSubtitle());
        data.lastName = StringUtils.defaultString(items.get(2).getSubtitle());
        data.weight = StringUtils.defaultString(items.get(8).getSubtitle());
        data.jerseyNumber = StringUtils.defaultString(items.get(9).getSubtitle());
        data.major = StringUtils.defaultString(items.get(10).getSubtitle());
        data.sibling = StringUtils.defaultString(items.get(11).getSubtitle());
        data.studentId = StringUtils.defaultString(items.get(12).getSubtitle());
        data.remoteType = StringUtils.defaultString(items.get(15).getSubtitle());
        data.accountName = StringUtils.defaultString(items.get(16).getSubtitle());
        data.marketingName = StringUtils.defaultString(items.get(17).getSubtitle());
        data.dateOfBirth = profile.dateOfBirth;
        // Each option field below takes the label of its selected option and is set only when that
        // label is neither empty nor whitespace; otherwise the field keeps what the new
        // ProfileData object held.
        if (!StringUtils.isEmpty(findValue(profile.homeTownOptions, true)) && !StringUtils.isWhitespace(findValue(profile.homeTownOptions, true)))
            data.height = findValue(profile.homeTownOptions, true);

        if (!StringUtils.isEmpty(findValue(profile.agencyOptions, true)) && !StringUtils.isWhitespace(findValue(profile.agencyOptions, true)))
            data.agency = findValue(profile.agencyOptions, true);

        if (!StringUtils.isEmpty(findValue(profile.recruitingPeriodOptions, true)) && !StringUtils.isWhitespace(findValue(profile.recruitingPeriodOptions, true)))
            data.recruitingPeriod = findValue(profile.recruitingPeriodOptions, true);

        if (!StringUtils.isEmpty(findValue(profile.phoneUseOptions, true)) && !StringUtils.isWhitespace(findValue(profile.phoneUseOptions, true)))
            data.positionCode = findValue(profile.phoneUseOptions, true);

        if (!StringUtils.isEmpty(findValue(profile.playerLevelOptions, true)) && !StringUtils.isWhitespace(findValue(profile.playerLevelOptions, true)))
            data.playerLevel = findValue(profile.playerLevelOptions, true);

        if (!StringUtils.isEmpty(findValue(profile.attendanceOptions, true)) && !StringUtils.isWhitespace(findValue(profile.attendanceOptions, true)))
            data.attendance = findValue(profile.attendanceOptions, true);

        if (!StringUtils.isEmpty(findValue(profile.assistantStatusOptions, true)) && !StringUtils.isWhitespace(findValue(profile.assistantStatusOptions, true)))
            data.assistantStatus = findValue(profile.assistantStatusOptions, true);

        // Rows with an empty or whitespace detail are skipped, so a blank card added with the add
        // button is never sent. The integer score is sent as a string.
        for (CardItem item : phoneAddresses) {
            if (!StringUtils.isWhitespace(item.getDetail()) && !StringUtils.isEmpty(item.getDetail())) {
                BaseModels.InformationItemModel infoModel = new BaseModels.InformationItemModel();
                infoModel.score = Integer.toString(item.getScore());
                infoModel.detail = item.getDetail();
                infoModel.rank = item.getRank();
                data.phoneAddresses.add(infoModel);
            }
        }

        for (CardItem item : emailAddresses) {
            if (!StringUtils.isWhitespace(item.getDetail()) && !StringUtils.isEmpty(item.getDetail())) {
                BaseModels.InformationItemModel infoModel = new BaseModels.InformationItemModel();
                infoModel.score = Integer.toString(item.getScore());
                infoModel.detail = item.getDetail();
                infoModel.rank = item.getRank();
                data.emailAddresses.add(infoModel);
            }
        }

        for (CardItem item : emailUsers) {
            if (!StringUtils.isWhitespace(item.getDetail()) && !StringUtils.isEmpty(item.getDetail())) {
                BaseModels.InformationItemModel infoModel = new BaseModels.InformationItemModel();
                infoModel.score = Integer.toString(item.getScore());
                infoModel.detail = item.getDetail();
                infoModel.rank = item.getRank();
                data.emailUsers.add(infoModel);
            }
        }

        for (CardItem item : phoneUsers) {
            if (!StringUtils.isWhitespace(item.getDetail()) && !StringUtils.isEmpty(item.getDetail())) {
                BaseModels.InformationItemModel infoModel = new BaseModels.InformationItemModel();
                infoModel.score = Integer.toString(item.getScore());
                infoModel.detail = item.getDetail();
                infoModel.rank = item.getRank();
                data.phoneUsers.add(infoModel);
            }
        }

        // Serialising and parsing again turns the typed model into the generic JsonObject tree
        // that JsonBodyRequest takes.
        String json =  converter.toJson(submission);
        return (JsonObject) JsonParser.parseString(json);
    }

    /**
     * Returns the first option whose selected flag is set: its label when getOtherVal is true, its
     * value when false. Returns an empty string when nothing is selected, which refreshItems and
     * buildSubmission treat as no selection.
     */
    private String findValue(List<BaseModels.FilterOption> filterOptions, boolean getOtherVal) {
        BaseModels.FilterOption selected = IterableUtils.find(filterOptions, new Predicate<BaseModels.FilterOption>() {
            @Override
            public boolean evaluate(BaseModels.FilterOption filterOption) {
                return filterOption.selected;
            }
        });

        return selected != null ? getOtherVal ? selected.label : selected.value : "";
    }

    /**
     * Called from onCreateView, which runs before the fragment is started, as AndroidX requires
     * for registerForActivityResult.
     */
    private void registerResultLauncher() {
        addressLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onAddressResult(result));
    }

    /**
     * Handles every editor result. On RESULT_OK, request codes 4 and 5 copy the returned address
     * into the request and onto card 4 or 5, and any other code, or a result without data, accepts
     * the working copy. On RESULT_CANCELED the working copy is reset from the accepted profile.
     * Any other result code changes neither object.
     */
    private void onAddressResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (result.getData() != null) {
                switch (result.getData().getIntExtra("RequestCode", -1)) {
                    case 4:
                        // The address editor hands back its AddressData as a sticky event. Removing
                        // it here means a later open does not find a stale address.
                        homeAddress = EventBus.getDefault().removeStickyEvent(BaseModels.AddressData.class);
                        submission.profileData.homeAddress = new BaseModels.AddressEntry();
                        // NumberUtils.toInt gives 0 when addressId is null or not a number.
                        submission.profileData.homeAddress.id = NumberUtils.toInt(homeAddress.addressId);
                        submission.profileData.homeAddress.details = new BaseModels.AddressDetails();
                        submission.profileData.homeAddress.details.street = homeAddress.address1;
                        submission.profileData.homeAddress.details.street2 = homeAddress.address2;
                        submission.profileData.homeAddress.details.city = homeAddress.city;
                        submission.profileData.homeAddress.details.zip = homeAddress.zip;
                        // The state label is stored for submission and shown on the display line below.
                        submission.profileData.homeAddress.details.state = findValue(homeAddress.states, true);

                        // The display line is the street, a line break, then city, state label and
                        // zip; Html.fromHtml turns the br tag into a newline in the card text.
                        String data = String.format("%s<br/>%s, %s %s", homeAddress.address1, homeAddress.city, findValue(homeAddress.states, true), homeAddress.zip);
                        items.get(4).setDescription(Html.fromHtml(data).toString());
                        break;
                    case 5:
                        campusAddress = EventBus.getDefault().removeStickyEvent(BaseModels.AddressData.class);
                        submission.profileData.campusAddress = new BaseModels.AddressEntry();
                        submission.profileData.campusAddress.id = NumberUtils.toInt(campusAddress.addressId);
                        submission.profileData.campusAddress.details = new BaseModels.AddressDetails();
                        submission.profileData.campusAddress.details.street = campusAddress.address1;
                        submission.profileData.campusAddress.details.street2 = campusAddress.address2;
                        submission.profileData.campusAddress.details.city = campusAddress.city;
                        submission.profileData.campusAddress.details.zip = campusAddress.zip;
                        submission.profileData.campusAddress.details.state = findValue(campusAddress.states, true);

                        String info = String.format("%s<br/>%s, %s %s", campusAddress.address1, campusAddress.city, findValue(campusAddress.states, true), campusAddress.zip);
                        items.get(5).setDescription(Html.fromHtml(info).toString());
                        break;
                    default:
                        // Other editors changed the working copy; take it over
                        profile = cloneProfile(savedProfile);
                        break;
                }
            } else
                profile = cloneProfile(savedProfile);

            // Runs for every RESULT_OK result, so cards show the accepted selections whichever
            // editor returned.
            refreshItems();
        }

        // Cancelled: drop changes made to the working copy
        if (result.getResultCode() == Activity.RESULT_CANCELED)
            savedProfile = cloneProfile(profile);
        // Editors change the working copy posted for them; the accepted profile is posted again,
        // so a recreated view shows it.
        EventBus.getDefault().postSticky(profile);
    }

    /**
     * submit() runs asynchronously. onSubmitResult later replaces this cancelled result with the
     * filled one and finishes the activity.
     */
    private void onDoneClicked(View view) {
        // Returns early without a request when first or last name is blank or a send is already
        // running; the activity then stays open with this cancelled result set.
        submit(getActivity());
        Intent data = new Intent();
        getActivity().setResult(Activity.RESULT_CANCELED, data);
    }

    /**
     * Callback for the request started in submit. A network exception, a null response or a
     * response whose success flag is false all show the same toast and close the activity while
     * its result is still the cancelled one set in onDoneClicked.
     */
    private void onSubmitResult(Context context, Exception ex, ProfileModels.ContactResponse result) {
        // The fragment may be detached by the time the response arrives; without this check the
        // getActivity calls below would fail.
        if (getActivity() == null)
            return;
        if (ex != null) {
            Toast.makeText(context, "Error submitting info", Toast.LENGTH_LONG).show();
            getActivity().finish();
            return;
        }

        if (result == null || !result.successInfo.success) {
            Toast.makeText(context, "Error submitting info", Toast.LENGTH_LONG).show();
            getActivity().finish();
            return;
        }

        Intent data = new Intent();
        // The name is sent as last, comma, first, taken from the request that was just sent.
        // Position and playing status are the values, not the labels, of the selected options.
        data.putExtra("SAName", String.format("%s, %s", submission.profileData.lastName, submission.profileData.firstName));
        data.putExtra("SAPosition", findValue(profile.recruitingPeriodOptions, false));
        data.putExtra("SAPlayingStatus", findValue(profile.playerLevelOptions, false));
        data.putExtra("SAJerseyNumber", submission.profileData.jerseyNumber);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
    }

    /**
     * Creates the request object and its six empty lists, then adds the cards in an order the rest
     * of the class depends on: a header at 0, fields at 1 to 21, a phone header at 22, one card
     * per phone, the add phone card, an email header, one card per email, and the add email card.
     * Inserting or moving a card before position 22 shifts every index used elsewhere.
     */
    private void buildItems() {
        // The profile is already in memory from the sticky event, so the list is shown right away.
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        submission = new ProfileModels.ProfileRequest();
        submission.profileData = new ProfileModels.ProfileData();
        submission.profileData.examDates =  new ArrayList<>();
        submission.profileData.positionDivisions = new ArrayList<>();
        submission.profileData.emailAddresses = new ArrayList<>();
        submission.profileData.phoneAddresses = new ArrayList<>();
        submission.profileData.emailUsers = new ArrayList<>();
        submission.profileData.phoneUsers = new ArrayList<>();

        items.add(new CardItem("Student Info:", 0));
        items.add(new CardItem(true, "First", 540672, profile.firstName,1));
        items.add(new CardItem(true, "Last", 540672, profile.lastName,2));
        items.add(new CardItem(true, "Middle", 540672, profile.middleName,3));

        // The stored address text may hold HTML; converting and taking toString leaves plain text
        // for the card.
        items.add(new CardItem(true, "Home", Html.fromHtml(profile.homeAddress.formattedText).toString(), "", 4));
        items.add(new CardItem(true, "Campus",Html.fromHtml(profile.campusAddress.formattedText).toString(), "",5));

        items.add(new CardItem(true, "Date of Birth", profile.dateOfBirth, 6));
        items.add(new CardItem(true, "Height", findValue(profile.homeTownOptions,false), 7));
        items.add(new CardItem(true, "Weight", 524288, profile.weight, 8));
        items.add(new CardItem(true, "Jersey", 524288, profile.jerseyName, 9));
        items.add(new CardItem(true, "Major", 524288, profile.major,10));
        items.add(new CardItem(true, "Siblings", 540672, profile.sibling,11));
        items.add(new CardItem(true, "Student ID", 524288, profile.studentId,12));

        items.add(new CardItem(true, "Active Status", findValue(profile.assistantStatusOptions, false), 13));
        items.add(new CardItem(true, "Anticipated Graduation Year", findValue(profile.agencyOptions,false), 14));
        items.add(new CardItem(true, "Roommate", 524288, profile.remoteType,15));
        items.add(new CardItem(true, "Access Card #", 524288, profile.accountName,16));
        items.add(new CardItem(true, "Mailbox Key #", 524288, profile.marketingName,17));
        items.add(new CardItem(true, "Position", findValue(profile.recruitingPeriodOptions,false), 18));
        items.add(new CardItem(true, "Position Coach", findValue(profile.phoneUseOptions,false), 19));
        items.add(new CardItem(true, "Playing Status", findValue(profile.playerLevelOptions,false), 20));
        items.add(new CardItem(true, "Athlete Type", findValue(profile.attendanceOptions,false), 21));

        items.add(new CardItem("Phone(s):", 22));

        // Integer.parseInt throws if a stored score is not a number, which stops the screen from
        // being built.
        for (BaseModels.InformationItemModel value : profile.phones)
            items.add(new CardItem(true, "Phone", value.detail, placeholderIcon,3,-1, 0, Integer.parseInt(value.score), value.rank, profile.phoneTypes));

        // Phone and email cards are inserted above this card by onItemClick, so the phone section
        // grows and everything after it moves down.
        items.add(new CardItem(true, "add phone", addIcon, 23,0));

        items.add(new CardItem("Email(s):",24));

        for (BaseModels.InformationItemModel value : profile.emails) {
            CardItem cardItem = new CardItem(true, "Email", value.detail, placeholderIcon,32,-1, 1, Integer.parseInt(value.score), value.rank, profile.emailTypes);
            cardItem.setActive(true);
            items.add(cardItem);
        }

        items.add(new CardItem(true, "add email", addIcon, 25,1));
    }

    /**
     * Needs buildItems to have run, since it reads cards 1 and 2 and buildSubmission reads the
     * other fixed positions. A running task makes it return without any message.
     */
    private void submit(Context context) {
        if (submitTask != null && (!submitTask.isDone() && !submitTask.isCancelled()))
            return;

        String firstName = StringUtils.defaultString(items.get(1).getSubtitle());
        String lastName = StringUtils.defaultString(items.get(2).getSubtitle());
        if (StringUtils.isEmpty(firstName) || StringUtils.isWhitespace(firstName)) {
            Toast.makeText(context, "First Name is Required.", Toast.LENGTH_LONG).show();
            return;
        } else if (StringUtils.isEmpty(lastName) || StringUtils.isWhitespace(lastName)) {
            Toast.makeText(context, "Last Name is Required.", Toast.LENGTH_LONG).show();
            return;
        }

        // The list stays hidden until the activity finishes, because onSubmitResult closes it on
        // every path once the fragment is attached.
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        JsonObject params = buildSubmission();
        ApiHelper api = new ApiHelper();
        JsonBodyRequest<ProfileModels.ContactResponse> request = new JsonBodyRequest<>("https://mobile.teamportal.example/FenroVan/SubmitFenroVanProfile", params, ProfileModels.ContactResponse.class);
        submitTask = api.execute(context, request, (ex, result) -> onSubmitResult(context, ex, result));
    }

    /**
     * Scrolls so the card at pos sits 20 pixels below the top of the list; it needs the
     * LinearLayoutManager set in onCreateView.
     */
    public void scrollToPosition(int pos) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(pos, 20);
    }

    /**
     * Acts on the tapped card by its getIconRes value; the case numbers are the same numbers
     * buildItems passes when creating the address, date, picker and add cards. Values matching no
     * case do nothing.
     */
    public void onItemClick(View v, int pos) {
        int iconRes = items.get(pos).getIconRes();
        // Default intent for the single-choice pickers; the address cases replace it with the
        // address editor.
        Intent intent = new Intent(getActivity(), MainEditSubSelectActivity.class);
        intent.putExtra("FilterType", 4);
        intent.putExtra("IsMultiSelect",false);
        switch (iconRes) {
            case 4:
                intent = new Intent(getActivity(), MainAddressEditActivity.class);
                intent.putExtra("AddressId", profile.homeAddress.id);
                intent.putExtra("FilterTitle", "Home Address");
                intent.putExtra("JFDataId",profile.jfid);
                // Tells the address editor whether an edited address already exists; only then is
                // the last returned data posted for it to read.
                intent.putExtra("AddressEdited", submission.profileData.homeAddress != null);
                if (submission.profileData.homeAddress != null)
                    EventBus.getDefault().postSticky(homeAddress);

                launchEditForResult(intent, 4);
                break;
            case 5:
                intent = new Intent(getActivity(), MainAddressEditActivity.class);
                intent.putExtra("AddressId", profile.campusAddress.id);
                intent.putExtra("FilterTitle", "Campus Address");
                intent.putExtra("JFDataId",profile.jfid);
                intent.putExtra("AddressEdited", submission.profileData.campusAddress != null);
                if (submission.profileData.campusAddress != null)
                    EventBus.getDefault().postSticky(campusAddress);

                launchEditForResult(intent, 5);
                break;
            case 6:
                Calendar calendar = Calendar.getInstance();
                int year, month, day;

                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
                // Start the picker at the stored date (MM/dd/yyyy) if there is one
                String date = items.get(pos).getDescription();
                if (date != null) {
                    if (!date.isEmpty()) {
                        String[] split = date.split("/");
                        if (split.length == 3) {
                            month = Integer.parseInt(split[0]) - 1;
                            day = Integer.parseInt(split[1]);
                            year = Integer.parseInt(split[2]);
                        }
                    }
                }

                ReflectiveDatePickerDialog form = new ReflectiveDatePickerDialog(getActivity(), dateSetListener, year, month, day);
                form.show();
                break;
            case 7:
                intent.putExtra("FilterTitle", "Height");
                launchEditForResult(intent, 7);
                break;
            case 13:
                intent.putExtra("FilterTitle", "Active Status");
                launchEditForResult(intent, 13);
                break;
            case 14:
                intent.putExtra("FilterTitle", "Anticipated Grad Year");
                launchEditForResult(intent, 14);
                break;
            case 18:
                intent.putExtra("FilterTitle", "Position");
                launchEditForResult(intent, 18);
                break;
            case 19:
                intent.putExtra("FilterTitle", "Position Coach");
                launchEditForResult(intent, 19);
                break;
            case 20:
                intent.putExtra("FilterTitle", "Playing Status");
                launchEditForResult(intent, 20);
                break;
            case 21:
                intent.putExtra("FilterTitle", "Athlete Type");
                launchEditForResult(intent, 21);
                break;
            case 23:
                // Inserting at pos puts the blank phone card where the add card was, and the add
                // card moves down by one.
                items.add(pos, new CardItem(true, "Phone", "", placeholderIcon,3, -1, 0, 3, 0, profile.phoneTypes));
                adapter.notifyDataSetChanged();
                break;
            case 25:
                // Email cards are created active, in the same way buildItems creates the stored
                // ones.
                CardItem cardItem = new CardItem(true, "Email", "", placeholderIcon,32, -1, 1, 1, 0, profile.emailTypes);
                cardItem.setActive(true);
                items.add(pos, cardItem);
                adapter.notifyDataSetChanged();
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Session key and sport id are read here for buildSubmission.
        SessionStore sessionStore = SessionStore.INSTANCE;
        accountName = sessionStore.getSessionHashKey();
        accountType = sessionStore.getSportId();
        View v = inflater.inflate(R.layout.activity_recycler_edit, container, false);
        progressBar  = v.findViewById(R.id.editProgress);
        items = new ArrayList<CardItem>();
        addIcon = KeyboardUtils.loadAddIcon(getActivity());
        placeholderIcon = KeyboardUtils.loadPlaceholderIcon(getActivity(), "_");
        recyclerView = v.findViewById(R.id.edit_list);
        // The done button is in the activity layout rather than this fragment's view, so it is
        // found through the activity.
        getActivity().findViewById(R.id.actionbar_done).setOnClickListener(v1 -> onDoneClicked(v1));
        // Reads the profile posted by the caller and leaves the sticky event in place, so a
        // recreated view finds it again.
        profile = EventBus.getDefault().getStickyEvent(ProfileModels.ProfileDetails.class);
        savedProfile = cloneProfile(profile);
        adapter = new FormItemTrackingAdapter(getActivity(), items, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        progressBar.setVisibility(View.VISIBLE);
        // The launcher must exist before any card can be tapped, since every editor is started
        // through it.
        registerResultLauncher();
        buildItems();
        return v;
    }

    /**
     * Writes the picked date into the working copy as MM/dd/yyyy in US format and then accepts it
     * at once, so no editor result is needed for the birth date. The month it receives counts from
     * zero, which the Calendar setter expects, so month index 2 is written as 03.
     */
    private final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            DateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, monthOfYear, dayOfMonth);
            savedProfile.dateOfBirth = formatter.format(calendar.getTime());
            profile = cloneProfile(savedProfile);
            refreshItems();
        }
    };
}
