/*
 * Wraps a chat-kit message together with its thread id and the recipient's bare JID, built from an
 * existing ACMessage or straight from a Smack XMPP stanza, and flattens it into a MessageRecord
 * for storage. The Smack path reduces sender and recipient to bare JIDs, keeps the sender's
 * resource separately and uses an empty thread when the stanza has none.
 */
package app.messaging

import com.pelvivio.chat.thirdparty.chatkit.ACAuthor
import com.pelvivio.chat.thirdparty.chatkit.ACMessage
import app.chat.model.MessageRecord
import java.util.Date
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smackx.delay.DelayInformationManager

class ThreadedMessage(acMessage : ACMessage,
                      val threadId: String,
                      val toBareJid: String) :
        ACMessage(acMessage) {

    var delayed:Boolean = false
    var resource:String = ""
    constructor(smackMessage:Message):this(
            ACMessage(smackMessage.stanzaId,
                    ACAuthor(smackMessage.from.asBareJid().toString(),"",""),
                    smackMessage.body,
                    Date()),
            smackMessage.thread ?: "",
            smackMessage.to.asBareJid().toString()) {

        // Empty when the sender address carries no resource.
        resource = smackMessage.from.resourceOrEmpty.toString()

        val delay = DelayInformationManager.getDelayInformation(smackMessage)
        // A delayed stanza gets its original stamp instead of the Date() set above.
        delay?.let { createDate = it.stamp }
    }

    /**
     * Arguments follow MessageRecord's constructor order; status is stored as its raw value.
     */
    fun toRecord():  MessageRecord {
        return MessageRecord(
                getId(),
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
