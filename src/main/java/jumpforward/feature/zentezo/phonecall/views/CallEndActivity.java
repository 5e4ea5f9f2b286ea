/*
 * Shows the after-call screen that classifies a finished call and submits it to the server.
 * onCreate reads the call-end extras built by CallHandlerReceiver, titles the screen by direction
 * and resets the "CurrentlyCalled" preferences. The user picks a call type from the list, then
 * chooses whether to add a note. Either answer, or the back button with an empty note, leads to
 * logCall, which normalizes the Intent extras, builds a JSON body through buildSubmitBody and
 * sends it to the inbound or outbound endpoint chosen by CallEndDirection. A successful response
 * closes the activity and posts any background-check data on the default EventBus.
 */
package jumpforward.feature.zentezo.phonecall.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.download.ApiHelper;
import app.download.JsonBodyRequest;
import app.download.RequestTask;
import app.model3.NameHolder;
import androidx.activity.OnBackPressedCallback;
import recruit.models.RecruitProfileModels;
import session.SessionStore;
import app.util.DateUtils;

import com.gc.materialdesign.views.ButtonRectangle;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Date;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.communication.data.ProspectCallModels;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;

public class CallEndActivity extends AppCompatActivity {
    private final AdapterView.OnItemClickListener itemClickListener;
    /**
     * callDirection is "1" for an incoming call and anything else for outgoing; every branch below
     * compares against that value.
     */
    private String sessionHashKey, callNote, lineNumber, callDirection;
    /**
     * callTypeId keeps 5 when no choice is tapped, as on the back-button path; otherwise it holds
     * the tapped list position.
     */
    private int jfDataId, callTypeId = 5;

    private RelativeLayout noteLayout;
    private ListView choicesList;

    private ProgressBarCircularIndeterminate progressBar;

    /**
     * Held so logCall can refuse a second submission while one for the same direction is still in
     * flight.
     */
    private RequestTask submitCallTask, submitInboundTask;

    public CallEndActivity() {
        itemClickListener = (parent, view, position, id) -> onChoiceSelected(parent, view, position, id);
    }

    /**
     * Serializes the model matching the call direction with Gson and parses it back into a
     * JsonObject for the request. Expects the extras as logCall leaves them: CallEndDuration must
     * be a numeric string in milliseconds, or Double.parseDouble throws.
     */
    private JsonObject buildSubmitBody(Intent intent){
        String json = "";

        Gson jconvert = new Gson();
        JsonParser jparser = new JsonParser();

        if (callDirection.equalsIgnoreCase("1")) {
            ProspectCallModels.SubmitInboundCallModel body = new ProspectCallModels.SubmitInboundCallModel();

            body.inboundCallData = new ProspectCallModels.InboundCallDataModel();

            body.jfDataId = jfDataId;
            body.sessionHashKey = sessionHashKey;
            body.sportId = intent.getStringExtra("CallEndSportId");
            body.inboundCallData.callNote = callNote;
            body.inboundCallData.callTypeId = callTypeId;
            // Milliseconds to seconds: "61500" becomes 61.5.
            body.inboundCallData.duration = Double.parseDouble(intent.getStringExtra("CallEndDuration"))/1000.0;
            body.inboundCallData.formattedStartDateTime = intent.getStringExtra("CallEndStartDateTime");
            body.inboundCallData.formattedEndDateTime = intent.getStringExtra("CallEndFinishDateTime");
            body.inboundCallData.fromNumber = intent.getStringExtra("CallEndNumber");
            body.inboundCallData.recruitId = intent.getIntExtra("CallEndRecruitId", 0);

            json = jconvert.toJson(body);
        } else {
            ProspectCallModels.SubmitCallModel body = new ProspectCallModels.SubmitCallModel();

            body.callData = new ProspectCallModels.CallDataModel();

            body.jfDataId = jfDataId;
            body.sessionHashKey = sessionHashKey;
            body.sportId = intent.getStringExtra("CallEndSportId");
            body.callData.callNote = callNote;
            body.callData.callTypeId = callTypeId;
            body.callData.duration = Double.parseDouble(intent.getStringExtra("CallEndDuration"))/1000.0;
            body.callData.formattedStartDateTime = intent.getStringExtra("CallEndStartDateTime");
            body.callData.formattedEndDateTime = intent.getStringExtra("CallEndFinishDateTime");
            body.callData.numberCalled = intent.getStringExtra("CallEndNumber");
            // A missing id is sent as 0 and a missing receiver type as 1, the same type
            // putCallEndExtras uses when receiver and recruit match.
            body.callData.receiverId = intent.getIntExtra("CallEndReceiverId", 0);
            body.callData.receiverTypeId = intent.getIntExtra("CallEndReceiverTypeId", 1);
            body.callData.recruitId = intent.getIntExtra("CallEndRecruitId", 0);
            body.callData.violationFlag = false;

            json = jconvert.toJson(body);
        }

        return (JsonObject) jparser.parse(json);
    }

    /**
     * Replaces the epoch-millisecond start with a formatted timestamp and adds a finish time of
     * start plus duration, e.g. start 1000 and duration 61500 give a finish at 62500 ms. Any parse
     * failure, such as a missing start, is recorded and leaves the extras unchanged for logCall to
     * default. On a second run the start is already formatted, so parsing fails and the earlier
     * values stay.
     */
    private void fillCallExtras(Intent intent) {
        String direction = intent.getStringExtra("CallEndDirection");
        try {
            String startMillis = intent.getStringExtra("CallEndStartDateTime");
            String duration = intent.getStringExtra("CallEndDuration");

            String formattedStart = DateUtils.formatIsoTimestamp(new Date(Long.parseLong(startMillis)));
            String formattedFinish = DateUtils.formatIsoTimestamp(new Date(Long.parseLong(startMillis) + Long.parseLong(duration)));

            intent.putExtra("CallEndDirection", direction);
            intent.putExtra("CallEndStartDateTime", formattedStart);
            // The duration stays in milliseconds; buildSubmitBody converts it.
            intent.putExtra("CallEndDuration", duration);
            intent.putExtra("CallEndFinishDateTime", formattedFinish);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Closes the screen first, then posts a NameHolder carrying the background check as JSON, or
     * an empty string when there is none.
     */
    private void onSubmitSuccess(RecruitProfileModels.BackgroundCheck backgroundCheck) {
        CharSequence text = "Call Info Saved!";
        int duration = Toast.LENGTH_LONG;

        Toast toast = Toast.makeText(this, text, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        finish();

        String backCheckJson = "";

        if (backgroundCheck != null) {
            Gson converter = new Gson();
            backCheckJson = converter.toJson(backgroundCheck);
        }

        EventBus.getDefault().post(new NameHolder(backCheckJson));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_end);

        TelephonyManager tMgr =(TelephonyManager)getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

        lineNumber = tMgr.getLine1Number();

        SharedPreferences preferences = getSharedPreferences("CurrentUser", Context.MODE_PRIVATE);

        // The session key and data id are read once here and sent with every submission.
        SessionStore sessionStore = SessionStore.instance;

        sessionHashKey = sessionStore.getSessionHashKey();
        jfDataId = sessionStore.getJfDataId();

        Intent intent = getIntent();

        String name = StringUtils.defaultString(intent.getStringExtra("CallEndName"), "");

        String number = StringUtils.defaultString(intent.getStringExtra("CallEndNumber"), "");

        callDirection = StringUtils.defaultString(intent.getStringExtra("CallEndDirection"), "");

        // Any direction other than "1", including a missing one, is shown as outgoing.
        if (callDirection.equalsIgnoreCase("1")) {
            setTitle("Incoming Call From: " + name);
        } else {
            setTitle("Outgoing Call To: " + name);
        }

        choicesList = findViewById(R.id.callend_lv_choices);
        noteLayout = findViewById(R.id.callend_rl_note);
        progressBar = findViewById(R.id.callend_progress);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.centered_list_item, getResources().getStringArray(R.array.after_call_options));
        choicesList.setAdapter(adapter);
        // The listener was built in the constructor and routes taps to onChoiceSelected.
        choicesList.setOnItemClickListener(itemClickListener);

        // Resetting "CurrentlyCalledNumber" to "0" stops CallHandlerReceiver from reusing these
        // values as its fallback for a later call.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("CurrentlyCalledNumber", "0");
        editor.putString("CurrentlyCalledName", "");
        editor.putString("CurrentlyCalledId", "");
        editor.putInt("CurrentlyReceiverTypeId", 0);
        editor.apply();

        // Keep the activity open when a user touches outside of the activity bounds
        setFinishOnTouchOutside(false);

        // Back submits the call with an empty note and closes the screen at once, without waiting
        // for the response.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                callNote = "";

                logCall();
                finish();
            }
        });

        // Show the activity over the lock-screen, dismiss the keyguard and keep the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void onChoiceSelected(AdapterView parent, View view, int position, long id) {
        // The zero-based list position is also the call type id sent to the server, so the order
        // of the after_call_options array matters.
        callTypeId = position;

        showNoteDialog();
    }

    private void onNoteSaved(View view) {
        // The note field lives in noteLayout, which showNoteInput made visible.
        EditText editText = findViewById(R.id.callend_et_note);
        callNote = StringUtils.defaultString(editText.getText().toString(), "");

        logCall();
    }

    /**
     * Swaps the choice list for the note editor; the call is logged only once the note button is
     * pressed.
     */
    private void showNoteInput(DialogInterface dialog, int which) {
        choicesList.setVisibility(View.GONE);
        noteLayout.setVisibility(View.VISIBLE);

        ButtonRectangle button = findViewById(R.id.callend_btn_note);
        button.setOnClickListener(view -> onNoteSaved(view));
    }

    /**
     * Declining the note logs the call at once with an empty note.
     */
    private void skipNote(DialogInterface dialog, int which) {
        callNote = "";

        logCall();
    }

    /**
     * Any error shows a toast and leaves the screen open; otherwise the response data goes to
     * onSubmitSuccess.
     */
    private void onInboundSubmitResult(Exception err, ProspectCallModels.Response res) {
        if (err != null) {
            Toast.makeText(this,"Error submitting prospect call info", Toast.LENGTH_SHORT).show();
        } else {
            onSubmitSuccess(res.data);
        }
    }

    /**
     * Success needs no error, a non-null response and successInfo.success set to true; every other
     * outcome shows the same error toast and keeps the activity open.
     */
    private void onSubmitResult(Exception err, ProspectCallModels.Response res) {
        if (err != null) {
            Toast.makeText(this,"Error submitting prospect call info", Toast.LENGTH_SHORT).show();
        } else if (res != null && res.successInfo.success == true) {
            onSubmitSuccess(res.data);
        } else {
            Toast.makeText(this,"Error submitting prospect call info", Toast.LENGTH_SHORT).show();
        }
    }

    private void showNoteDialog() {
        new AlertDialog.Builder(this)
            .setTitle("Note")
            .setMessage("Do you want to leave a note?")
            .setPositiveButton("Yes", (dialog, which) -> showNoteInput(dialog, which))
            .setNegativeButton("No", (dialog, which) -> skipNote(dialog, which))
            .create()
            .show();
    }

    /**
     * While a task for the current direction is neither done nor cancelled, a second tap or back
     * press does nothing, so one call is not submitted twice at the same time.
     */
    private void logCall() {
        if (callDirection.equalsIgnoreCase("1")) {
            if (submitInboundTask != null && !submitInboundTask.isDone() && !submitInboundTask.isCancelled()) {
                return;
            }
        }
        if (!callDirection.equalsIgnoreCase("1")){
            if (submitCallTask != null && !submitCallTask.isDone() && !submitCallTask.isCancelled()) {
                return;
            }
        }

        // Hides the list and the note editor and shows progress while the request runs.
        choicesList.setVisibility(View.GONE);
        noteLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        setTitle("Logging Call");

        Intent intent = getIntent();

        // Must run before the defaults below, which fill only what formatting left missing.
        fillCallExtras(intent);

        String currentDateTime = DateUtils.formatIsoTimestamp(new Date());

        // Both null and the literal string "null" count as missing here.
        if (intent.getStringExtra("CallEndDirection") == null
            || intent.getStringExtra("CallEndDirection").equals("null")) {
            intent.putExtra("CallEndDirection", callDirection);
        }

        // A missing start or finish becomes the current time and a missing duration becomes "0",
        // so buildSubmitBody can always parse the duration.
        if (intent.getStringExtra("CallEndStartDateTime") == null
                || intent.getStringExtra("CallEndStartDateTime").equals("null")) {
            intent.putExtra("CallEndStartDateTime", currentDateTime);
        }

        if (intent.getStringExtra("CallEndDuration") == null
                || intent.getStringExtra("CallEndDuration").equals("null")) {
            intent.putExtra("CallEndDuration", "0");
        }

        if (intent.getStringExtra("CallEndFinishDateTime") == null
                || intent.getStringExtra("CallEndFinishDateTime").equals("null")) {
            intent.putExtra("CallEndFinishDateTime", currentDateTime);
        }

        JsonObject body = buildSubmitBody(intent);

        // The direction picks both the endpoint and the result handler, and the task is stored in
        // the matching field for the in-flight check above.
        if (callDirection.equalsIgnoreCase("1")) {
            submitInboundTask = new ApiHelper().execute(this, new JsonBodyRequest<ProspectCallModels.Response>("https://api.example/Prospect/SubmitProspectInboundCallInformation", body, ProspectCallModels.Response.class), (err, res) -> onInboundSubmitResult(err, res));
        } else {
            submitCallTask = new ApiHelper().execute(this, new JsonBodyRequest<ProspectCallModels.Response>("https://api.example/Prospect/SubmitProspectCallInformation", body, ProspectCallModels.Response.class), (err, res) -> onSubmitResult(err, res));
        }
    }
}
