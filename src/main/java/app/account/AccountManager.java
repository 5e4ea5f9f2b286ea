package app.account;

import com.pelvivio.chat.models.login.xmpp.XMPPLoginEssentials;

import app.connection.ConnectionCallback;

/**
 * Opens, reopens and closes the chat's XMPP session for an account, telling the callback how the
 * login went.
 */
public interface AccountManager {
    void open(XMPPLoginEssentials account, ConnectionCallback callback);

    /** The open session's account, or null. */
    XMPPLoginEssentials getAccount();

    /** Reopens the session of the user with this id. */
    void retrieve(String userId, ConnectionCallback callback);

    void close();
}
