package app.messaging

import app.chat.message.ChatContact
import app.chat.message.ChatMessage
import app.chat.model.Message2
import java.util.Date
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smackx.delay.DelayInformationManager

class ThreadedMessage(acMessage : ChatMessage,
                      val threadId: String,
                      val toBareJid: String) :
        ChatMessage(acMessage) {

    var delayed:Boolean = false
    var resource:String = ""
    /**
     * The contact is built from the bare sender JID only, with empty extra fields.
     */
    constructor(smackMessage:Message):this(
            ChatMessage(smackMessage.stanzaId,
                    ChatContact(smackMessage.from.asBareJid().toString(),"",""),
                    smackMessage.body,
                    Date()),
            smackMessage.thread,
            smackMessage.to.asBareJid().toString()) {

        // Empty when the sender JID has no resource part.
        resource = smackMessage.from.resourceOrEmpty.toString()

        val delay = DelayInformationManager.getDelayInformation(smackMessage)
        // A delayed stanza carries its original send stamp, which replaces the local receive time
        // set by Date() above.
        delay?.let { setDate(it.stamp) }
    }

    fun toRecord():  Message2 {
        return Message2(
                getId(),
                threadId,
                getBody(),
                getSender().getJid(),
                toBareJid,
                resource,
                getDate(),
                getStatus().getValue()
        )
    }
}
