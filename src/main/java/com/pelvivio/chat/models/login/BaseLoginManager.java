/*
 * Base for login managers that holds the app listener and the current login status, and derives
 * yes/no status checks from that status. Its LoginHelperListener callbacks do nothing;
 * JFLoginManager overrides them and calls the super version first.
 */
package com.pelvivio.chat.models.login;

import com.pelvivio.chat.models.ACError;

public class BaseLoginManager implements LoginHelperListener {
    protected ActiveChatLoginListener listener;
    protected MessageUserLoginStatus loginStatus;

    public void setLoginListener(ActiveChatLoginListener listener) {
        this.listener = listener;
    }

    // ================== Login status ==================
    public boolean isLoginSuccessful() {
        // Both the local and the remote logged-in states count as success. A null status, as
        // before any login, gives false.
        return loginStatus == MessageUserLoginStatus.LOCAL_LOGGED_IN ||
                loginStatus == MessageUserLoginStatus.REMOTE_LOGGED_IN;
    }

    public boolean isRemoteLoginSuccessful() {
        return loginStatus == MessageUserLoginStatus.REMOTE_LOGGED_IN;
    }

    public boolean isLoginFailed() {
        return loginStatus == MessageUserLoginStatus.FAILED_LOGIN;
    }

    public boolean isForceLogout() {
        return loginStatus == MessageUserLoginStatus.FORCE_LOGGED_OUT;
    }


    // ================== LoginHelperListener ==================

    @Override
    public void loginSuccessful(MessageUserLoginStatus loginStatus) {

    }
    @Override
    public void loginFailed(ACError error) {

    }
}
