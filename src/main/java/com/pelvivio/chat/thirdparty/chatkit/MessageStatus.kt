/*
 * Send states of a message, each with an integer code.
 */
package com.pelvivio.chat.thirdparty.chatkit

enum class MessageStatus(val rawValue: Int) {
    UNSEND(0),
    SENDING(1),
    FAILED(2),
    SENT(3);

    companion object {
        private val map: MutableMap<Int, MessageStatus> = HashMap()
        init {
            for (s in values()) map.put(s.rawValue, s)
        }
        /**
         * Codes that are not listed give null.
         */
        fun fromInt(type: Int) = map[type]
    }
}
