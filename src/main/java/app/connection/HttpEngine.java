package app.connection;

import com.pelvivio.chat.models.login.xmpp.XMPPLoginEssentials;

/**
 * Holds the chat's signed-in XMPP account for the process: saved after a login, cleared on
 * logout or a failed login.
 */
public final class HttpEngine {

    public static final Sessions sessions = new Sessions();

    private HttpEngine() {
    }

    public static final class Sessions {
        private XMPPLoginEssentials account;

        public synchronized void save(XMPPLoginEssentials account) {
            this.account = account;
        }

        public synchronized void clear() {
            account = null;
        }
    }
}
