/*
 * States of a user's login, from not logged in through logging in, success, failure and logout.
 */
package com.pelvivio.chat.models.login;

public enum MessageUserLoginStatus {
    NOT_LOGIN,
    LOGGING,
    LOCAL_LOGGED_IN,
    REMOTE_LOGGED_IN,
    FAILED_LOGIN,
    LOGGED_OUT,
    FORCE_LOGGED_OUT
}
