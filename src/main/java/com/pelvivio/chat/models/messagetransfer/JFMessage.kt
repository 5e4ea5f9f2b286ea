/*
 * Wraps a chat message (ACMessage) with the thread id and recipient bare JID needed to store it.
 * It can be built from a received Smack stanza or from an existing ACMessage. The stanza
 * constructor delegates to the second constructor, then sets the sender resource and replaces the
 * creation date with the delayed-delivery stamp when one exists. toData flattens the result into a
 * database Message row.
 */
package com.pelvivio.chat.models.messagetransfer

import com.pelvivio.chat.thirdparty.chatkit.ACAuthor
import com.pelvivio.chat.thirdparty.chatkit.ACMessage
import java.util.Date
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smackx.delay.DelayInformationManager
import org.jivesoftware.smackx.delay.packet.DelayInformation

class JFMessage : ACMessage {
    val threadId: String
    val toBareJid: String

    var resource: String = ""
    var showFailedPrompt: Boolean = false

    /**
     * Date() is only a fallback, so a stanza without delay information keeps the time it was
     * parsed, and a missing thread becomes "".
     */
    constructor(smackMessage: Message) : this(
        ACMessage(
            smackMessage.stanzaId,
            ACAuthor(smackMessage.getFrom().asBareJid().toString(), "", ""),
            smackMessage.body, Date()
        ), smackMessage.thread ?: "", smackMessage.to.asBareJid().toString()
    ) {
        resource = smackMessage.from.resourceOrEmpty.toString()
        val delayInformation: DelayInformation? =
            DelayInformationManager.getDelayInformation(smackMessage)
        // Messages replayed from the server carry their original send time here, so stored history
        // keeps its order.
        if (delayInformation != null) {
            val stamp: Date = delayInformation.getStamp()
            createDate = stamp
        }
    }

    constructor(acMessage: ACMessage, threadId: String, toBareJid: String) : super(acMessage) {
        this.threadId = threadId
        this.toBareJid = toBareJid
    }

    fun toData(): com.pelvivio.chat.database.entities.Message {
        return com.pelvivio.chat.database.entities.Message(
            messageId,
            threadId,
            message,
            author.jid,
            toBareJid,
            resource,
            createDate,
            status.rawValue
        )
    }
}
