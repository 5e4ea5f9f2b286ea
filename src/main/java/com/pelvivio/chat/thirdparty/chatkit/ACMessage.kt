package com.pelvivio.chat.thirdparty.chatkit

import com.stfalcon.chatkit.commons.models.IMessage
import java.util.Date

/**
 * Holds one chat message for the chatkit list, with a send status that starts at UNSEND.
 */
open class ACMessage(
    var messageId: String,
    var author: ACAuthor,
    var message: String,
    var createDate: Date
) : IMessage {

    var status: MessageStatus = MessageStatus.UNSEND

    /**
     * The copy shares the same author object, and its status is not copied, so it starts at UNSEND
     * again.
     */
    constructor(message: ACMessage) : this(message.messageId, message.author, message.message, message.createDate)

    override fun getId(): String {
        return messageId
    }

    override fun getText(): String? {
        return message
    }

    override fun getUser(): ACAuthor {
        return author
    }

    override fun getCreatedAt(): Date? {
        return createDate
    }
}
