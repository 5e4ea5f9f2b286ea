/*
 * Single-field editor for an existing group's name or purpose. The intent carries the group id, a
 * type that is itself a string resource id, and the current value stored under the text of that
 * same resource. Submit sends the id, the type's text and the raw field text to the presenter,
 * which replies through updateComplete: success closes the screen and failure shows a dialog. Only
 * the name editor reports validation, so submit stays enabled for purpose edits.
 */
package com.pelvivio.chat.views.group;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;

import com.pelvivio.chat.presenter.GroupInfoEditorPresenter;
import arch.anmobile.mvp.ActivityMvp;
import app.dialog.IconGlyph;
import com.pelvivio.chat.models.ACError;
import com.pelvivio.chat.views.group.widget.GroupInfoEditor;
import com.pelvivio.chat.views.group.widget.GroupInfoEditorType;

import com.pelvivio.chat.views.widget.EditTextValidationListener;

import com.pelvivio.chat.R;
import com.pelvivio.chat.views.JFChatBaseActivity;
import com.pelvivio.chat.views.widget.EditTextCounterView;
import com.joanzapata.iconify.IconDrawable;

import com.pelvivio.chat.views.contract.IGroupInfoEditorContract;

public class GroupInfoEditorActivity extends JFChatBaseActivity implements IGroupInfoEditorContract.View, EditTextValidationListener {

    private static final int ALPHA_ENABLED = 255;
    private static final int ALPHA_DISABLED = 128;

    private IGroupInfoEditorContract.Presenter presenter;

    private Long groupId;
    private int settingsType;
    private String groupValue;

    private MenuItem submitMenuItem;
    private GroupInfoEditor fieldController;
    /**
     * Starts true so submit is usable until the name editor says otherwise. Keeping the value lets
     * the menu, once built, show the latest state.
     */
    private boolean submitValid = true;

    private void loadEditorFromIntent() {
        Intent intent = getIntent();
        // The extra keys are the texts of string resources. A missing id or type reads as 0.
        groupId = intent.getLongExtra(getString(R.string.group_edit_group_id), 0);
        settingsType = intent.getIntExtra(getString(R.string.group_edit_type), 0);

        EditText editText = findViewById(R.ViewId.group_info_edit_text);
        EditTextCounterView counterTextView = findViewById(R.ViewId.group_info_text_counter);

        // The type is compared with resource ids. For example, when the type equals
        // R.string.group_settings_name, the value is read under that string's text and the same
        // text becomes the title.
        if (settingsType == R.string.group_settings_name) {
            groupValue = intent.getStringExtra(getString(R.string.group_settings_name));
            setTitle(getString(R.string.group_settings_name));

            fieldController = new GroupInfoEditor(
                    editText,
                    counterTextView,
                    GroupInfoEditorType.NAME,
                    this);

        } else if (settingsType == R.string.group_settings_purpose) {
            groupValue = intent.getStringExtra(getString(R.string.group_settings_purpose));
            setTitle(getString(R.string.group_settings_purpose));

            fieldController = new GroupInfoEditor(
                    editText,
                    counterTextView,
                    GroupInfoEditorType.PURPOSE,
                    null);
        }

        // Pre-fills the editor with the group's current value.
        fieldController.setText(groupValue);
    }

    private void initEditorScreen() {
        final ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        loadEditorFromIntent();
    }

    private void showErrorDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(GroupInfoEditorActivity.this);
        // Not cancelable, so only OK closes the dialog, and the editor stays open to retry.
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        builder.create().show();
    }

    private void updateSubmitState(boolean isValid) {
        // The flag is stored before the null check so onCreateOptionsMenu can apply it later.
        submitValid = isValid;
        if (submitMenuItem == null) return;

        if(isValid) {
            submitMenuItem.getIcon().setAlpha(ALPHA_ENABLED);
            submitMenuItem.setEnabled(true);
        }
        else {
            submitMenuItem.getIcon().setAlpha(ALPHA_DISABLED);
            submitMenuItem.setEnabled(false);
        }
    }

    @Override
    public void updateComplete(boolean success, ACError error) {
        if (error != null || !success) {
            // The message is built from the type resource's own text, and either a non-null error
            // or a false success counts as failure.
            showErrorDialog("Save group " + getString(settingsType) + " failed");
        } else {
            finish();
        }
    }

    @Override
    public void onTextValidationChanged(boolean isValid) {
        updateSubmitState(isValid);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info_editor);

        setupInsets(R.ViewId.main_layout);

        presenter = ActivityMvp.of(this).create(GroupInfoEditorPresenter.class);

        ((GroupInfoEditorPresenter) presenter).bindView(this);

        initEditorScreen();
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
        updateSubmitState(submitValid);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes the screen without setting a result.
            finish();
            return true;
        }

        if (item.getItemId() == R.ViewId.submit_group_info) {

            // Submits the raw, untrimmed field text under the type's text.
            presenter.submitGroupInfo(
                    groupId,
                    getString(settingsType),
                    fieldController.getText());
        }

        return super.onOptionsItemSelected(item);
    }
}
