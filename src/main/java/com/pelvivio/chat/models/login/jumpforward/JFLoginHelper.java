/*
 * Runs a login in two stages. After checking for an active network, it fetches the user's XMPP
 * settings over the network, then hands them to XMPPLoginHelper with itself as the callback. XMPP
 * results come back through its own LoginHelperListener methods, which refetch and retry on
 * failure before passing the error to the caller's listener. The essentials and listener stored by
 * performLogin are shared state that every later callback reads; performLogout clears the
 * essentials so that a fetch still in flight starts no XMPP login.
 */
package com.pelvivio.chat.models.login.jumpforward;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.pelvivio.chat.api.data.JFLoginEssentials;
import com.pelvivio.chat.models.ACError;
import com.pelvivio.chat.models.ErrorHelper;
import com.pelvivio.chat.models.login.LoginHelperListener;
import com.pelvivio.chat.models.login.MessageUserLoginStatus;
import com.pelvivio.chat.models.login.xmpp.XMPPLoginEssentials;
import com.pelvivio.chat.models.login.xmpp.XMPPLoginHelper;
import com.pelvivio.chat.network.jumpforward.JFLoginNetworkHelper;
import app.messaging2.User;
import com.pelvivio.chat.network.jumpforward.LoginNetworkResponseCallback;

public class JFLoginHelper implements LoginHelperListener {
    /**
     * Number of retries allowed after a failed XMPP attempt, so a login makes at most four
     * attempts in all.
     */
    private static final int RETRY_COUNT = 3;

    private String TAG = "ActiveChat: " + getClass().getSimpleName();
    private Context context;
    private JFLoginEssentials loginEssentials;
    private XMPPLoginHelper xmppLoginHelper;
    private User loginUser;

    // retries after a failed login, limited by RETRY_COUNT
    private int retryCount = 0;

    private LoginHelperListener listener;

    private JFLoginNetworkHelper loginNetworkHelper;

    public JFLoginHelper(Context context, XMPPLoginHelper xmppLoginHelper, JFLoginNetworkHelper loginInfoHelper) {
        this.context = context;
        this.xmppLoginHelper = xmppLoginHelper;
        this.loginNetworkHelper = loginInfoHelper;
    }

    /**
     *
     * @param loginEssentials login essentials to jumpforward
     */
    public void performLogin(JFLoginEssentials loginEssentials,
                            LoginHelperListener listener) {
        Log.d(TAG, "performLogin");
        this.loginEssentials = loginEssentials;
        this.listener = listener;

        // With no active network, the failure goes straight to the listener, no fetch is made and
        // retryCount is left as it was.
        if (!isNetworkConnected()) {
            listener.loginFailed(ErrorHelper.networkError());
            return;
        }

        // Each new login starts its retry budget from zero.
        retryCount = 0;

        fetchXMPPSettingAndLogin(loginEssentials);
    }

    public void performLogout() {
        Log.d(TAG, "performLogout");
        // The pending settings callback checks this field, so a logout during the fetch stops the
        // XMPP login from starting.
        loginEssentials = null;
        xmppLoginHelper.performXMPPLogout();
    }

    public void loginToLocal(JFLoginEssentials loginEssentials, LoginHelperListener listener) {
        Log.d(TAG, "loginToLocal");
        // The result comes back to this helper, not to the listener passed in here, and is then
        // forwarded to the listener stored by the last performLogin. A failure here also runs the
        // retry logic in loginFailed.
        xmppLoginHelper.loginXMPPOffline(String.valueOf(loginEssentials.getUserId()), this);
    }

    // ================== private methods ==================
    private void fetchXMPPSettingAndLogin(JFLoginEssentials loginEssentials) {
        Log.d(TAG, "fetchXMPPSettingAndLogin");
        loginNetworkHelper.getJumpForwardXMPPSetting(loginEssentials.getUserId(), new LoginNetworkResponseCallback() {
            @Override
            public <T> void onSuccess(T xmppLoginEssentials, T loginUser) {
                Log.d(TAG, "fetchXMPPSettingAndLogin onSuccess");
                // If the chat was logged out while the settings were fetched, no XMPP login
                // starts and no result reaches the listener. Missing settings are reported as a
                // network error. XMPP login starts before loginUser is stored.
                if (xmppLoginEssentials != null && JFLoginHelper.this.loginEssentials != null) {
                    performXMPPLogin((XMPPLoginEssentials) xmppLoginEssentials);
                } else if (JFLoginHelper.this.loginEssentials != null) {
                    listener.loginFailed(ErrorHelper.networkError());
                }
                if (loginUser != null) {
                    JFLoginHelper.this.loginUser = (User) loginUser;
                }
            }

            @Override
            public void onError(String errorMessage) {
                Log.d(TAG, "fetchXMPPSettingAndLogin onError");
                // Any fetch error becomes a network error, which JFLoginManager may answer with a
                // local login. It goes straight to the listener and is not retried.
                listener.loginFailed(ErrorHelper.networkError());
            }
        });
    }

    private void performXMPPLogin(XMPPLoginEssentials xmppLoginEssentials) {
        Log.d(TAG, "performXMPPLogin");
        xmppLoginHelper.performXMPPLogin(xmppLoginEssentials, this);
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when no network is active, so both checks are needed.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        return isConnected;
    }

    // ================== Login Helper Listener ==================
    @Override
    public void loginSuccessful(MessageUserLoginStatus loginStatus) {
        Log.d(TAG, "loginSuccessful");
        // Reset so that a later failure gets the full retry budget again.
        retryCount = 0;
        listener.loginSuccessful(loginStatus);
    }

    @Override
    public void loginFailed(ACError error) {
        Log.d(TAG, "loginFailed");
        // if exceed retry count, fail
        if (retryCount++ < RETRY_COUNT) {
            fetchXMPPSettingAndLogin(loginEssentials);
        } else {
            retryCount = 0;
            listener.loginFailed(error);
        }
    }

    // ================== get Info ==================
    public XMPPLoginEssentials getXMPPLoginEssentials() {
        // Read from XMPPLoginHelper; this helper keeps no copy of the XMPP settings.
        return xmppLoginHelper.getXMPPLoginEssentials();
    }

    public User getLoginUser() {
        // Set only when a settings fetch returned a user. It is null before that and is not
        // cleared by performLogout.
        return loginUser;
    }
}
