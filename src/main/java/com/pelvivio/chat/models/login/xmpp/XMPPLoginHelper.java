/*
 * Drives an XMPP login through XMPPSmackConnection and passes the outcome to a caller's listener.
 * performXMPPLogin stores the listener and the login settings, checks them and the network, then
 * makes this helper the connection's listener and opens and connects. The connection answers
 * through loginSuccessful or loginFailed, which detach this helper and forward the result; on
 * success the settings are also saved through XMPPLoginDataHelper. loginXMPPOffline reuses the
 * last saved settings without connecting. Each call overwrites the stored listener, so only the
 * latest caller gets results.
 */
package com.pelvivio.chat.models.login.xmpp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.pelvivio.chat.models.ACError;
import com.pelvivio.chat.models.ErrorHelper;
import com.pelvivio.chat.models.login.LoginHelperListener;
import com.pelvivio.chat.models.login.MessageLoginError;
import com.pelvivio.chat.models.login.MessageUserLoginStatus;
import com.pelvivio.chat.models.xmppsmack.XMPPSmackConnection;
import com.pelvivio.chat.repository.XMPPLoginDataHelper;

public class XMPPLoginHelper implements LoginHelperListener {

    private XMPPLoginEssentials xmppLoginEssentials;
    private XMPPLoginDataHelper loginDataHelper;
    private String TAG = "ActiveChat: " + getClass().getSimpleName();
    private Context context;
    private XMPPSmackConnection smackConnection;
    private LoginHelperListener listener;

    public XMPPLoginHelper(Context context, XMPPSmackConnection smackConnection) {
        this.context = context;
        this.smackConnection = smackConnection;
        loginDataHelper = new XMPPLoginDataHelper(context);
    }

    public void performXMPPLogin(XMPPLoginEssentials xmppLoginEssentials, LoginHelperListener listener) {
        Log.d(TAG, "performXMPPLogin");
        this.listener = listener;
        this.xmppLoginEssentials = xmppLoginEssentials;
        // Only the four strings must be non-null; the port is not checked, and empty strings pass.
        if (xmppLoginEssentials.getHostname() != null &&
                xmppLoginEssentials.getDomain() != null &&
                xmppLoginEssentials.getUsername() != null &&
                xmppLoginEssentials.getPassword() != null) {
            // The network is checked before the connection is touched, so no connection is opened
            // while offline.
            if (!isNetworkConnected()) {
                listener.loginFailed(ErrorHelper.networkError());
                return;
            }
            // Registering before openConnection and connect ensures the connection's callbacks
            // reach loginSuccessful and loginFailed here.
            smackConnection.setLoginHelperListener(this);
            smackConnection.openConnection(xmppLoginEssentials);
            smackConnection.connect();
        } else {
            listener.loginFailed(ErrorHelper.parameterError());
        }
    }

    public void performXMPPLogout() {
        Log.d(TAG, "performXMPPLogout");
        smackConnection.closeConnection();
    }

    public void loginXMPPOffline(String username, LoginHelperListener listener) {
        Log.d(TAG, "loginXMPPOffline");
        this.listener = listener;
        // Detaching stops the connection from calling back into this helper while the offline path
        // answers the listener directly.
        smackConnection.setLoginHelperListener(null);
        XMPPLoginEssentials loginEssentials = loginDataHelper.getLastLoginInfo();
        // Offline login needs a saved user name equal to the given one; a null saved name fails
        // with ERROR_USERNAME_NOT_MATCH.
        if (loginEssentials.getUsername() != null && loginEssentials.getUsername().equals(username)) {
            // The connection is opened with the saved settings but connect is not called, and
            // LOCAL_LOGGED_IN is reported at once.
            smackConnection.openConnection(loginEssentials);
            this.listener.loginSuccessful(MessageUserLoginStatus.LOCAL_LOGGED_IN);
        } else {
            ACError e = new ACError(MessageLoginError.ERROR_USERNAME_NOT_MATCH.ordinal(), "username not match previous, login again");
            this.listener.loginFailed(e);
        }
    }

    private boolean isNetworkConnected() {
        final ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetwork = conn.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which counts as not
        // connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    @Override
    public void loginSuccessful(MessageUserLoginStatus status) {
        Log.d(TAG, "loginSuccessful");
        // The helper detaches before forwarding, and the settings are saved only after the
        // caller's listener has run.
        smackConnection.setLoginHelperListener(null);
        listener.loginSuccessful(status);
        loginDataHelper.saveLoginInfo(xmppLoginEssentials);
    }

    @Override
    public void loginFailed(ACError e) {
        Log.d(TAG, "loginFailed");
        smackConnection.setLoginHelperListener(null);
        // A failed login also closes the connection opened in performXMPPLogin before the error is
        // forwarded.
        smackConnection.closeConnection();
        listener.loginFailed(e);
    }

    public XMPPLoginEssentials getXMPPLoginEssentials() {
        // Before any online login in this instance, the last saved settings are returned instead.
        if (this.xmppLoginEssentials != null) {
            return this.xmppLoginEssentials;
        }
        return loginDataHelper.getLastLoginInfo();
    }
}
