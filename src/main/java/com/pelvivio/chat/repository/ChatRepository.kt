/*
 * Forwards paged message loads, new-message counts and single deletions to the data store of the
 * shared chat manager's message history. It keeps no state of its own. ActiveChat.chatManager is
 * read on every call, so each result comes from whatever session is active at that moment. Each
 * group variant takes a room id in addition to the thread id.
 */
package com.pelvivio.chat.repository

import com.pelvivio.chat.ActiveChat
import com.pelvivio.chat.database.entities.Message
import java.util.Date

class ChatRepository {

    class Model {
        companion object {
            /**
             * The list is null when the data store has no session.
             */
            fun loadMessagesOf(threadId: String, startFrom: Date, offset: Int, quantity: Int): List<Message>? {
                return ActiveChat.chatManager.messageHistory.dataStore.loadPagedMessagesOf(threadId, startFrom, offset, quantity)
            }

            /**
             * As the thread-only variant, the list is null when the data store has no session.
             */
            fun loadGroupMessagesOf(roomId: String, threadId: String, startFrom: Date, offset: Int, quantity: Int): List<Message>? {
                return ActiveChat.chatManager.messageHistory.dataStore.loadPagedGroupMessagesOf(roomId, threadId, startFrom, offset, quantity)
            }

            /**
             * The nullable count is passed through unchanged, so callers must handle null as well
             * as zero.
             */
            fun countOfNewArrivedMessagesSince(roomId: String, threadId: String, date: Date): Long? {
                return ActiveChat.chatManager.messageHistory.dataStore.countOfMessagesSince(roomId, threadId, date)
            }

            fun countOfNewArrivedMessagesSince(threadId: String, date: Date): Long? {
                return ActiveChat.chatManager.messageHistory.dataStore.countOfMessagesSince(threadId, date)
            }

            /**
             * Nothing is returned, so callers cannot tell whether any message matched the id.
             */
            fun removeMessagesBy(messageId: String) {
                ActiveChat.chatManager.messageHistory.dataStore.deleteMessageBy(messageId)
            }
        }
    }
}
