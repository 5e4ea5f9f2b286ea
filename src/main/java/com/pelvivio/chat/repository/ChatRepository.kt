package com.pelvivio.chat.repository

import com.pelvivio.chat.ActiveChat
import com.pelvivio.chat.database.entities.Message
import java.util.Date

class ChatRepository {

    /**
     * Every function here goes straight to the message history data store, with no caching or
     * mapping in between.
     */
    class Model {
        companion object {
            /**
             * Entries in the returned list may be null.
             */
            fun loadMessagesOf(threadId: String, startFrom: Date, offset: Int, quantity: Int): List<Message?> {
                return ActiveChat.chatManager.messageHistory.dataStore.loadPagedMessagesOf(threadId, startFrom, offset, quantity)
            }

            /**
             * Unlike the thread-only variant, the whole list may also be null.
             */
            fun loadGroupMessagesOf(roomId: String, threadId: String, startFrom: Date, offset: Int, quantity: Int): List<Message?>? {
                return ActiveChat.chatManager.messageHistory.dataStore.loadPagedGroupMessagesOf(roomId, threadId, startFrom, offset, quantity)
            }

            /**
             * This overload is scoped to a room as well as a thread. Both overloads may return
             * null rather than zero.
             */
            fun countOfNewArrivedMessagesSince(roomId: String, threadId: String, date: Date): Long? {
                return ActiveChat.chatManager.messageHistory.dataStore.countOfMessagesSince(roomId, threadId, date)
            }

            fun countOfNewArrivedMessagesSince(threadId: String, date: Date): Long? {
                return ActiveChat.chatManager.messageHistory.dataStore.countOfMessagesSince(threadId, date)
            }

            fun removeMessagesBy(messageId: String) {
                ActiveChat.chatManager.messageHistory.dataStore.deleteMessageBy(messageId)
            }
        }
    }
}
