/*
 * Hosts the main screen: a toolbar plus a navigation drawer whose menu swaps fragments into the
 * container. It also handles phone permissions, sign-in checks, sign-out and messaging
 * availability. onCreate builds the views and drawer toggle and asks for permissions, and onResume
 * rechecks sign-in on every resume. Between onStart and onStop the activity is registered on the
 * default EventBus, so posted DisplayState events update the drawer's messages entry. Drawer
 * selections arrive through DrawerMenuListener: the chosen fragment replaces the current one, is
 * remembered in currentFragment, and its title is cached so that closing the drawer restores it.
 */
package jumpforward.feature.dashboard.views;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.joanzapata.iconify.IconDrawable;

import coach.api.CoachFeatureApi;

import notification.NotificationFeatureApi;

import session.SessionStore;

import app.config2.SettingFeatureApi;

import app.util.AnalyticsTracker;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import jumpforward.feature.dashboard.R;
import jumpforward.feature.dashboard.drawer.view.DrawerMenuView;
import jumpforward.foundation.resources.widget.JFBaseActivity;

import app.download.ApiHelper;
import app.download.JsonBodyRequest;

import kotlin.Unit;

import app.signin.SignInFeatureApi;

import app.sports.api.SportsApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import data.DisplayState;

import app.form.MenuItemType;

import app.alert.ActivityUtilsKt;

import app.messenger.MessengerAvailability;

import app.dialog.IconGlyph;

import vx.FormActionHandler;

import androidx.annotation.NonNull;

import jumpforward.feature.dashboard.drawer.view.DrawerMenuListener;

public class MainActivity extends JFBaseActivity implements DrawerMenuListener {
    private LinearLayout progressView;
    private DrawerLayout drawerLayout;
    private DrawerMenuView drawerMenuView;
    /**
     * Title put back on the action bar each time the drawer closes. It starts as the activity
     * title and is replaced by every setTitle call.
     */
    private CharSequence titleText;
    private androidx.appcompat.app.ActionBarDrawerToggle drawerToggle;
    /**
     * Last fragment shown from the drawer, or null before the first selection. It gets first say
     * on the home button and is reopened after WRITE_CONTACTS is granted.
     */
    private Fragment currentFragment;

    /**
     * Starts true and is only ever cleared, by checkPermissions when at least one required
     * permission is missing.
     */
    private boolean allPermissionsGranted = true;
    /**
     * Asked for together under request code 1; onRequestPermissionsResult matches that code to
     * decide whether to show the required-permissions dialog.
     */
    final private String[] requiredPermissions = new String[]{

            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.READ_PHONE_STATE,
    };

    /**
     * Last DisplayState applied by onCheckMessagesAvailableEvent. It is null until then, so the
     * first event is always applied.
     */
    DisplayState lastMessagesState = null;

    /**
     * Checks each permission and, if any is missing, requests the whole array at once with code 1.
     * The answer arrives in onRequestPermissionsResult.
     */
    private void checkPermissions() {
        for (String permission : requiredPermissions)
        {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                allPermissionsGranted = false;
            }
        }

        if (!allPermissionsGranted) {
            requestPermissions(requiredPermissions, 1);
        }
    }

    /**
     * Controls FLAG_NOT_TOUCHABLE, not a keep-screen-on flag. false makes the window ignore
     * touches and true restores them, so touches are blocked while setProgressVisible shows
     * progress.
     */
    private void setKeepScreenOn(Boolean state) {
        if (state) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Builds the Version value sent with sign-out. For a model X on SDK 33 it gives "AND - X (API
     * Level 33) - 11.8"; the trailing part is fixed text.
     */
    private String getDeviceInfo() {
        return "AND - " + Build.MODEL + " (API Level " + Build.VERSION.SDK_INT + ") - 11.8";
    }

    /**
     * Returns false as soon as any entry is denied but keeps looping, so each granted phone
     * permission is still tracked. Empty arrays, as delivered when a request is interrupted,
     * return true and so show no dialog. Both arrays are read index for index and must be the same
     * length.
     */
    private boolean handlePermissionResult(@NonNull String[] permissions, @NonNull final int[] grantResults) {

        boolean allPermissionsGranted = true;

        for (int index = 0; index < permissions.length; index++) {
            if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                allPermissionsGranted = false;
                continue;
            }

            if (permissions[index].equals(Manifest.permission.CALL_PHONE)) {
                AnalyticsTracker.Permission.CALL_PHONE.track();
            }
            if (permissions[index].equals(Manifest.permission.READ_PHONE_NUMBERS)) {
                AnalyticsTracker.Permission.READ_PHONE_NUMBERS.track();
            }
            if (permissions[index].equals(Manifest.permission.READ_PHONE_STATE)) {
                AnalyticsTracker.Permission.READ_PHONE_STATE.track();
            }
        }

        return allPermissionsGranted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull @NonNull String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only code 1, the phone request from checkPermissions, can raise the dialog. It is
        // non-cancellable and its single button goes to openAppSettings, so a user who denies
        // anything has no way to dismiss it and stay.
        if (requestCode == 1) {
            if (!handlePermissionResult(permissions, grantResults)) {

                // Build permissions required dialog

                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle(MainActivity.this.getString(R.string.required_permissions_title))
                        .setMessage(MainActivity.this.getString(R.string.required_permissions_message))
                        .setCancelable(false)
                        .setPositiveButton(MainActivity.this.getString(R.string.required_permissions_positive_button), (dialog, which) -> openAppSettings(dialog, which));

                AlertDialog alert = builder.create();
                alert.show();
            }
        }

        // Handle specific permission grants

        for (String permission : permissions) {
            if (permission.equals(Manifest.permission.WRITE_CONTACTS) && currentFragment != null) {

                // Only continue when every result was granted

                boolean allGranted = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }

                if (allGranted) {
                    // The coach API is tried before the settings API. If neither accepts the
                    // fragment, nothing is reopened but the grant is still tracked.
                    if (CoachFeatureApi.Companion.resolve().canHandleFragment(currentFragment)) {
                        CoachFeatureApi.Companion.resolve().openFragment(currentFragment);
                    } else if (SettingFeatureApi.FeatureApiProvider.getFeatureApi().canNavigateTo(currentFragment)) {
                        SettingFeatureApi.FeatureApiProvider.getFeatureApi().navigateTo(currentFragment);
                    }

                    AnalyticsTracker.Permission.WRITE_CONTACTS.track();
                }

            }
        }
    }

    /**
     * Opens this app's system details page in a new task, then sends this task back and ends the
     * process. The next launch therefore starts in a new process whose onCreate checks permissions
     * again.
     */
    private void openAppSettings(DialogInterface dialog, int which) {

        // Open application settings

        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The "package:" URI picks this app's own details page rather than a list.
        intent.setData(Uri.parse("package:" + getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);

        // Kill the process

        moveTaskToBack(true);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    @Override
    @Subscribe
    public void onStart() {
        // Registration here is balanced by the unregister in onStop; EventBus throws if the same
        // subscriber registers twice while already registered.
        super.onStart();

        // Register for event bus

        EventBus.getDefault().register(this);

        // Observe drawer layout

        if (drawerLayout != null && drawerToggle != null)
            drawerLayout.addDrawerListener(drawerToggle);
    }

    /**
     * Unlike onStart, this uses drawerLayout and drawerToggle without a null check, so it relies
     * on onCreate having set both.
     */
    @Override
    public void onStop() {

        // Unregister from event bus

        EventBus.getDefault().unregister(this);

        // Stop observing drawer layout

        drawerLayout.removeDrawerListener(drawerToggle);

        super.onStop();
    }

    /**
     * Sign-in is checked on every resume, not just at creation; the outcome is delivered to
     * onSignInCheck.
     */
    @Override
    public void onResume() {

        // Check if sign in

        SignInFeatureApi.Companion.getFeature().checkSignIn(this, this::onSignInCheck);
        super.onResume();
    }

    /**
     * Callback for checkSignIn. true launches the sign-in screen; false posts the session's
     * logged-in state to messaging, starts the availability check and initialises the call
     * feature. A non-null error resource is toasted in either case. It returns null where the
     * Kotlin callback's type expects Unit.
     */
    private Unit onSignInCheck(Boolean isSignedIn, Integer errorMessageResId) {

        if (isSignedIn) {

            SignInFeatureApi.Companion.getFeature().launchSignIn(MainActivity.this);

        } else {

            // Check messages availability

            MessengerAvailability.postAvailabilityEvent(SessionStore.INSTANCE.isLoggedIn());
            MessengerAvailability.checkAvailability(this);
            // A call placed from the app that has ended opens its call log screen.
            featureapi.ZenteZoFeatureApi.Companion.getApi().initialize(this);
        }

        // Display error message

        if (errorMessageResId != null) {
            Toast.makeText(MainActivity.this, errorMessageResId, Toast.LENGTH_LONG).show();
        }

        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setup View

        setContentView(R.layout.activity_main);
        setupEdgeToEdge(R.id.main_layout);

        // Cache the title

        titleText = getTitle();

        // Get reference to activity progress

        progressView = findViewById(R.id.progress);

        // Setup toolbar

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must become the support action bar before setupDrawer, which calls
        // getSupportActionBar() without a null check.
        setSupportActionBar(toolbar);

        // Setup drawer menu

        setupDrawer();

        // Check permissions

        checkPermissions();

        // Passes the launching intent to the notification feature; intents for an already running
        // instance go through onNewIntent instead.
        NotificationFeatureApi.Companion.getApi().handleIntent(this, getIntent());

        ActivityUtilsKt.showRootWarning(this);
    }

    /**
     * drawerMode true shows the custom view if one is set, otherwise the plain title; false hides
     * both while the drawer is open. onMenuItemSelected clears the custom view, so after a drawer
     * selection the title path is used.
     */
    private void setActionBarMode(boolean drawerMode) {

        ActionBar actionBar = getSupportActionBar();

        if (actionBar == null)
            return;

        if (actionBar.getCustomView() != null) {
            actionBar.setDisplayShowCustomEnabled(drawerMode);
            actionBar.setDisplayShowTitleEnabled(false);
        } else {
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setDisplayShowTitleEnabled(drawerMode);
        }
    }

    private void setupDrawer() {

        // Cache the drawer layout reference

        drawerLayout = findViewById(R.id.drawer_layout);

        // Draw drawer layout shadow

        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

        // Cache the drawer list

        drawerMenuView = findViewById(R.id.drawer_menu);
        // The listener is set before selectItem(0) so that selecting the first entry can report
        // back to this activity.
        drawerMenuView.setDrawerMenuListener(this);
        drawerMenuView.selectItem(0);

        // Enable action bar drawer toggle

        drawerToggle = new androidx.appcompat.app.ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerOpened(View view) {

                // Handle the onDrawerOpened event

                setActionBarMode(false);
                // On open the drawer reloads its logo, expands the selected group, starts
                // observing updates and refreshes its header. invalidateOptionsMenu lets the menu
                // be rebuilt for drawer mode.
                drawerMenuView.loadLogo(false);
                invalidateOptionsMenu();
                drawerMenuView.expandSelectedGroup();
                drawerMenuView.observeUpdates();
                drawerMenuView.refreshHeader();
            }

            @Override
            public void onDrawerClosed(View view) {

                // Handle the onDrawerClosed event

                ActionBar actionBar = getSupportActionBar();

                // Without an action bar nothing is restored; otherwise titleText is shown, and it
                // may have been changed through setTitle while the drawer was open.
                if (actionBar == null)
                    return;

                setActionBarMode(true);

                // Display fragment title

                actionBar.setTitle(titleText);
                invalidateOptionsMenu();
            }
        };
        // The toggle's own indicator is off; the white menu icon below is shown instead, and
        // onOptionsItemSelected handles the home tap itself.
        drawerToggle.setDrawerIndicatorEnabled(false);

        // Build action bar drawer icon

        IconDrawable menuIcon = new IconDrawable(this, IconGlyph.ic_menu)
                .colorRes(android.R.color.white).actionBarSize();
        drawerToggle.setHomeAsUpIndicator(menuIcon);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK with a true "ShowSettings" extra acts, by selecting the Settings drawer
        // entry. A missing key reads as false, other result codes are ignored, and the request
        // code is not checked.
        switch (resultCode) {
            case RESULT_OK: {

                if (data == null)
                    break;

                Bundle extras = data.getExtras();
                if (extras == null)
                    break;

                boolean showMessages = extras.getBoolean("ShowSettings");
                if (showMessages) {
                    selectMenuItem(MenuItemType.Settings);
                }

                break;
            }
        }
    }

    /**
     * Home goes first to the current fragment if it implements FormActionHandler; the drawer opens
     * only if that returns false. Any other item goes to the drawer toggle.
     */
    @Override
    public boolean onOptionsItemSelected(@NotNull MenuItem item) {

        // Did the user click home

        if (item.getItemId() == android.R.id.home) {

            // Let the current fragment handle the back action first

            if (currentFragment != null && currentFragment instanceof FormActionHandler) {
                if (((FormActionHandler) currentFragment).handleBackPressed()) {
                    return true;
                }
            }

            // Open the drawer

            drawerLayout.openDrawer(Gravity.START);
            return true;
        }

        return drawerToggle.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Runs after the state is restored, so the toggle matches whether the drawer came back
        // open or closed.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Drawer titles reach this through onTitleUpdated, and caching them here is what lets
     * onDrawerClosed restore the latest one.
     */
    @Override
    public void setTitle(CharSequence title) {

        // Cache the fragment title

        titleText = title;

        // Set the title on the action bar

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(titleText);
        }
    }

    /**
     * Handler for the sign-out dialog's negative button; it leaves the dialog to close on its own.
     */
    private static void ignore(DialogInterface dialog, int which) {
        // Nothing to do
    }

    /**
     * An exception gives a long toast. A null response, null successInfo or unsuccessful result
     * falls through to the short toast. Every path hides progress.
     */
    private void onSignOutResult(Exception exception, SportsApi.InstitutionResponse response) {

        // Something went wrong logging out

        if (exception != null) {
            setProgressVisible(false);
            Toast.makeText(getApplicationContext(), getText(R.string.sign_out_error_message), Toast.LENGTH_LONG).show();
            return;
        }

        // Log out was successful

        if (response != null){

            // Success needs both a non-null successInfo and isSuccess(). The session is cleared
            // before sign-in launches, and this activity finishes so that back does not return to
            // it.
            if (response.getSuccessInfo() != null) {
                if (response.getSuccessInfo().isSuccess()) {

                    // Release availability handler

                    if (SessionStore.INSTANCE.isLoggedIn()) {
                        MessengerAvailability.release();
                    }

                    // Clear all session data

                    SignInFeatureApi.Companion.getFeature().prepare(MainActivity.this);

                    // Hide progress

                    setProgressVisible(false);

                    // Launch sign in activity

                    SignInFeatureApi.Companion.getFeature().launchSignIn(MainActivity.this);
                    finish();

                    return;
                }
            }
        }

        // Error message

        setProgressVisible(false);
        Toast.makeText(getApplicationContext(), getText(R.string.sign_out_error_message), Toast.LENGTH_SHORT).show();
    }

    /**
     * Called by the sign-out dialog's positive button. It shows progress (which also blocks
     * touches), closes the drawer and posts the session hash key, login session and device info as
     * JSON. onSignOutResult handles the reply and hides progress on every path.
     */
    private void signOut(final DialogInterface dialog, int id) {

        // Turn on progress

        setProgressVisible(true);

        // Hide drawer

        drawerLayout.closeDrawer(drawerMenuView);

        // Build parameters

        com.google.gson.JsonObject params = new com.google.gson.JsonObject();
        SessionStore sessionStore = SessionStore.INSTANCE;
        params.addProperty("SessionHashKey", sessionStore.getSessionHashKey());
        params.addProperty("UserLoginSession", sessionStore.getUserLoginSession());
        params.addProperty("Version", this.getDeviceInfo());

        // Build request

        String requestPath = "https://mobile.sportsportal.example/Account/LogoutUser";
        JsonBodyRequest<SportsApi.InstitutionResponse> request = new JsonBodyRequest<>(requestPath, params, SportsApi.InstitutionResponse.class);

        // Perform request

        new ApiHelper().execute(getApplicationContext(), request, (exception, response) -> MainActivity.this.onSignOutResult(exception, response));
    }

    /**
     * true shows the overlay and makes the window untouchable; false reverses both. The two must
     * stay paired or the screen is left unable to take touches.
     */
    private void setProgressVisible(Boolean show) {
        if (show) {
            progressView.setVisibility(View.VISIBLE);
            setKeepScreenOn(false);
        } else {
            progressView.setVisibility(View.GONE);
            setKeepScreenOn(true);
        }
    }

    /**
     * The replace is not added to the back stack, so back does not return to the previous drawer
     * fragment. Any custom action-bar view is cleared, and the fragment is recorded for the home
     * button and permission handling.
     */
    @Override
    public void onMenuItemSelected(@NotNull Fragment fragment) {

        // Show fragment

        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(null);
        }

        // Hide drawer

        drawerLayout.closeDrawer(drawerMenuView);

        // Cache current fragment

        currentFragment = fragment;
    }

    /**
     * A null title is ignored, so the previous title stays.
     */
    @Override
    public void onTitleUpdated(@Nullable String title) {

        // Handle title change

        if (title != null) {
            setTitle(title);
        }
    }

    /**
     * Used by onActivityResult to jump to a menu entry; selection itself is done by the drawer
     * view.
     */
    public void selectMenuItem(MenuItemType menuItemType) {
        drawerMenuView.selectNavItem(menuItemType);
    }

    @Override
    public void onSignOutClicked() {

        // Build dialog

        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        // Only the positive button starts signOut; the negative one does nothing beyond closing
        // the dialog.
        builder.setMessage(getString(R.string.sign_out_dialog_title))
                .setPositiveButton(getString(R.string.sign_out_dialog_positive_button), (dialog, id) -> MainActivity.this.signOut(dialog, id))
                .setNegativeButton(getString(R.string.sign_out_dialog_negative_button), (dialog, id) -> ignore(dialog, id));

        // Display dialog

        builder.show();
    }

    /**
     * Runs on the main thread for each DisplayState posted while registered. An event whose active
     * flag equals the last applied one is dropped, so true after true returns early even if its
     * count or label differ. Active shows the messages entry and sends a session request; inactive
     * hides it and releases the handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckMessagesAvailableEvent(DisplayState event) throws IOException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException, CertificateException {

        // Ignore an event that repeats the last state

        if (lastMessagesState != null)
            if (lastMessagesState.active == event.active)
                return;

        if (event.active) {

            // Show messages option in menu

            drawerMenuView.incrementMessages();

            // Notify Messages

            MessengerAvailability.sendSessionRequest(getApplicationContext(), event.count, event.label);

        } else {

            // Hide messages menu option

            drawerMenuView.updateMessageCount();

            // Release availability handler

            MessengerAvailability.release();
        }

        // Stored only after the branch completes. If sendSessionRequest throws, the state is not
        // recorded and an identical event is applied again next time.
        lastMessagesState = event;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Used when the activity is already running; the new intent goes to the notification
        // feature just as onCreate does with the launch intent.
        super.onNewIntent(intent);

        NotificationFeatureApi.Companion.getApi().handleIntent(this, intent);
    }
}
