/*
 * Composes a bulk email to a set of recipients, lets the user pick a template, and submits it for
 * immediate or scheduled delivery. Mail settings arrive as a sticky EventBus event read in
 * bindMailData. Choosing a template hands a copy to EmailTemplateSelectActivity through the same
 * sticky slot and adopts that copy only on RESULT_OK. Done validates the form, then opens a dialog
 * whose Send Now and Schedule buttons build one JSON body through fillMailParams and post it
 * through submitMailRequest, where submitTask lets only one request run at a time. A successful
 * reply finishes the screen with RESULT_OK and a "ScheduleEmail" extra.
 */
package jumpforward.feature.zentezo.communication.views;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.result.contract.ActivityResultContracts;
import app.download.ApiHelper;
import app.download.JsonBodyRequest;
import app.download.RequestTask;
import state.FilterStateCopier;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.OnBackPressedCallback;
import com.google.gson.JsonObject;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import session.SessionStore;
import app.util.CommonUtils;
import app.util.DateUtils;

import com.iangclifton.android.floatlabel.FloatLabel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.network.data.BaseModels;
import jumpforward.foundation.resources.widget.JFBaseActivity;

import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import recruit.models.MailTemplateModels;

public class EmailComposeActivity extends JFBaseActivity {

    /**
     * Session values are copied once from SessionStore in onCreate and sent with every request.
     */
    private int userType;
    private int sportId;
    private String sessionHashKey;

    private FloatLabel fromField;
    private FloatLabel subjectField;
    private EditText bodyField;
    private RelativeLayout templateLayout;
    private TextView templateNameView;

    /**
     * Template whose flag was set when the selector last returned RESULT_OK. It is null until
     * then, which validateInputs rejects.
     */
    private MailTemplateModels.MailTemplate selectedTemplate;
    /**
     * Strip of merge-field tags, visible only while the body has focus.
     */
    private RelativeLayout tagItemsLayout;

    private RecyclerView tagList;

    /**
     * A new dialog is created on each Done. The field keeps the latest one so a successful submit
     * or the cancel button can dismiss it.
     */
    private Dialog scheduleDialog;

    private ActivityResultLauncher<Intent> templateLauncher;

    /**
     * Recipient ids and type come from the launch intent and are sent unchanged as SelectedIDs,
     * ExcludedIDs and RecipientTypeID. The type is -1 when the extra is absent.
     */
    private ArrayList<Integer> selectedIds;
    private ArrayList<Integer> excludedIds;
    private int recipientTypeId;

    /**
     * Settings used for validation and for the request body.
     */
    private MailTemplateModels.MailSettings mailData;
    /**
     * Copy handed to the selector to edit. It only becomes mailData when the selector returns
     * RESULT_OK.
     */
    private MailTemplateModels.MailSettings pendingMailData;

    /**
     * Last request started. isSubmitting and submitMailRequest consult it to drop a second tap
     * while the request runs.
     */
    private RequestTask submitTask;
    /**
     * Toast text for a successful reply, set by the submit method just before the request goes
     * out.
     */
    private String statusMessage;

    private void onScheduleCancelClicked(View view) {
        scheduleDialog.dismiss();
    }
    private void onSendNowClicked(View view) {
        submitSendNow();
    }

    /**
     * Builds the delivery time from the pickers; DatePicker months start at 0 just as Calendar's
     * do. set() keeps the seconds and milliseconds of the moment c was created, so picking the
     * current minute compares a slightly older time against a newer now and is almost always
     * rejected as past; later minutes pass.
     */
    private void onScheduleClicked(DatePicker datePicker, TimePicker timePicker, Context context, View view) {
        int year = datePicker.getYear();
        int month = datePicker.getMonth();
        int day = datePicker.getDayOfMonth();
        int hour = timePicker.getCurrentHour();
        int min = timePicker.getCurrentMinute();

        Calendar c = Calendar.getInstance();
        c.set(year, month, day, hour, min);

        if (c.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
            Toast.makeText(context, "Scheduled date should be in the future.", Toast.LENGTH_LONG).show();
        } else {
            submitScheduled(c.getTime());
        }
    }

    /**
     * Clamps a missing cursor (-1) to 0 and orders the two ends, since a selection dragged
     * backwards has its start after its end. Example: with the cursor at 5 and nothing selected,
     * the token is inserted at 5; a selection from 8 back to 3 replaces characters 3 to 8 with the
     * token name.
     */
    private void insertMergeField(MailTemplateModels.MailToken mailToken) {
        int selStart = Math.max(bodyField.getSelectionStart(), 0);
        int selEnd = Math.max(bodyField.getSelectionEnd(), 0);
        bodyField.getText().replace(Math.min(selStart, selEnd), Math.max(selStart, selEnd),
                mailToken.tokenName, 0, mailToken.tokenName.length());
    }

    /**
     * Called from onCreate, because the Activity Result API needs registration before the activity
     * is started.
     */
    private void registerTemplateResult() {
        templateLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onTemplateSelected);
    }

    /**
     * The selector gets pendingMailData, not mailData, and edits its template flags in place.
     * mailData is replaced from it only when the selector returns RESULT_OK, so a cancelled
     * selection keeps the current template. The sticky post must come before launch because the
     * selector reads it in its onCreate.
     */
    private void openTemplateSelect() {
        pendingMailData = copyMailData(this.mailData);

        Intent intent = new Intent(this, EmailTemplateSelectActivity.class);
        intent.putExtra("FilterTitle", "Templates");
        intent.putExtra("RequestCode", 1);

        EventBus.getDefault().postSticky(pendingMailData);

        templateLauncher.launch(intent);
        // The animation is applied to the selector's entrance.
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
    }

    /**
     * An explicit cancel returns RESULT_CANCELED with an empty intent.
     */
    private void onCancelClicked(View view) {
        Intent returnIntent = new Intent();
        setResult(Activity.RESULT_CANCELED, returnIntent);
        finish();

        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
    }

    /**
     * The tags only insert into the body, so they are shown just while the body is being edited.
     */
    private void onBodyFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            tagItemsLayout.setVisibility(View.VISIBLE);
        } else {
            tagItemsLayout.setVisibility(View.GONE);
        }
    }

    private void onTemplateClicked(View view) {
        openTemplateSelect();
    }

    /**
     * The schedule dialog opens only when every check in validateInputs passes.
     */
    private void onDoneClicked(View view) {
        if (validateInputs()) {
            showScheduleDialog();
        }
    }

    /**
     * A transport error and a missing reply both show the offline message, and a reply with
     * success false shows the server's message; in each of these cases the dialog stays open so
     * the user can retry. Only a successful reply shows statusMessage, closes the dialog and
     * returns RESULT_OK to the caller.
     */
    private void onSubmitResult(AppCompatActivity activity, Exception error, BaseModels.ErrorResponse errorResponse) {
        if (error != null) {
            Toast.makeText(activity, R.string.network_is_offline, Toast.LENGTH_LONG).show();
        } else if (errorResponse == null) {
            Toast.makeText(activity, R.string.network_is_offline, Toast.LENGTH_LONG).show();
        } else if (!errorResponse.successInfo.success) {
            Toast.makeText(activity, errorResponse.successInfo.message, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, statusMessage, Toast.LENGTH_LONG).show();

            scheduleDialog.dismiss();
            Intent returnIntent = new Intent();
            returnIntent.putExtra("ScheduleEmail", true);
            activity.setResult(Activity.RESULT_OK, returnIntent);
            activity.finish();
        }
    }

    private void onTemplateSelected(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            this.mailData = copyMailData(this.pendingMailData);

            // find returns the first template whose selected flag is set in the adopted settings.
            this.selectedTemplate = IterableUtils.find(this.mailData.templates,
                    EmailComposeActivity::isTemplateSelected);
            this.templateNameView.setText(this.selectedTemplate.name);

            // Slides the template row in from one row-width to the left to show that the choice
            // changed.
            ObjectAnimator.ofFloat(this.templateLayout, "translationX",
                            -this.templateLayout.getWidth(), 0)
                    .setDuration(getResources().getInteger(R.integer.row_animate_time_full))
                    .start();
        }
    }

    private void showScheduleDialog() {
        scheduleDialog = new Dialog(this);

        scheduleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        scheduleDialog.setContentView(R.layout.popup_schedule_email);

        DatePicker dp = scheduleDialog.findViewById(R.id.date_picker_schedule);
        TimePicker tp = scheduleDialog.findViewById(R.id.time_picker_schedule);

        Button btnSendNow = scheduleDialog.findViewById(R.id.button_send_now);
        btnSendNow.setOnClickListener(this::onSendNowClicked);

        Button btnCancel = scheduleDialog.findViewById(R.id.button_schedule_cancel);
        btnCancel.setOnClickListener(this::onScheduleCancelClicked);

        Button btnSchedule = scheduleDialog.findViewById(R.id.button_schedule_send);
        Context context = this;
        // The pickers are passed in, so their values are read at tap time rather than when the
        // dialog opens.
        btnSchedule.setOnClickListener(view -> onScheduleClicked(dp, tp, context, view));

        scheduleDialog.show();
    }

    /**
     * Checks run in order and stop at the first failure with a toast. The from address must be
     * present, well-formed and not on a DMARC-blocked domain; then a subject must be present; then
     * a template must be chosen. The body may be empty.
     */
    private boolean validateInputs() {
        String fromEmail = fromField.getEditText().getText().toString();
        if (StringUtils.isEmpty(fromEmail) || StringUtils.isWhitespace(fromEmail)) {
            Toast.makeText(this, "From email is required.", Toast.LENGTH_LONG).show();
            return false;
        }

        if (!CommonUtils.isValidEmail(fromEmail)) {
            Toast.makeText(this, "From email is invalid.", Toast.LENGTH_LONG).show();
            return false;
        }

        if (mailData.dmarcDomains != null && !mailData.dmarcDomains.isEmpty()) {
            String dmarcDomain = IterableUtils.find(this.mailData.dmarcDomains,
                    (domain) -> containsText(fromEmail, domain));
            if (!StringUtils.isEmpty(dmarcDomain) && !StringUtils.isWhitespace(dmarcDomain)) {
                Toast.makeText(this, String.format(
                                "DMARC: The email provider you specified in the FROM address (%s) does not allow email to be sent from outside of their systems. " +
                                        "You must choose a different FROM address.",
                                fromEmail),
                        Toast.LENGTH_LONG).show();
                return false;
            }
        }

        String subject = subjectField.getEditText().getText().toString();
        if (StringUtils.isEmpty(subject) || StringUtils.isWhitespace(subject)) {
            Toast.makeText(this, "Subject is required.", Toast.LENGTH_LONG).show();
            return false;
        }

        if (this.selectedTemplate == null) {
            Toast.makeText(this, "Template is required.", Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    /**
     * Reads the form fields at call time and copies the recipient id lists into JSON arrays.
     * DeliveryDate is added by submitScheduled before this call; send-now requests carry none.
     */
    private void fillMailParams(JsonObject requestParams) {
        String fromEmail = fromField.getEditText().getText().toString();
        String subject = subjectField.getEditText().getText().toString();
        String body = bodyField.getText().toString();
        JsonArray selectedIds = new JsonArray();
        JsonArray excludedIds = new JsonArray();

        IterableUtils.forEach(this.selectedIds, (i) -> addToSelected(selectedIds, i));
        IterableUtils.forEach(this.excludedIds, (i) -> addToExcluded(excludedIds, i));
        requestParams.addProperty("SessionHashKey", sessionHashKey);
        requestParams.addProperty("SportID", sportId);
        requestParams.addProperty("UserType", userType);
        requestParams.addProperty("MailUserID", this.mailData.mailUserId);
        requestParams.addProperty("AccountID", this.mailData.accountId);
        requestParams.addProperty("TemplateID", this.selectedTemplate.templateId);
        requestParams.addProperty("FromEmail", fromEmail);
        requestParams.addProperty("FromDisplayName", this.mailData.fromDisplayName);
        requestParams.addProperty("ReplyToEmail", this.mailData.replyToEmail);
        requestParams.addProperty("Subject", subject);
        requestParams.addProperty("TextBody", body);
        requestParams.addProperty("RecipientTypeID", recipientTypeId);
        requestParams.add("ExcludedIDs", excludedIds);
        requestParams.add("SelectedIDs", selectedIds);
    }

    /**
     * The launcher must post MailSettings before starting this activity. It is only read here, so a
     * re-created screen finds it again, and removed when the screen finishes. Once the selector has
     * been opened it is the selector's copy, so it is also the pendingMailData a selector result
     * adopts. Tapping a tag inserts its token into the body.
     */
    private void bindMailData(Context context) {
        // Both fields start as the same object. openTemplateSelect later replaces pendingMailData
        // with the result of copyMailData.
        this.pendingMailData = this.mailData = EventBus.getDefault().getStickyEvent(MailTemplateModels.MailSettings.class);
        fromField.setText(this.mailData.fromEmail);

        // The tags list the settings' tokens in a horizontal row, and tapping one calls
        // insertMergeField.
        RecipientTagAdapter mTagAdapter = new RecipientTagAdapter(this.mailData.tokens);
        mTagAdapter.setOnTagClickListener(this::insertMergeField);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        this.tagList.setAdapter(mTagAdapter);
        this.tagList.setLayoutManager(mLayoutManager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_email_compose);
        
        setupEdgeToEdge(R.id.compose_email_layout);

        // The recipient selection and its type come from the launching screen's intent.
        this.selectedIds = this.getIntent().getIntegerArrayListExtra("SelectedIds");
        this.excludedIds = this.getIntent().getIntegerArrayListExtra("ExcludedIds");
        this.recipientTypeId = this.getIntent().getIntExtra("RecipientTypeID", -1);

        SessionStore ser = SessionStore.instance;
        userType = ser.getUserType();
        sportId = ser.getSportId();
        sessionHashKey = ser.getSessionHashKey();

        // Cancel Done custom action bar //

        ActionBar actionBar = this.getSupportActionBar();
        LayoutInflater mInflater = (LayoutInflater) this
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View mCustomView = mInflater.inflate(R.layout.actionbar_custom_view_apply_cancel, null);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(mCustomView, new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));

        View cancel = mCustomView.findViewById(R.id.actionbar_cancel);
        cancel.setOnClickListener(this::onCancelClicked);
        View done = mCustomView.findViewById(R.id.actionbar_done);
        done.setOnClickListener(this::onDoneClicked);

        ((TextView) mCustomView.findViewById(R.id.custom_actionbar_title)).setText("Email");
        ((TextView) mCustomView.findViewById(R.id.actionbar_done_text)).setText("Schedule");

        templateLayout = this.findViewById(R.id.editItemLayout);
        tagItemsLayout = this.findViewById(R.id.tagItemsLayout);
        fromField = this.findViewById(R.id.fromEditText);
        subjectField = this.findViewById(R.id.subjectEditText);
        fromField.setLabel("From");
        fromField.getEditText().setHint("From");
        fromField.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        subjectField.setLabel("Subject");
        subjectField.getEditText().setHint("Subject");
        subjectField.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        bodyField = this.findViewById(R.id.bodyEditText);
        bodyField.setOnFocusChangeListener(this::onBodyFocusChanged);
        ((TextView) this.findViewById(R.id.editItemName)).setText("Template");
        templateNameView = this.findViewById(R.id.editItemDescription);

        this.tagList = this.findViewById(R.id.tagItemList);

        templateLayout.setOnClickListener(this::onTemplateClicked);

        // The tag strip stays hidden until the body gains focus.
        tagItemsLayout.setVisibility(View.GONE);

        // Back finishes without calling setResult, so the caller receives the default
        // RESULT_CANCELED.
        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();

                overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
            }
        });

        // Registration happens here in onCreate, before the activity starts. bindMailData needs
        // the views found above.
        this.registerTemplateResult();
        this.bindMailData(this);
    }

    @Override
    protected void onDestroy() {
        // The event is removed only when the activity is really finishing. On a configuration
        // change it stays for the re-created instance.
        if (isFinishing()) EventBus.getDefault().removeStickyEvent(MailTemplateModels.MailSettings.class);
        super.onDestroy();
    }

    /**
     * True while a request has started and is neither done nor cancelled.
     */
    private boolean isSubmitting() {
        return this.submitTask != null && !this.submitTask.isDone() && !this.submitTask.isCancelled();
    }

    private void submitMailRequest(JsonObject params) {
        // skip while a previous submission is still running
        if (this.submitTask == null || this.submitTask.isDone() || this.submitTask.isCancelled()) {
            final AppCompatActivity activity = this;
            // The reply is delivered to onSubmitResult together with this activity.
            this.submitTask = new ApiHelper().execute(this,
                    new JsonBodyRequest<BaseModels.ErrorResponse>("https://mobile.service.example/MailSystem/SubmitMailingInformation", params, BaseModels.ErrorResponse.class),
                    (error, data) -> onSubmitResult(activity, error, data)
            );
        }
    }

    private void submitScheduled(Date deliveryDate) {
        if (isSubmitting()) {
            return;
        }
        // Built before the request so the success toast can show the chosen time.
        this.statusMessage = String.format("Email scheduled for %s", DateUtils.formatUsDateTime(deliveryDate));

        JsonObject requestParams = new JsonObject();
        // Sent as an ISO timestamp, while the toast uses the US date-time format.
        requestParams.addProperty("DeliveryDate", DateUtils.formatIsoTimestamp(deliveryDate));
        this.fillMailParams(requestParams);

        this.submitMailRequest(requestParams);
    }

    private void submitSendNow() {
        if (isSubmitting()) {
            return;
        }
        // Send-now requests carry no DeliveryDate.
        this.statusMessage = "Will deliver in 10 min!";

        JsonObject requestParams = new JsonObject();
        this.fillMailParams(requestParams);

        this.submitMailRequest(requestParams);
    }

    private static MailTemplateModels.MailSettings copyMailData(MailTemplateModels.MailSettings source) {
        FilterStateCopier copier = new FilterStateCopier();
        return copier.copy(source);
    }

    private static boolean containsText(String text, String value) {
        return text.contains(value);
    }

    private static boolean isTemplateSelected(MailTemplateModels.MailTemplate template) {
        return template.selected;
    }

    /**
     * This helper and addToExcluded each wrap one id as a JSON number.
     */
    private static void addToSelected(JsonArray array, Integer value) {
        array.add(new JsonPrimitive(value));
    }

    private static void addToExcluded(JsonArray array, Integer value) {
        array.add(new JsonPrimitive(value));
    }

}
