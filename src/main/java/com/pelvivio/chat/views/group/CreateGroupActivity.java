/*
 * Screen for creating a group, with name and purpose editors that have counters, a grid of the
 * chosen members, and a check-mark submit action. onCreate feeds the intent extras into the
 * presenter. onResume binds the view and asks for a refresh, and the presenter answers through
 * presentGroupName, presentGroupPurpose, presentGroupMembers and the onCreateGroup callbacks.
 * Submit is enabled only while the name editor reports valid text and the presenter reports a
 * valid member set. Back and up return the raw field texts and the removed members to the caller,
 * while onPause saves the same texts into the presenter as drafts.
 */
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
import com.pelvivio.chat.models.ACError;
import com.pelvivio.chat.views.group.widget.GroupInfoEditorType;
import com.pelvivio.chat.views.widget.EditTextValidationListener;
import com.pelvivio.chat.views.group.widget.GroupInfoEditor;
import androidx.activity.OnBackPressedCallback;
import com.pelvivio.chat.presenter.CreateGroupPresenter;
import arch.anmobile.mvp.ActivityMvp;

import com.pelvivio.chat.views.group.widget.GroupMemberGridViewListener;

import com.pelvivio.chat.R;
import com.pelvivio.chat.views.JFChatBaseActivity;
import com.pelvivio.chat.views.chat.ChatActivity;
import com.pelvivio.chat.views.group.widget.GroupMemberGridView;
import com.pelvivio.chat.views.widget.EditTextCounterView;
import com.joanzapata.iconify.IconDrawable;

import com.pelvivio.chat.views.contract.ICreateGroupContract;

public class CreateGroupActivity extends JFChatBaseActivity implements GroupMemberGridViewListener,
        ICreateGroupContract.View, EditTextValidationListener {

    /**
     * Drawable alpha runs from 0 to 255, and 128 draws the disabled icon at about half opacity.
     */
    private static final int ALPHA_ENABLED = 255;
    private static final int ALPHA_DISABLED = 128;

    private GroupInfoEditor nameController;
    private GroupInfoEditor purposeController;

    private TextView membersCounterText;
    private TextView membersEmptyText;
    private GroupMemberGridView membersGridView;

    private MenuItem submitMenuItem;

    private LoadingDialog loadingDialog;

    private ICreateGroupContract.Presenter presenter;

    /**
     * Both flags start false, so submit stays disabled until the name editor and the presenter
     * each report valid input.
     */
    private boolean nameValid = false;
    private boolean membersValid = false;

    private void initMembersView() {

        membersCounterText = findViewById(R.ViewId.group_members_counter_text_view);

        membersEmptyText = findViewById(R.ViewId.group_members_empty_text_view);

        membersGridView = findViewById(R.ViewId.group_members_grid_view);

        // This activity is the grid's listener, so a removal comes back through onMemberRemoved.
        membersGridView.setMembers(
                this,
                presenter.getMembers());

    }

    private void initNameField() {
        EditText nameEditText = findViewById(R.ViewId.group_name_edit_text);
        EditTextCounterView counterTextView =
                findViewById(R.ViewId.group_name_counter_text_view);

        // Only the name editor gets a validation listener. The purpose editor gets null, so
        // purpose text never affects the submit state.
        nameController = new GroupInfoEditor(
                nameEditText,
                counterTextView,
                GroupInfoEditorType.NAME,
                this);
    }

    private void initPurposeField() {
        EditText purposeEditText = findViewById(R.ViewId.group_purpose_edit_text);
        EditTextCounterView counterTextView =
                findViewById(R.ViewId.group_purpose_counter_text_view);

        purposeController = new GroupInfoEditor(
                purposeEditText,
                counterTextView,
                GroupInfoEditorType.PURPOSE,
                null);
    }

    private void initScreen() {

        setTitle(R.string.create_group_title);

        final ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        initNameField();
        initPurposeField();
        // Reads presenter.getMembers(), so it must run after the presenter is created and
        // initialised in onCreate.
        initMembersView();

        // Registering with the dispatcher makes system back return the field data too, instead of
        // a plain finish.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finishWithResult();
            }
        });
    }

    private void updateSubmitState() {
        // Validation callbacks can arrive before the menu exists. onCreateOptionsMenu calls this
        // again once the item is available.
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
    public void onCreateGroupSuccess() {
        // Relies on showProgress having created loadingDialog before the presenter reports a
        // result.
        loadingDialog.dismiss();

        startActivity(new Intent(this, ChatActivity.class));

        // Finishing after the launch removes this screen, so back from the chat does not return
        // here.
        finish();
    }

    @Override
    public void presentGroupName(String name) {
        nameController.setText(name);
    }

    @Override
    public void onTextValidationChanged(boolean isValid) {
        nameValid = isValid;
        updateSubmitState();
    }

    @Override
    public void presentGroupPurpose(String purpose) {
        purposeController.setText(purpose);
    }

    @Override
    public void onCreateGroupFailed(ACError error) {
        loadingDialog.dismiss();

        new AlertDialog.Builder(this)
                .setTitle(R.string.create_group_failed)
                .setMessage(error.message)
                .show();

    }

    @Override
    public void presentGroupMembers(String counterText, boolean valid) {
        membersCounterText.setText(counterText);
        // The grid is refreshed to redraw the members the presenter now holds.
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

        // Raw text is what goes back to the caller and into drafts. getTrimmedText is what gets
        // submitted.
        result.putExtra("groupName", nameController.getText());
        result.putExtra("groupPurpose", purposeController.getText());

        result.putParcelableArrayListExtra("removedMembers", presenter.getRemovedMembers());

        // The caller receives the fixed result code 1002 with the names, purpose and removed
        // members.
        setResult(1002, result);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);

        setupInsets(R.ViewId.main_layout);

        presenter = ActivityMvp.of(this).create(CreateGroupPresenter.class);

        // These keys match the ones finishWithResult writes, so the caller can pass a returned
        // draft back in unchanged.
        presenter.initData(
                getIntent().getParcelableArrayListExtra("groupMembers"),
                getIntent().getStringExtra("groupName"),
                getIntent().getStringExtra("groupPurpose"));

        initScreen();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.submit_group_info, menu);

        // The item is kept so later validation changes can update it.
        submitMenuItem = menu.findItem(R.ViewId.submit_group_info);

        IconDrawable submitIcon = new IconDrawable(this, IconGlyph.ic_check_r)
                .actionBarSize()
                .colorRes(android.R.color.white);
        submitMenuItem.setIcon(submitIcon);
        // Applies any validity flags that were set before the menu existed.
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
            // Submission uses trimmed text, and the event still falls through to super.
            presenter.createGroup(nameController.getTrimmedText(), purposeController.getTrimmedText());
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Storing the raw text here lets requestRefreshViews put it back in the fields after the
        // screen resumes.
        presenter.updateData(
                nameController.getText(),
                purposeController.getText());
    }

    @Override
    public void onResume() {
        super.onResume();

        ((CreateGroupPresenter) presenter).bindView(this);
        // The view is bound first because the refresh calls back into it.
        presenter.requestRefreshViews();
    }

    @Override
    public void showProgress() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    @Override
    public void onMemberRemoved(Long id) {
        // Removal is delegated because the presenter owns the member list.
        presenter.removeGroupMember(id);
    }
}
