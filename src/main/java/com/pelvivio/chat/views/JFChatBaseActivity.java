/*
 * Base screen for the chat views. It draws the layout under a blue status bar and keeps the shared
 * chat service listener attached only while the screen is in the foreground. It also sends every
 * startActivity(Intent) call through a result launcher. When a launched screen finishes with
 * RESULT_LOGOUT, or the user confirms the forced-logout dialog, this screen returns the same
 * result and finishes, so a logout unwinds the chain of these screens. Subclasses must call
 * super.onCreate, which registers the launcher, before starting another activity.
 */
package com.pelvivio.chat.views;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.pelvivio.chat.R;

import com.pelvivio.chat.api.data.JFLoginEssentials;
import com.pelvivio.chat.models.ACError;
import events.ChatEventListener;
import service.ServiceAdapterApi;

public class JFChatBaseActivity extends AppCompatActivity implements ChatEventListener {

    /**
     * Custom result code, distinct from the platform's RESULT_OK (-1) and RESULT_CANCELED (0), so
     * a parent can tell a logout apart from both.
     */
    protected static final int RESULT_LOGOUT = -100;
    protected static final int REQUEST_CODE_100 = 100;
    protected static final int REQUEST_CODE_101 = 101;
    protected static final int REQUEST_CODE_102 = 102;
    protected static final int REQUEST_CODE_103 = 103;
    protected static final int REQUEST_CODE_1000 = 1000;
    protected static final int REQUEST_CODE_1001 = 1001;
    protected static final int REQUEST_CODE_1002 = 1002;
    protected static final int REQUEST_CODE_1003 = 1003;
    protected static final int REQUEST_CODE_1004 = 1004;
    protected static final int REQUEST_CODE_1005 = 1005;
    protected static final int REQUEST_CODE_1006 = 1006;

    /**
     * AndroidX throws if registration happens after the activity reaches STARTED, which is why
     * onCreate calls this.
     */
    private void registerActivityLauncher() {
        activityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onLauncherResult
        );
    }

    /**
     * Pads only the top edge, by the status bar height, so content starts below the bar while the
     * blue background fills the space behind it. Turning light status bars off makes the system
     * draw light bar icons. The insets are returned unchanged, so child views still receive them.
     */
    private WindowInsetsCompat applyWindowInsets(final View view, final WindowInsetsCompat insets) {
        view.setPadding(0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).top, 0, 0);
        view.setBackgroundColor(getResources().getColor(R.color.JFBlue, null));
        final WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(this.getWindow(), this.getWindow().getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(false);
        return insets;
    }

    /**
     * Only RESULT_LOGOUT is handled; any other result code from a launched screen is ignored.
     */
    private void onLauncherResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_LOGOUT) {
            setResult(RESULT_LOGOUT);
            finish();
        }
    }

    /**
     * Null until onCreate has run; startActivity depends on it.
     */
    private ActivityResultLauncher<Intent> activityLauncher;

    /**
     * Must run after setContentView, because the view is looked up by id.
     */
    public void setupInsets(int viewId) {
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(viewId), this::applyWindowInsets);
    }

    @Override
    public void onMessageEvent(JFLoginEssentials messages) {

    }

    @Override
    public void onConnectionEvent(JFLoginEssentials messages) {

    }

    @Override
    public void onLogoutEvent(ACError errorInfo) {

    }

    @Override
    public void showForceLogoutDialog() {

        // Not cancelable, so the button is the only way out. A parent that launched this screen
        // through its launcher then finishes too, through its own onLauncherResult.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.force_logout_dialog_title))
                .setMessage(getResources().getString(R.string.force_logout_dialog_message))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.force_logout_dialog_button),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                        setResult(RESULT_LOGOUT);
                        finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        registerActivityLauncher();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Remove connection event listener; onResume adds it again
        ServiceAdapterApi.Companion.getInstance().removeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Set connection event listener
        ServiceAdapterApi.Companion.getInstance().addListener(this);

        // Only receivers holding the named permission get this broadcast. It is sent on every
        // resume, including each return from a child screen.
        Intent intent = new Intent("com.pelvivio.chat.ACTION_APP_STATE_FOREGROUND");
        this.getApplicationContext().sendBroadcast(intent, "com.pelvivio.chat.permission.APP_STATE_TRANSITION");
    }

    @Override
    public void startActivity(Intent intent) {
        // Started through the result launcher so a logout result closes this screen too.
        activityLauncher.launch(intent);
    }
}
