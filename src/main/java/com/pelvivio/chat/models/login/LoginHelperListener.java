/*
 * Callbacks through which login helpers report a final login status or an error upward.
 */
package com.pelvivio.chat.models.login;

import com.pelvivio.chat.models.ACError;

public interface LoginHelperListener {
    void loginSuccessful(MessageUserLoginStatus loginStatus);

    void loginFailed(ACError error);
}
