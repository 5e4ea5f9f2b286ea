/*
 * Drives one chat screen, either one-to-one or group, on top of the shared messaging manager
 * exposed by MessageFeatureApi. The injected conversation store supplies the entity from which the
 * thread key, sender jid and group flag are lazily derived and cached. After subscribe registers
 * this object as the message handler, send, receive and failure callbacks are filtered by thread
 * and pushed into LiveData or LiveEvent streams, some of them through the main-looper handler.
 * History is paged from MessageRepository. onCleared detaches the handler and listeners, so
 * subscribe must precede any callback.
 */
package app.chat

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LiveData
import app.appcore.MessageFeatureApi
import app.base.BaseViewModel
import app.base.MutableLiveValue
import app.chat.listeners.ProspectDataSource
import app.chat.listeners.RoomListener
import app.chat.model.MessageRecord
import app.errors.ErrorReporter
import app.errors.OlympicEventsStore
import app.events.LiveEvent
import app.groups.GroupRole
import app.messaging.MessageEventHandler
import app.messaging.ThreadedMessage
import app.messaging.data.MessageRepository
import app.messaging.state.MessageContent
import app.messaging.state.MessageState
import app.messaging.state.Sender
import com.pelvivio.chat.R
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import org.jivesoftware.smack.util.MD5
import org.jxmpp.jid.impl.JidCreate

class ChatViewModel() : BaseViewModel(), MessageEventHandler {

    @Inject
    lateinit var conversation: OlympicEventsStore

    /**
     * Posts LiveEvent emissions and listener calls onto the main looper instead of emitting on the
     * calling thread.
     */
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Cutoff passed to the repository with every page; it is reset only when page 0 is loaded, so
     * later pages are queried against the same date as the first.
     */
    private var lastFetchDate: Date = Date()

    /**
     * Must run before any lazy property below is read, because each of them dereferences the
     * lateinit conversation.
     */
    init {
        MessageFeatureApi.manager.appComponent.inject(this)
    }

    private val senderJid: String by lazy { conversation.entity.jid }
    /**
     * Lazily cached, so if userJabberId is null on first access this stays null and loadPage,
     * sendText and hasNewerMessagesSince do nothing for the life of the object.
     */
    private val peerJid: String? by lazy {
        if (isGroupChat)
            computeRoomKey(conversation.entity.jid, conversation.entity.createdDate)
        else MessageFeatureApi.manager.userJabberId
            ?.let { computeConversationId(it, conversation.entity.jid) }
    }

    private val incomingEvents by lazy { LiveEvent<ThreadedMessage>() }

    private val groupFlag by lazy {
        conversation.entity == OlympicEventsStore.FilterView.GROUP
    }

    val isGroupChat: Boolean
        get() = groupFlag

    /**
     * Preferences key of the form "groupId:userJid", e.g. group 42 and user a@x give "42:a@x";
     * with no user jid it is just "42:".
     */
    private val visitKey: String by lazy {
        StringBuilder().run {
            append(conversation.entity.groupId).append(":")
            MessageFeatureApi.manager.userJabberId?.let { append(it) }
            toString()
        }
    }

    private val messageLiveData by lazy { MutableLiveValue<ThreadedMessage>() }
    val messages: LiveData<ThreadedMessage> get() = messageLiveData
    
    /**
     * 1 when the group id is known to the jid resolver, 2 otherwise.
     */
    val viewMode: Int
        get() = if (isRecipientBlocked) 1 else 2

    private val outgoingEvents by lazy { LiveEvent<ThreadedMessage>() }

    fun subscribe() {
        MessageFeatureApi.manager.messageHandler.setHandler(this)
        MessageFeatureApi.manager.messageHandler.setConversationJid(conversation.entity.jid)
    }

    /**
     * Points the current session's details, counts and list at this conversation's group; does
     * nothing when there is no current session.
     */
    fun attachConversation() {
        MessageFeatureApi.manager.sessionProvider.current?.run {
            details.setGroup(conversation.entity.group)
            counts.setGroup(conversation.entity.group)
            list.setGroups(arrayListOf(conversation.entity.group))
        }
    }

    /**
     * False when no jid resolver is available.
     */
    private val isRecipientBlocked: Boolean
        get() = MessageFeatureApi.manager.jidResolver?.contains(conversation.entity.groupId) ?: false

    /**
     * The second value is true only for page 0.
     */
    private val pagedMessagesLiveData by lazy {
        MutableLiveValue<Pair<List<ThreadedMessage>?, Boolean>>()
    }
    val pagedMessages: LiveData<Pair<List<ThreadedMessage>?, Boolean>> get() = pagedMessagesLiveData

    private val deletedIdLiveData by lazy { MutableLiveValue<String>() }
    val deletedIds: LiveData<String> get() = deletedIdLiveData

    val outgoingMessages: LiveData<ThreadedMessage>
        get() = outgoingEvents

    val roomName: String?
        get() = if (isGroupChat) conversation.entity.group.description else null

    /**
     * Id and time of the most recent failed message that was left marked as delayed; read and
     * updated only by onFailed.
     */
    private var lastMessage: Pair<String, Date>? = null

    /**
     * Pages hold 8 messages; for page 0 the emitted pair is (list, true), and the list is null
     * when the user jid is unknown.
     */
    fun loadPage(page: Int) {
        peerJid?.let {
            val messageList = fetchMessages(it, page, 8)
            pagedMessagesLiveData.setValue(Pair(messageList, page == 0))
        }
    }

    /**
     * Restamps the message with the current time before resending it, then emits it directly on
     * messageLiveData; a null message is ignored.
     */
    fun saveMessage(message: ThreadedMessage?) {
        message?.run {
            date = Date()
            MessageFeatureApi.manager.messageHandler.send(this, senderJid, isGroupChat)
            messageLiveData.setValue(this)
        }
    }

    fun deleteMessage(messageId: String) {
        MessageRepository.deleteMessage(messageId)
        deletedIdLiveData.setValue(messageId)
    }

    fun sendText(msgStr: String) {
        peerJid?.let { jid ->
            MessageFeatureApi.manager.userJabberId?.let { userJid ->
                val id = UUID.randomUUID().toString().toUpperCase()
                val content = MessageContent(id, Sender.fromJid(userJid), msgStr, Date())
                val message = ThreadedMessage(content, jid, senderJid)
                mainHandler.post { postOutgoingMessage(message) }
                MessageFeatureApi.manager.messageHandler.send(message, senderJid, isGroupChat)
            }
        }
    }

    /**
     * Unlike onSent, no relevance filter is applied, and null is emitted as is.
     */
    override fun onSending(message: ThreadedMessage?) {
        messageLiveData.setValue(message)
    }

    override fun onSent(message: ThreadedMessage?) {
        message?.takeIf { isRelevantMessage(it) }?.let { messageLiveData.setValue(it) }
    }

    /**
     * A failure is marked delayed unless another message was recorded as delayed within the last
     * two minutes. Example: A fails at t0, so it is delayed and recorded; B fails at t0+30s, diff
     * 30000 ≤ 120000 and the ids differ, so it is not delayed and A stays recorded; A failing
     * again refreshes its timestamp; C failing at t0+3min is delayed. A negative diff also leaves
     * it delayed.
     */
    override fun onFailed(message: ThreadedMessage?) {
        message?.run {
            delayed = true
            lastMessage?.let {
                val diff = Date().time - it.second.time
                if (0 <= diff && diff <= 2 * 60 * 1000 && it.first != id) {
                    delayed = false
                }
            }
            if (delayed) {
                lastMessage = Pair(id, Date())
            }
            messageLiveData.setValue(this)
        }
    }

    /**
     * The sender comes from the conversation entity, not from the message, and the message is
     * dropped unless incomingEvents has an active observer.
     */
    override fun onGroupMessage(message: ThreadedMessage?) {
        message?.takeIf { isRelevantMessage(it) }?.let { safeMessage ->
            conversation.entity.resolveSender()?.let { sender ->
                if (incomingEvents.hasActive()) {
                    safeMessage.content.jid = sender.jid
                    safeMessage.content.name = sender.name
                    mainHandler.post { postIncomingUpdate(safeMessage) }
                }
            }
        }
    }

    /**
     * Messages whose sender the entity cannot resolve are dropped, as are all messages when
     * incomingEvents has no active observer.
     */
    override fun onReceived(message: ThreadedMessage?) {
        message?.let { safeMessage ->
            // Messages sent by the current user come back too and are skipped
            val isOwnMessage = MessageFeatureApi.manager.userJabberId.startsWith(safeMessage.senderId)
            if (isRelevantMessage(safeMessage) && !isOwnMessage) {
                conversation.entity.findSender(safeMessage.senderId)?.let { sender ->
                    if (incomingEvents.hasActive()) {
                        safeMessage.content.jid = sender.jid
                        safeMessage.content.name = sender.name
                        mainHandler.post { postIncomingMessage(safeMessage) }
                    }
                }
            }
        }
    }

    /**
     * Always false for one-to-one chats; the preferences file is opened with mode 0, which is
     * private.
     */
    fun hasVisitedGroup(ctx: Context) = if (!isGroupChat) false
    else ctx.getSharedPreferences("GroupChatVisitState", 0).getBoolean(visitKey, false)

    /**
     * apply writes asynchronously, so an immediate hasVisitedGroup reads the updated in-memory
     * value.
     */
    fun markGroupVisited(ctx: Context) {
        if (!isGroupChat) return
        ctx.getSharedPreferences("GroupChatVisitState", 0)
            .edit().putBoolean(visitKey, true).apply()
    }

    /**
     * The listeners are replaced with no-op lambdas so the group service keeps no reference to the
     * caller's listeners.
     */
    override fun onCleared() {
        super.onCleared()
        MessageFeatureApi.manager.messageHandler.setConversationJid(null)
        MessageFeatureApi.manager.messageHandler.setHandler(null)
        MessageFeatureApi.manager.groupService.setRoomListener { _ -> }
        MessageFeatureApi.manager.groupService.setTypingListener { _ -> }
    }

    val incomingMessages: LiveData<ThreadedMessage>
        get() = incomingEvents

    fun buildGroupHeader(ctx: Context): SpannableString? {
        if (!isGroupChat) return null

        // Participants other than the current user. Example: a count of 4 gives "3 participants",
        // a count of 2 gives "1 participant", and only a size above 1 adds the plural s.
        val size = conversation.entity.participantCount - 1
        var summary: SpannableString? = null
        if (isRoomOwner)
            summary = "You have created this group chat with other $size participant"
                .run {
                    if (size > 1) "${this}s" else this
                }.run {
                    SpannableString(this)
                }
        else {
            // Returns null when the member cannot be found. Otherwise the "nickname email" prefix
            // is coloured defaultBlue over characters 0 to adminInfo.length.
            MessageFeatureApi.manager.groupService.findGroupMember(conversation.entity.groupId)?.user?.let {
                val adminInfo = "${it.nickname} ${it.email}"
                val message = "$adminInfo invited you to join this group with other $size participant"
                    .run { if (size > 1) "${this}s" else this }
                summary = SpannableString(message)
                summary?.setSpan(
                    ForegroundColorSpan(
                        ctx.resources.getColor(
                            R.color.defaultBlue,
                            null)),
                    0, adminInfo.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return summary
    }

    private fun postIncomingMessage(message: ThreadedMessage) {
        incomingEvents.post(message)
    }

    /**
     * Feeds the same incomingEvents stream as postIncomingMessage.
     */
    private fun postIncomingUpdate(message: ThreadedMessage) {
        incomingEvents.post(message)
    }

    private fun postOutgoingMessage(message: ThreadedMessage) {
        outgoingEvents.post(message)
    }

    val isRoomOwner: Boolean
        get() = if (!isGroupChat) false
        else GroupRole.Owner == MessageFeatureApi.manager.groupService.roleOf(conversation.entity.groupId)

    fun addGroupListener(callback: ErrorReporter) {
        if (!isGroupChat) return
        MessageFeatureApi.manager.groupService.addListener(conversation.entity.group, callback)
    }

    /**
     * Replaces any previously set room listener, and forwards only stanzas equal to the
     * conversation jid.
     */
    fun registerRoomListener(listener: RoomListener?) {
        MessageFeatureApi.manager.groupService.setRoomListener { stanza ->
            notifyTypingIfSelf(listener, stanza)
        }
    }

    fun registerTypingListener(listener: ProspectDataSource?) {
        MessageFeatureApi.manager.groupService.setTypingListener { stanza ->
            notifyMemberTyping(listener, stanza)
        }
    }

    private fun notifyTypingIfSelf(listener: RoomListener?, stanza: String) {
        if (stanza == senderJid) mainHandler.post { callRoomListener(listener, stanza) }
    }

    private fun callRoomListener(listener: RoomListener?, stanza: String) {
        listener?.onRoomTyping(stanza)
    }

    /**
     * toLong throws NumberFormatException for a non-numeric stanza. Matching stanzas are delivered
     * on the main looper.
     */
    private fun notifyMemberTyping(listener: ProspectDataSource?, stanza: String) {
        if (stanza.toLong() == conversation.entity.group.id)
            mainHandler.post { callMemberTyping(listener, stanza) }
    }

    private fun callMemberTyping(listener: ProspectDataSource?, stanza: String) {
        listener?.onMemberTyping(stanza)
    }

    /**
     * True only when the repository returns a positive time; a null result counts as 0 and gives
     * false. Group chats query by room jid plus thread key.
     */
    fun hasNewerMessagesSince(dateOfLatestMessage: Date): Boolean {
        val jid = peerJid ?: return false
        return if (isGroupChat) {
            val conversationWith = conversation.entity.group.roomJid
            val lastTime = MessageRepository.lastGroupMessageTime(
                conversationWith, jid, dateOfLatestMessage) ?: 0L
            lastTime > 0
        } else {
            val lastTime = MessageRepository.lastChatMessageTime(jid, dateOfLatestMessage) ?: 0L
            lastTime > 0
        }
    }

    private fun fetchMessages(threadId: String, page: Int, size: Int): List<ThreadedMessage>? {
        if (page == 0) lastFetchDate = Date()
        val userJid = MessageFeatureApi.manager.userJabberId ?: return null
        return if (isGroupChat) MessageRepository.fetchGroupMessages(senderJid, threadId, lastFetchDate, page, size)
                ?.map { toViewMessage(it, userJid) }
        else MessageRepository.fetchChatMessages(threadId, lastFetchDate, page, size)
            ?.map { toViewMessage(it, userJid) }
    }

    // In a group, messages addressed to the room count as well as those on the thread
    private fun isRelevantMessage(message: ThreadedMessage) =
        if (isGroupChat) message.content.jid == senderJid || message.threadId == peerJid
        else message.threadId == peerJid

    /**
     * Unknown senders get a Sender with all three fields empty instead of null.
     */
    private fun findSenderOrEmpty(senderId: String) =
        conversation.entity.findSender(senderId) ?: Sender("", "", "")

    /**
     * The current user is the sender when their jid starts with the record's resource. A stored
     * status of SENT stays SENT, any other known code becomes FAILED, and an unknown code leaves
     * the default state.
     */
    private fun toViewMessage(message: MessageRecord, userJid: String): ThreadedMessage {
        val sender = if (userJid.startsWith(message.resource)) Sender.fromJid(userJid)
        else findSenderOrEmpty(message.resource)
        val content = MessageContent(
            id = message.messageId,
            sender = sender,
            text = message.messageBody,
            date = message.sentDate)
        val display = ThreadedMessage(
            content = content,
            threadId = message.threadId,
            from = message.toBareJabberId)

        MessageState.fromCode(message.status.toInt())?.let {
            display.state = if (it == MessageState.SENT) it else MessageState.FAILED
        }
        return display
    }

    companion object {
        const val TAG = "ChatViewModel"
        
        /**
         * The two jids are ordered before hashing, so both sides derive the same id: ("b@x",
         * "a@x") and ("a@x", "b@x") both hash "a@x#b@x".
         */
        fun computeConversationId(jid1: String, jid2: String): String =
            if (jid1 > jid2) MD5.hex("$jid2#$jid1") else MD5.hex("$jid1#$jid2")

        /**
         * The bare room jid and the created date are concatenated without a separator before
         * hashing.
         */
        fun computeRoomKey(roomJid: String, createdDate: String): String =
            MD5.hex("${JidCreate.entityBareFrom(roomJid).toString()}$createdDate")
    }
}
