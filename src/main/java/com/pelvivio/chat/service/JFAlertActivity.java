/*
 * Shows a forced-logout alert as its own activity and closes once the user acknowledges it.
 * onCreate opens a non-cancelable dialog built from string resources. Its only button cancels the
 * dialog and finishes the activity, and finish turns off the exit animation.
 */
package com.pelvivio.chat.service;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvivio.chat.R;

import androidx.annotation.Nullable;

public class JFAlertActivity extends AppCompatActivity {

    private void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // With setCancelable(false), a back press or an outside tap does not dismiss the dialog,
        // so the button is the only way to close it.
        builder.setTitle(getResources().getString(R.string.force_logout_dialog_title))
                .setMessage(getResources().getString(R.string.force_logout_dialog_message))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.force_logout_dialog_button), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        JFAlertActivity.this.finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void finish() {
        super.finish();

        // Zero resource ids turn off the closing transition; the call comes after super.finish so
        // it applies to this exit.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is not checked, so a recreated activity shows the dialog again.
        showLogoutDialog();
    }
}
