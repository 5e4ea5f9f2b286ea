package events;

import com.pelvivio.chat.api.data.JFLoginEssentials;
import com.pelvivio.chat.models.ACError;

/**
 * What a chat screen hears from the chat service: message and connection events (with the login
 * data they concern), a logout with its reason, and the order to show the forced-logout dialog.
 */
public interface ChatEventListener {
    void onMessageEvent(JFLoginEssentials messages);

    void onConnectionEvent(JFLoginEssentials messages);

    void onLogoutEvent(ACError errorInfo);

    void showForceLogoutDialog();
}
