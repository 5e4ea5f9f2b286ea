/*
 * Runs a chat login in two stages: login stores the request and listener, checks connectivity and
 * loads credentials, and a credential result then opens the account session with this presenter as
 * its callback. Session outcomes return to onChanged and onError, which share a retry count and
 * finally reach the stored listener; since listener is only set in login, login has to come before
 * any callback.
 */
package app.chat2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.errors.ErrorFactory;
import app.errors.ErrorInfo;

import app.messaging2.Callback;
import app.messaging2.User;
import app.messaging2.XmppSettingsApi;

import com.pelvivio.chat.api.data.JFLoginEssentials;
import com.pelvivio.chat.models.login.MessageUserLoginStatus;
import com.pelvivio.chat.models.login.xmpp.XMPPLoginEssentials;

import app.connection.ConnectionCallback;

import app.account.AccountManager;

public class ActiveChatPresenter implements ConnectionCallback {
    /**
     * Consecutive session errors that re-load credentials before the error reaches the listener.
     */
    private static final int MAX_RETRIES = 3;
    private Context context;
    private XmppSettingsApi connectivity;
    private ConnectionCallback listener;
    /**
     * Latest login request; null after logout, so an empty credential result is then not reported.
     */
    private JFLoginEssentials pendingLogin;
    private int retryCount = 0;
    private AccountManager session;
    private User status;
    private String tag = ("ActiveChat: " + getClass().getSimpleName());

    public ActiveChatPresenter(Context context2, AccountManager connectionFactory, XmppSettingsApi imageTaggerListener) {
        this.context = context2;
        this.session = connectionFactory;
        this.connectivity = imageTaggerListener;
    }

    /**
     * The first callback result, when present, is cast to XMPPLoginEssentials and opens the
     * session; the second is cached as the User that getStatus returns. An empty first result
     * reports network-unavailable only while a request is pending, but a load error always reports
     * it.
     */
    private void subscribe(JFLoginEssentials conversationData) {
        this.connectivity.loadCredentials(conversationData.getUserId(), new Callback() {
            @Override
            public <T> void onResult(T t, T t2) {
                if (t != null) {
                    ActiveChatPresenter.this.connect((XMPPLoginEssentials) t);
                } else if (ActiveChatPresenter.this.pendingLogin != null) {
                    ActiveChatPresenter.this.listener.onError(ErrorFactory.networkUnavailableError());
                }
                if (t2 != null) {
                    ActiveChatPresenter.this.status = (User) t2;
                }
            }

            @Override
            public void onError(String str) {
                ActiveChatPresenter.this.listener.onError(ErrorFactory.networkUnavailableError());
            }
        });
    }

    /**
     * False when there is no active network or it is not connected yet.
     */
    private boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.context.getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return false;
        }
        return true;
    }

    private void connect(XMPPLoginEssentials accountConfig) {
        this.session.open(accountConfig, this);
    }

    @Override // app.connection.ConnectionCallback
    public void onChanged(MessageUserLoginStatus connectionStatus) {
        // A status change ends the error streak, so later errors again get the full retries.
        this.retryCount = 0;
        this.listener.onChanged(connectionStatus);
    }

    @Override // app.connection.ConnectionCallback
    public void onError(ErrorInfo errorInfo) {
        // The count before the increment is compared, so the first three consecutive errors each
        // re-subscribe, and the fourth resets the count and reaches the listener.
        if (this.retryCount++ < MAX_RETRIES) {
            subscribe(this.pendingLogin);
        } else {
            this.retryCount = 0;
            this.listener.onError(errorInfo);
        }
    }

    public User getStatus() {
        return this.status;
    }

    public XMPPLoginEssentials getSession() {
        return this.session.getAccount();
    }

    /**
     * Tries again
     *
     * @param conversationData login info
     */
    public void retryLogin(final JFLoginEssentials conversationData, ConnectionCallback connectionCallback) {
        // Retrieves by the user id in string form with this presenter as callback, so the outcome
        // flows through onChanged and onError like a fresh login.
        this.session.retrieve(String.valueOf(conversationData.getUserId()), this);
    }

    public void login(final JFLoginEssentials conversationData, ConnectionCallback connectionCallback) {
        // Stored before the network check, so even an offline attempt replaces the previous
        // request and listener.
        this.pendingLogin = conversationData;
        this.listener = connectionCallback;
        if (!isNetworkAvailable()) {
            connectionCallback.onError(ErrorFactory.networkUnavailableError());
            return;
        }
        this.retryCount = 0;
        subscribe(conversationData);
    }

    public void logout() {
        this.pendingLogin = null;
        this.session.close();
    }
}
