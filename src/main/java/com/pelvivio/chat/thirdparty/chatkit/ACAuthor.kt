/*
 * Adapts a chat user, identified by jid, to chatkit's IUser.
 */
package com.pelvivio.chat.thirdparty.chatkit

import com.stfalcon.chatkit.commons.models.IUser

class ACAuthor(
    var jid: String,
    var displayName: String, var avatarUrl: String
) : IUser {

    /**
     * The names are joined with one space, so two empty names give " ".
     */
    constructor(jid: String, firstName: String, lastName: String, avatarUrl: String): this(jid, "$firstName $lastName", avatarUrl)

    override fun getId(): String {
        return jid
    }

    override fun getName(): String {
        return displayName
    }

    override fun getAvatar(): String {
        // When no URL is set, the display name is returned instead.
        return if (avatarUrl.isEmpty()) name else avatarUrl
    }

    companion object {
        fun author(jid: String): ACAuthor {
            return ACAuthor(jid, "", "", "")
        }
    }
}
