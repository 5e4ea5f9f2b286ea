/*
 * Lets the user edit one tab of a prospect's custom profile fields and submit them. onCreateView
 * takes a CustomInfoTabs model from a sticky EventBus event, keeps it as mResponse plus a deep
 * copy clonedResponse, and load turns the tab's definitions into rows in dataList. SelectItem
 * opens a sub-screen or picker for a row, with the row's tab field id as the request code. Results
 * land in the model, mark the row modified (except for the address), and refresh row text through
 * UpdateSelections. The done button runs submitEdit, which validates modified rows, posts address
 * and custom-data requests, and finishes the host activity.
 */
package jumpforward.feature.zentezo.edit.views;

import active.jfapplicationdata.GlobalAppData;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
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
import jumpforward.feature.zentezo.edit.data.CustomInfoEditItem;
import jumpforward.feature.zentezo.profile.data.CustomProfileEnum;
import recruiting.models.CustomInfoModels;
import jumpforward.feature.zentezo.search.views.SchoolSearchActivity;
import jumpforward.foundation.network.data.BaseModels;
import jumpforward.foundation.network.helper.ApiJob;
import jumpforward.foundation.network.helper.JsonApiHelper;
import jumpforward.foundation.network.helper.JsonApiRequest;
import jumpforward.foundation.resources.utils.CommonUtils;
import jumpforward.foundation.resources.utils.ProfileUtilities;
import jumpforward.foundation.resources.utils.UiUtils;
import app.dialogs.ReflectiveDatePickerDialog;

import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.collections4.Predicate;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Fragment for editing a prospect's custom profile info
 */

public class EditProspectInfoRecyclerFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_TYPE = "type";
    private static final String ARG_MAIN_ID = "mainid";
    private static final String ARG_JFDATA_ID = "jfdataid";
    /**
     * Pending home address update, built in onActivityResult from the address editor's result.
     * Non-null makes submitEdit send a separate address request, and tells the address editor in
     * SelectItem that an edit exists.
     */
    private CustomInfoModels.AddressUpdateRequest homeAddress;
    /**
     * Address model returned by the address editor. SelectItem posts it back as a sticky event
     * when the editor is reopened while homeAddress is set.
     */
    private BaseModels.ResponseAddressInfoItemModel homeAddresssEdited;
    /**
     * Id of the edited address, copied from the editor's result. submitEdit adds it to the address
     * JSON as "AID" only when it is above 0.
     */
    private int homeAddressId;
    /**
     * Prospect id from the arguments. load copies it into post.recruitId.
     */
    private int mId;
    /**
     * Selects the tab. A value of 0 means customInfoTabFields and FilterType 5 for sub-screens;
     * any other value means customOtherInfoTabFields and FilterType 6. Every method that reads
     * field definitions repeats this choice.
     */
    private int mType;
    /**
     * Session key and sport id are read from GlobalAppData in onCreateView and copied into both
     * request bodies.
     */
    private String sessionHash;
    private int sportId;
    /**
     * Tracks the latest submit request started, for the double-tap guard in submitEdit.
     */
    private ApiJob submitting;
    private EditItemRecyclerAdapterProspectInfo adapter;
    private RecyclerView mEditList;
    /**
     * Rows shown by the adapter, in the server's field order. The list is handed to the adapter in
     * onCreateView and filled by load afterwards, and UpdateSelections calls notifyDataSetChanged
     * to redraw it.
     */
    private List<CustomInfoEditItem> dataList;
    /**
     * Committed field model, read by load, UpdateSelections, createPost and onActivityResult. Date
     * and 1-to-10 picks and plain sub-screen results are made on clonedResponse and then copied
     * here. Address and verified results are written here directly.
     */
    private CustomInfoModels.CustomInfoTabs mResponse;
    /**
     * Plus marker drawable. UpdateSelections gives it to every row first, so a multi-select row
     * loses its number marker when its selection count falls back to 0.
     */
    private Drawable imgMarker;
    /**
     * Working deep copy, posted to sub-screens as a sticky event and edited by the pickers. After
     * each OK or cancelled result it is rebuilt from mResponse, so a cancelled sub-screen's
     * changes are dropped.
     */
    private CustomInfoModels.CustomInfoTabs clonedResponse;
    /**
     * Request body for custom data, created in load with ids and session key. createPost appends
     * modified rows to customData and sets verifiedData.
     */
    private CustomInfoModels.CustomDataRequest post;
    /**
     * Passed to the address editor and stored in the address request.
     */
    private int mJFDataId;
    private ProgressBarCircularIndeterminate pBar;

    /**
     * The framework re-creates fragments through this constructor and then restores the arguments
     * bundle, so values must travel in arguments, as newInstance sets them, rather than in
     * constructor parameters.
     */
    public EditProspectInfoRecyclerFragment() {
        // Required empty public constructor
    }

    /**
     * Packs type, prospect id and jfdata id into arguments. onCreate reads all three, so a
     * fragment built without these arguments has no bundle to read.
     */
    public static EditProspectInfoRecyclerFragment newInstance(int type, int mainId, int jfDataId) {
        EditProspectInfoRecyclerFragment fragment = new EditProspectInfoRecyclerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putInt(ARG_MAIN_ID, mainId);
        args.putInt(ARG_JFDATA_ID, jfDataId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Kryo copy makes a deep copy, so edits on the copy do not reach the source graph. A new Kryo
     * instance is made on each call.
     */
    private static CustomInfoModels.CustomInfoTabs cloneResponse(CustomInfoModels.CustomInfoTabs source) {
        Kryo kryo = new Kryo();
        return kryo.copy(source);
    }

    /**
     * Returns the first row whose tab field id equals desiredLocation, or null if none matches.
     * Callers pass either a request code or a captured tab field id; both are the same ids.
     */
    private static CustomInfoEditItem getCustomEditItem(List<CustomInfoEditItem> items, final int desiredLocation) {
        return IterableUtils.find(items, new Predicate<CustomInfoEditItem>() {
            @Override
            public boolean evaluate(CustomInfoEditItem customItemDataModel) {
                return customItemDataModel.getTabFieldId() == desiredLocation;
            }
        });
    }

    /**
     * Returns the first field definition whose customFieldId equals desiredLocation, or null if
     * none matches. createPost sends a row's tab field id as customFieldId, and that shared id is
     * how a row finds its definition.
     */
    private static CustomInfoModels.CustomFieldDefinition getCustomItemData(List<CustomInfoModels.CustomFieldDefinition> items, final int desiredLocation) {
        return IterableUtils.find(items, new Predicate<CustomInfoModels.CustomFieldDefinition>() {
            @Override
            public boolean evaluate(CustomInfoModels.CustomFieldDefinition customItemDataModel) {
                return customItemDataModel.customFieldId == desiredLocation;
            }
        });
    }

    /**
     * Reads back the three arguments set by newInstance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getArguments().getInt(ARG_TYPE);
        mId = getArguments().getInt(ARG_MAIN_ID);
        mJFDataId = getArguments().getInt(ARG_JFDATA_ID);
    }

    /**
     * Builds the list UI and wires the host activity's done button. The CustomInfoTabs sticky
     * event must have been posted before this runs. It is removed here, so a second call finds no
     * event and gets null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        sessionHash = GlobalAppData.INSTANCE.getSessionHashKey();
        // Session values are re-read on each view creation, before load copies them into post.
        sportId = GlobalAppData.INSTANCE.getSportId();
        View view = inflater.inflate(R.layout.activity_recycler_edit, container,
                false);
        pBar = view.findViewById(R.id.editProgress);
        dataList = new ArrayList<>();
        mEditList = view.findViewById(R.id.edit_list);
        // The done button lives in the host activity's layout, so that view must exist when this
        // fragment's view is created.
        getActivity().findViewById(R.id.actionbar_done).setOnClickListener(new View.OnClickListener() {
            public void onClick(View c) {
                submitEdit(getActivity());
                // The list is hidden and the progress bar shown after submitEdit returns. On a
                // validation failure, the error dialog's Ok button reverses this.
                mEditList.setVisibility(View.GONE);
                pBar.setVisibility(View.VISIBLE);
            }
        });
        mResponse = EventBus.getDefault().removeStickyEvent(CustomInfoModels.CustomInfoTabs.class);
        adapter = new EditItemRecyclerAdapterProspectInfo(getActivity(), dataList, EditProspectInfoRecyclerFragment.this, mResponse.tortaRexVerified);
        imgMarker = UiUtils.plusMarker(getActivity());
        mEditList.setAdapter(adapter);
        mEditList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The working copy is made after mResponse is set and before load, so both start out
        // equal.
        clonedResponse = cloneResponse(mResponse);
        pBar.setVisibility(View.VISIBLE);
        // load runs synchronously and hides the progress bar again at once.
        load();
        return view;
    }

    /**
     * Builds one row per server field for the chosen tab: mType 0 uses customInfoTabFields, any other
     * value uses customOtherInfoTabFields. Rows follow the server's order. Types not listed in the
     * switch, and type 3 fields matching none of the name-type groups, get no row.
     */
    private void load() {
        // The data is already in memory, so the list is shown immediately.
        pBar.setVisibility(View.GONE);
        mEditList.setVisibility(View.VISIBLE);

        post = new CustomInfoModels.CustomDataRequest();
        post.customData = new ArrayList<>();
        post.recruitId = mId;
        post.sportId = sportId;
        post.sessionHashKey = sessionHash;

        List<CustomInfoModels.CustomFieldDefinition> items;
        if (mType == 0)
            items = mResponse.customInfoTabFields;
        else
            items = mResponse.customOtherInfoTabFields;

        CustomInfoModels.VerifiedMeasures verifiedHnW = mResponse.tortaRexVerified;
        // One pass over the definitions in the server's order. A definition that matches no case
        // adds nothing, so row positions follow the definition order minus the skipped entries.
        for (CustomInfoModels.CustomFieldDefinition custom : items) {
            int customType = custom.customFieldTypeId;
            // When verified measures are present, name 92 of type 4 and name 52 of type 1 are
            // routed into the type 3 branch. Rows built there with customType carry 3 as their
            // field type. SelectItem sends such rows to the verified editor, and createPost maps
            // them back to 4 or 1.
            if (custom.customFieldTypeId == 4 && custom.customFieldNameId == 92 && verifiedHnW != null)
                customType = 3;
            else if (custom.customFieldTypeId == 1 && custom.customFieldNameId == 52 && verifiedHnW != null)
                customType = 3;
            switch (customType) {
                case 1:
                    // The two constructor calls differ only in the integer argument, picked by
                    // whether the name id is in TextFieldsNumeric. Case 2 repeats this exactly.
                    if (ArrayUtils.contains(CustomProfileEnum.TextFieldsNumeric, custom.customFieldNameId))
                        dataList.add(new CustomInfoEditItem(true, custom.fieldName, 16387, custom.value, custom.customFieldId, custom.fieldKeyId, custom.customFieldTypeId, custom.customFieldNameId));
                    else
                        dataList.add(new CustomInfoEditItem(true, custom.fieldName, 540672, custom.value, custom.customFieldId, custom.fieldKeyId, custom.customFieldTypeId, custom.customFieldNameId));
                    break;
                case 2:
                    if (ArrayUtils.contains(CustomProfileEnum.TextFieldsNumeric, custom.customFieldNameId))
                        dataList.add(new CustomInfoEditItem(true, custom.fieldName, 16387, custom.value, custom.customFieldId, custom.fieldKeyId, custom.customFieldTypeId, custom.customFieldNameId));
                    else
                        dataList.add(new CustomInfoEditItem(true, custom.fieldName, 540672, custom.value, custom.customFieldId, custom.fieldKeyId, custom.customFieldTypeId, custom.customFieldNameId));
                    break;
                // The checks run in order and the first matching group wins, so a name id found in
                // several groups takes the earliest one.
                case 3:
                    if (ArrayUtils.contains(CustomProfileEnum.ReadOnlyTextFields, custom.customFieldNameId))
                        dataList.add(new CustomInfoEditItem(true, custom.fieldName, 540672, custom.value, custom.customFieldId, custom.fieldKeyId, custom.customFieldTypeId, custom.customFieldNameId));
                    else if (ArrayUtils.contains(CustomProfileEnum.ReadOnlyCustomSelectFields, custom.customFieldNameId))
                        dataList.add(new CustomInfoEditItem(custom.fieldName, Html.fromHtml(custom.value).toString(), custom.customFieldId, custom.fieldKeyId, custom.customFieldTypeId, custom.customFieldNameId));
                    else if (custom.customFieldNameId == 74)
                        dataList.add(new CustomInfoEditItem(custom.fieldName, Html.fromHtml(custom.value).toString(), custom.customFieldId, custom.fieldKeyId, custom.customFieldTypeId, custom.customFieldNameId));
                    else if (ArrayUtils.contains(CustomProfileEnum.TextFieldsNumeric, custom.customFieldNameId)) {
                        // Weight (52) with verified measures gets a display row carrying
                        // customType 3, which SelectItem opens in the verified editor. Without
                        // verified measures it is an ordinary numeric text row that keeps the
                        // server's type id.
                        if (custom.customFieldNameId == 52 && verifiedHnW != null)
                            dataList.add(new CustomInfoEditItem(custom.fieldName, Html.fromHtml(custom.value).toString(), custom.customFieldId, custom.fieldKeyId, customType, custom.customFieldNameId));
                        else
                            dataList.add(new CustomInfoEditItem(true, custom.fieldName, 16387, custom.value, custom.customFieldId, custom.fieldKeyId, custom.customFieldTypeId, custom.customFieldNameId));
                    } else if (ArrayUtils.contains(CustomProfileEnum.VerifiedInfoFields, custom.customFieldNameId)) {
                        // The description is the selected option's description, or empty when no
                        // option is selected.
                        dataList.add(new CustomInfoEditItem(custom.fieldName, getSelectedItemProperty(custom.options, false), custom.customFieldId, custom.fieldKeyId, customType, custom.customFieldNameId));
                    }
                    break;
                // Single-select row described by its currently selected option. UpdateSelections
                // later fills it in again from mResponse.
                case 4:
                    dataList.add(new CustomInfoEditItem(true, custom.fieldName, getSelectedItemProperty(custom.options, false), custom.customFieldId, custom.fieldKeyId, custom.customFieldTypeId, custom.customFieldNameId));
                    break;
                case 5:
                    // Multi-select rows start with the plus marker. UpdateSelections swaps in a
                    // count marker once options are selected.
                    dataList.add(new CustomInfoEditItem(true, custom.fieldName, imgMarker, custom.customFieldId, custom.fieldKeyId, custom.customFieldTypeId, custom.customFieldNameId));
                    break;
                case 7:
                    // Date row seeded with the stored value. SelectItem case 7 replaces that value
                    // through a date picker.
                    dataList.add(new CustomInfoEditItem(false, true, custom.fieldName, custom.value, custom.customFieldId, custom.fieldKeyId, custom.customFieldTypeId, custom.customFieldNameId));
                    break;
                case 8:
                    // Boolean.parseBoolean ignores case, so a stored "True", as createPost writes
                    // it, gives true. Null or any other text gives false.
                    dataList.add(new CustomInfoEditItem(true, Boolean.parseBoolean(custom.value), custom.fieldName, custom.customFieldId, custom.fieldKeyId, custom.customFieldTypeId, custom.customFieldNameId));
                    break;
                case 9:
                    // 1-to-10 row. Its stored value is the picked list index, which SelectItem
                    // reads back as the preselected entry.
                    dataList.add(new CustomInfoEditItem(custom.fieldName, custom.value, custom.customFieldId, custom.fieldKeyId, custom.customFieldTypeId, custom.customFieldNameId));
                default:
                    break;
            }
        }
        // Fills markers and descriptions from mResponse and redraws the list.
        UpdateSelections();
    }

    /**
     * Sends pending edits through two independent requests, one for the address and one for custom
     * data. When both run, the custom-data callback closes the activity on success, and the
     * address callback closes it only on error. Any failure shows a toast and finishes the
     * activity without setting a result.
     */
    private void submitEdit(Context context) {

        // A tap is ignored while the latest submit request started is still running. That request
        // is held in submitting.
        if (submitting != null && !submitting.isDone() && !submitting.isCancelled())
            return;

        // A validation failure returns before createPost runs, so post is left untouched.
        boolean isValid = ValidateFields();
        if (!isValid)
            return;

        // This is evaluated before createPost fills customData, so the size only counts items
        // added by an earlier call. It is true whenever an address edit is pending.
        boolean finished = false;
        if (homeAddress != null || post.customData.size() > 0)
            finished = true;

        // The address edit is serialized through Gson into a JsonObject so that an extra property
        // can be added before sending.
        if (homeAddress != null) {
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            JsonObject gsonObject = (JsonObject) parser.parse(gson.toJson(homeAddress));
            // An id of 0 or less leaves the "AID" key out of the body.
            if (homeAddressId > 0)
                gsonObject.addProperty("AID", homeAddressId);
            JsonApiRequest<CustomInfoModels.CustomInfoResponse> request = new JsonApiRequest<>(
                    "https://mobile.recruiting.example/Prospect/SubmitHomeAddressInfo", gsonObject, CustomInfoModels.CustomInfoResponse.class);
            // The callback checks post.customData to decide whether it alone must close the
            // activity. When custom data is also being sent, that request's callback does the
            // closing.
            submitting = new JsonApiHelper().httpPost(context, request,
                    (exception, result) -> {
                        if (exception != null) {
                            Toast.makeText(context, "Error submitting address info",
                                    Toast.LENGTH_LONG).show();
                            getActivity().finish();
                            return;
                        }

                        // A null result or a false success flag is handled the same way as a
                        // network error.
                        if (result == null || !result.successInfo.isSuccess) {
                            Toast.makeText(context, "Error submitting address info",
                                    Toast.LENGTH_LONG).show();
                            getActivity().finish();
                            return;
                        }

                        if (post.customData.size() <= 0) {
                            Intent data = new Intent();
                            data.putExtra("ShowSettings", false);
                            getActivity().setResult(Activity.RESULT_OK, data);
                            getActivity().finish();
                            getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
                            Toast.makeText(context, "Custom Prospect Profile Submitted Successfully!",
                                    Toast.LENGTH_LONG).show();
                        }
                    });
        }

        // post is built once in load, and each createPost call appends every modified row to
        // customData again. That is why it runs only once per successful validation.
        JsonObject gsonObject = createPost();
        // createPost also attaches verifiedData, but this request is sent only when at least one
        // row was appended to customData.
        if (post.customData.size() > 0) {
            JsonApiRequest<CustomInfoModels.CustomInfoResponse> request = new JsonApiRequest<>(
                    "https://mobile.recruiting.example/Prospect/SubmitTortaRexCustom", gsonObject, CustomInfoModels.CustomInfoResponse.class);
            // This assignment replaces the address job in submitting, so from then on the
            // double-tap guard follows only this request.
            submitting = new JsonApiHelper().httpPost(context, request,
                    (exception, result) -> {
                        if (exception != null) {
                            Toast.makeText(context, "Error submitting info",
                                    Toast.LENGTH_LONG).show();
                            getActivity().finish();
                            return;
                        }

                        if (result == null || !result.successInfo.isSuccess) {
                            Toast.makeText(context, "Error submitting info",
                                    Toast.LENGTH_LONG).show();
                            getActivity().finish();
                            return;
                        }

                        // On success the host gets RESULT_OK with ShowSettings set to false, and
                        // the activity then closes with the slide-down transition.
                        Intent data = new Intent();
                        data.putExtra("ShowSettings", false);
                        getActivity().setResult(Activity.RESULT_OK, data);
                        getActivity().finish();
                        getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
                        Toast.makeText(context, "Custom Prospect Profile Submitted Successfully!", Toast.LENGTH_LONG)
                                .show();
                    });
        } else if (!finished) {
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
        }

    }

    /**
     * Checks only rows the user modified, collecting one message per bad field so that all errors
     * show in a single dialog. Blank or whitespace-only values always pass. isDigits rejects signs
     * and decimal points, so toInt only sees plain digits. A digit string beyond int range
     * becomes 0 from toInt, which falls outside every range and so fails.
     */
    private boolean ValidateFields() {
        // Collects the error messages, one line each. A non-blank builder at the end means at
        // least one check failed.
        StringBuilder errors = new StringBuilder();

        // Rows the user never modified are skipped, even if their stored value would fail a check.
        for (CustomInfoEditItem entry : dataList) {
            if (entry.getIsModified()) {
                // Checks are chosen by the name id, not the field type, so a rule applies to a
                // field whatever its type.
                switch (entry.getNameType()) {
                    // For example, "37" fails the 1 to 36 range and "3a" fails isDigits, while ""
                    // and "  " pass without being checked.
                    case 1:
                        if (!StringUtils.isEmpty(entry.getEditTextValue())
                                && !StringUtils.isWhitespace(entry.getEditTextValue())
                                && (!NumberUtils.isDigits(entry.getEditTextValue()) || !CommonUtils.isWithinRange(1, 36, NumberUtils.toInt(entry.getEditTextValue()))))
                            errors.append("ACT Composite must be a number and between 1 and 36\n");
                        break;
                    case 2:
                        if (!StringUtils.isEmpty(entry.getEditTextValue())
                                && !StringUtils.isWhitespace(entry.getEditTextValue())
                                && (!NumberUtils.isDigits(entry.getEditTextValue()) || !CommonUtils.isWithinRange(1, 36, NumberUtils.toInt(entry.getEditTextValue()))))
                            errors.append("ACT English must be a number and between 1 and 36\n");
                        break;
                    case 3:
                        if (!StringUtils.isEmpty(entry.getEditTextValue())
                                && !StringUtils.isWhitespace(entry.getEditTextValue())
                                && (!NumberUtils.isDigits(entry.getEditTextValue()) || !CommonUtils.isWithinRange(1, 36, NumberUtils.toInt(entry.getEditTextValue()))))
                            errors.append("ACT Math must be a number and between 1 and 36\n");
                        break;
                    case 4:
                        if (!StringUtils.isEmpty(entry.getEditTextValue())
                                && !StringUtils.isWhitespace(entry.getEditTextValue())
                                && (!NumberUtils.isDigits(entry.getEditTextValue()) || !CommonUtils.isWithinRange(1, 36, NumberUtils.toInt(entry.getEditTextValue()))))
                            errors.append("ACT Reading must be a number and between 1 and 36\n");
                        break;
                    case 5:
                        if (!StringUtils.isEmpty(entry.getEditTextValue())
                                && !StringUtils.isWhitespace(entry.getEditTextValue())
                                && (!NumberUtils.isDigits(entry.getEditTextValue()) || !CommonUtils.isWithinRange(1, 36, NumberUtils.toInt(entry.getEditTextValue()))))
                            errors.append("ACT Science must be a number and between 1 and 36\n");
                        break;
                    // The range 4 to 144 is four section scores of 1 to 36 added together: 4 x 1 =
                    // 4 and 4 x 36 = 144.
                    case 6:
                        if (!StringUtils.isEmpty(entry.getEditTextValue())
                                && !StringUtils.isWhitespace(entry.getEditTextValue())
                                && (!NumberUtils.isDigits(entry.getEditTextValue()) || !CommonUtils.isWithinRange(4, 144, NumberUtils.toInt(entry.getEditTextValue()))))
                            errors.append("ACT Sum must be a number and between 4 and 144\n");
                        break;
                    // Class size and rank only need digits, and no range is applied, so "0"
                    // passes.
                    case 12:
                        if (!StringUtils.isEmpty(entry.getEditTextValue())
                                && !StringUtils.isWhitespace(entry.getEditTextValue())
                                && !NumberUtils.isDigits(entry.getEditTextValue()))
                            errors.append("Class Size must be a number\n");
                        break;
                    case 11:
                        if (!StringUtils.isEmpty(entry.getEditTextValue())
                                && !StringUtils.isWhitespace(entry.getEditTextValue())
                                && !NumberUtils.isDigits(entry.getEditTextValue()))
                            errors.append("Class Rank must be a number\n");
                        break;
                    // GPA uses isNumber, which accepts decimals. "3.85" passes here, although
                    // isDigits would reject it.
                    case 21:
                        if (!StringUtils.isEmpty(entry.getEditTextValue())
                                && !StringUtils.isWhitespace(entry.getEditTextValue())
                                && !NumberUtils.isNumber(entry.getEditTextValue()))
                            errors.append("GPA must be a number\n");
                        break;
                    // Whether an email passes depends entirely on CommonUtils.isValidEmail.
                    case 24:
                        if (!StringUtils.isEmpty(entry.getEditTextValue())
                                && !StringUtils.isWhitespace(entry.getEditTextValue())
                                && !CommonUtils.isValidEmail(entry.getEditTextValue()))
                            errors.append("Guidance email must be a valid email\n");
                        break;
                    case 36:
                        if (!StringUtils.isEmpty(entry.getEditTextValue())
                                && !StringUtils.isWhitespace(entry.getEditTextValue())
                                && !CommonUtils.isValidEmail(entry.getEditTextValue()))
                            errors.append("Personal email must be a valid email\n");
                        break;
                    case 39:
                        if (!StringUtils.isEmpty(entry.getEditTextValue())
                                && !StringUtils.isWhitespace(entry.getEditTextValue())
                                && (!NumberUtils.isDigits(entry.getEditTextValue()) || !CommonUtils.isWithinRange(20, 80, NumberUtils.toInt(entry.getEditTextValue()))))
                            errors.append("PSAT Critical Reading must be a number and between 20 and 80\n");
                        break;
                    case 40:
                        if (!StringUtils.isEmpty(entry.getEditTextValue())
                                && !StringUtils.isWhitespace(entry.getEditTextValue())
                                && (!NumberUtils.isDigits(entry.getEditTextValue()) || !CommonUtils.isWithinRange(20, 80, NumberUtils.toInt(entry.getEditTextValue()))))
                            errors.append("PSAT Math must be a number and between 20 and 80\n");
                        break;
                    case 41:
                        if (!StringUtils.isEmpty(entry.getEditTextValue())
                                && !StringUtils.isWhitespace(entry.getEditTextValue())
                                && (!NumberUtils.isDigits(entry.getEditTextValue()) || !CommonUtils.isWithinRange(20, 80, NumberUtils.toInt(entry.getEditTextValue()))))
                            errors.append("PSAT Writing must be a number and between 20 and 80\n");
                        break;
                    // The range 600 to 2400 is three section scores of 200 to 800 summed: 3 x 200
                    // = 600 and 3 x 800 = 2400.
                    case 42:
                        if (!StringUtils.isEmpty(entry.getEditTextValue())
                                && !StringUtils.isWhitespace(entry.getEditTextValue())
                                && (!NumberUtils.isDigits(entry.getEditTextValue()) || !CommonUtils.isWithinRange(600, 2400, NumberUtils.toInt(entry.getEditTextValue()))))
                            errors.append("SAT Composite must be a number and between 600 and 2400\n");
                        break;
                    case 43:
                        if (!StringUtils.isEmpty(entry.getEditTextValue())
                                && !StringUtils.isWhitespace(entry.getEditTextValue())
                                && (!NumberUtils.isDigits(entry.getEditTextValue()) || !CommonUtils.isWithinRange(200, 800, NumberUtils.toInt(entry.getEditTextValue()))))
                            errors.append("SAT Math must be a number and between 200 and 800\n");
                        break;
                    case 44:
                        if (!StringUtils.isEmpty(entry.getEditTextValue())
                                && !StringUtils.isWhitespace(entry.getEditTextValue())
                                && (!NumberUtils.isDigits(entry.getEditTextValue()) || !CommonUtils.isWithinRange(200, 800, NumberUtils.toInt(entry.getEditTextValue()))))
                            errors.append("SAT Reading must be a number and between 200 and 800\n");
                        break;
                    case 45:
                        if (!StringUtils.isEmpty(entry.getEditTextValue())
                                && !StringUtils.isWhitespace(entry.getEditTextValue())
                                && (!NumberUtils.isDigits(entry.getEditTextValue()) || !CommonUtils.isWithinRange(200, 800, NumberUtils.toInt(entry.getEditTextValue()))))
                            errors.append("SAT Writing must be a number and between 200 and 800\n");
                        break;
                    case 46:
                        if (!StringUtils.isEmpty(entry.getEditTextValue())
                                && !StringUtils.isWhitespace(entry.getEditTextValue())
                                && !CommonUtils.isValidEmail(entry.getEditTextValue()))
                            errors.append("School email must be a valid email\n");
                        break;
                    case 50:
                        if (!StringUtils.isEmpty(entry.getEditTextValue())
                                && !StringUtils.isWhitespace(entry.getEditTextValue())
                                && !NumberUtils.isDigits(entry.getEditTextValue()))
                            errors.append("TOEFL must be a number\n");
                        break;
                    case 70:
                        if (!StringUtils.isEmpty(entry.getEditTextValue())
                                && !StringUtils.isWhitespace(entry.getEditTextValue())
                                && !CommonUtils.isValidEmail(entry.getEditTextValue()))
                            errors.append("Father email must be a valid email\n");
                        break;
                    case 77:
                        if (!StringUtils.isEmpty(entry.getEditTextValue())
                                && !StringUtils.isWhitespace(entry.getEditTextValue())
                                && !CommonUtils.isValidEmail(entry.getEditTextValue()))
                            errors.append("Mother email must be a valid email\n");
                        break;
                    // Weight accepts whole digits only, so "180.5" fails.
                    case 52:
                        if (!StringUtils.isEmpty(entry.getEditTextValue())
                                && !StringUtils.isWhitespace(entry.getEditTextValue())
                                && !NumberUtils.isDigits(entry.getEditTextValue()))
                            errors.append("Weight must be a number\n");
                        break;
                    case 53:
                        if (!StringUtils.isEmpty(entry.getEditTextValue())
                                && !StringUtils.isWhitespace(entry.getEditTextValue())
                                && !CommonUtils.isValidEmail(entry.getEditTextValue()))
                            errors.append("Work email must be a valid email\n");
                        break;
                }
            }
        }
        // Shows every message in one dialog and returns false, so submitEdit stops before building
        // any request.
        if (!StringUtils.isEmpty(errors.toString())
                && !StringUtils.isWhitespace(errors.toString())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Errors")
                    .setMessage(errors.toString())
                    .setNeutralButton("Ok",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    // Undoes the done button's hidden list and visible progress
                                    // bar so the user can correct the fields.
                                    mEditList.setVisibility(View.VISIBLE);
                                    pBar.setVisibility(View.GONE);
                                }
                            }).create().show();
            return false;
        }

        return true;
    }

    /**
     * Opens the editor that matches the field type of the row at position. Sub-screens start with
     * the row's tab field id as the request code, which onActivityResult uses to find the row
     * again. Field types other than 3, 4, 5, 7 and 9 do nothing here.
     */
    public void SelectItem(View view, int position) {
        int customType = dataList.get(position).getTabFieldType();
        final int trueTabId = dataList.get(position).getTabFieldId();
        int nameType = dataList.get(position).getNameType();
        final int trueForeignId = dataList.get(position).getForeignKeyId();
        String filterName = dataList.get(position).getTitle();
        String description = dataList.get(position).getDescription();

        // Definitions come from clonedResponse, the working copy, so picker edits reach mResponse
        // only when they are committed.
        List<CustomInfoModels.CustomFieldDefinition> items;
        if (mType == 0)
            items = clonedResponse.customInfoTabFields;
        else
            items = clonedResponse.customOtherInfoTabFields;
        CustomInfoModels.VerifiedMeasures verifiedHnW = clonedResponse.tortaRexVerified;
        final List<CustomInfoModels.CustomFieldDefinition> trueItems = items;
        Intent intent = new Intent(getActivity(), MainEditSubSelectActivity.class);
        // The default target is the select sub-screen; case 3 replaces it with a different
        // activity.
        intent.putExtra("FilterType", mType == 0 ? 5 : 6);
        switch (customType) {
            case 3:
                // School (82) opens the school search. Starting it through
                // ExecuteActivityForResult also posts clonedResponse for it.
                if (nameType == 82) {
                    intent = new Intent(getActivity(),
                            SchoolSearchActivity.class);
                    intent.putExtra("FilterType", mType == 0 ? 5 : 6);
                    intent.putExtra("RequestCode", trueTabId);
                    ExecuteActivityForResult(intent, trueTabId);
                } else if (nameType == 74) {
                    // The address editor is started directly, so clonedResponse is not posted for
                    // it. It receives the address id, the jfdata id and whether an edit is
                    // pending.
                    intent = new Intent(getActivity(),
                            MainAddressEditActivity.class);
                    intent.putExtra("AddressId", trueForeignId);
                    intent.putExtra("FilterTitle", "Home Address");
                    intent.putExtra("JFDataId", mJFDataId);
                    intent.putExtra("RequestCode", trueTabId);
                    intent.putExtra("AddressEdited", homeAddress != null);
                    // The pending edit's model is reposted as a sticky event. onActivityResult
                    // removes a sticky event of the same type when the editor returns.
                    if (homeAddress != null)
                        EventBus.getDefault().postSticky(homeAddresssEdited);
                    startActivityForResult(intent, trueTabId);
                    getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
                } else {
                    // Any other type 3 row opens the verified editor, but only when verified
                    // measures exist; otherwise tapping it does nothing. Only names 92 and 52 get
                    // a VerifiedInfoType and a title.
                    if (verifiedHnW != null) {
                        intent = new Intent(getActivity(), VerifiedInfoEditActivity.class);
                        if (nameType == 92) {
                            intent.putExtra("VerifiedInfoType", 1);
                            intent.putExtra("FilterTitle", "Height");
                        } else if (nameType == 52) {
                            intent.putExtra("VerifiedInfoType", 2);
                            intent.putExtra("FilterTitle", "Weight");
                        }
                        intent.putExtra("InfoType", mType);
                        ExecuteActivityForResult(intent, trueTabId);
                    }
                }
                break;
            // Single select and multi-select use the same sub-screen and differ only in
            // IsMultiSelect.
            case 4:
                intent.putExtra("RequestCode", trueTabId);
                intent.putExtra("FilterTitle", filterName);
                intent.putExtra("IsMultiSelect", false);
                ExecuteActivityForResult(intent, trueTabId);
                break;
            case 5:
                intent.putExtra("RequestCode", trueTabId);
                intent.putExtra("FilterTitle", filterName);
                intent.putExtra("IsMultiSelect", true);
                ExecuteActivityForResult(intent, trueTabId);
                break;
            case 7:

                // The picker opens on today's date, not on the stored value.
                final Calendar config = Calendar.getInstance();

                int year = config.get(Calendar.YEAR), month = config.get(Calendar.MONTH), day = config.get(Calendar.DAY_OF_MONTH);
                ReflectiveDatePickerDialog dialog = new ReflectiveDatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yy", Locale.US);
                        // The date is built from the callback's year, month and day, and
                        // formatted as two-digit month, day and year. For example, 5 March 2024
                        // becomes "03/05/24".
                        Calendar picked = Calendar.getInstance();
                        picked.set(year, monthOfYear, dayOfMonth);
                        String date = format.format(picked.getTime());
                        // The pick is written into clonedResponse's definition, captured in
                        // trueItems, and then copied into mResponse. Because the commit happens
                        // here, a later cancelled sub-screen does not undo it.
                        getCustomItemData(trueItems, trueTabId).value = date;
                        mResponse = cloneResponse(clonedResponse);
                        UpdateSelections();
                        // The modified flag is what makes ValidateFields and createPost consider
                        // this row.
                        getCustomEditItem(dataList, trueTabId).setIsModified(true);
                    }

                }, year, month, day);

                dialog.show();
                break;
            // The row's description holds the stored index, and a blank description preselects
            // entry 0.
            case 9:
                int selectedItem = Integer.parseInt(StringUtils.isEmpty(description)
                        || StringUtils.isWhitespace(description) ? "0" : description);
                final List<CustomInfoModels.CustomFieldDefinition> oneToTenItems = items;
                new AlertDialog.Builder(getActivity())
                        .setSingleChoiceItems(R.array.one_to_ten_options, selectedItem, null)
                        .setTitle(filterName)
                        .setPositiveButton("Select", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                // The stored value is the checked position, not the entry's text:
                                // choosing the third entry stores "2".
                                int selectedPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();

                                getCustomItemData(oneToTenItems, trueTabId).value = String.valueOf(selectedPosition);

                                // Same commit as the date picker: clonedResponse is copied into
                                // mResponse before the rows refresh.
                                mResponse = cloneResponse(clonedResponse);
                                UpdateSelections();
                                getCustomEditItem(dataList, trueTabId).setIsModified(true);
                            }
                        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                break;
        }
    }

    /**
     * Posts the working copy as a sticky event for the started screen, then starts it and applies
     * the slide transition.
     */
    private void ExecuteActivityForResult(Intent intent, int requestCode) {
        EventBus.getDefault().postSticky(clonedResponse);
        startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
    }

    /**
     * Refreshes row markers and descriptions from mResponse. A blank definition value leaves the
     * row's existing description in place.
     */
    private void UpdateSelections() {
        // Every row gets the plus marker first, and only multi-select rows with a non-zero count
        // replace it below.
        for (CustomInfoEditItem item : dataList) {
            item.setImgMarker(imgMarker);
        }

        List<CustomInfoModels.CustomFieldDefinition> items;
        if (mType == 0)
            items = mResponse.customInfoTabFields;
        else
            items = mResponse.customOtherInfoTabFields;
        CustomInfoModels.VerifiedMeasures verifiedHnW = mResponse.tortaRexVerified;

        for (CustomInfoEditItem info : dataList) {
            if (info.isMultiSelect()) {
                // The marker shows how many options are selected, for example "3" when three are
                // selected.
                if (FilterUtilities.getSelectedCount(getCustomItemData(items, info.getTabFieldId()).options) != 0) {
                    String selectedCount = String.valueOf(FilterUtilities.getSelectedCount(getCustomItemData(items, info.getTabFieldId()).options));
                    info.setImgMarker(UiUtils.numberMarker(getActivity(), selectedCount));
                }
            } else if (info.isSingleSelect()) {
                // A single-select row keeps its old description when nothing is selected.
                if (FilterUtilities.getSelectedCount(getCustomItemData(items, info.getTabFieldId()).options) != 0) {
                    info.setDescription(getSelectedItemProperty(getCustomItemData(items, info.getTabFieldId()).options, false));
                }
            } else if (info.isDateSelect() || info.isOneToTen()) {
                // Date and 1-to-10 rows show the stored value directly.
                String description = getCustomItemData(items, info.getTabFieldId()).value;
                // With verified measures present, height and weight rows instead show text built
                // from the verified figures.
                if (verifiedHnW != null && ArrayUtils.contains(CustomProfileEnum.VerifiedInfoFields, info.getNameType())) {
                    if (92 == info.getNameType()) {
                        String verifiedUnit = getSelectedItemProperty(getCustomItemData(items, info.getTabFieldId()).options, false);
                        // The height text combines the verified height with the selected unit
                        // option's description.
                        description = ProfileUtilities.getVerifiedHeightDescription(verifiedHnW.verifiedHeight, verifiedUnit);
                    } else if (52 == info.getNameType()) {
                        // The weight text is built from the verified weight and the stored value.
                        description = ProfileUtilities.getVerifiedWeightDescription(verifiedHnW.verifiedWeight, description);
                    }
                }
                if (!StringUtils.isEmpty(description)
                        && !StringUtils.isWhitespace(description)) {
                    info.setDescription(description);
                }
            } else if ((info.getNameType() == 82 || info.getNameType() == 74)
                    && !StringUtils.isEmpty(getCustomItemData(items, info.getTabFieldId()).value)
                    && !StringUtils.isWhitespace(getCustomItemData(items, info.getTabFieldId()).value)) {
                // School and address values are stored as HTML and shown as plain text, with the
                // address's <br/> becoming a line break.
                info.setDescription(Html.fromHtml(getCustomItemData(items, info.getTabFieldId()).value).toString());
            }
        }
        // One redraw for the whole list once every row is updated.
        adapter.notifyDataSetChanged();
    }

    /**
     * Merges a sub-screen result into mResponse, using the row whose tab field id equals
     * requestCode, then refreshes rows and rebuilds clonedResponse from mResponse. A cancelled
     * result only rebuilds clonedResponse, which drops whatever the sub-screen changed. Other
     * result codes change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            List<CustomInfoModels.CustomFieldDefinition> items;
            if (mType == 0)
                items = mResponse.customInfoTabFields;
            else
                items = mResponse.customOtherInfoTabFields;
            // The address row is never marked modified. The edit travels in homeAddress and its
            // own request instead of customData.
            if (getCustomEditItem(dataList, requestCode).getNameType() == 74) {
                // The address editor returns its model as a sticky event. It is removed here and
                // kept so it can be reposted if the editor is opened again.
                homeAddresssEdited = EventBus.getDefault().removeStickyEvent(BaseModels.ResponseAddressInfoItemModel.class);
                homeAddress = new CustomInfoModels.AddressUpdateRequest();
                homeAddress.addressData = new BaseModels.AddressDetails();
                homeAddress.addressData.addressLine1 = homeAddresssEdited.address1;
                homeAddress.addressData.addressLine2 = homeAddresssEdited.address2;
                homeAddress.addressData.city = homeAddresssEdited.city;
                // The request's state takes the selected option's value, while the displayed text
                // below uses its description.
                homeAddress.addressData.state = getSelectedItemProperty(homeAddresssEdited.states, true);
                homeAddress.addressData.zip = homeAddresssEdited.zip;
                homeAddress.jfDataId = mJFDataId;
                homeAddress.sessionHashKey = sessionHash;
                homeAddress.sportId = sportId;
                homeAddressId = homeAddresssEdited.id;
                // For example, address1 "12 Oak St", city "Springfield", state description "Ohio"
                // and zip "45501" give "12 Oak St<br/>Springfield, Ohio 45501". address2 is sent
                // in the request but not shown.
                String addressText = String.format("%s<br/>%s, %s %s", homeAddresssEdited.address1, homeAddresssEdited.city, getSelectedItemProperty(homeAddresssEdited.states, false), homeAddresssEdited.zip);
                // The text goes into mResponse so UpdateSelections can show it. The address itself
                // travels only in homeAddress, not in createPost's data.
                getCustomItemData(items, requestCode).value = addressText;
            } else if (ArrayUtils.contains(CustomProfileEnum.VerifiedInfoFields, getCustomEditItem(dataList, requestCode).getNameType()) && mResponse.tortaRexVerified != null) {
                // The verified editor returns a whole CustomInfoTabs as a sticky event. Only the
                // matching definition and the verified figure are copied from it.
                CustomInfoModels.CustomInfoTabs resultModel = EventBus.getDefault().removeStickyEvent(CustomInfoModels.CustomInfoTabs.class);
                List<CustomInfoModels.CustomFieldDefinition> newItems;
                if (mType == 0)
                    newItems = resultModel.customInfoTabFields;
                else
                    newItems = resultModel.customOtherInfoTabFields;
                CustomInfoModels.CustomFieldDefinition customItem = getCustomItemData(items, requestCode);
                // Height copies the verified height and the unit options, and weight copies the
                // verified weight. Both then take the returned value.
                if (customItem.customFieldNameId == 92) {
                    mResponse.tortaRexVerified.verifiedHeight = resultModel.tortaRexVerified.verifiedHeight;
                    customItem.options = getCustomItemData(newItems, requestCode).options;
                }
                if (customItem.customFieldNameId == 52) {
                    mResponse.tortaRexVerified.verifiedWeight = resultModel.tortaRexVerified.verifiedWeight;
                }
                customItem.value = getCustomItemData(newItems, requestCode).value;
                // Marking the row modified makes createPost send it, with its type mapped back to
                // 4 or 1.
                getCustomEditItem(dataList, requestCode).setIsModified(true);
            } else {
                // For other sub-screens, clonedResponse, the object that was posted to them, is
                // copied into mResponse as the new committed state.
                mResponse = cloneResponse(clonedResponse);
                getCustomEditItem(dataList, requestCode).setIsModified(true);
            }
            UpdateSelections();
            // A fresh working copy is taken after the merge, so the next sub-screen starts from
            // the committed state.
            clonedResponse = cloneResponse(mResponse);
        }
        if (resultCode == Activity.RESULT_CANCELED)
            clonedResponse = cloneResponse(mResponse);
    }

    /**
     * Finds the first option flagged selected and returns its value when isValue is true,
     * otherwise its description. No selection, or a null or empty list, gives "". For example, a
     * selected option with value "7" and description "Seven" yields "7" or "Seven".
     */
    private String getSelectedItemProperty(List<? extends BaseModels.SelectItemModel> options, final boolean isValue) {
        BaseModels.SelectItemModel selected = IterableUtils.find(options, new Predicate<BaseModels.SelectItemModel>() {
            @Override
            public boolean evaluate(BaseModels.SelectItemModel file) {
                return file.selected;
            }
        });

        return selected == null ? "" :
                isValue ? selected.value : selected.description;
    }

    /**
     * Appends one CustomFieldValue per modified row to post.customData and returns post as a
     * JsonObject. The value's source depends on the row's field type: row text for text fields,
     * the definition in mResponse for picker fields, and selected options for select fields.
     */
    private JsonObject createPost() {

        Gson gson = new Gson();
        List<CustomInfoModels.CustomFieldDefinition> items;

        if (mType == 0)
            items = mResponse.customInfoTabFields;
        else
            items = mResponse.customOtherInfoTabFields;
        CustomInfoModels.VerifiedMeasures verifiedHnW = mResponse.tortaRexVerified;
        for (CustomInfoEditItem info : dataList) {
            if (info.getIsModified()) {
                // The definition is looked up in mResponse, where committed picker and sub-screen
                // results live.
                CustomInfoModels.CustomFieldDefinition currentEdit = getCustomItemData(items, info.getTabFieldId());
                CustomInfoModels.CustomFieldValue item = new CustomInfoModels.CustomFieldValue();
                item.customFieldTypeId = info.getTabFieldType();
                item.fieldKeyId = info.getForeignKeyId();
                item.customFieldNameId = info.getNameType();
                item.customFieldId = info.getTabFieldId();
                // Single select sends the selected option's value, not its description.
                if (info.getTabFieldType() == 4) {
                    item.value = getSelectedItemProperty(currentEdit.options, true);
                } else if (info.getTabFieldType() == 2 || info.getTabFieldType() == 1) {
                    // A null edit text is sent as "".
                    item.value = StringUtils.defaultString(info.getEditTextValue());
                } else if (info.getTabFieldType() == 7 || info.getTabFieldType() == 9) {
                    item.value = currentEdit.value;
                } else if (info.getTabFieldType() == 8) {
                    // The switch state is sent as a capitalised "True" or "False", which load
                    // reads back with Boolean.parseBoolean.
                    item.value = info.getSwitchState() ? "True" : "False";
                } else if (info.getTabFieldType() == 3) {
                    if (info.getNameType() == 82) {
                        // For school rows, the definition rather than the row supplies the key id
                        // and the value, so the committed school search result is what gets sent.
                        item.fieldKeyId = currentEdit.fieldKeyId;
                        item.value = currentEdit.value;
                    } else if (ArrayUtils.contains(CustomProfileEnum.ReadOnlyTextFields, info.getNameType())) {
                        item.value = StringUtils.defaultString(info.getEditTextValue());
                    } else if (info.getNameType() == 69 || info.getNameType() == 76 || info.getNameType() == 71 || info.getNameType() == 78) {
                        item.value = String.valueOf(info.getEditTextValue());
                    } else if (ArrayUtils.contains(CustomProfileEnum.VerifiedInfoFields, info.getNameType())) {
                        switch (info.getNameType()) {
                            case 92:
                                // Verified rows were shown as type 3, so the server type is
                                // restored here. Height goes out as single select (4) with the
                                // selected option's value, and weight as text (1) with the stored
                                // value.
                                item.customFieldTypeId = 4;
                                item.value = getSelectedItemProperty(currentEdit.options, true);

                                break;
                            case 52:
                                item.customFieldTypeId = 1;
                                item.value = currentEdit.value;

                                break;
                        }
                    }
                }
                // Multi-select is checked outside the chain above, so its value stays unset and
                // only the values of selected options are sent. For example, options A, B and C
                // with A and C selected send the values of A and C.
                if (info.getTabFieldType() == 5) {
                    item.options = new ArrayList<>();
                    for (BaseModels.SelectItemModel option : currentEdit.options) {
                        if (option.selected)
                            item.options.add(option.value);
                    }
                }

                post.customData.add(item);
            }
        }
        // Verified figures, including any changed by the verified editor, are attached whenever
        // they exist, even if no verified row was modified.
        if (verifiedHnW != null)
            post.verifiedData = verifiedHnW;

        // Gson serializes post and the parser turns the text back into a JsonObject for
        // JsonApiRequest.
        JsonParser parser = new JsonParser();
        return (JsonObject) parser.parse(gson.toJson(post));
    }

    /**
     * Scrolls so the row at index viewItem sits 20 pixels below the top edge of the list.
     */
    public void MoveLayout(int viewItem) {
        ((LinearLayoutManager) mEditList.getLayoutManager()).scrollToPositionWithOffset(viewItem, 20);
    }
}
