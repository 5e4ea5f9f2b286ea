/*
 * Drives the chat login state. login records the essentials, sets the status to LOGGING, sets the
 * network cookie, starts JFLoginHelper and tells the app listener the login started. Helper
 * results arrive through loginSuccessful and loginFailed, which update loginStatus and
 * UserInfoHelper; only after success does this manager attach itself as the connection listener. A
 * network failure on a login that is not cold falls back to a local login. Once logged in,
 * connection errors cause a new login or a forced logout, and a return to the foreground logs in
 * again when a remote login's connection has dropped.
 */
package com.pelvivio.chat.models.login.jumpforward;

import android.content.Context;
import android.util.Log;

import com.pelvivio.chat.api.data.JFLoginEssentials;
import com.pelvivio.chat.models.ACError;
import com.pelvivio.chat.models.ErrorHelper;
import com.pelvivio.chat.models.connections.MessageConnectionListener;
import com.pelvivio.chat.models.connections.MessageConnectionStatus;
import com.pelvivio.chat.models.connections.jumpforward.JFConnectionManager;
import com.pelvivio.chat.models.login.BaseLoginManager;
import com.pelvivio.chat.models.login.MessageUserLoginStatus;
import com.pelvivio.chat.models.login.UserInfoHelper;
import com.pelvivio.chat.models.login.xmpp.XMPPLoginEssentials;
import app.image2.EnabledState;
import com.pelvivio.chat.models.utils.AppStateTransitionsReceiver;
import app.messaging2.User;
import com.pelvivio.chat.network.jumpforward.JFNetworkCookie;

import java.util.Observable;
import java.util.Observer;

/**
 * Responsibilities:
 * 1. Login with network api
 * 2. Handle status of login
 * (When login to xmpp, MessageConnectionListener is the call back).
 */
public class JFLoginManager extends BaseLoginManager implements MessageConnectionListener, Observer {
    private String TAG = "ActiveChat: " + this.getClass().getSimpleName();
    private Context context;
    private JFLoginHelper loginHelper;
    private JFConnectionManager connectionManager;
    private JFLoginEssentials loginEssentials;
    /**
     * When true, a network failure is reported to the app instead of falling back to a local
     * login.
     */
    private boolean isColdLogin = false;

    public JFLoginManager(Context context,
                          JFLoginHelper loginHelper,
                          JFConnectionManager connectionManager) {
        this.context = context;
        this.loginHelper = loginHelper;
        this.connectionManager = connectionManager;
        // Registers with the shared receiver so that update runs on each change of app state.
        AppStateTransitionsReceiver.getInstance().addObserver(this);
    }

    public void login(final JFLoginEssentials loginEssentials, boolean isColdLogin) {
        Log.d(TAG, "login: isColdLogin: " + isColdLogin);
        // Repeat calls are ignored while logged in or logging in. After a forced logout, login is
        // blocked until logout moves the status to LOGGED_OUT.
        if (isLoginSuccessful() || loginStatus == MessageUserLoginStatus.LOGGING || loginStatus == MessageUserLoginStatus.FORCE_LOGGED_OUT) {
            Log.d(TAG, "login: current status: " + loginStatus);
            return;
        }

        this.loginEssentials = loginEssentials;
        this.isColdLogin = isColdLogin;
        loginStatus = MessageUserLoginStatus.LOGGING;

        // Detached during login so that connection errors cannot trigger a new login or a forced
        // logout; loginSuccessful attaches it again.
        connectionManager.setConnectionListener(null);

        // The cookie must be set before performLogin starts the settings request.
        setupNetworkCookie(loginEssentials);
        loginHelper.performLogin(loginEssentials, this);

        // This runs after performLogin, which fails synchronously when there is no network, so the
        // app may see loginFailed before loginStarted.
        listener.loginStarted(loginEssentials);
    }

    public void reLogin() {
        // Repeats the helper login with the stored essentials, without changing loginStatus or
        // resetting the cookie. After logout, or with no earlier login, it does nothing.
        if (loginEssentials != null) {
            loginHelper.performLogin(loginEssentials, this);
        }
    }

    public void logout() {
        Log.d(TAG, "logout");
        // A second logout does nothing. Clearing the essentials stops reLogin and the local
        // fallback in loginFailed from reusing them.
        if (loginStatus == MessageUserLoginStatus.LOGGED_OUT) {
            return;
        }
        loginStatus = MessageUserLoginStatus.LOGGED_OUT;
        loginEssentials = null;
        loginHelper.performLogout();
        clearUserInfoHelper();
    }

    private void setupNetworkCookie(JFLoginEssentials loginEssentials) {
        // These are static fields, so the values apply to every request that reads them until the
        // next login replaces them.
        JFNetworkCookie.baseUrl = loginEssentials.getBaseURL();
        JFNetworkCookie.sessionHashKey = loginEssentials.getSessionHashKey();
    }

    // ================== Login Listener ==================
    @Override
    public void loginSuccessful(MessageUserLoginStatus loginStatus) {
        Log.d(TAG, "loginSuccessful");
        super.loginSuccessful(loginStatus);
        // The helper supplies the status, which may be local or remote logged in; only
        // REMOTE_LOGGED_IN lets update log in again on return to the foreground.
        this.loginStatus = loginStatus;
        setupUserInfoHelper();
        connectionManager.setConnectionListener(this);

        // The app listener receives the JF essentials, not the status.
        listener.loginSuccessful(loginEssentials);
    }

    @Override
    public void loginFailed(ACError error) {
        Log.d(TAG, "loginFailed");

        // try to login offline mode
        if (ErrorHelper.isNetworkError(error) && !isColdLogin && loginEssentials != null) {
            loginHelper.loginToLocal(loginEssentials, this);
        } else {
            // User info is cleared and the status set before the listener is told, so the listener
            // sees no stale JID and sees FAILED_LOGIN.
            clearUserInfoHelper();
            loginStatus = MessageUserLoginStatus.FAILED_LOGIN;
            listener.loginFailed(error);
        }
    }

    // ================== Connection Listener ==================
    @Override
    public void didConnectionStatusChanged(MessageConnectionStatus connStatus, ACError error) {
        Log.d(TAG, "didConnectionStatusChanged: " + connStatus);
        // Only CONNECT_ERROR with an error object is acted on; other statuses are just logged.
        if (connStatus.equals(MessageConnectionStatus.CONNECT_ERROR) && error != null) {
            if (ErrorHelper.isAuthError(error)) {
                // Setting FAILED_LOGIN first is needed because login ignores calls while the
                // status counts as logged in; this lets an auth error start a full fresh login.
                loginStatus = MessageUserLoginStatus.FAILED_LOGIN;
                this.login(loginEssentials, isColdLogin);
            } else if (ErrorHelper.isForceLogoutError(error)) {
                handleForceLogout();
            }
        }
    }

    private void handleForceLogout() {
        Log.d(TAG, "handleForceLogout");
        // While the status is FORCE_LOGGED_OUT, login ignores calls until logout runs.
        loginStatus = MessageUserLoginStatus.FORCE_LOGGED_OUT;

        loginHelper.performLogout();
        clearUserInfoHelper();

        listener.forceLogout();
    }

    // ================== UserInfo Helper ==================
    private void setupUserInfoHelper() {
        XMPPLoginEssentials loginEssentials = loginHelper.getXMPPLoginEssentials();
        // Setup is skipped when there are no XMPP settings or the domain is empty, which leaves
        // any earlier user info in place.
        if (loginEssentials != null && !loginEssentials.getDomain().isEmpty()) {
            UserInfoHelper.instance.setupByXMPPEssentials(loginEssentials);
        }
    }

    private void clearUserInfoHelper() {
        UserInfoHelper.instance.clearUserInfo();
    }

    // ================== Getter methods ==================
    public String getXMPPDomain() {
        XMPPLoginEssentials loginEssentials = loginHelper.getXMPPLoginEssentials();
        if (loginEssentials != null) {
            return loginEssentials.getDomain();
        }
        return null;
    }

    public User getLoginUser() {
        return loginHelper.getLoginUser();
    }

    // ================== Observer Interface ==================
    @Override
    public void update(Observable observable, Object o) {
        // The receiver's argument is cast to EnabledState, and its enabled flag is logged as the
        // foreground flag.
        EnabledState appState = (EnabledState)o;
        Log.d(TAG, "update: isForeground: " + appState.getEnabled());
        // A new login starts only on return to the foreground while remote logged in but
        // disconnected. Local logins and live connections are left alone.
        if (appState.getEnabled() &&
                loginStatus == MessageUserLoginStatus.REMOTE_LOGGED_IN &&
                connectionManager.connectionStatus() == MessageConnectionStatus.DISCONNECTED) {
            reLogin();
        }
    }
}
