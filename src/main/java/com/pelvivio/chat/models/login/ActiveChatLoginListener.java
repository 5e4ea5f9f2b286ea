/*
 * Callbacks a login manager uses to tell the app that a login started, succeeded or failed, or
 * that the user was forced out.
 */
package com.pelvivio.chat.models.login;

import com.pelvivio.chat.api.data.JFLoginEssentials;
import com.pelvivio.chat.models.ACError;

public interface ActiveChatLoginListener {
    void loginStarted(JFLoginEssentials essentials);
    void loginSuccessful(JFLoginEssentials essentials);
    void loginFailed(ACError error);
    void forceLogout();
}
