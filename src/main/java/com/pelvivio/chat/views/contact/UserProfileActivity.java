/*
 * Shows one contact's profile and offers a single action, chosen by the caller through an intent
 * extra: delete, add, accept or ignore a request, or none. The presenter loads the profile and
 * carries out each action, reporting back through the view callbacks, which hide the spinner and
 * update the buttons. actionType is the state these steps share, and a successful add moves it to
 * ACTION_REQUEST_SENT. The caller receives REQUEST_CODE_101 after a delete, and REQUEST_CODE_100
 * with the user id when the user leaves in the request-sent state.
 */
package com.pelvivio.chat.views.contact;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.content.res.AppCompatResources;

import com.pelvivio.chat.R;
import com.pelvivio.chat.thirdparty.external.AvatarImageView;
import com.pelvivio.chat.views.JFChatBaseActivity;

import com.pelvivio.chat.models.ACError;
import com.pelvivio.chat.views.contract.IUserProfileContract;
import arch.anmobile.mvp.ActivityMvp;
import com.pelvivio.chat.presenter.UserProfilePresenter;
import app.messaging2.ProfileAddress;
import app.messaging2.UserProfile;
import app.dialog.AlertDialogs;

public class UserProfileActivity extends JFChatBaseActivity implements IUserProfileContract.View {
    /**
     * Read from the intent in initViews; 0 when the extra is missing.
     */
    private Long friendId;
    private String friendName;
    /**
     * After it is read from the intent, the only change is from ADD to REQUEST_SENT, after a
     * successful add.
     */
    private int actionType = ACTION_NONE;
    private UserProfilePresenter viewModel;

    private TextView usernameText;
    private TextView genderText;
    private TextView locationText;
    private TextView emailText;
    private Button actionButton;
    private TextView requestInfoText;
    private Button acceptButton;
    private Button ignoreButton;
    private AvatarImageView avatarView;
    private LinearLayout requestLayout;
    private View loadingProgress;

    private String logTag =  "ActiveChat: " + this.getClass().getSimpleName();

    /**
     * The button stays disabled while the request is pending, so it cannot be sent twice.
     * onProfileActionResult later restores or replaces it.
     */
    private void sendAddContactRequest() {
        actionButton.setEnabled(false);
        setLoading(true);
        viewModel.onAddContact(friendId);
    }

    /**
     * Cancel only dismisses the dialog; Delete hands over to confirmDelete.
     */
    private void showDeleteConfirmation() {
        AlertDialogs.Companion.showDialog(this,
                null,
                "Are you sure to delete contact?",
                "Cancel",
                UserProfileActivity::dismissDialog,
                "Delete",
                this::confirmDelete,
                true);
    }

    private void loadProfile() {
        viewModel.getContactProfile(friendId);
    }

    /**
     * Static because it needs no activity state.
     */
    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Like an add, the button stays disabled until onProfileActionResult runs.
     */
    private void confirmDelete(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        actionButton.setEnabled(false);
        setLoading(true);
        viewModel.onDeleteContact(friendId);
    }

    private void onDeleteClicked(View v) {
        showDeleteConfirmation();
    }

    private void onAddClicked(View v) {
        sendAddContactRequest();
    }

    /**
     * The outcome arrives in onHandleRequestSuccess or onHandleRequestFailed.
     */
    private void onAcceptRequest(View v) {

        setLoading(true);
        viewModel.handleRequestAccept(friendId);
    }

    private void onIgnoreRequest(View v) {

        setLoading(true);
        viewModel.handleRequestIgnore(friendId, null);
    }

    /**
     * Only the request-sent state reports back, whether the caller passed that state or a
     * successful add set it. The value 100 is sent as the result code, with the id under UserId.
     */
    private void setResultWithUserId() {
        if (ACTION_REQUEST_SENT == actionType) {
            Intent contactAdded = new Intent();
            contactAdded.putExtra("UserId", friendId);
            setResult(REQUEST_CODE_100, contactAdded);
        }
    }

    /**
     * loadingProgress must be found before setLoading, and every button and layout before
     * updateActionButton. A missing action extra gives 0, which is ACTION_NONE.
     */
    private void initViews() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        loadingProgress = findViewById(R.id.loading_progress);
        setLoading(true);

        Intent intent = getIntent();
        friendId = intent.getLongExtra(getString(R.string.profile_friend_id), 0L);
        friendName = intent.getStringExtra(getString(R.string.profile_friend_name));
        String phoneNumber = intent.getStringExtra(getString(R.string.profile_friend_head_shot));
        actionType = intent.getIntExtra(getString(R.string.profile_action_type), 0);

        avatarView = findViewById(R.id.profile_avatar);
        avatarView.setProfile(friendName, phoneNumber);

        requestLayout = findViewById(R.id.profile_request_layout);
        usernameText = findViewById(R.id.profile_username_text_view);
        genderText = findViewById(R.id.profile_gender_text_view);
        locationText = findViewById(R.id.profile_location_text_view);
        emailText = findViewById(R.id.profile_email_text_view);
        actionButton = findViewById(R.id.profile_action_button);

        updateActionButton();
    }

    private void setLoading(boolean isLoading) {
        loadingProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the matching case changes views. An actionType outside the five constants leaves the
     * button as the layout or the last call left it.
     */
    private void updateActionButton() {

        switch (actionType) {
            case ACTION_DELETE_CONTACT:
                // Let the user delete the contact
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setEnabled(true);
                actionButton.setText(R.string.profile_delete_contact);
                actionButton.setBackground(AppCompatResources.getDrawable(this, R.drawable.profile_delete_button_rounded_corner));
                actionButton.setOnClickListener(this::onDeleteClicked);
            break;

            case ACTION_ADD_CONTACT:
                // Let the user add the contact
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setEnabled(true);
                actionButton.setText(R.string.profile_add_contact);
                actionButton.setBackground(AppCompatResources.getDrawable(this, R.drawable.profile_add_button_rounded_corner));
                actionButton.setOnClickListener(this::onAddClicked);
            break;

            // The request views are looked up only in this mode, so acceptButton and ignoreButton
            // stay null otherwise. The prompt is the name, a space, then the request text.
            case ACTION_ACCEPT_REQUEST:
                requestLayout.setVisibility(View.VISIBLE);
                requestInfoText = findViewById(R.id.profile_request_info);
                String infoText = friendName + " " + getString(R.string.profile_request_text);
                requestInfoText.setText(infoText);
                acceptButton = findViewById(R.id.profile_request_accept_button);
                acceptButton.setOnClickListener(this::onAcceptRequest);
                ignoreButton = findViewById(R.id.profile_request_ignore_button);
                ignoreButton.setOnClickListener(this::onIgnoreRequest);

                // The buttons are shown within the requestLayout - hide the default button
                actionButton.setVisibility(View.GONE);
            break;

            // The button is hidden, but its text, background and half alpha still record the sent
            // state.
            case ACTION_REQUEST_SENT:
                actionButton.setVisibility(View.GONE);
                actionButton.setEnabled(false);
                actionButton.setText(R.string.profile_request_sent);
                actionButton.setBackground(AppCompatResources.getDrawable(this, R.drawable.profile_add_button_rounded_corner));
                actionButton.setAlpha(0.5f);
            break;

            case ACTION_NONE:
                // No action available: hide the button
                actionButton.setVisibility(View.GONE);
                actionButton.setEnabled(false);
            break;
        }
    }

    /**
     * A failure with an empty message shows no toast. After a failed add or delete, running
     * updateActionButton again re-enables the button that was disabled when the action started.
     */
    @Override
    public void onProfileActionResult(String message) {
        setLoading(false);

        // A null result means that the operation was successfully completed
        if(null == message ) {
            if (ACTION_DELETE_CONTACT == actionType) {
                Toast.makeText(this, "Delete success!", Toast.LENGTH_SHORT).show();
                // The contacts picker treats this result code as a completed delete.
                setResult(JFChatBaseActivity.REQUEST_CODE_101);
                finish();
            } else if (ACTION_ADD_CONTACT == actionType) {
                // Moving to REQUEST_SENT hides the button and makes back or up return the id.
                actionType = ACTION_REQUEST_SENT;
                updateActionButton();
            }
        }
        else {
            // An unsuccessful completion will return the error message
            if (!message.isEmpty()) {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }

            // Only re-show the button if we were in a prior add/remove contact request
            if ((ACTION_DELETE_CONTACT == actionType) || (ACTION_ADD_CONTACT == actionType)) {
                updateActionButton();
            }
        }
    }

    @Override
    public void onGetProfileFailed(String message) {
        setLoading(false);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onHandleRequestSuccess() {
        // Closes without setting a result.
        finish();
    }

    @Override
    public void onHandleRequestFailed(ACError errorInfo) {
        setLoading(false);
        // errorInfo is not shown; the user only sees a fixed message.
        Toast.makeText(this, "Request failed!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onGetProfileSuccess(UserProfile profile) {
        setLoading(false);

        // Joined with a single space, so first name Sam and last name Lee show as "Sam Lee".
        String name = profile.getFirstName() + " " + profile.getLastName();
        usernameText.setText(name);

        genderText.setText(profile.getGender());
        ProfileAddress address = profile.getAddress();
        // Without an address, the location field keeps its layout text; otherwise it shows the
        // city, a comma, then the state.
        if (null != address) {
            String location = address.getCity() + ", " + address.getState();
            locationText.setText(location);
        }
        emailText.setText(profile.getEmail());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        setupInsets(R.id.main_layout);

        // The presenter must exist before initViews and loadProfile, which sends the first
        // request.
        viewModel = ActivityMvp.of(this).create(UserProfilePresenter.class);

        initViews();
        loadProfile();

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Return the Id to the calling activity if an update is needed
                setResultWithUserId();
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // Return the Id to the calling activity if an update is needed
            setResultWithUserId();
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Attached on every start, after onCreate has already requested the profile.
        viewModel.bindView(this);
    }

    /**
     * These values travel as an int intent extra. A missing extra also reads as 0, so no extra
     * means no action.
     */
    public final static int ACTION_NONE = 0;
    public final static int ACTION_DELETE_CONTACT = 1;
    public final static int ACTION_ADD_CONTACT = 2;
    public final static int ACTION_ACCEPT_REQUEST = 3;
    public final static int ACTION_REQUEST_SENT = 4;
}
