/*
 * Listener interface for contact updates and refresh requests.
 */
package app.contacts2;

import org.jetbrains.annotations.NotNull;

public interface ContactsCallback {
    void onContactUpdated(@NotNull String message, int startIndex, int oldSize);

    void onRefresh();
}
