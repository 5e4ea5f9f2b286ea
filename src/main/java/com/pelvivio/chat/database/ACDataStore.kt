/*
 * Wraps one greenDAO session over a per-user SQLite database and gives insert, update, delete and
 * query calls for contacts, groups, group members, messages and recent-message rows. The
 * constructor opens the database and builds the session, and each data call reaches the tables
 * through that session's DAOs. Reads build thread-bound queries through the two private extension
 * helpers. List writes are queued as transactions on a new async session each time. Writes to
 * recent messages send a broadcast naming the changed jids, then queue a recount of all unread
 * messages that sends a second broadcast.
 */
package com.pelvivio.chat.database

import android.content.Context
import android.content.Intent

import com.pelvivio.chat.database.entities.ContactEntity
import com.pelvivio.chat.database.entities.ContactEntityDao
import com.pelvivio.chat.database.entities.DaoMaster
import com.pelvivio.chat.database.entities.DaoSession
import com.pelvivio.chat.database.entities.GroupEntity
import com.pelvivio.chat.database.entities.GroupEntityDao
import com.pelvivio.chat.database.entities.GroupMember
import com.pelvivio.chat.database.entities.GroupMemberDao
import com.pelvivio.chat.database.entities.Message
import com.pelvivio.chat.database.entities.MessageDao
import com.pelvivio.chat.database.entities.RecentMessage
import com.pelvivio.chat.database.entities.RecentMessageDao

import java.util.ArrayList
import java.util.Date
import java.util.HashMap

import org.greenrobot.greendao.query.Query
import org.greenrobot.greendao.query.QueryBuilder
import org.greenrobot.greendao.query.WhereCondition

/**
 * The database is opened during construction, and the context is kept for the broadcasts sent
 * after recent-message changes.
 */
class ACDataStore(context: Context, user: String) {

    /**
     * Set once by initializeDatabase and never reassigned; it is nullable, so every call chains
     * through it with ?.
     */
    private var daoSession: DaoSession? = null
    /**
     * Kept from the constructor only for sendBroadcast calls.
     */
    private var context: Context? = null

    init {
        initializeDatabase(context, user)
    }


    /**
     * greenDAO queries belong to the thread that built them, and forCurrentThread returns the
     * calling thread's copy, so the result is safe to run right here.
     */
    private fun <T> QueryBuilder<T>.safeBuild(): Query<T> {
        return this.build().forCurrentThread()
    }

    /**
     * A where condition is ANDed with any condition already on the builder, then built for the
     * current thread.
     */
    private fun <T> QueryBuilder<T>.safeBuildWithCondition(condition: WhereCondition): Query<T> {
        return this.where(condition).safeBuild()
    }

    private fun initializeDatabase(context: Context, user: String) {
        this.context = context
        // The user is part of the file name, so each user gets a separate database: user "42"
        // opens active_chat_42.db. writableDb opens or creates the file on the calling thread, and
        // DaoMaster's helper creates the tables on first open.
        daoSession = DaoMaster(object : DaoMaster.OpenHelper(context, "active_chat_${user}.db") {
        }.writableDb).newSession()
    }

    /**
     * Clears the session's entity cache.
     */
    fun clearCache() {
        // Only the in-memory identity cache is dropped and rows stay, so entities handed out
        // earlier are no longer the instances that later queries return.
        daoSession?.clear()
    }

    fun deleteAllEntities() {
        // Each DAO runs deleteAll in turn, outside one shared transaction, so an exception midway
        // leaves the tables before it already emptied.
        daoSession?.allDaos?.iterator()?.let {
            while (it.hasNext()) {
                it.next().deleteAll()
            }
        }
    }

    /**
     * Contacts
     */
    fun insert(contact: ContactEntity) {
        // insertOrReplace overwrites a row with the same primary key instead of failing.
        daoSession?.contactEntityDao?.insertOrReplace(contact)
    }

    fun insertContactEntities(contacts: List<ContactEntity>) {
        // Queued on the async session and run later, so a failure does not reach the caller.
        // insertOrReplaceInTx replaces a key that already exists, like insert(contact) does.
        daoSession?.startAsyncSession()?.runInTx {
            daoSession?.contactEntityDao?.insertOrReplaceInTx(contacts)
        }
    }

    fun deleteAllContacts() {
        daoSession?.contactEntityDao?.deleteAll()
    }

    fun delete(contact: ContactEntity) {
        daoSession?.contactEntityDao?.delete(contact)
    }

    fun deleteContactBy(userId: Long) {
        daoSession?.contactEntityDao?.deleteByKey(userId)
    }

    fun removeContactBy(bareJidStr: String) {
        daoSession?.contactEntityDao?.let { contactEntityDao ->
            val contact = contactEntityDao.queryBuilder()?.where(ContactEntityDao.Properties.JABBER_ID.eq(bareJidStr))?.unique()
            contact?.let {
                // The row is kept with isContact cleared rather than deleted, so its other fields
                // stay readable through findContactBy.
                contact.isContact = false
                update(it)
            }
        }
    }

    fun update(contact: ContactEntity) {
        daoSession?.contactEntityDao?.update(contact)
    }

    fun findContactBy(userId: Long): ContactEntity? {
        // Returns null on no match and throws if several rows share this user id.
        return daoSession?.contactEntityDao?.queryBuilder()
                  ?.safeBuildWithCondition(ContactEntityDao.Properties.USER_ID.eq(userId))
                  ?.unique()
    }

    fun allContacts(): List<ContactEntity>? {
        // Rows are sorted by FIRST_NAME ascending with SQLite's default binary ordering, so
        // uppercase initials sort before lowercase ones.
        return daoSession?.contactEntityDao?.queryBuilder()
                  ?.orderAsc(ContactEntityDao.Properties.FIRST_NAME)?.safeBuild()
                  ?.list()
    }

    /**
     * Groups
     */

    fun insert(group: GroupEntity) {
        daoSession?.groupEntityDao?.insertOrReplace(group)
    }

    fun insertGroupEntities(groups: List<GroupEntity>) {
        // Queued in the same way as insertContactEntities, and a group whose key exists is
        // replaced.
        daoSession?.startAsyncSession()?.runInTx {
            daoSession?.groupEntityDao?.insertOrReplaceInTx(groups)
        }
    }

    fun deleteAllGroups() {
        daoSession?.groupEntityDao?.deleteAll()
    }

    fun delete(group: GroupEntity) {
        daoSession?.groupEntityDao?.delete(group)
    }

    fun deleteGroups(channelIds: List<Long>) {
        // Deletes all keys in one queued transaction, and a key with no row deletes nothing.
        daoSession?.startAsyncSession()?.runInTx {
            daoSession?.groupEntityDao?.deleteByKeyInTx(channelIds)
        }
    }

    fun deleteGroupBy(channelId: Long) {
        daoSession?.groupEntityDao?.deleteByKey(channelId)
    }

    fun update(group: GroupEntity) {
        daoSession?.groupEntityDao?.update(group)
    }

    fun findGroupBy(channelId: Long): GroupEntity? {
        // The Long overload matches ChannelId and the String overload below matches RoomJid, so
        // the argument type picks the column.
        return daoSession?.groupEntityDao?.queryBuilder()
                  ?.safeBuildWithCondition(GroupEntityDao.Properties.ChannelId.eq(channelId))
                  ?.unique()
    }

    fun findGroupBy(roomId: String): GroupEntity? {
        return daoSession?.groupEntityDao?.queryBuilder()
                  ?.safeBuildWithCondition(GroupEntityDao.Properties.RoomJid.eq(roomId))
                  ?.unique()
    }

    fun allGroups(): List<GroupEntity>? {
        // No order is set, so rows come back in whatever order SQLite returns.
        return daoSession?.groupEntityDao?.queryBuilder()?.safeBuild()?.list()
    }

    /**
     * Group Members
     */

    fun insert(groupMember: GroupMember) {
        daoSession?.groupMemberDao?.insertOrReplace(groupMember)
    }

    fun insertGroupMembers(groupMembers: List<GroupMember>) {
        daoSession?.startAsyncSession()?.runInTx {
            // Unlike insert(groupMember), this uses plain insertInTx, so one member whose key
            // already exists makes the queued transaction fail and roll back the whole batch.
            daoSession?.groupMemberDao?.insertInTx(groupMembers)
        }
    }

    fun deleteAllGroupMembers() {
        daoSession?.groupMemberDao?.deleteAll()
    }

    fun delete(groupMember: GroupMember) {
        daoSession?.groupMemberDao?.delete(groupMember)
    }

    fun deleteGroupMemberBy(memberId: Long) {
        daoSession?.groupMemberDao?.deleteByKey(memberId)
    }

    fun deleteGroupMembers(memberIds: List<Long>) {
        daoSession?.startAsyncSession()?.runInTx {
            daoSession?.groupMemberDao?.deleteByKeyInTx(memberIds)
        }
    }

    fun deleteAllGroupMembersIn(channelId: Long) {
        daoSession?.startAsyncSession()?.runInTx {
            // The channel's members are loaded inside the queued transaction and deleted one at a
            // time through delete(groupMember), and a channel with no members deletes nothing.
            daoSession?.groupMemberDao?.queryBuilder()?.safeBuildWithCondition(GroupMemberDao.Properties.ChannelId.eq(channelId))?.list()?.let { groupMembers ->
                groupMembers.iterator().let { iterator ->
                    while (iterator.hasNext()) {
                        val member = iterator.next()
                        delete(member)
                    }
                }
            }
        }
    }

    fun update(groupMember: GroupMember) {
        daoSession?.groupMemberDao?.update(groupMember)
    }

    fun findGroupMemberBy(memberId: Long): GroupMember? {
        return daoSession?.groupMemberDao?.queryBuilder()
                  ?.safeBuildWithCondition(GroupMemberDao.Properties.MemberId.eq(memberId))
                  ?.uniqueOrThrow()
    }

    fun findAllGroupMemberFor(channelId: Long): List<GroupMember>? {
        return daoSession?.groupMemberDao?.queryBuilder()
                  ?.safeBuildWithCondition(GroupMemberDao.Properties.ChannelId.eq(channelId))
                  ?.list()
    }


    /**
     * Messages
     */

    fun insert(message: Message): Long? {
        // Plain insert returns the row id and fails if the key is already taken, while
        // insertOrReplace below overwrites that row.
        return daoSession?.messageDao?.insert(message)
    }

    fun insertOrReplace(message: Message): Long? {
        return daoSession?.messageDao?.insertOrReplace(message)
    }

    fun deleteAllMessage() {
        daoSession?.messageDao?.deleteAll()
    }

    fun delete(message: Message) {
        daoSession?.messageDao?.delete(message)
    }

    fun deleteMessageBy(messageId: String) {
        // Message keys are the string message ids.
        daoSession?.messageDao?.deleteByKey(messageId)
    }

    fun deleteMessages(messages: List<Message>) {
        daoSession?.startAsyncSession()?.runInTx {
            daoSession?.messageDao?.deleteInTx(messages)
        }
    }

    fun deleteAllGroupMessagesOf(groupJid: String) {
        // Reads the room's messages and then deletes them in one transaction, both on the calling
        // thread.
        daoSession?.messageDao?.deleteInTx(allGroupMessagesOf(groupJid))
    }

    fun deleteAllGroupsMessagesOf(groupJids: List<String>) {
        // Each jid is deleted in its own transaction, so an exception stops the loop with the
        // earlier rooms already cleared.
        groupJids.iterator().forEach {
            deleteAllGroupMessagesOf(it)
        }
    }

    fun deleteOneToOneChatMessagesBy(threadId: String) {
        // Removes every message with this thread id in one synchronous transaction.
        daoSession?.messageDao?.deleteInTx(allMessagesBy(threadId))
    }

    fun update(message: Message) {
        daoSession?.messageDao?.update(message)
    }

    /**
     * Returns null when no message matches, like findContactBy and findGroupBy.
     */
    fun findMessageBy(messageId: String): Message? {
        return daoSession?.messageDao?.queryBuilder()
                  ?.safeBuildWithCondition(MessageDao.Properties.MessageId.eq(messageId))
                  ?.unique()
    }

    fun allGroupMessagesOf(roomId: String): List<Message>? {
        // Matches messages the room sent or that were sent to it. list() on the builder builds a
        // fresh query on each call.
        return daoSession?.messageDao?.queryBuilder()
                  ?.whereOr(MessageDao.Properties.SenderBareJabberId.eq(roomId), MessageDao.Properties.ToBareJabberId.eq(roomId))?.list()
    }

    private fun allMessagesBy(threadId: String): List<Message>? {
        return daoSession?.messageDao?.queryBuilder()
                  ?.where(MessageDao.Properties.ThreadId.eq(threadId))
                  ?.list()
    }

    fun findMessagesBy(keywords: String): List<Message>? {
        // keywords sits between % wildcards, so any body containing it matches. A % or _ inside
        // keywords also acts as a wildcard, and SQLite LIKE ignores ASCII case.
        return daoSession?.messageDao?.queryBuilder()
                  ?.safeBuildWithCondition(MessageDao.Properties.MessageBody.like("%$keywords%"))
                  ?.list()
    }

    fun loadPagedMessagesOf(threadId: String, startFrom: Date, offset: Int, quantity: Int): List<Message>? {
        // Both where calls are ANDed, and the results are newest first, from startFrom inclusive.
        // With offset 20 and quantity 20, the call yields the 21st to 40th newest messages sent at
        // or before startFrom.
        return daoSession?.messageDao?.queryBuilder()
                  ?.where(MessageDao.Properties.ThreadId.eq(threadId))?.where(MessageDao.Properties.SentDate.le(startFrom))
                  ?.orderDesc(MessageDao.Properties.SentDate)?.offset(offset)?.limit(quantity)
                  ?.safeBuild()
                  ?.list()
    }

    fun loadPagedGroupMessagesOf(roomId: String, threadId: String, startFrom: Date, offset: Int, quantity: Int): List<Message>? {
        // The filter is (sender is the room OR the thread matches OR the recipient is the room)
        // AND sent at or before startFrom, newest first, with the same paging as above.
        return daoSession?.messageDao?.queryBuilder()?.whereOr(MessageDao.Properties.SenderBareJabberId.eq(roomId),
                                                               MessageDao.Properties.ThreadId.eq(threadId),
                                                               MessageDao.Properties.ToBareJabberId.eq(roomId))
                  ?.where(MessageDao.Properties.SentDate.le(startFrom))
                  ?.orderDesc(MessageDao.Properties.SentDate)?.offset(offset)?.limit(quantity)
                  ?.safeBuild()
                  ?.list()
    }

    fun countOfMessagesSince(roomId: String, threadId: String, date: Date): Long? {
        // gt counts only messages sent strictly after date, so a message sent exactly at date is
        // not counted.
        return daoSession?.messageDao?.queryBuilder()?.whereOr(MessageDao.Properties.SenderBareJabberId.eq(roomId),
                                                               MessageDao.Properties.ThreadId.eq(threadId),
                                                               MessageDao.Properties.ToBareJabberId.eq(roomId))
                  ?.where(MessageDao.Properties.SentDate.gt(date))?.count()
    }

    fun countOfMessagesSince(threadId: String, date: Date): Long? {
        return daoSession?.messageDao?.queryBuilder()?.where(MessageDao.Properties.ThreadId.eq(threadId))
                  ?.where(MessageDao.Properties.SentDate.gt(date))?.count()
    }

    /**
     * Recent Messages
     */

    fun findRecentMessageBy(bareJidStr: String): RecentMessage? {
        // Returns the single recent-message row for this jid, or null.
        return daoSession?.recentMessageDao?.queryBuilder()?.safeBuildWithCondition(RecentMessageDao.Properties.BareJidStr.eq(bareJidStr))
                  ?.unique()
    }

    fun findRecentMessagesBy(keywords: String): List<RecentMessage>? {
        // Only visible rows whose MessageFrom contains keywords are returned.
        return daoSession?.recentMessageDao?.queryBuilder()?.where(RecentMessageDao.Properties.MessageFrom.like("%$keywords%"))
                  ?.where(RecentMessageDao.Properties.IsHidden.eq(false))
                  ?.list()
    }

    fun updateRecentMessage(message: RecentMessage) {
        // The row is written before the broadcast, so receivers that query on it see the new data.
        daoSession?.recentMessageDao?.insertOrReplace(message)
        sendRecentMessageChangeBroadcast(message.bareJidStr)
    }

    fun deleteRecentMessage(bareJidStr: String) {
        // The broadcast and recount run even when no row had this key.
        daoSession?.recentMessageDao?.deleteByKeyInTx(bareJidStr)
        sendRecentMessageChangeBroadcast(bareJidStr)
    }

    /**
     * Sends one broadcast for all jids and, like deleteRecentMessage, recounts unread messages.
     */
    fun deleteGroupRecentMessages(bareJids: ArrayList<String>) {
        daoSession?.recentMessageDao?.deleteByKeyInTx(bareJids)
        // Uses the same action and bareJid extra as sendRecentMessageChangeBroadcast, so receivers
        // handle one jid and many jids alike.
        val intent = Intent("com.pelvivio.chat.ACTION_RECENT_MESSAGES_CHANGED")
        intent.putStringArrayListExtra("bareJid", bareJids)
        // Only receivers holding this permission get the broadcast.
        context?.sendBroadcast(intent, "com.pelvivio.chat.permission.DATABASE_CHANGED")
        calculateTheCountOfAllUnreadMessages()
    }

    fun allRecentMessagesList(): List<RecentMessage>? {
        return daoSession?.recentMessageDao?.queryBuilder()?.safeBuild()?.list()
    }

    fun getRecentMessagesMaps(): HashMap<String, RecentMessage>? {
        // The map stays null only when the list is null. An empty table gives an empty map keyed
        // by bareJidStr.
        var maps: HashMap<String, RecentMessage>? = null
        allRecentMessagesList()?.let { recentMessages ->
            maps = HashMap()
            recentMessages.forEach {
                maps?.put(it.bareJidStr, it)
            }
        }
        return maps
    }

    fun getRecentMessageTimestamps(): HashMap<String, Date>? {
        var maps: HashMap<String, Date>? = null
        allRecentMessagesList()?.let { recentMessages ->
            maps = HashMap()
            recentMessages.forEach {
                // Same shape as getRecentMessagesMaps, but each jid maps to its
                // recentMessageTimestamp.
                maps?.put(it.bareJidStr, it.recentMessageTimestamp)
            }
        }
        return maps
    }

    fun getPagedRecentMessagesList(offset: Int, limit: Int): List<RecentMessage>? {
        // Visible rows come back newest recentMessageTimestamp first: offset 0 with limit 10 gives
        // the ten latest conversations.
        return daoSession?.recentMessageDao?.queryBuilder()?.where(RecentMessageDao.Properties.IsHidden.eq(false))
                  ?.orderDesc(RecentMessageDao.Properties.RecentMessageTimestamp)?.offset(offset)?.limit(limit)?.safeBuild()
                  ?.list()
    }


    fun restoreAllHiddenGroups() {
        // Only hidden rows are loaded. They are flipped in memory, and nothing is saved until
        // updateInTx writes them all in one transaction.
        val recentMessages = daoSession?.recentMessageDao?.queryBuilder()
                                 ?.where(RecentMessageDao.Properties.IsHidden.eq(true))?.safeBuild()?.list()
        recentMessages?.iterator()?.let {
            while (it.hasNext()) {
                it.next().isHidden = false
            }
        }
        daoSession?.recentMessageDao?.updateInTx(recentMessages)
    }

    fun calculateTheCountOfAllUnreadMessages() {
        // The lambda captures this counter, and it is summed and sent inside the queued
        // transaction, so the broadcast carries the total only after all rows are read.
        var unreadMessageCount = 0
        daoSession?.run {
            // The block runs later on the async session's thread, so the caller returns before the
            // count is sent.
            startAsyncSession().runInTx {
                recentMessageDao?.loadAll()?.iterator()?.let {
                    while (it.hasNext()) {
                        // Adds up the per-row counts: rows with 2, 0 and 5 unread give 7.
                        unreadMessageCount += it.next().unreadMessageCount
                    }
                }
                val intent = Intent("com.pelvivio.chat.ACTION_COUNT_OF_UNREAD_MESSAGES_CHANGED")
                intent.putExtra("CountOfUnreadMessages", unreadMessageCount)
                // The broadcast is limited by the same permission as the recent-message
                // broadcasts.
                context?.sendBroadcast(intent, "com.pelvivio.chat.permission.DATABASE_CHANGED")
            }
        }
    }

    private fun sendRecentMessageChangeBroadcast(bareJidStr: String) {
        val intent = Intent("com.pelvivio.chat.ACTION_RECENT_MESSAGES_CHANGED")
        // The single jid is wrapped in a list so receivers read the same bareJid extra as the bulk
        // broadcast in deleteGroupRecentMessages.
        val bareJids = ArrayList<String>()
        bareJids.add(bareJidStr)
        intent.putStringArrayListExtra("bareJid", bareJids)
        context?.sendBroadcast(intent, "com.pelvivio.chat.permission.DATABASE_CHANGED")
        // The recount is queued after the change broadcast, so the count broadcast always arrives
        // second.
        calculateTheCountOfAllUnreadMessages()
    }

}
