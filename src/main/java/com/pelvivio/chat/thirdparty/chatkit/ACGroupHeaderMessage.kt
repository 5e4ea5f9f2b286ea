/*
 * Supplies the header item of a group chat list as a chatkit message. It carries the participant
 * text, a description and an owner flag.
 */
package com.pelvivio.chat.thirdparty.chatkit

import android.text.SpannableString
import com.stfalcon.chatkit.commons.models.IUser
import com.stfalcon.chatkit.commons.models.MessageContentType
import com.stfalcon.chatkit.messages.MessagesListAdapter
import java.util.Date

class ACGroupHeaderMessage(
    private var participantsInfo: SpannableString?,
    val description: String?,
    var isOwner: Boolean
) : MessageContentType {

    val welcomingMessage: SpannableString?
        get() = participantsInfo

    override fun getId(): String {
        // The adapter's header id lets the list treat this item as its header.
        return MessagesListAdapter.HEADER_ID
    }

    override fun getCreatedAt(): Date {
        // The creation time is always the epoch, whenever the header is built.
        return Date(0)
    }

    override fun getUser(): IUser {
        // A new author with empty fields is built on each call.
        return ACAuthor("", "", "")
    }

    override fun getText(): String {
        return ""
    }
}
