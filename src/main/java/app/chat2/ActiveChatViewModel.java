/*
 * Tracks chat login state on top of ActiveChatPresenter. startLogin filters out overlapping or
 * force-logged-out attempts, publishes login info and hands off to the presenter with this object
 * as callback; results return via onChanged and onError, connection events via onStateChanged, and
 * foreground changes via update. The inherited status decides which actions proceed, while
 * pendingLogin and isColdLogin keep the last request for retries and reconnects.
 */
package app.chat2;

import android.content.Context;

import app.errors.ErrorFactory;
import app.errors.ErrorInfo;
import app.image2.EnabledState;
import app.messaging2.ApiConfig;
import app.messaging2.User;

import com.pelvivio.chat.models.utils.AppStateTransitionsReceiver;

import com.pelvivio.chat.api.data.JFLoginEssentials;
import com.pelvivio.chat.models.connections.MessageConnectionStatus;
import com.pelvivio.chat.models.login.MessageUserLoginStatus;
import com.pelvivio.chat.models.login.xmpp.XMPPLoginEssentials;

import app.connection.ConnectionStateListener;

import app.store.OlympicEventsStore;

import app.connection.FilterView;
import app.connection.HttpEngine;

import java.util.Observable;
import java.util.Observer;

public class  ActiveChatViewModel extends FilterView implements ConnectionStateListener, Observer {
    private ActiveChatPresenter chatPresenter;
    private Context context;
    /**
     * Cold logins are never retried on common errors; onError fails them at once.
     */
    private boolean isColdLogin = false;
    private JFLoginEssentials pendingLogin;
    private OlympicEventsStore view;
    private String tag = ("ActiveChat: " + getClass().getSimpleName());

    public ActiveChatViewModel(Context context2, ActiveChatPresenter chatInboxPresenter, OlympicEventsStore mChatInboxFragmentView) {
        this.context = context2;
        this.chatPresenter = chatInboxPresenter;
        this.view = mChatInboxFragmentView;
        AppStateTransitionsReceiver.getInstance().addObserver(this);
    }

    private void clearSession() {
        HttpEngine.sessions.clear();
    }

    /**
     * FORCE_LOGGED_OUT makes startLogin ignore every call until the status is changed elsewhere.
     */
    private void logout() {
        this.status = MessageUserLoginStatus.FORCE_LOGGED_OUT;
        this.chatPresenter.logout();
        clearSession();
        analytics.reset();
    }

    private void saveLoginInfo(JFLoginEssentials conversationData) {
        // Static ApiConfig fields, so each new login overwrites them for the whole process.
        ApiConfig.baseUrl = conversationData.getBaseURL();
        ApiConfig.authToken = conversationData.getSessionHashKey();
    }

    private void restoreSession() {
        XMPPLoginEssentials session = this.chatPresenter.getSession();
        if (session != null && !session.getUsername().isEmpty()) {
            HttpEngine.sessions.save(session);
        }
    }

    @Override
    // app.connection.FilterView
    public void onChanged(MessageUserLoginStatus connectionStatus) {
        // Success path: records the status, saves the session, gives the view this listener back
        // after startLogin removed it, and tracks the login.
        super.onChanged(connectionStatus);
        this.status = connectionStatus;
        restoreSession();
        this.view.setListener(this);
        this.analytics.trackLogin(this.pendingLogin);
    }

    @Override
    // app.connection.ConnectionStateListener
    public void onStateChanged(MessageConnectionStatus connectionState, ErrorInfo errorInfo) {
        new StringBuilder().append("didConnectionStatusChanged: ").append(connectionState);
        // Only connect errors carrying error info are handled. For bad credentials, setting
        // FAILED_LOGIN first replaces LOGGING, which would otherwise make startLogin return at
        // once, and the same request and cold flag are retried; a forced logout tears the session
        // down instead.
        if (connectionState.equals(MessageConnectionStatus.CONNECT_ERROR) && errorInfo != null) {
            if (ErrorFactory.isIncorrectUsernamePassword(errorInfo)) {
                this.status = MessageUserLoginStatus.FAILED_LOGIN;
                startLogin(this.pendingLogin, this.isColdLogin);
            } else if (ErrorFactory.isForceLogout(errorInfo)) {
                logout();
            }
        }
    }

    @Override // app.connection.ConnectionCallback
    public void onError(ErrorInfo errorInfo) {
        // Retries through the presenter only for a common error on a warm login with a request
        // pending; any other case clears the session, marks the login failed and tracks the error.
        if (!ErrorFactory.isCommonError(errorInfo) || this.isColdLogin || this.pendingLogin == null) {
            clearSession();
            this.status = MessageUserLoginStatus.FAILED_LOGIN;
            this.analytics.trackError(errorInfo);
            return;
        }
        this.chatPresenter.retryLogin(this.pendingLogin, this);
    }

    public User getStatus() {
        return this.chatPresenter.getStatus();
    }

    public String getUserId() {
        XMPPLoginEssentials session = this.chatPresenter.getSession();
        if (session != null) {
            return session.getUsername();
        }
        return null;
    }

    /**
     * z becomes isColdLogin. Calls while busy, logging in or force-logged-out are dropped with no
     * callback, leaving the earlier request in pendingLogin.
     */
    public void startLogin(JFLoginEssentials conversationData, boolean z) {
        new StringBuilder().append("login: isColdLogin: ").append(z);
        if (isBusy() || this.status == MessageUserLoginStatus.LOGGING || this.status == MessageUserLoginStatus.FORCE_LOGGED_OUT) {
            new StringBuilder().append("login: current status: ").append(this.status);
            return;
        }
        this.pendingLogin = conversationData;
        this.isColdLogin = z;
        this.status = MessageUserLoginStatus.LOGGING;
        this.view.setListener(null);
        saveLoginInfo(conversationData);
        this.chatPresenter.login(conversationData, this);
        this.analytics.trackLoginStart(conversationData);
    }

    public void logoutUser() {
        // A second call once logged out does nothing; clearing pendingLogin keeps reconnect from
        // logging in again.
        if (this.status != MessageUserLoginStatus.LOGGED_OUT) {
            this.status = MessageUserLoginStatus.LOGGED_OUT;
            this.pendingLogin = null;
            this.chatPresenter.logout();
            clearSession();
        }
    }

    /**
     * Calls the presenter directly with the last request, bypassing startLogin's guards and
     * leaving status untouched.
     */
    public void reconnect() {
        if (this.pendingLogin != null) {
            this.chatPresenter.login(this.pendingLogin, this);
        }
    }

    @Override // java.util.Observer
    public void update(Observable observable, Object obj) {
        EnabledState enabledState = (EnabledState) obj;
        new StringBuilder().append("update: isForeground: ").append(enabledState.getEnabled());
        // Reconnects only when the app turns enabled while remotely logged in and the view reports
        // DISCONNECTED.
        if (enabledState.getEnabled() && this.status == MessageUserLoginStatus.REMOTE_LOGGED_IN && this.view.getConnectionState() == MessageConnectionStatus.DISCONNECTED) {
            reconnect();
        }
    }
}
