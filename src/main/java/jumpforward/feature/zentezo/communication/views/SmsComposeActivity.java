/*
 * Composes one SMS for the IDs passed in the intent plus any extra numbers typed into rows the
 * user adds, and posts it as JSON. onCreate reads the session key and sport from SessionStore and
 * wires the custom action bar, the character counter and the add-number area. Send collects the
 * non-blank numbers, sendMassSms checks the message and builds the body, submitRequest ignores
 * repeats while one submission runs, and onSubmitResult reports the outcome. Only a successful
 * reply closes the screen with RESULT_OK.
 */
package jumpforward.feature.zentezo.communication.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.iangclifton.android.floatlabel.FloatLabel;

import app.download.ApiHelper;
import app.download.JsonBodyRequest;
import app.download.RequestTask;

import java.util.ArrayList;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.network.data.BaseModels;
import jumpforward.foundation.resources.widget.JFBaseActivity;

import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.lang3.StringUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import session.SessionStore;

import app.util.KeyboardUtils;

public class SmsComposeActivity extends JFBaseActivity {

    private int sportId;
    private String sessionHashKey;
    /**
     * Read from the SelectedIds extra and sent in order as the SelectedIDs array.
     */
    private ArrayList<Integer> selectedIds;
    private int massSmsType;
    private FloatLabel messageField;

    /**
     * Both the hard input limit and the starting value of the countdown label.
     */
    private static final int MAX_SMS_LENGTH = 160;

    /**
     * Holds the latest submission only so submitRequest can tell whether it is still running.
     */
    private RequestTask massSmsTask;


    private void submitRequest(final JsonObject params) {
        // Skip while a previous submission is still running
        if (massSmsTask != null && !massSmsTask.isDone() && !massSmsTask.isCancelled()) {
            return;
        }

        // Captured as AppCompatActivity because onSubmitResult is static and needs an activity to
        // show toasts and finish.
        final AppCompatActivity activity = this;
        final JsonBodyRequest<BaseModels.ErrorResponse> apiRequest = new JsonBodyRequest<>(
                "https://mobile.recruiting.example/MassSMS/SubmitMassSMSInformation", params,
                BaseModels.ErrorResponse.class);
        massSmsTask = new ApiHelper()
                .execute(this, apiRequest, (e, r) ->
                        onSubmitResult(activity, e, r));
    }

    private void setupCharacterCounter(final FloatLabel editMsgLabel) {
        // Matches an empty field: "160 character(s) left".
        editMsgLabel.setLabel(MAX_SMS_LENGTH + " character(s) left");
        final EditText editText = editMsgLabel.getEditText();
        KeyboardUtils.setMaxLength(editText, MAX_SMS_LENGTH);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Counts the whole field rather than the callback's change counts; for example, 37
                // characters give "123 character(s) left", and the clamp keeps the label from
                // going negative.
                int max = MAX_SMS_LENGTH - editText.getText().length();
                max = max <= 0 ? 0 : max;
                editMsgLabel.setLabel(String.format("%s character(s) left", max));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private static void onSubmitResult(
            final AppCompatActivity activity,
            final Exception exception,
            final BaseModels.ErrorResponse errorResponse) {
        // A network exception and a null reply both show the offline message; each failure path
        // returns and leaves the screen open so the message can be sent again.
        if (exception != null) {
            Toast.makeText(activity, R.string.network_is_offline, Toast.LENGTH_LONG).show();
            return;
        }

        if (errorResponse == null) {
            Toast.makeText(activity, R.string.network_is_offline, Toast.LENGTH_LONG).show();
            return;
        }

        if (!errorResponse.result.success) {
            Toast.makeText(activity, errorResponse.result.message, Toast.LENGTH_LONG).show();
            return;
        }

        // On success the server's message is shown, then RESULT_OK with MassSMS set to true lets
        // the caller tell a sent message from a cancel.
        Toast.makeText(activity, errorResponse.result.message, Toast.LENGTH_LONG).show();

        final Intent intent = new Intent();
        intent.putExtra("MassSMS", true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    private void sendMassSms(final ArrayList<String> additionalNumbers) {
        final String message = this.messageField.getEditText().getText().toString();
        // A whitespace-only body such as "   " is rejected here, so no request is built.
        if (StringUtils.isEmpty(message) || StringUtils.isWhitespace(message)) {
            Toast.makeText(this, "Message body is required.", Toast.LENGTH_LONG).show();
            return;
        }

        final JsonArray selected = new JsonArray();
        final JsonArray additional = new JsonArray();

        IterableUtils.forEach(selectedIds, element -> {
            final JsonPrimitive id = new JsonPrimitive(element);
            selected.add(id);
        });

        IterableUtils.forEach(additionalNumbers, element -> {
            final JsonPrimitive num = new JsonPrimitive(element);
            additional.add(num);
        });

        // The body carries SessionHashKey, SportID, Message, MassSMSType and the two arrays;
        // AdditionalNumbers is an empty array when no rows were filled.
        final JsonObject params = new JsonObject();
        params.addProperty("SessionHashKey", sessionHashKey);
        params.addProperty("SportID", sportId);
        params.addProperty("Message", message);
        params.addProperty("MassSMSType", massSmsType);
        params.add("SelectedIDs", selected);
        params.add("AdditionalNumbers", additional);

        submitRequest(params);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_compose);
        setupEdgeToEdge(R.id.compose_sms_layout);

        // Session values are read once here, so the submission uses whatever the session held when
        // the screen opened.
        SessionStore sessionStore = SessionStore.INSTANCE;

        this.sessionHashKey = sessionStore.getSessionHashKey();
        this.sportId = sessionStore.getSportId();
        this.selectedIds = getIntent().getIntegerArrayListExtra("SelectedIds");
        // A missing MassSMSType is sent as -1.
        this.massSmsType = getIntent().getIntExtra("MassSMSType", -1);

        final LayoutInflater inflater =
                (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the MATCH_PARENT layout params are supplied later by
        // setCustomView.
        final View actionbarView =
                inflater.inflate(R.layout.actionbar_custom_view_apply_cancel, null);
        final LinearLayout container = findViewById(R.id.container_additional_number);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Showing only the custom view hides the default title and home button, so the custom
            // title "SMS" is what appears.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            final ActionBar.LayoutParams layoutParams =
                    new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            actionBar.setCustomView(actionbarView, layoutParams);
        }

        actionbarView.findViewById(R.id.actionbar_cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        final Intent intent = new Intent();
                        // Cancel returns RESULT_CANCELED with an empty intent and never contacts
                        // the server.
                        setResult(Activity.RESULT_CANCELED, intent);
                        finish();
                        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
                    }
                });

        actionbarView.findViewById(R.id.actionbar_done)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Rows are read when Send is tapped, so edits up to that moment count; for
                        // rows "123", "" and "  " the list is just ["123"].
                        final int childCount = container.getChildCount();
                        final ArrayList<String> additionalNumbers = new ArrayList<>();

                        if (childCount > 0) {
                            String number;
                            View childItem;
                            EditText numberText;

                            for (int x = 0; x < childCount; ++x) {
                                childItem = container.getChildAt(x);
                                numberText = childItem.findViewById(R.id.text_add_number);
                                number = numberText.getText().toString();

                                if (StringUtils.isEmpty(number)
                                        || StringUtils.isWhitespace(number)) {
                                    continue;
                                }

                                additionalNumbers.add(number);
                            }
                        }

                        // Called even with no extra numbers, since the selected IDs alone can be
                        // the recipients; the message check happens inside.
                        sendMassSms(additionalNumbers);
                    }
                });

        final TextView actionBarTitle = actionbarView.findViewById(R.id.custom_actionbar_title);
        actionBarTitle.setText("SMS");

        final TextView actionBarDoneText = actionbarView.findViewById(R.id.actionbar_done_text);
        actionBarDoneText.setText("Send");

        messageField = findViewById(R.id.editMsgEditText);
        setupCharacterCounter(messageField);

        final AppCompatActivity activity = this;
        findViewById(R.id.layout_additional_number).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Each tap appends another row, so any number of extra numbers can be entered.
                final View numberItem = LayoutInflater.from(activity)
                        .inflate(R.layout.mass_sms_number_item, null);

                container.addView(numberItem);

                final ImageView removeIcon =
                        numberItem.findViewById(R.id.remove_number_icon);

                final EditText numberEditText =
                        numberItem.findViewById(R.id.text_add_number);
                // Opens the keyboard on the new row's field so the number can be typed at once.
                KeyboardUtils.showKeyboard(numberEditText);

                removeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // The row is found by its current index at tap time, not a position saved
                        // when it was added, because removing earlier rows shifts the indices of
                        // later ones.
                        final View item = (View) v.getParent();
                        final int index = container.indexOfChild(item);
                        container.removeViewAt(index);
                    }
                });
            }
        });
    }
}
