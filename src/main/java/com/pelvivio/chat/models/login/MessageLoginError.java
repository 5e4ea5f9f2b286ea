/*
 * Kinds of login error, from bad parameters and network trouble to a forced logout and unknown
 * failures.
 */
package com.pelvivio.chat.models.login;

public enum MessageLoginError {
    ERROR_INCORRECT_PARAMETERS,
    ERROR_SERVICE_NETWORK,
    ERROR_GET_USER_INFO,
    ERROR_GET_XMPP_SETTING,
    ERROR_INCORRECT_USERNAME_PASSWORD,
    ERROR_NEED_TO_RETRY,
    ERROR_USERNAME_NOT_MATCH,
    ERROR_FORCE_LOGOUT,
    ERROR_UNKNOWN
}
