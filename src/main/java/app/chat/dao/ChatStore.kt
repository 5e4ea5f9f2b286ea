package app.chat.dao

import android.content.Context
import android.content.Intent
import app.util.AnalyticsTracker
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
import java.io.IOException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableEntryException
import java.security.cert.CertificateException
import java.util.Date
import org.greenrobot.greendao.AbstractDao
import org.greenrobot.greendao.query.Query
import org.greenrobot.greendao.query.QueryBuilder
import org.greenrobot.greendao.query.WhereCondition

/**
 * Opens the per-user encrypted database eagerly, so a keystore or I/O failure escapes the
 * constructor and no instance is created.
 */
class ChatStore @Throws(
    IOException::class,
    KeyStoreException::class,
    NoSuchAlgorithmException::class,
    UnrecoverableEntryException::class,
    CertificateException::class,
) constructor(context: Context, user: String) {
    private var session: DaoSession? = null
    val daoSession: DaoSession?
        get() = session
    private var context: Context? = null

    init {
        openDatabase(context, user)
    }

    /**
     * Matches on JABBER_ID and sets the isContact field. unique() returns null when nothing matches,
     * so an unknown id does nothing, but it throws if several contacts share the id.
     */
    private fun setContactFlagged(jabberId: String, flagged: Boolean) {
        session?.contactEntityDao?.queryBuilder()
            ?.where(ContactEntityDao.Properties.JABBER_ID.eq(jabberId))
            ?.unique()
            ?.let { contact ->
                contact.isContact = flagged
                updateContact(contact)
            }
    }

    @Throws(
        IOException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableEntryException::class,
        CertificateException::class,
    )
    private fun openDatabase(context: Context, user: String) {
        this.context = context
        val migrationHelper = DatabaseMigrationHelper(context)
        // Migration runs only before a key exists for this user. It must come before
        // getOrCreateEncryptionKey, because once a key is stored this check never passes again.
        if (!migrationHelper.hasStoredKey(user)) {
            migrationHelper.migrateUserDatabase(user)
        }
        val key = migrationHelper.getOrCreateEncryptionKey(user)
        AnalyticsTracker.Event.UseEncryptionKey.track()
        // Each user gets a separate file. For example, user "u1" uses "active_chat_u1.db".
        val dbName = "active_chat_$user.db"
        val encryptedWritableDb = EncryptedDbHelper(context, dbName).getEncryptedWritableDb(key)
        session = DaoMaster(encryptedWritableDb).newSession()
    }

    private fun findMessagesByThreadId(threadId: String): List<Message>? =
        session?.messageDao?.queryBuilder()?.where(
            MessageDao.Properties.ThreadId.eq(threadId)
        )?.list()

    /**
     * greenDAO queries built this way are bound to the calling thread. Each call builds a fresh
     * instance, so the result can be used on whatever thread runs the method, including
     * async-session workers.
     */
    private fun <T> buildCurrentThreadQuery(builder: QueryBuilder<T>): Query<T> =
        builder.build().forCurrentThread()

    private fun <T> buildFilteredQuery(builder: QueryBuilder<T>, condition: WhereCondition): Query<T> =
        buildCurrentThreadQuery(builder.where(condition))

    /**
     * The JID goes out as a one-element list, so receivers read the same extra shape as the bulk
     * deleteRecentMessages broadcast. Only receivers holding the DATABASE_CHANGED permission get
     * it.
     */
    private fun broadcastRecentMessagesChanged(bareJid: String) {
        context?.sendBroadcast(
            Intent("com.pelvivio.chat.ACTION_RECENT_MESSAGES_CHANGED").apply {
                putStringArrayListExtra("bareJid", arrayListOf(bareJid))
            },
            "com.pelvivio.chat.permission.DATABASE_CHANGED"
        )
        notifyUnreadCountChanged()
    }

    /**
     * runInTx on an AsyncSession queues the work and returns at once. Members may still exist when
     * this method returns. The query and the deletes run together inside the queued transaction.
     */
    fun deleteMembersOfGroupAsync(groupId: Long) {
        val async = session?.startAsyncSession()
        async?.runInTx {
            session?.groupMemberDao?.queryBuilder()?.let { builder ->
                buildFilteredQuery(builder, GroupMemberDao.Properties.ChannelId.eq(groupId)).list()
            }?.forEach { member -> deleteGroupMember(member) }
        }
    }

    fun updateGroupMember(groupMember: GroupMember) {
        session?.groupMemberDao?.update(groupMember)
    }

    fun updateMessage(message: Message) {
        session?.messageDao?.update(message)
    }

    fun deleteMessagesOfGroup(groupJid: String) {
        // Removes every message whose sender or recipient bare JID equals groupJid. The same
        // filter is used by getMessagesOfRoom.
        session?.messageDao?.deleteInTx(getMessagesOfRoom(groupJid))
    }

    fun deleteAllGroups() {
        session?.groupEntityDao?.deleteAll()
    }

    fun saveRecentMessage(message: RecentMessage) {
        // bareJidStr is the key of this table, so saving again for the same conversation replaces
        // the earlier row.
        session?.recentMessageDao?.insertOrReplace(message)
        broadcastRecentMessagesChanged(message.bareJidStr)
    }

    fun deleteMessagesOfGroups(groupJids: List<String>) {
        groupJids.forEach(this::deleteMessagesOfGroup)
    }

    fun deleteAllMessages() {
        session?.messageDao?.deleteAll()
    }

    fun deleteContactByKey(key: Long) {
        session?.contactEntityDao?.deleteByKey(key)
    }

    fun deleteGroupByKey(key: Long) {
        session?.groupEntityDao?.deleteByKey(key)
    }

    fun deleteGroupMemberByKey(key: Long) {
        session?.groupMemberDao?.deleteByKey(key)
    }

    fun deleteMembersByIdsAsync(memberIds: List<Long>) {
        val async = session?.startAsyncSession()
        async?.runInTx {
            session?.groupMemberDao?.deleteByKeyInTx(memberIds)
        }
    }

    /**
     * Deletes all the given JIDs in one transaction and sends a single change broadcast listing
     * all of them.
     */
    fun deleteRecentMessages(bareJids: ArrayList<String>) {
        session?.recentMessageDao?.deleteByKeyInTx(bareJids)
        context?.sendBroadcast(Intent("com.pelvivio.chat.ACTION_RECENT_MESSAGES_CHANGED").apply {
            putStringArrayListExtra("bareJid", bareJids)
        }, "com.pelvivio.chat.permission.DATABASE_CHANGED")
        notifyUnreadCountChanged()
    }

    fun deleteGroupsByIdsAsync(channelIds: List<Long>) {
        val async = session?.startAsyncSession()
        async?.runInTx {
            session?.groupEntityDao?.deleteByKeyInTx(channelIds)
        }
    }

    fun deleteMessageById(messageId: String) {
        session?.messageDao?.deleteByKey(messageId)
    }

    fun deleteMessagesAsync(messages: List<Message>) {
        val async = session?.startAsyncSession()
        async?.runInTx {
            session?.messageDao?.deleteInTx(messages)
        }
    }

    fun deleteMessagesByThreadId(threadId: String) {
        session?.messageDao?.deleteInTx(findMessagesByThreadId(threadId))
    }

    fun deleteRecentMessageByJid(bareJidStr: String) {
        session?.recentMessageDao?.deleteByKeyInTx(bareJidStr)
        broadcastRecentMessagesChanged(bareJidStr)
    }

    fun getMembersOfGroup(groupId: Long): List<GroupMember>? =
        session?.groupMemberDao?.queryBuilder()?.let { builder ->
            buildFilteredQuery(builder, GroupMemberDao.Properties.ChannelId.eq(groupId)).list()
        }

    fun getContactById(id: Long): ContactEntity? =
        session?.contactEntityDao?.queryBuilder()?.let { builder ->
            buildFilteredQuery(builder, ContactEntityDao.Properties.USER_ID.eq(id)).unique()
        }

    fun getGroupById(id: Long): GroupEntity? =
        session?.groupEntityDao?.queryBuilder()?.let { builder ->
            buildFilteredQuery(builder, GroupEntityDao.Properties.ChannelId.eq(id)).unique()
        }

    fun getGroupByRoomId(roomId: String): GroupEntity? =
        session?.groupEntityDao?.queryBuilder()?.let { builder ->
            buildFilteredQuery(builder, GroupEntityDao.Properties.RoomJid.eq(roomId)).unique()
        }

    /**
     * uniqueOrThrow throws when no member matches. It does not return null in that case.
     */
    fun getGroupMemberById(id: Long): GroupMember? =
        session?.groupMemberDao?.queryBuilder()?.let { builder ->
            buildFilteredQuery(builder, GroupMemberDao.Properties.MemberId.eq(id)).uniqueOrThrow()
        }

    fun getMessageById(messageId: String): Message? =
        session?.messageDao?.queryBuilder()?.let { builder ->
            buildFilteredQuery(builder, MessageDao.Properties.MessageId.eq(messageId)).unique()
        }

    /**
     * keywords goes straight into a LIKE pattern. A "%" or "_" inside it acts as a wildcard, and
     * an empty string matches every non-null body.
     */
    fun searchMessages(keywords: String): List<Message>? =
        session?.messageDao?.queryBuilder()?.let { builder ->
            buildFilteredQuery(builder, MessageDao.Properties.MessageBody.like("%$keywords%")).list()
        }

    fun getRecentMessage(bareJidStr: String): RecentMessage? =
        session?.recentMessageDao?.queryBuilder()?.let { builder ->
            buildFilteredQuery(builder, RecentMessageDao.Properties.BareJidStr.eq(bareJidStr)).unique()
        }

    fun searchRecentMessages(keywords: String): List<RecentMessage>? =
        session?.recentMessageDao?.queryBuilder()?.where(
            RecentMessageDao.Properties.MessageFrom.like("%$keywords%")
        )?.where(RecentMessageDao.Properties.IsHidden.eq(false))?.list()

    /**
     * Skips hidden rows and orders newest first. With offset 20 and limit 20, it returns the 21st
     * to 40th most recent visible conversations. greenDAO accepts an offset only together with a
     * limit.
     */
    fun getRecentMessagesPage(offset: Int, limit: Int): List<RecentMessage>? =
        session?.recentMessageDao?.queryBuilder()
            ?.where(RecentMessageDao.Properties.IsHidden.eq(false))
            ?.orderDesc(RecentMessageDao.Properties.RecentMessageTimestamp)
            ?.offset(offset)
            ?.limit(limit)
            ?.let { builder ->
                buildCurrentThreadQuery(builder).list()
            }

    /**
     * Keyed by bareJidStr, the table's key, so each conversation appears exactly once.
     */
    fun getRecentTimestamps(): HashMap<String, Date>? =
        getAllRecentMessages()?.let { messages ->
            val result = HashMap<String, Date>()
            for (recentMessage in messages) {
                val key = recentMessage.bareJidStr
                val value = recentMessage.recentMessageTimestamp
                result[key] = value
            }
            result
        }

    fun getRecentMessagesMap(): HashMap<String, RecentMessage>? =
        getAllRecentMessages()?.let { messages ->
            val result = HashMap<String, RecentMessage>()
            for (recentMessage in messages) {
                result[recentMessage.bareJidStr] = recentMessage
            }
            result
        }

    /**
     * A plain insert fails on an existing key. insertOrReplaceMessage overwrites instead.
     */
    fun insertMessage(message: Message): Long? =
        session?.messageDao?.insert(message)

    fun saveContact(contact: ContactEntity) {
        session?.contactEntityDao?.insertOrReplace(contact)
    }

    fun markContactRead(bareJidStr: String) {
        setContactFlagged(bareJidStr, true)
    }

    fun saveGroup(group: GroupEntity) {
        session?.groupEntityDao?.insertOrReplace(group)
    }

    fun getAllContacts(): List<ContactEntity>? =
        session?.contactEntityDao?.queryBuilder()?.orderAsc(ContactEntityDao.Properties.FIRST_NAME)?.let { builder ->
            buildCurrentThreadQuery(builder).list()
        }

    fun saveGroupMember(groupMember: GroupMember) {
        session?.groupMemberDao?.insertOrReplace(groupMember)
    }

    fun getMessagesOfRoom(roomId: String): List<Message>? =
        session?.messageDao?.queryBuilder()?.whereOr(
            MessageDao.Properties.SenderBareJabberId.eq(roomId),
            MessageDao.Properties.ToBareJabberId.eq(roomId),
        )?.list()

    fun insertContactsAsync(contacts: List<ContactEntity>) {
        val async = session?.startAsyncSession()
        async?.runInTx {
            session?.contactEntityDao?.insertOrReplaceInTx(contacts)
        }
    }

    fun getAllGroups(): List<GroupEntity>? =
        session?.groupEntityDao?.queryBuilder()?.let { builder ->
            buildCurrentThreadQuery(builder).list()
        }

    fun insertGroupsAsync(groups: List<GroupEntity>) {
        val async = session?.startAsyncSession()
        async?.runInTx {
            session?.groupEntityDao?.insertOrReplaceInTx(groups)
        }
    }

    fun getAllRecentMessages(): List<RecentMessage>? =
        session?.recentMessageDao?.queryBuilder()?.let { builder ->
            buildCurrentThreadQuery(builder).list()
        }

    /**
     * The sum runs on the async worker and includes hidden rows. The broadcast is sent from inside
     * the transaction, so it always carries the fully summed count, even when that count is zero.
     */
    fun notifyUnreadCountChanged() {
        var unreadCount = 0
        val activeSession = session
        if (activeSession != null) {
            activeSession.startAsyncSession().runInTx {
                activeSession.recentMessageDao?.loadAll()?.let { messages ->
                    for (message in messages) {
                        unreadCount += message.unreadMessageCount
                    }
                }
                context?.sendBroadcast(
                    Intent("com.pelvivio.chat.ACTION_COUNT_OF_UNREAD_MESSAGES_CHANGED").apply {
                        putExtra("CountOfUnreadMessages", unreadCount)
                    },
                    "com.pelvivio.chat.permission.DATABASE_CHANGED"
                )
            }
        }
    }

    fun insertGroupMembersAsync(groupMembers: List<GroupMember>) {
        val async = session?.startAsyncSession()
        async?.runInTx {
            session?.groupMemberDao?.insertInTx(groupMembers)
        }
    }

    /**
     * Only drops cached entities. The session and the database stay open.
     */
    fun closeSession() {
        session?.clear()
    }

    fun insertOrReplaceMessage(message: Message): Long? =
        session?.messageDao?.insertOrReplace(message)

    /**
     * The OR group is ANDed with the date filter: (sender is room OR thread matches OR recipient
     * is room) AND sentDate > date.
     */
    fun countMessagesAfterInRoom(roomId: String, threadId: String, date: Date): Long? =
        session?.messageDao?.queryBuilder()?.whereOr(
            MessageDao.Properties.SenderBareJabberId.eq(roomId),
            MessageDao.Properties.ThreadId.eq(threadId),
            MessageDao.Properties.ToBareJabberId.eq(roomId),
        )?.where(MessageDao.Properties.SentDate.gt(date))?.count()

    /**
     * Uses sentDate <= startFrom, while countMessagesAfterInRoom uses >. Given the same date, the
     * two split the room's messages without overlap.
     */
    fun getRoomMessagesPage(
        roomId: String,
        threadId: String,
        startFrom: Date,
        offset: Int,
        limit: Int,
    ): List<Message>? =
        session?.messageDao?.queryBuilder()?.whereOr(
            MessageDao.Properties.SenderBareJabberId.eq(roomId),
            MessageDao.Properties.ThreadId.eq(threadId),
            MessageDao.Properties.ToBareJabberId.eq(roomId),
        )?.where(MessageDao.Properties.SentDate.le(startFrom))
            ?.orderDesc(MessageDao.Properties.SentDate)
            ?.offset(offset)
            ?.limit(limit)
            ?.let { builder -> buildCurrentThreadQuery(builder).list() }

    /**
     * Counts strictly newer messages. getThreadMessagesPage pages from startFrom inclusive, so the
     * two never count the same message.
     */
    fun countThreadMessagesAfter(threadId: String, date: Date): Long? =
        session?.messageDao?.queryBuilder()
            ?.where(MessageDao.Properties.ThreadId.eq(threadId))
            ?.where(MessageDao.Properties.SentDate.gt(date))
            ?.count()

    fun getThreadMessagesPage(
        threadId: String,
        startFrom: Date,
        offset: Int,
        limit: Int,
    ): List<Message>? =
        session?.messageDao?.queryBuilder()
            ?.where(MessageDao.Properties.ThreadId.eq(threadId))
            ?.where(MessageDao.Properties.SentDate.le(startFrom))
            ?.orderDesc(MessageDao.Properties.SentDate)
            ?.offset(offset)
            ?.limit(limit)
            ?.let { builder -> buildCurrentThreadQuery(builder).list() }

    fun deleteContact(contact: ContactEntity) {
        session?.contactEntityDao?.delete(contact)
    }

    fun markContactUnread(bareJidStr: String) {
        setContactFlagged(bareJidStr, false)
    }

    fun deleteGroup(group: GroupEntity) {
        session?.groupEntityDao?.delete(group)
    }

    fun updateContact(contact: ContactEntity) {
        session?.contactEntityDao?.update(contact)
    }

    /**
     * Loads rows with isHidden true, sets their isHidden field to false, and writes them back in one
     * transaction.
     */
    fun clearUnreadFlags() {
        val pinnedMessages =
            session?.recentMessageDao?.queryBuilder()?.where(RecentMessageDao.Properties.IsHidden.eq(true))?.let { builder ->
                buildCurrentThreadQuery(builder).list()
            }
        pinnedMessages?.forEach { message -> message.isHidden = false }
        session?.recentMessageDao?.updateInTx(pinnedMessages)
    }

    fun deleteGroupMember(groupMember: GroupMember) {
        session?.groupMemberDao?.delete(groupMember)
    }

    fun deleteMessage(message: Message) {
        session?.messageDao?.delete(message)
    }

    fun deleteAllContacts() {
        session?.contactEntityDao?.deleteAll()
    }

    fun deleteAllTables() {
        // Casts to AbstractDao to reach deleteAll on every DAO the session knows, emptying all
        // tables while keeping the schema.
        session?.allDaos?.forEach { dao -> (dao as AbstractDao<*, *>).deleteAll() }
    }

    fun deleteAllGroupMembers() {
        session?.groupMemberDao?.deleteAll()
    }

    fun updateGroup(group: GroupEntity) {
        session?.groupEntityDao?.update(group)
    }
}
