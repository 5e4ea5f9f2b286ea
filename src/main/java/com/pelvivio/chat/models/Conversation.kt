/*
 * Models a conversation either with one ContactItem or with a GroupEntity. Each secondary
 * constructor builds a fresh Target subclass and fills only the matching lateinit field. The
 * sealed Target then answers the id, identity, title, author, avatar and member-count queries from
 * that field. GROUP resolves authors and avatars through contacts found via
 * ActiveChat.chatManager, so those calls depend on the chat manager being available.
 */
package com.pelvivio.chat.models

import android.util.Log
import com.pelvivio.chat.ActiveChat
import com.pelvivio.chat.database.entities.ContactEntity
import com.pelvivio.chat.database.entities.GroupEntity
import com.pelvivio.chat.models.contacts.ContactItem
import com.pelvivio.chat.thirdparty.chatkit.ACAuthor
import java.math.BigDecimal

/**
 * The constructor is private, so target is always assigned by one of the two public constructors.
 */
class Conversation private constructor() {

    lateinit var target: Target

    constructor(user: ContactItem) : this() {
        target = Target.USER()
        // Each Conversation has its own Target, so the user stored here is this conversation's
        // alone.
        target.user = user
    }

    constructor(group: GroupEntity) : this() {
        target = Target.GROUP()
        // Only group is set here; reading user on this target would throw.
        target.group = group
    }

    sealed class Target {
        class USER : Target() {

            override fun localId(): Long {
                return user.userId
            }

            override fun identity(): String {
                return user.jabberId
            }

            override fun titleName(): String {
                return user.displayName
            }

            /**
             * userId is ignored, because in a USER target every message author resolves to the one
             * stored contact.
             */
            override fun author(userId: String): ACAuthor {
                return ACAuthor(user.jabberId, user.displayName, user.headshotUrl)
            }

            override fun avatar(userId: String): String {
                return user.headshotUrl
            }

            override fun createdDate(): String {
                TODO("not implemented")
            }

            override fun participants(): Int {
                // Fixed at two, whatever user holds.
                return 2
            }

            override fun reload() {
                TODO("not implemented")
            }
        }
        class GROUP : Target() {
            override fun localId(): Long {
                return group.channelId
            }

            override fun identity(): String {
                return group.roomJid
            }

            override fun titleName(): String {
                // A null natural name becomes an empty title.
                return group.naturalName ?: ""
            }

            override fun author(userId: String): ACAuthor {
                val contact = contactOf(userId)
                return if (contact == null) {
                    // An unknown contact still yields an author keyed by the raw userId, with an
                    // empty name and avatar.
                    ACAuthor(userId, "", "")
                } else {
                    // The name is the first and last names joined by one space, so a null part
                    // shows up as the text null.
                    ACAuthor(contact.jabberId, "${contact.firstName} ${contact.lastName}", contact.headshotUrl)
                }
            }

            override fun avatar(userId: String): String {
                return contactOf(userId)?.headshotUrl ?: ""
            }

            override fun createdDate(): String {
                // The value goes through toString into a BigDecimal and is printed with one
                // decimal, so 1500 becomes 1500.0. The default locale picks the decimal separator.
                return String.format("%.1f", BigDecimal(group.createdDate.toString()))
            }

            override fun participants(): Int {
                // Counts whatever the members list holds at the time of the call.
                return group.members.size
            }

            override fun reload() {
                // Replaces this conversation's group with the stored one of the same room.
                group = ActiveChat.chatManager.groupManager.getGroupBy(group.roomJid)
            }

            /**
             * userId must parse as a Long. A non-numeric id throws NumberFormatException, as can
             * any failure along the lookup chain; either way the error is logged at debug level
             * and null is returned.
             */
            private fun contactOf(userId: String) : ContactEntity? {
                return try {
                    ActiveChat.chatManager
                        .messageHistory
                        .dbHelper
                        .contactItemDBHelper
                        .getContact(userId.toLong())
                } catch (e: Throwable) {
                    Log.d(TAG, Log.getStackTraceString(e))
                    null
                }
            }
        }

        /**
         * Held per Conversation. Reading one before it is assigned throws.
         */
        internal lateinit var user: ContactItem
        /**
         * Same rule as user: only the group constructor assigns it, and reload may replace it
         * later.
         */
        internal lateinit var group: GroupEntity

        abstract fun localId(): Long
        abstract fun identity(): String
        abstract fun titleName(): String
        /**
         * With the default empty userId, a GROUP target fails to parse the id, so contactOf
         * returns null and the result is ACAuthor with three empty strings.
         */
        abstract fun author(userId: String = ""): ACAuthor
        /**
         * With the default empty userId, a GROUP target gets an empty string back.
         */
        abstract fun avatar(userId: String = ""): String
        abstract fun createdDate(): String
        abstract fun participants(): Int
        abstract fun reload()
    }

    companion object {
        /**
         * Tag for the debug log written when contactOf fails.
         */
        const val TAG = "Conversation"
    }
}
