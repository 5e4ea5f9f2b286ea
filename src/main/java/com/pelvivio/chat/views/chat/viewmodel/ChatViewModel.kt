/*
 * Backs one chat screen. Construction injects the conversation, and from its target the class
 * derives a thread id. The view observes LiveData streams for sent, incoming, status-changed,
 * history-page and removed messages. bindTransferManager registers the class as the transfer
 * manager's listener, and shouldHandle keeps only callbacks for this conversation; onCleared
 * unregisters. Group-only helpers build the welcome text, check ownership, keep a per-user visit
 * flag in shared preferences, and leave or purge the group.
 */
package com.pelvivio.chat.views.chat.viewmodel

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvivio.chat.ActiveChat
import com.pelvivio.chat.R
import com.pelvivio.chat.database.entities.Message
import com.pelvivio.chat.models.Callback
import com.pelvivio.chat.models.Conversation
import com.pelvivio.chat.models.group.GroupDestructionListener
import com.pelvivio.chat.models.group.GroupMemberStatusListener
import com.pelvivio.chat.models.messagetransfer.JFMessage
import com.pelvivio.chat.models.messagetransfer.MessageTransferManagerListener
import com.pelvivio.chat.repository.ChatRepository
import com.pelvivio.chat.thirdparty.chatkit.ACAuthor
import com.pelvivio.chat.thirdparty.chatkit.ACMessage
import com.pelvivio.chat.thirdparty.chatkit.MessageStatus
import liveevent.SingleLiveEvent
import com.pelvivio.chat.views.contract.IGroupSettingsContract
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import org.jivesoftware.smack.util.MD5
import org.jxmpp.jid.impl.JidCreate

/**
 * Listener callbacks publish through postValue or the main-thread handler rather than setting
 * values directly, so they can be invoked from a non-main thread.
 */
class ChatViewModel : ViewModel(), MessageTransferManagerListener {

    companion object {
        const val TAG = "ChatViewModel"

        /**
         * group chat session id = md5(roomJid + createdDate)
         * private chat session id = md5(smallerJid#greaterJid)
         */
        fun buildGroupChatSessionId(roomJid: String, createdDate: String): String {
            val u = JidCreate.entityBareFrom(roomJid).toString()
            val msg = u + createdDate
            return MD5.hex(msg)
        }

        /**
         * Orders the two jids so both sides get the same id. For ("b@x", "a@x") the first branch
         * builds "a@x#b@x", and for ("a@x", "b@x") the second branch builds the same string. Equal
         * jids take the else branch and give "a@x#a@x".
         */
        fun buildChatSessionId(jid1: String, jid2: String): String {
            val bldr = StringBuilder()
            val meSb = StringBuilder(jid1)
            val vsSb = StringBuilder(jid2)
            val either1stOrder = jid1.compareTo(jid2)
            if (either1stOrder > 0) {
                // append('#') changes vsSb itself, so the inserted text is the second jid followed
                // by the separator.
                meSb.insert(0, vsSb.append('#'))
                bldr.append(meSb)
            } else {
                vsSb.insert(0, meSb.append('#'))
                bldr.append(vsSb)
            }
            return MD5.hex(bldr.toString())
        }
    }

    /**
     * Used wherever a SingleLiveEvent is set with value, which has to happen on the main thread.
     */
    private val mainThreadHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Filled by the inject call in init; because it is lateinit, reading it before injection
     * throws.
     */
    @Inject
    lateinit var conversation: Conversation

    /**
     * Cutoff date passed to every history query; it is reset only when offset 0 is requested, so
     * all later pages of one load use the same date.
     */
    private var viewLaunchDate: Date = Date()

    /**
     * Message id and time of the last send-failure prompt shown, used by didSendMessageError to
     * throttle prompts.
     */
    private var lastMessageShownFailurePrompt: Pair<String, Date>? = null

    init {
        ActiveChat.chatManager.conversationComponent.inject(this)
    }

    private val targetJid: String by lazy {
        conversation.target.identity()
    }

    /**
     * Evaluated once. If a private chat reads it while the user jid is still null, it stays null
     * for the life of this view model. send and loadHistoryMessage then do nothing, and
     * hasNewArrivedMessagesSince returns false.
     */
    private val chatThreadId: String? by lazy {
        if (isGroupChat) {
            buildGroupChatSessionId(
                conversation.target.identity(),
                conversation.target.createdDate(),
            )
        } else {
            val selfJid = ActiveChat.chatManager.userJabberId ?: return@lazy null
            buildChatSessionId(selfJid, conversation.target.identity())
        }
    }

    // LiveDatas
    private val sentMessage by lazy { SingleLiveEvent<JFMessage>() }

    private val changedMessageStatus by lazy { MutableLiveData<JFMessage>() }

    private val incomingMessage by lazy { SingleLiveEvent<JFMessage>() }

    /**
     * First: one history page, or null when the user jid is missing or the repository returns
     * null. Second: true only for offset 0.
     */
    private val loadedMoreMessages by lazy { MutableLiveData<Pair<List<JFMessage>?, Boolean>>() }

    private val messageNeedToRemove by lazy { MutableLiveData<String>() }

    val isGroupChat by lazy {
        conversation.target is Conversation.Target.GROUP
    }

    /**
     * The profile action the chat offers for its partner: 1 (delete) while the partner is among
     * the loaded contacts, 2 (add) otherwise.
     */
    val viewMode: Int
        get() = if (ActiveChat.chatManager.roster.getValidUserFromRoster(conversation.target.localId()) != null) 1 else 2

    /**
     * Undoes bindTransferManager and the group listener setters; the group listeners are replaced
     * with empty lambdas, not null.
     */
    override fun onCleared() {
        super.onCleared()
        ActiveChat.chatManager.messageTransferManager.setTargetJidStr(null)
        ActiveChat.chatManager.messageTransferManager.setMessageTransferManagerListener(null)
        ActiveChat.chatManager.groupManager.setGroupDestructionListener { }
        ActiveChat.chatManager.groupManager.setGroupMemberStatusListener { }
    }

    /**
     * Registers this class for transfer callbacks and passes the target identity to the manager;
     * onCleared resets both.
     */
    fun bindTransferManager() {
        ActiveChat.chatManager.messageTransferManager.setMessageTransferManagerListener(this)
        ActiveChat.chatManager.messageTransferManager.setTargetJidStr(conversation.target.identity())
    }

    /**
     * Forwards, on the main thread, only destruction events whose jid equals this conversation's
     * target; with a null listener the filter still runs but nothing is called.
     */
    fun setGroupDismissListener(listener: GroupDestructionListener?) {
        ActiveChat.chatManager.groupManager.setGroupDestructionListener { jid ->
            if (jid == targetJid) {
                mainThreadHandler.post {
                    listener?.groupDismissed(jid)
                }
            }
        }
    }

    /**
     * toLong throws NumberFormatException for a non-numeric member id. The listener fires only
     * when the id equals the group's non-null channelId.
     */
    fun setGroupMemberStatusListener(listener: GroupMemberStatusListener?) {
        ActiveChat.chatManager.groupManager.setGroupMemberStatusListener { memberJid ->
            val jid = memberJid.toLong()
            val selfJid = conversation.target.group.channelId
            if (selfJid != null && jid == selfJid) {
                mainThreadHandler.post {
                    listener?.memberRemoved(memberJid)
                }
            }
        }
    }

    /**
     * When the target knows no author for the jid, falls back to an author with three empty
     * strings.
     */
    private fun authorInTargetContacts(jid: String): ACAuthor {
        val author = conversation.target.author(jid)
        if (author != null) {
            return author
        }
        return ACAuthor("", "", "")
    }

    fun getSentMessage(): LiveData<JFMessage> {
        return sentMessage
    }

    fun getChangedMessageStatus(): LiveData<JFMessage> {
        return changedMessageStatus
    }

    fun getIncomingMessage(): LiveData<JFMessage> {
        return incomingMessage
    }

    fun getLoadedMoreMessages(): LiveData<Pair<List<JFMessage>?, Boolean>> {
        return loadedMoreMessages
    }

    fun getMessageNeedToRemove(): LiveData<String> {
        return messageNeedToRemove
    }

    /**
     * The id is a random UUID in upper case. The message reaches sentMessage on the main thread
     * and is handed to the transfer manager in the same call.
     */
    fun send(msgStr: String) {
        val threadId = chatThreadId ?: return
        val selfJid = ActiveChat.chatManager.userJabberId ?: return
        val msgId = UUID.randomUUID().toString().uppercase()
        val author = ACAuthor.author(selfJid)

        val msg = JFMessage(
            ACMessage(msgId, author, msgStr, Date()),
            threadId, targetJid
        )
        mainThreadHandler.post {
            sentMessage.value = msg
        }
        ActiveChat.chatManager.messageTransferManager.sendMessage(msg, targetJid, isGroupChat)
    }

    /**
     * Resends an existing message with a fresh create date and reports it through
     * changedMessageStatus instead of sentMessage; null is ignored.
     */
    fun send(message: JFMessage?) {
        if (null != message) {
            message.createDate = Date()

            ActiveChat.chatManager.messageTransferManager.sendMessage(
                message, targetJid, isGroupChat
            )
            changedMessageStatus.postValue(message)
        }
    }

    /**
     * Groups are queried by room jid plus thread id, private chats by thread id alone. For
     * example, offsets 0, 8 and 16 all use the date set by the offset-0 call.
     */
    private fun historyOf(threadId: String, offset: Int, limit: Int): List<JFMessage>? {
        if (offset == 0) {
            viewLaunchDate = Date()
        }
        val selfJid = ActiveChat.chatManager.userJabberId ?: return null
        if (isGroupChat) {
            val sourceListOfGroup = ChatRepository.Model.loadGroupMessagesOf(
                targetJid, threadId, viewLaunchDate, offset, limit
            )
            return sourceListOfGroup?.map {
                return@map toJFMessage(it, selfJid)
            }
        } else {
            val sourceList = ChatRepository.Model.loadMessagesOf(
                threadId, viewLaunchDate, offset, limit
            )
            return sourceList?.map {
                return@map toJFMessage(it, selfJid)
            }
        }
    }

    /**
     * Own messages get an author built from the self jid; other senders are resolved by
     * msg.resource through the target's contacts.
     */
    private fun toJFMessage(msg: Message, selfJid: String): JFMessage {
        val author: ACAuthor = run {
            if (msg.senderBareJabberId == selfJid) {
                return@run ACAuthor.author(selfJid)
            } else {
                return@run authorInTargetContacts(msg.resource)
            }
        }
        val messageId = msg.messageId
        val messageBody = msg.messageBody
        val sentDate = msg.sentDate
        val acMessage = ACMessage(messageId, author, messageBody, sentDate)

        val threadId = msg.threadId
        val presentingMsg = JFMessage(acMessage, threadId, msg.toBareJabberId)
        // An unknown code, where fromInt returns null, leaves the JFMessage's own default status
        // untouched.
        val statusCode: MessageStatus? = MessageStatus.fromInt(msg.status.toInt())
        if (null != statusCode) {
            // Anything that is not sent is presented as failed
            presentingMsg.status = if (statusCode == MessageStatus.SENT) {
                MessageStatus.SENT
            } else {
                MessageStatus.FAILED
            }
        }
        return presentingMsg
    }

    /**
     * Pages hold 8 messages, so the caller advances offset by 8. postValue lets this run on a
     * background thread.
     */
    fun loadHistoryMessage(offset: Int) {
        val threadId = chatThreadId ?: return
        loadedMoreMessages.postValue(
            historyOf(threadId, offset, 8) to (0 == offset)
        )
    }

    /**
     * A null count from the repository counts as zero, so the result is then false.
     */
    fun hasNewArrivedMessagesSince(dateOfLatestMessage: Date): Boolean {
        val channelId = chatThreadId ?: return false
        if (isGroupChat) {
            val q = ChatRepository.Model.countOfNewArrivedMessagesSince(
                conversation.target.group.roomJid, channelId, dateOfLatestMessage
            ) ?: 0L
            return (q > 0)
        }
        val q = ChatRepository.Model.countOfNewArrivedMessagesSince(
            channelId, dateOfLatestMessage
        ) ?: 0L
        return (q > 0)
    }

    /**
     * Status update for a sent message, ignored unless it belongs to this conversation.
     */
    override fun didSendMessage(message: JFMessage?) {
        message?.let {
            if (shouldHandle(message)) {
                changedMessageStatus.postValue(message)
            }
        }
    }

    /**
     * The return statements inside these lambdas leave didReceiveMessage itself. A message is
     * dropped when the target has no author or incomingMessage has no active observer, so nothing
     * is buffered for a view that is not observing. Otherwise the target's display name and avatar
     * are copied onto the message's author.
     */
    override fun didReceiveMessage(message: JFMessage?) {
        message?.let { inMsg ->
            if (shouldHandle(inMsg)) {
                val target = conversation.target
                val targetAuthor = target.author()
                if (null == targetAuthor || !incomingMessage.hasActiveObservers()) {
                    return
                }
                inMsg.author.let { author ->
                    author.displayName = targetAuthor.displayName
                    author.avatarUrl = targetAuthor.avatarUrl
                }
                mainThreadHandler.post {
                    incomingMessage.value = inMsg
                }
            }
        }
    }

    /**
     * Worked case: A fails at t0 and prompts. B fails at t0+60s; since is 60000, in range, and the
     * id differs, so B stays silent and the record keeps A at t0. A fails again at t0+30s; the id
     * matches, so it prompts and the time is refreshed. A negative since, after the clock moved
     * back, always prompts.
     */
    override fun didSendMessageError(message: JFMessage?) {
        message?.let {
            it.showFailedPrompt = true
            // Suppress the prompt for another message failing within two minutes of the last prompt
            lastMessageShownFailurePrompt?.let {
                val since = Date().time - it.second.time
                if (since in 0..120000 && it.first != message.id) {
                    message.showFailedPrompt = false
                }
            }
            if (message.showFailedPrompt) {
                lastMessageShownFailurePrompt = message.id to Date()
            }
            // Posted whether or not a prompt is shown, so the status still reaches the list.
            changedMessageStatus.postValue(it)
        }
    }

    /**
     * A message whose resource is a prefix of the user's jid counts as the user's own and is
     * skipped. Other messages follow didReceiveMessage, except that the author is resolved per
     * sender resource instead of from the target.
     */
    override fun didReceiveGroupMessage(message: JFMessage?) {
        message?.let { inMsg ->
            val fromSelf = ActiveChat.chatManager.userJabberId.startsWith(inMsg.resource)
            if (shouldHandle(inMsg) && !fromSelf) {
                val target = conversation.target
                val senderAuthor = target.author(inMsg.resource)
                if (null == senderAuthor || !incomingMessage.hasActiveObservers()) {
                    return
                }
                inMsg.author.let { author ->
                    author.displayName = senderAuthor.displayName
                    author.avatarUrl = senderAuthor.avatarUrl
                }
                mainThreadHandler.post {
                    incomingMessage.value = inMsg
                }
            }
        }
    }

    /**
     * Forwards the value as given, without the null check or shouldHandle filter the other
     * callbacks apply.
     */
    override fun isSendingMessage(message: JFMessage?) {
        changedMessageStatus.postValue(message)
    }

    /**
     * In groups, a message also matches when its author jid equals the room jid, even if its
     * thread id differs.
     */
    private fun shouldHandle(message: JFMessage): Boolean {
        return if (isGroupChat) {
            message.author.jid == targetJid || message.threadId == chatThreadId
        } else {
            message.threadId == chatThreadId
        }
    }

    /**
     * Deletes from storage first, then tells observers which id to drop from the list.
     */
    fun removeMessageBy(messageId: String) {
        ChatRepository.Model.removeMessagesBy(messageId)
        messageNeedToRemove.postValue(messageId)
    }

    /**
     * Returns null for private chats, when the group has no known owner, or when the owner has no
     * user. The `return spanStr` inside let exits the whole function.
     */
    fun getGroupChatWelcomingMessage(ctx: Context): SpannableString? {
        if (!isGroupChat) {
            return null
        }

        // Excludes the user. With 3 participants this gives 2 and the text "other 2 participants";
        // with 2 it gives 1 and the singular "participant".
        val participantsNum = conversation.target.participants() - 1
        val sb = StringBuilder()

        return if (isGroupOwner()) {
            sb.append("You have created this group chat with other ").append(participantsNum)
                .append(" participant")
            if (participantsNum > 1) {
                sb.append("s")
            }
            val spanStr = SpannableString(sb.toString())
            spanStr
        } else {
            val manager = ActiveChat.chatManager.groupManager
            val invitorInfo =
                manager.getOwnerOfGroup(conversation.target.localId()) ?: return null
            invitorInfo.user?.let { user ->
                sb.append(user.firstName)
                    .append(" ")
                    .append(user.lastName)
                val primeStr = sb.toString()

                sb.append(" invited you to join this group with other ").append(participantsNum)
                    .append(" participant")
                if (participantsNum > 1) {
                    sb.append("s")
                }

                val spanStr = SpannableString(sb.toString())
                // Colours only the owner's "first last" name, whose length primeStr captured
                // before the rest was appended.
                spanStr.setSpan(
                    ForegroundColorSpan(
                        ctx.resources.getColor(
                            R.color.defaultBlue,
                            null
                        )
                    ), 0, primeStr.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                return spanStr
            }
            null
        }
    }

    fun getGroupDescription(): String? {
        if (!isGroupChat) {
            return null
        }
        return conversation.target.group.des
    }

    /**
     * Identity comparison against the Owner constant of the role returned by the group manager;
     * private chats are never owners.
     */
    fun isGroupOwner(): Boolean {
        if (!isGroupChat) {
            return false
        }
        return IGroupSettingsContract.GroupMemberRoles.Owner ===
                ActiveChat.chatManager.groupManager
                    .checkRoleInGroup(conversation.target.localId())
    }

    /**
     * Does nothing when no database helper exists. Otherwise it removes the group row, all its
     * messages and its recent-message entry.
     */
    fun cleanGroupInDB() {
        ActiveChat.chatManager.messageHistory.dbHelper?.let {
            it.groupItemDBHelper.deleteGroup(conversation.target.group)
            it.messageDBHelper.removeAllMessagesOfGroup(conversation.target.group)
            it.recentMessageDBHelper.deleteRecentGroupMessages(
                arrayListOf(conversation.target.group)
            )
        }
    }

    /**
     * The key is "localId:userJid", so the flag is stored per group and per user. If the user jid
     * is null on first use, the key ends in a bare colon and stays that way.
     */
    private val groupChatHasVisitedStateKey by lazy {
        StringBuilder()
            .append(conversation.target.localId())
            .append(":")
            .apply {
                ActiveChat.chatManager.userJabberId?.let {
                    append(it)
                }
            }.toString()
    }

    /**
     * Private chats always report false; a key never written also reads as false.
     */
    fun hasVisitedThisGroupChat(ctx: Context): Boolean {
        if (!isGroupChat) {
            return false
        }
        val hasState = ctx.getSharedPreferences(
            "GroupChatVisitState",
            Context.MODE_PRIVATE
        )
        val has = hasState.getBoolean(
            groupChatHasVisitedStateKey,
            false
        )
        return has
    }

    /**
     * apply() queues the write without waiting, and private chats write nothing.
     */
    fun setGroupChatHasBeenVisited(ctx: Context) {
        if (!isGroupChat) {
            return
        }
        val hasState = ctx.getSharedPreferences(
            "GroupChatVisitState",
            Context.MODE_PRIVATE
        )
        hasState.edit().putBoolean(
            groupChatHasVisitedStateKey,
            true
        ).apply()
    }

    /**
     * For a private chat this returns without ever invoking the callback.
     */
    fun leaveGroup(callback: Callback) {
        if (!isGroupChat) {
            return
        }
        ActiveChat.chatManager.groupManager.quitGroup(
            conversation.target.group, callback
        )
    }
}
