package com.pelvivio.chat.views.group;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import app.dialog.IconGlyph;
import app.dialog.LoadingDialog;
import app.errors.ErrorInfo;
import app.options.FieldType;
import app.options.FieldValidationListener;
import app.options.InputFieldController;
import app.presentation.BackCallback;
import app.contacts.GroupCreatePresenter;
import app.mvp.PresenterProvider;

import forms.GroupFormView;

import com.pelvivio.chat.R;
import com.pelvivio.chat.views.JFChatBaseActivity;
import com.pelvivio.chat.views.chat.ChatActivity;
import com.pelvivio.chat.views.group.widget.GroupMemberGridView;
import com.pelvivio.chat.views.widget.EditTextCounterView;
import com.joanzapata.iconify.IconDrawable;

import contracts.CreateGroupContract;

/**
 * Group creation form with name, purpose and members. Submit is enabled only while both the name
 * and the member list are valid.
 */
public class CreateGroupActivity extends JFChatBaseActivity implements GroupFormView,
        CreateGroupContract.CreateGroupView, FieldValidationListener {

    /**
     * Drawable alpha runs from 0 to 255. 128 draws the disabled submit icon at about half opacity.
     */
    private static final int ALPHA_ENABLED = 255;
    private static final int ALPHA_DISABLED = 128;

    private InputFieldController nameController;
    private InputFieldController purposeController;

    private TextView membersCounterText;
    private TextView membersEmptyText;
    private GroupMemberGridView membersGridView;

    private MenuItem submitMenuItem;

    private LoadingDialog loadingDialog;

    private CreateGroupContract.CreateGroupPresenter presenter;

    /**
     * Both start false, so submit stays disabled until the validators report.
     */
    private boolean nameValid = false;
    private boolean membersValid = false;

    private void initMembersView() {

        membersCounterText = (TextView) findViewById(R.ViewId.group_members_counter_text_view);

        membersEmptyText = (TextView) findViewById(R.ViewId.group_members_empty_text_view);

        membersGridView = (GroupMemberGridView) findViewById(R.ViewId.group_members_grid_view);

        // Members come from the presenter, so onCreate must initialize the presenter before
        // initScreen.
        membersGridView.setMembers(
                this,
                presenter.getMembers());

    }

    private void initNameField() {
        EditText nameEditText = (EditText) findViewById(R.ViewId.group_name_edit_text);
        EditTextCounterView counterTextView =
                (EditTextCounterView) findViewById(R.ViewId.group_name_counter_text_view);

        nameController = new InputFieldController(
                nameEditText,
                counterTextView,
                FieldType.NAME,
                this);
    }

    private void initPurposeField() {
        EditText purposeEditText = (EditText) findViewById(R.ViewId.group_purpose_edit_text);
        EditTextCounterView counterTextView =
                (EditTextCounterView) findViewById(R.ViewId.group_purpose_counter_text_view);

        // No listener is passed, so purpose validity never affects the submit button.
        purposeController = new InputFieldController(
                purposeEditText,
                counterTextView,
                FieldType.PURPOSE,
                null);
    }

    private void initScreen() {

        setTitle(R.string.create_group_title);

        final ActionBar actionBar = m2();
        if (null != actionBar) {
            actionBar.Y(true);
        }

        initNameField();
        initPurposeField();
        initMembersView();

        // Back goes through finishWithResult, like the home button, so the caller gets the draft
        // and the removed members either way.
        g0().i(this, new BackCallback(true) {
            @Override
            public void handleBack() {
                finishWithResult();
            }
        });
    }

    private void updateSubmitState() {
        // Validation callbacks can arrive before the menu exists. onCreateOptionsMenu calls this
        // again to apply the stored flags.
        if (submitMenuItem == null) return;

        if (nameValid && membersValid) {
            submitMenuItem.getIcon().setAlpha(ALPHA_ENABLED);
            submitMenuItem.setEnabled(true);
        } else {
            submitMenuItem.getIcon().setAlpha(ALPHA_DISABLED);
            submitMenuItem.setEnabled(false);
        }
    }

    @Override
    public void onGroupCreated() {
        // loadingDialog is set only in showProgress, which must have run before this callback.
        loadingDialog.dismiss();

        startActivity(new Intent(this, ChatActivity.class));

        finish();
    }

    @Override
    public void setGroupName(String name) {
        nameController.setText(name);
    }

    @Override
    public void onNameValidChanged(boolean isValid) {
        nameValid = isValid;
        updateSubmitState();
    }

    @Override
    public void setGroupPurpose(String purpose) {
        purposeController.setText(purpose);
    }

    @Override
    public void onCreateFailed(ErrorInfo error) {
        loadingDialog.dismiss();

        new AlertDialog.Builder(this)
                .setTitle(R.string.create_group_failed)
                .setMessage(error.message)
                .show();

    }

    @Override
    public void onMembersUpdated(String counterText, boolean valid) {
        membersCounterText.setText(counterText);
        membersGridView.refresh();
        membersValid = valid;

        if(valid) {
            membersEmptyText.setVisibility(View.GONE);
        }
        else {
            membersEmptyText.setVisibility(View.VISIBLE);
        }

        updateSubmitState();
    }

    private void finishWithResult() {
        Intent result = new Intent();

        // Raw text is what goes back to the caller and into drafts. getText is what gets
        // submitted.
        result.putExtra("groupName", nameController.getRawText());
        result.putExtra("groupPurpose", purposeController.getRawText());

        result.putParcelableArrayListExtra("removedMembers", presenter.getRemovedMembers());

        // The caller must check for result code 1002 to read these extras.
        setResult(1002, result);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);

        setupInsets(R.ViewId.main_layout);

        presenter = PresenterProvider.presenterFor(this).get(GroupCreatePresenter.class);

        // Members, name and purpose come from the starting intent.
        presenter.initialize(
                getIntent().getParcelableArrayListExtra("groupMembers"),
                getIntent().getStringExtra("groupName"),
                getIntent().getStringExtra("groupPurpose"));

        initScreen();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.submit_group_info, menu);

        submitMenuItem = menu.findItem(R.ViewId.submit_group_info);

        IconDrawable submitIcon = new IconDrawable(this, IconGlyph.ic_check_r)
                .actionBarSize()
                .colorRes(android.R.color.white);
        submitMenuItem.setIcon(submitIcon);
        // Applies validity that may have been reported before the menu existed.
        updateSubmitState();

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finishWithResult();
            return true;
        }

        if (item.getItemId() == R.ViewId.submit_group_info) {
            // Submission does not consume the event. It falls through to super.
            presenter.createGroup(nameController.getText(), purposeController.getText());
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Saves the draft on every pause so edits survive leaving the screen.
        presenter.saveDraft(
                nameController.getRawText(),
                purposeController.getRawText());
    }

    @Override
    public void onResume() {
        super.onResume();

        ((GroupCreatePresenter) presenter).attachView(this);
        presenter.load();
    }

    @Override
    public void showProgress() {
        // A new dialog is created on every call. The finish callbacks dismiss the latest one.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    @Override
    public void removeMember(Long id) {
        presenter.removeMember(id);
    }
}
