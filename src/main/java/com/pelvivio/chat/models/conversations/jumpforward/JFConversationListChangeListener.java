/*
 * Receives a signal after the manager changes its recent message list.
 */
package com.pelvivio.chat.models.conversations.jumpforward;

public interface JFConversationListChangeListener {

    void onMessagesListUpdate();
}
