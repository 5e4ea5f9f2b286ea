/*
 * Builds an editable list of a player's profile from a profile model taken off the sticky event
 * bus, lets the user change fields through sub-selection screens, address screens, a date picker
 * and inline rows, and submits the result as one JSON post. Two copies of the profile are kept:
 * mResponse is what the rows show and what gets submitted, while clonedResponse is a Kryo deep
 * copy posted to each sub-selection screen and copied back into mResponse only on an OK result.
 * Rows are reached both by each item's own position id (in SelectItem) and by fixed list index (in
 * onActivityResult, UpdateSelections and createPost), so the order that load() adds rows in must
 * stay in step with those methods. On submit, text comes from the rows, option values from the
 * selected flags in mResponse, and contact rows are split into add and update by their id. The
 * activity finishes once the server replies.
 */
package jumpforward.feature.zentezo.edit.views;

import static java.lang.String.format;

import active.jfapplicationdata.GlobalAppData;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Fragment;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.esotericsoftware.kryo.Kryo;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.api.utils.FilterUtilities;
import jumpforward.feature.zentezo.edit.data.EditItem;
import jumpforward.feature.zentezo.profile.data.FenroVanProfileModels.EditFenroVanModel;
import jumpforward.feature.zentezo.profile.data.FenroVanProfileModels.EditFenroVanProfileDataModel;
import jumpforward.feature.zentezo.profile.data.FenroVanProfileModels.FenroVanProfileDataModel;
import jumpforward.feature.zentezo.profile.data.FenroVanProfileModels.SubmitResponse;
import jumpforward.foundation.network.data.BaseModels.AddressInfoItemModel;
import jumpforward.foundation.network.data.BaseModels.ListItemModel;
import jumpforward.foundation.network.data.BaseModels.ResponseAddressInfoItemModel;
import jumpforward.foundation.network.data.BaseModels.SelectItemModel;
import jumpforward.foundation.network.data.BaseModels.SubmitAddressInfoModel;
import jumpforward.foundation.network.helper.ApiJob;
import jumpforward.foundation.network.helper.JsonApiHelper;
import jumpforward.foundation.network.helper.JsonApiRequest;
import jumpforward.foundation.resources.utils.UiUtils;
import app.dialogs.ReflectiveDatePickerDialog;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.collections4.Predicate;
import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class EditFenroVanRecyclerFragment extends Fragment {

  /**
   * Read from GlobalAppData each time the view is created and copied into the request by
   * createPost.
   */
  private String sessionHash;
  private int sportId;

  /**
   * Profile state that the rows show and that createPost reads; replaced by a fresh copy of
   * clonedResponse after a non-address OK result or a date pick.
   */
  private FenroVanProfileDataModel mResponse;
  /**
   * Working copy posted as a sticky event before each sub-selection screen starts; it is reset
   * from mResponse on a cancelled result, so changes the user abandons never reach mResponse.
   */
  private FenroVanProfileDataModel clonedResponse;

  /**
   * Request body built up across the session: address results are written into it as they arrive,
   * and everything else is filled in by createPost just before sending.
   */
  private EditFenroVanModel post;
  /**
   * Handle of the in-flight submit; submitEdit returns early while it is neither done nor
   * cancelled, so repeated taps on done send a single request.
   */
  private ApiJob submitting;

  //recycler items
  private List<EditItem> dataList;
  private RecyclerView mEditList;
  /**
   * Built with this fragment; createPost reads its phonesToRemove and emailsToRemove lists for the
   * delete ids.
   */
  private EditItemRecyclerAdapterFenroVan adapter;

  //image markers
  private Drawable removeMarker;
  private Drawable addMarker;

  //incoming addresses
  private ResponseAddressInfoItemModel campusAddressEdited;
  /**
   * Last address returned by the address screen; it is reposted as a sticky event, with
   * AddressEdited set to true, when the same address row is opened again.
   */
  private ResponseAddressInfoItemModel homeAddresssEdited;

  private ProgressBarCircularIndeterminate pBar;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    sessionHash = GlobalAppData.INSTANCE.getSessionHashKey();
    sportId = GlobalAppData.INSTANCE.getSportId();

    View convertView = inflater.inflate(R.layout.activity_recycler_edit, container, false);

    pBar = convertView.findViewById(R.id.editProgress);

    // The list must exist before the adapter is built around it, since load() fills this same
    // instance afterwards.
    dataList = new ArrayList<>();
    addMarker = UiUtils.addItemMarker(getActivity());
    // The remove marker goes on every phone and email row, and the add marker goes on the two add
    // rows.
    removeMarker = UiUtils.numberMarker(getActivity(), "_");

    mEditList = convertView.findViewById(R.id.edit_list);  //get recycler

    //evt on actionbar press
    getActivity().findViewById(R.id.actionbar_done)
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // submitEdit can return early on a failed name check or a pending submit; the
            // cancelled result below is set in every case.
            submitEdit(getActivity());

            //set result with intent
            Intent result = new Intent();
            // The result is set before the submit finishes, as cancelled. On success, the callback
            // replaces it with one that carries the updated name, position, status and jersey number.
            getActivity().setResult(Activity.RESULT_CANCELED, result);

          }
        });

    //get data an clone
    mResponse = EventBus.getDefault()
        .removeStickyEvent(FenroVanProfileDataModel.class);
    // Removing the sticky event consumes the profile so the bus does not deliver it again; the
    // deep copy gives sub-screens an object whose changes do not touch mResponse until they are
    // accepted.
    clonedResponse = cloneResponse(mResponse);

    //load adapter
    adapter = new EditItemRecyclerAdapterFenroVan(getActivity(), dataList, this);
    mEditList.setAdapter(adapter);
    mEditList.setLayoutManager(new LinearLayoutManager(getActivity()));

    pBar.setVisibility(View.VISIBLE);

    // load runs synchronously and hides the progress bar itself, so the bar shown above is visible
    // only briefly.
    load();

    return convertView;
  }


  /**
   * Kryo.copy makes a deep copy of the whole object graph, so the selected flags in the option
   * lists of the two models can change independently.
   */
  private static FenroVanProfileDataModel cloneResponse(FenroVanProfileDataModel orig) {
    return new Kryo().copy(orig);
  }


  /**
   * Fills dataList in a fixed order and prepares an empty request; it must run once per created
   * view, because it appends to dataList without clearing it.
   */
  private void load() {
    pBar.setVisibility(View.GONE);
    mEditList.setVisibility(View.VISIBLE);

    //init post
    post = new EditFenroVanModel();
    // All six contact lists start empty, so createPost can add to them and Gson writes them as
    // empty arrays rather than leaving them out as null fields.
    post.profileData = new EditFenroVanProfileDataModel();
    post.profileData.emailIdsToDelete = new ArrayList<>();
    post.profileData.phoneIdsToDelete = new ArrayList<>();
    post.profileData.emailsToAdd = new ArrayList<>();
    post.profileData.phonesToAdd = new ArrayList<>();
    post.profileData.emailsToUpdate = new ArrayList<>();
    post.profileData.phonesToUpdate = new ArrayList<>();

    //build list
    dataList.add(new EditItem("Student Info:", 0));
    // The last argument is the row's position id. The header is 0 and fields 1 to 21 sit at the
    // same list index as their id, which is why dataList.get(n) elsewhere reaches field n.
    dataList.add(
        new EditItem(true, "First", 540672, mResponse.firstName, 1));
    dataList.add(
        new EditItem(true, "Last", 540672, mResponse.lastName, 2));
    dataList.add(
        new EditItem(true, "Middle", 540672, mResponse.middleName,
            3));

    // The address values arrive as HTML and are flattened to plain text for display.
    dataList.add(new EditItem(true, "Home", Html.fromHtml(mResponse.homeAddress.value).toString(),
        "", 4));

    dataList.add(
        new EditItem(true, "Campus", Html.fromHtml(mResponse.campusAddress.value).toString(),
            "", 5));
    dataList.add(
        new EditItem(true, "Date of Birth", mResponse.dateOfBirth, 6));
    // Option rows show the description of the selected option, or an empty string when nothing is
    // selected.
    dataList.add(
        new EditItem(true, "Height", getSelectedItemProperty(mResponse.heightOptions, false),
            7));
    dataList.add(new EditItem(true, "Weight", 524288, mResponse.weight,
        8));
    dataList.add(new EditItem(true, "Jersey", 524288, mResponse.jerseyNumber,
        9));
    dataList.add(
        new EditItem(true, "Major", 524288, mResponse.major, 10));
    dataList.add(
        new EditItem(true, "Siblings", 540672, mResponse.siblings,
            11));
    dataList.add(new EditItem(true, "Student ID", 524288, mResponse.studentID,
        12));
    dataList.add(new EditItem(true, "Active Status",
        getSelectedItemProperty(mResponse.activeStatusOptions, false),
        13));
    dataList.add(new EditItem(true, "Anticipated Graduation Year",
        getSelectedItemProperty(mResponse.anticipatedGradYearOptions, false),
        14));
    dataList.add(
        new EditItem(true, "Roommate", 524288, mResponse.roommate,
            15));
    dataList.add(
        new EditItem(true, "Access Card #", 524288, mResponse.accessCardNumber,
            16));
    dataList.add(new EditItem(true, "Mailbox Key #", 524288, mResponse.mailboxKeyNumber,
        17));
    dataList
        .add(new EditItem(true, "Position",
            getSelectedItemProperty(mResponse.recruitedPositionOptions, false),
            18));
    dataList.add(new EditItem(true, "Position Coach",
        getSelectedItemProperty(mResponse.positionCoachOptions, false),
        19));
    dataList.add(
        new EditItem(true, "Playing Status",
            getSelectedItemProperty(mResponse.playingStatusOptions, false),
            20));
    dataList.add(new EditItem(true, "Athlete Type",
        getSelectedItemProperty(mResponse.athleteTypeOptions, false),
        21));

    //add phone items
    dataList.add(new EditItem("Phone(s):", 22));
    //list
    for (ListItemModel lim : mResponse.phones) {
      // Each existing phone becomes a row that carries its server id and a type id parsed from
      // description; Integer.parseInt throws NumberFormatException if description is not a whole
      // number.
      dataList.add(
          new EditItem(true, "Phone", lim.value, removeMarker, 3,
              -1, 0,
              Integer.parseInt(lim.description), lim.id, mResponse.phoneTypes));
    }
    //add option
    dataList.add(
        new EditItem(true, "add phone", addMarker, 23,
            0));

    // Phone rows sit between the phone header and this one, so the email header is at list index
    // 24 only when there are no phones; rows past index 21 are found by their position id instead.
    dataList.add(new EditItem("Email(s):", 24));
    for (ListItemModel lim : mResponse.emails) {
      dataList.add(
          new EditItem(true, "Email", lim.value, removeMarker, 32,
              -1, 1,
              Integer.parseInt(lim.description), lim.id, mResponse.emailTypes));
    }
    dataList.add(
        new EditItem(true, "add email", addMarker, 25,
            1));
  }

  /**
   * Handles a row tap by switching on the item's position id rather than the list index, because
   * added contact rows shift the indexes of the rows after them.
   */
  public void SelectItem(View row, int position) {

    EditItem item = dataList.get(position);

    //determine what was pressed and start activity
    int id = item.getItemPosition();
    // Shared sub-select intent; only the option cases fill it in and launch it, while the address
    // and date cases build their own.
    Intent i = new Intent(getActivity(), MainEditSubSelectActivity.class);
    i.putExtra("FilterType", 4);
    i.putExtra("IsMultiSelect", false);

    switch (id) {

      case 7:
        i.putExtra("RequestCode", 7);
        i.putExtra("FilterTitle", "Height");
        ExecuteActivityForResult(i, 7);
        break;
      case 13:
        i.putExtra("RequestCode", 13);
        i.putExtra("FilterTitle", "Active Status");
        ExecuteActivityForResult(i, 13);
        break;
      case 14:
        i.putExtra("RequestCode", 14);
        i.putExtra("FilterTitle", "Anticipated Grad Year");
        ExecuteActivityForResult(i, 14);
        break;
      // Home address: AddressEdited is true once a home edit has been accepted, and in that case
      // the edited address is reposted as a sticky event before the screen opens.
      case 4:
        Intent anIntent = new Intent(getActivity(), MainAddressEditActivity.class);
        anIntent.putExtra("AddressId", mResponse.homeAddress.key);
        anIntent.putExtra("FilterTitle", "Home Address");
        anIntent.putExtra("JFDataId", mResponse.jfDataId);
        anIntent.putExtra("RequestCode", 4);
        anIntent.putExtra("AddressEdited", post.profileData.homeAddress != null);
        if (post.profileData.homeAddress != null) {
          EventBus.getDefault().postSticky(homeAddresssEdited);
        }
        startActivityForResult(anIntent, 4);
        getActivity()
            .overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
        break;
      case 5:
        Intent bnIntent = new Intent(getActivity(), MainAddressEditActivity.class);
        bnIntent.putExtra("AddressId", mResponse.campusAddress.key);
        bnIntent.putExtra("FilterTitle", "Campus Address");
        bnIntent.putExtra("JFDataId", mResponse.jfDataId);
        bnIntent.putExtra("RequestCode", 5);
        bnIntent.putExtra("AddressEdited", post.profileData.campusAddress != null);
        if (post.profileData.campusAddress != null) {
          EventBus.getDefault().postSticky(campusAddressEdited);
        }
        startActivityForResult(bnIntent, 5);
        getActivity()
            .overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
        break;
      // The picker always opens on today's date, not on the stored date of birth.
      case 6:
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        ReflectiveDatePickerDialog dpDialog = new ReflectiveDatePickerDialog(getActivity(),
            datePickerListener, year, month, day);
        dpDialog.show();
        break;
      case 18:
        i.putExtra("RequestCode", 18);
        i.putExtra("FilterTitle", "Position");
        ExecuteActivityForResult(i, 18);
        break;
      case 19:
        i.putExtra("RequestCode", 19);
        i.putExtra("FilterTitle", "Position Coach");
        ExecuteActivityForResult(i, 19);
        break;
      case 20:
        i.putExtra("RequestCode", 20);
        i.putExtra("FilterTitle", "Playing Status");
        ExecuteActivityForResult(i, 20);
        break;
      case 21:
        i.putExtra("RequestCode", 21);
        i.putExtra("FilterTitle", "Athlete Type");
        ExecuteActivityForResult(i, 21);
        break;
      // Inserting at the add row's own position puts the blank phone directly above it and pushes
      // the add row down by one; contact id 0 marks it as new for createPost.
      case 23:

        //add item at phone
        dataList.add(position,
            new EditItem(true, "Phone", "", removeMarker, 3,
                -1, 0, 3, 0,
                mResponse.phoneTypes));

        //update list
        adapter.notifyDataSetChanged();
        break;
      // Same as the phone case; a blank email with contact id 0 is placed just above the add-email
      // row.
      case 25:
        dataList.add(position,
            new EditItem(true, "Email", "", removeMarker, 32,
                -1, 1,
                1, 0, mResponse.emailTypes));

        //update list
        adapter.notifyDataSetChanged();
        break;
    }
  }

  /**
   * The working copy is posted as a sticky event before the screen starts, and onActivityResult
   * later copies it back on OK or replaces it on cancel.
   */
  private void ExecuteActivityForResult(Intent i, int code) {
    EventBus.getDefault().postSticky(clonedResponse);

    //start the activity
    startActivityForResult(i, code);
    getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
  }

  /**
   * Address results (codes 4 and 5) are read off the sticky bus into the request and the row
   * label; any other OK result accepts clonedResponse as the new mResponse.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 4:
          // Taking the event off the bus stops a stale address from being delivered to a later,
          // unedited open.
          homeAddresssEdited = EventBus.getDefault().removeStickyEvent(
              ResponseAddressInfoItemModel.class);
          post.profileData.homeAddress = new SubmitAddressInfoModel();
          post.profileData.homeAddress.addressId = homeAddresssEdited.id;
          post.profileData.homeAddress.addressInfo = new AddressInfoItemModel();
          post.profileData.homeAddress.addressInfo.address1 = homeAddresssEdited.address1;
          post.profileData.homeAddress.addressInfo.address2 = homeAddresssEdited.address2;
          post.profileData.homeAddress.addressInfo.city = homeAddresssEdited.city;
          post.profileData.homeAddress.addressInfo.zip = homeAddresssEdited.zip;
          // The request carries the selected state's value, while the label built below uses its
          // description.
          post.profileData.homeAddress.addressInfo.stateId = getSelectedItemProperty(
              homeAddresssEdited.states, true);

          // For instance, address1 "12 Oak St", city "Springfield", state "Ohio" and zip "45501"
          // give "12 Oak St<br/>Springfield, Ohio 45501", and fromHtml turns the break into a
          // newline; address2 goes into the request but not into the label.
          String addr1 = format("%s<br/>%s, %s %s", homeAddresssEdited.address1,
              homeAddresssEdited.city, getSelectedItemProperty(homeAddresssEdited.states, false),
              homeAddresssEdited.zip);
          // Index 4 is the Home row because field ids and list indexes match up to 21.
          dataList.get(4).setDescription(Html.fromHtml(addr1).toString());
          break;
        case 5:
          campusAddressEdited = EventBus.getDefault().removeStickyEvent(
              ResponseAddressInfoItemModel.class);
          post.profileData.campusAddress = new SubmitAddressInfoModel();
          post.profileData.campusAddress.addressId = campusAddressEdited.id;
          post.profileData.campusAddress.addressInfo = new AddressInfoItemModel();
          post.profileData.campusAddress.addressInfo.address1 = campusAddressEdited.address1;
          post.profileData.campusAddress.addressInfo.address2 = campusAddressEdited.address2;
          post.profileData.campusAddress.addressInfo.city = campusAddressEdited.city;
          post.profileData.campusAddress.addressInfo.zip = campusAddressEdited.zip;
          post.profileData.campusAddress.addressInfo.stateId = getSelectedItemProperty(
              campusAddressEdited.states, true);

          String addr2 = format("%s<br/>%s, %s %s", campusAddressEdited.address1,
              campusAddressEdited.city, getSelectedItemProperty(campusAddressEdited.states, false),
              campusAddressEdited.zip);
          dataList.get(5).setDescription(Html.fromHtml(addr2).toString());
          break;
        default:
          // The copy keeps mResponse and clonedResponse as separate objects, so later edits in a
          // sub-screen do not leak into mResponse before they are accepted.
          mResponse = cloneResponse(clonedResponse);
      }

      // Also runs after address results, where it refreshes the option and date rows and redraws
      // the list.
      UpdateSelections();

    }

    // A cancelled sub-screen resets the working copy from mResponse and drops whatever that screen
    // changed; result codes other than OK and cancelled change nothing.
    if (resultCode == Activity.RESULT_CANCELED) {
      clonedResponse = cloneResponse(mResponse);
    }

  }

  /**
   * Copies the selected option labels from mResponse into rows 7, 13, 14 and 18 to 21, and the
   * date into row 6; a field with no selection or a blank date keeps its current row text.
   */
  private void UpdateSelections() {
    if (FilterUtilities.getSelectedCount(mResponse.heightOptions) != 0) {
      dataList.get(7)
          .setDescription(getSelectedItemProperty(mResponse.heightOptions, false));
    }

    if (FilterUtilities.getSelectedCount(mResponse.activeStatusOptions) != 0) {
      dataList.get(13).setDescription(
          getSelectedItemProperty(mResponse.activeStatusOptions, false));
    }

    if (FilterUtilities.getSelectedCount(mResponse.anticipatedGradYearOptions) != 0) {
      dataList.get(14).setDescription(
          getSelectedItemProperty(mResponse.anticipatedGradYearOptions, false));
    }

    if (FilterUtilities.getSelectedCount(mResponse.recruitedPositionOptions) != 0) {
      dataList.get(18).setDescription(
          getSelectedItemProperty(mResponse.recruitedPositionOptions, false));
    }

    if (FilterUtilities.getSelectedCount(mResponse.positionCoachOptions) != 0) {
      dataList.get(19)
          .setDescription(getSelectedItemProperty(mResponse.positionCoachOptions, false));
    }

    if (FilterUtilities.getSelectedCount(mResponse.playingStatusOptions) != 0) {
      dataList.get(20)
          .setDescription(getSelectedItemProperty(mResponse.playingStatusOptions, false));
    }

    if (FilterUtilities.getSelectedCount(mResponse.athleteTypeOptions) != 0) {
      dataList.get(21)
          .setDescription(getSelectedItemProperty(mResponse.athleteTypeOptions, false));
    }

    if (!StringUtils.isEmpty(mResponse.dateOfBirth) && !StringUtils
        .isWhitespace(mResponse.dateOfBirth)) {
      dataList.get(6).setDescription(mResponse.dateOfBirth);
    }

    adapter.notifyDataSetChanged();
  }

  private void submitEdit(final Context c) {

    // Guard against a second tap while the first request is still pending.
    if (submitting != null && !submitting.isDone() && !submitting.isCancelled()) {
      return;
    }

    // A null row value is treated as an empty string, so the checks below need no null test.
    String firstName = StringUtils.defaultString(dataList.get(1).getEditTextValue());
    String lastName = StringUtils.defaultString(dataList.get(2).getEditTextValue());

    // A whitespace-only name such as "  " counts as missing: a toast is shown and nothing is sent.
    if (StringUtils.isEmpty(firstName) || StringUtils.isWhitespace(firstName)) {
      Toast.makeText(c, "First Name is Required.", Toast.LENGTH_LONG).show();
      return;
    }

    if (StringUtils.isEmpty(lastName) || StringUtils.isWhitespace(lastName)) {
      Toast.makeText(c, "Last Name is Required.", Toast.LENGTH_LONG).show();
      return;
    }

    // The list and progress bar are never restored, because every reply branch below finishes the
    // activity.
    mEditList.setVisibility(View.GONE);
    pBar.setVisibility(View.VISIBLE);

    // createPost fills the shared post object, including the delete ids from the adapter, before
    // it is sent.
    JsonObject postContent = createPost();

    submitting = new JsonApiHelper().httpPost(
        c,
        new JsonApiRequest<>(
            "https://api.example/FenroVan/SubmitFenroVanProfile",
            postContent,
            SubmitResponse.class),
        (e, response) -> {
          // If the fragment has been detached by the time the reply arrives, there is no activity
          // left to update or finish.
          if (getActivity() == null)
            return;
          if (e != null) {
            Toast.makeText(c, "Error submitting info", Toast.LENGTH_LONG).show();
            getActivity().finish();
            return;
          }

          // Success needs both a non-null response and successInfo.isSuccess; anything else takes
          // the error branch.
          if (response != null && response.successInfo.isSuccess) {

            Intent resultIntent = new Intent();
            // The name is sent back as "Last, First", for example "Smith, Jane", taken from the
            // values that were actually posted.
            resultIntent.putExtra("SAName",
                format("%s, %s", post.profileData.lastName, post.profileData.firstName));
            // Position and playing status are the descriptions of the options selected in
            // mResponse, and the jersey number comes from the posted request.
            resultIntent.putExtra("SAPosition",
                getSelectedItemProperty(mResponse.recruitedPositionOptions, false));
            resultIntent.putExtra("SAPlayingStatus",
                getSelectedItemProperty(mResponse.playingStatusOptions, false));
            resultIntent.putExtra("SAJerseyNumber", post.profileData.jerseyNumber);

            getActivity().setResult(Activity.RESULT_OK, resultIntent);

            getActivity().finish();
            getActivity()
                .overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);

          } else {
            Toast.makeText(c, "Error submitting info", Toast.LENGTH_LONG).show();
            getActivity().finish();
          }
        }
    );
  }

  /**
   * Fills post from the session values, the text rows and the selected options, sorts contact rows
   * into add and update lists, then turns post into a JsonObject for the request.
   */
  private JsonObject createPost() {
    Gson gson = new Gson();

    post.sessionHash = sessionHash;
    post.sportId = sportId;
    post.jfDataId = mResponse.jfDataId;
    post.userID = mResponse.userID;

    //entries with no id are new
    final List<EditItem> phonesToAdd = new ArrayList<>(
        CollectionUtils.select(dataList,
            (Predicate<EditItem>) object ->
                (object.getEditContactId() == 0) && object.getEditContactItemType() == 0 &&
                    object.isEditContactItem()));

    // Each of these four selections scans the whole list and keeps only rows where
    // isEditContactItem is true; an id of 0 marks a new row and an id above 0 an existing one.
    final List<EditItem> emailsToAdd = new ArrayList<>(
        CollectionUtils.select(dataList,
            (Predicate<EditItem>) object ->
                object.getEditContactId() == 0 && object.getEditContactItemType() == 1 &&
                    object.isEditContactItem()));

    //entries with id are previous
    final List<EditItem> phonesToUpdate = new ArrayList<>(
        CollectionUtils.select(dataList,
            (Predicate<EditItem>) object ->
                (object.getEditContactId() > 0) && object.getEditContactItemType() == 0 &&
                    object.isEditContactItem()));

    final List<EditItem> emailsToUpdate = new ArrayList<>(
        CollectionUtils.select(dataList,
            (Predicate<EditItem>) object ->
                object.getEditContactId() > 0 && object.getEditContactItemType() == 1 &&
                    object.isEditContactItem()));

    //add ids to delete from adapter list
    post.profileData.phoneIdsToDelete.addAll(adapter.phonesToRemove);
    // These ids are collected by the adapter; addAll appends them to whatever the delete lists
    // already hold.
    post.profileData.emailIdsToDelete.addAll(adapter.emailsToRemove);

    //fill the profile data
    post.profileData.firstName = StringUtils
        .defaultString(dataList.get(1).getEditTextValue());
    post.profileData.middleName = StringUtils
        .defaultString(dataList.get(3).getEditTextValue());
    post.profileData.lastName = StringUtils
        .defaultString(dataList.get(2).getEditTextValue());
    post.profileData.weight = StringUtils
        .defaultString(dataList.get(8).getEditTextValue());
    post.profileData.jerseyNumber = StringUtils
        .defaultString(dataList.get(9).getEditTextValue());
    post.profileData.major = StringUtils
        .defaultString(dataList.get(10).getEditTextValue());
    post.profileData.siblings = StringUtils
        .defaultString(dataList.get(11).getEditTextValue());
    post.profileData.studentID = StringUtils
        .defaultString(dataList.get(12).getEditTextValue());
    post.profileData.roommate = StringUtils
        .defaultString(dataList.get(15).getEditTextValue());
    post.profileData.accessCardNumber = StringUtils
        .defaultString(dataList.get(16).getEditTextValue());
    post.profileData.mailboxKeyNumber = StringUtils
        .defaultString(dataList.get(17).getEditTextValue());

    // The date of birth comes from mResponse, where the date picker stores it, not from a row.
    post.profileData.dateOfBirth = mResponse.dateOfBirth;

    // An option field is set only when a selected option has a non-blank value; otherwise it stays
    // null and Gson leaves it out of the JSON.
    if (!StringUtils.isEmpty(getSelectedItemProperty(mResponse.heightOptions, true))
        && !StringUtils.isWhitespace(getSelectedItemProperty(mResponse.heightOptions, true))) {
      post.profileData.height = getSelectedItemProperty(mResponse.heightOptions, true);
    }

    if (!StringUtils.isEmpty(getSelectedItemProperty(mResponse.anticipatedGradYearOptions, true))
        && !StringUtils
        .isWhitespace(getSelectedItemProperty(mResponse.anticipatedGradYearOptions, true))) {
      post.profileData.anticipatedGrad = getSelectedItemProperty(
          mResponse.anticipatedGradYearOptions, true);
    }

    if (!StringUtils.isEmpty(getSelectedItemProperty(mResponse.recruitedPositionOptions, true))
        && !StringUtils
        .isWhitespace(getSelectedItemProperty(mResponse.recruitedPositionOptions, true))) {
      post.profileData.recruitedPosition = getSelectedItemProperty(
          mResponse.recruitedPositionOptions, true);
    }

    if (!StringUtils.isEmpty(getSelectedItemProperty(mResponse.positionCoachOptions, true))
        && !StringUtils
        .isWhitespace(getSelectedItemProperty(mResponse.positionCoachOptions, true))) {
      post.profileData.positionCoach = getSelectedItemProperty(mResponse.positionCoachOptions,
          true);
    }

    if (!StringUtils.isEmpty(getSelectedItemProperty(mResponse.playingStatusOptions, true))
        && !StringUtils
        .isWhitespace(getSelectedItemProperty(mResponse.playingStatusOptions, true))) {
      post.profileData.playingStatus = getSelectedItemProperty(mResponse.playingStatusOptions,
          true);
    }

    if (!StringUtils.isEmpty(getSelectedItemProperty(mResponse.athleteTypeOptions, true))
        && !StringUtils
        .isWhitespace(getSelectedItemProperty(mResponse.athleteTypeOptions, true))) {
      post.profileData.athleteType = getSelectedItemProperty(mResponse.athleteTypeOptions,
          true);
    }

    if (!StringUtils.isEmpty(getSelectedItemProperty(mResponse.activeStatusOptions, true))
        && !StringUtils
        .isWhitespace(getSelectedItemProperty(mResponse.activeStatusOptions, true))) {
      post.profileData.activeStatus = getSelectedItemProperty(mResponse.activeStatusOptions,
          true);
    }

    //new entries
    for (EditItem eti : phonesToAdd) {
      // Blank values are skipped, so an added phone row left empty is not sent, and an existing
      // phone cleared to blank is not sent as an update either.
      if (!StringUtils.isWhitespace(eti.getContactItemValue()) &&
          !StringUtils.isEmpty(eti.getContactItemValue())) {
        ListItemModel lim = new ListItemModel();
        // The type id is sent back as a string in description, the same form load parsed it from.
        lim.description = Integer.toString(eti.getEditContactItemCategoryId());
        lim.value = eti.getContactItemValue();
        lim.id = eti.getEditContactId();
        post.profileData.phonesToAdd.add(lim);
      }
    }

    for (EditItem eti : emailsToAdd) {
      if (!StringUtils.isWhitespace(eti.getContactItemValue()) &&
          !StringUtils.isEmpty(eti.getContactItemValue())) {
        ListItemModel lim = new ListItemModel();
        lim.description = Integer.toString(eti.getEditContactItemCategoryId());
        lim.value = eti.getContactItemValue();
        lim.id = eti.getEditContactId();
        post.profileData.emailsToAdd.add(lim);
      }
    }

    //previous entries
    for (EditItem eti : emailsToUpdate) {
      if (!StringUtils.isWhitespace(eti.getContactItemValue()) &&
          !StringUtils.isEmpty(eti.getContactItemValue())) {
        ListItemModel lim = new ListItemModel();
        lim.description = Integer.toString(eti.getEditContactItemCategoryId());
        lim.value = eti.getContactItemValue();
        lim.id = eti.getEditContactId();
        post.profileData.emailsToUpdate.add(lim);
      }
    }

    for (EditItem eti : phonesToUpdate) {
      if (!StringUtils.isWhitespace(eti.getContactItemValue()) &&
          !StringUtils.isEmpty(eti.getContactItemValue())) {
        ListItemModel lim = new ListItemModel();
        lim.description = Integer.toString(eti.getEditContactItemCategoryId());
        lim.value = eti.getContactItemValue();
        lim.id = eti.getEditContactId();
        post.profileData.phonesToUpdate.add(lim);
      }
    }

    // Serializing with Gson and parsing the string back gives the JsonObject form that
    // JsonApiRequest is built with here.
    return new JsonParser().parse(gson.toJson(post)).getAsJsonObject();
  }

  /**
   * Returns the value or description of the first option whose selected flag is true, or an empty
   * string when none is selected; if several are selected, the first one in list order wins.
   */
  private String getSelectedItemProperty(List<SelectItemModel> source, final boolean isValue) {

    SelectItemModel sim =
        IterableUtils.find(source, new org.apache.commons.collections4.Predicate<SelectItemModel>() {
          @Override
          public boolean evaluate(SelectItemModel object) {
            return object.selected;
          }
        });

    return (sim != null) ? (isValue) ? sim.value : sim.description : "";
  }

  /**
   * Stores a picked date as the date of birth in both models and refreshes the rows.
   */
  private DatePickerDialog.OnDateSetListener datePickerListener
      = new DatePickerDialog.OnDateSetListener() {

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
        int dayOfMonth) {

      SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy", Locale.US);

      // The date is built from the year, month and day arguments. It is then formatted as
      // MM/dd/yy, so 7 March 2005 becomes "03/07/05".
      Calendar picked = Calendar.getInstance();
      picked.set(year, monthOfYear, dayOfMonth);
      // The date is written into the working copy first and then copied into mResponse, so both
      // models agree on it.
      clonedResponse.dateOfBirth = sdf.format(picked.getTime());

      mResponse = cloneResponse(clonedResponse);

      // Row 6 shows the new date because it is no longer blank.
      UpdateSelections();
    }
  };

  /**
   * Scrolls the list so that the row at the given list position sits 20 pixels below the top edge.
   */
  public void MoveLayout(int position) {
    ((LinearLayoutManager) mEditList.getLayoutManager())
        .scrollToPositionWithOffset(position, 20);
  }
}
