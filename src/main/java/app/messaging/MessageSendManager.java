package app.messaging;

import java.util.Timer;
import java.util.TimerTask;

import org.jivesoftware.smack.packet.Message;

import app.appcore.MessageFeatureApi;
import com.pelvivio.chat.models.connections.BaseConnectionManager;
import com.pelvivio.chat.models.connections.MessageConnectionStatus;
import com.pelvivio.chat.thirdparty.chatkit.MessageStatus;
import contacts.ChatJidResolver;
import groups.GroupJidResolver;
import storage.MessageStore;

// MessageSendManager: Provides methods to send group and chat messages and to handle receipt of group and chat messages

// Fields:
//  logTag: A local copy of the logging tag with class inserted
//  pendingQueue: A FIFO queue to hold the Message objects to send waiting for transmission
//  currentMessage: The current Message that is waiting fo send confirmation
//  sending: Set if there is a message waiting for send confirmation
//  sender: Implements the interface for the transmitter and receiver of group and chat messages
//  connectionManager: Manages the network connection
//  uiHandler: Implements the interface to update the user with send statuses
//  ackTimer: Used to detect if the transmitter has timed out waiting for stanza ack
//  currentJid: JID associated with current chat

// Dependencies:
//  MessageSender, MessageFeatureApi, MessageStore, MessageQueue, QueuedMessage, ThreadedMessage,
//  MessageEventHandler, Message, ConnectionState, ConnectionManager, MessageSenderListener, MessageState

public class MessageSendManager implements MessageSenderListener {

    /**
     * After 20 s without an ack the timer reports a send error, which either retries or fails the
     * message.
     */
    private static final int ACK_TIMEOUT_MS = 20000; // Timeout in milliseconds waiting for server to ack receipt of message
    private String logTag = "ActiveChat: " + getClass().getSimpleName();
    private MessageQueue pendingQueue;
    private QueuedMessage currentMessage;
    /**
     * Only one message is in flight at a time. While this is true, sendNext does nothing.
     */
    private boolean sending;
    private MessageSender sender;
    private BaseConnectionManager connectionManager;
    private MessageEventHandler uiHandler;
    private MessageStore messageStore;
    private GroupJidResolver groupJidResolver;
    private ChatJidResolver chatJidResolver;
    private Timer ackTimer;
    private String currentJid;

    public MessageSendManager(MessageSender sender, BaseConnectionManager connectionManager,
                              MessageStore messageStore, GroupJidResolver groupJidResolver, ChatJidResolver chatJidResolver) {

        pendingQueue = new MessageQueue();
        sending = false;
        this.sender = sender;
        // Registers itself so acks, errors and incoming messages come back to this object.
        sender.setListener(this);
        this.connectionManager = connectionManager;
        this.messageStore = messageStore;
        this.groupJidResolver = groupJidResolver;
        this.chatJidResolver = chatJidResolver;

    }

    /**
     * Clears the in-flight slot and at once tries the next queued message.
     */
    private void resetSending() {
        currentMessage = null;
        sending = false;
        sendNext();
    }

    /**
     * Only the in-flight message can match. Acks or errors for any other id are ignored, which
     * also drops late repeats for a message already handled.
     */
    private QueuedMessage findMessage(String msgId) {
        QueuedMessage queuedMessage = currentMessage;
        if (queuedMessage == null || !queuedMessage.getMessage().getId().equals(msgId)) {
            return null;
        }
        return currentMessage;
    }

    /**
     * Requires uiHandler to be set, because it is called without a null check.
     */
    private void failMessage(QueuedMessage queuedMessage) {
        queuedMessage.setStatus(MessageStatus.FAILED);
        messageStore.getDatabase().messageDao().update(queuedMessage.getMessage().toRecord());
        if (uiHandler != null) {
            uiHandler.onFailed(queuedMessage.getMessage());
        }
    }

    /**
     * java.util.Timer runs its task on a background thread, so the timeout reaches onSendError off
     * the caller's thread.
     */
    private void startAckTimer() {
        final String msgId = currentMessage.getMessage().getId();
        ackTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                onSendError(msgId);
            }
        };
        ackTimer.schedule(timerTask, ACK_TIMEOUT_MS);
    }

    /**
     * Does nothing when no timer is running.
     */
    private void cancelAckTimer() {
        if (ackTimer != null) {
            ackTimer.cancel();
            ackTimer = null;
        }
    }

    /**
     * Sends at most one message per call.
     */
    private void sendNext() {
        QueuedMessage queuedMessage;
        if (sending)
            return;
        // While not connected, each call fails one queued message instead of sending it. The rest
        // stay queued for later calls.
        if (!connectionManager.connectionStatus().equals(MessageConnectionStatus.CONNECTED)) {
            queuedMessage = pendingQueue.dequeue();
            if (queuedMessage != null) {
                failMessage(queuedMessage);
                return;
            }
            return;
        }
        queuedMessage = pendingQueue.dequeue();
        if (queuedMessage != null) {
            // currentMessage must be set before sending, so that findMessage can match an ack that
            // arrives right away.
            sending = true;
            currentMessage = queuedMessage;
            startAckTimer();
            queuedMessage.setStatus(MessageStatus.SENDING);
            if (uiHandler != null) {
                uiHandler.onSending(queuedMessage.getMessage());
            }
            int retries = queuedMessage.retryCount;
            if (queuedMessage.isGroup()) {
                if (!sender.sendGroupMessage(queuedMessage.getMessage().getText(), queuedMessage.getMessage().getId(),
                        queuedMessage.getMessage().getThreadId(), queuedMessage.getChatId())) {
                    // A refused send puts the message back at the head and drops its ack timer,
                    // unless the sender already reported it through onSendError.
                    if (currentMessage == queuedMessage && queuedMessage.retryCount == retries) {
                        pendingQueue.setHead(queuedMessage);
                        cancelAckTimer();
                        currentMessage = null;
                        sending = false;
                    }
                }
            } else {
                if (!sender.sendChatMessage(queuedMessage.getMessage().getText(), queuedMessage.getMessage().getId(),
                        queuedMessage.getMessage().getThreadId(), queuedMessage.getChatId())) {
                    if (currentMessage == queuedMessage && queuedMessage.retryCount == retries) {
                        pendingQueue.setHead(queuedMessage);
                        cancelAckTimer();
                        currentMessage = null;
                        sending = false;
                    }
                }
            }
        }
    }

    @Override
    public synchronized void onMessageSent(String msgId) {
        new StringBuilder().append("didSendMessage: messageId: ").append(msgId);
        QueuedMessage queuedMessage = findMessage(msgId);
        if (queuedMessage != null) {
            // Cancel first so the timer cannot raise an error for a message already sent.
            cancelAckTimer();
            queuedMessage.setStatus(MessageStatus.SENT);
            messageStore.getDatabase().messageDao().update(queuedMessage.getMessage().toRecord());
            if (uiHandler != null) {
                uiHandler.onSent(queuedMessage.getMessage());
            }
            resetSending();
        }
    }

    @Override
    public void onChatMessageReceived(String from, String incFrom, Message message) {
        // Drops messages from the user's own bare JID, or whose resource is the user JID's local
        // part. Nothing is kept while no user JID is known.
        if (MessageFeatureApi.Companion.getManager().getUserJabberId() != null &&
                (!MessageFeatureApi.Companion.getManager().getUserJabberId().equalsIgnoreCase(from) &&
                 !MessageFeatureApi.Companion.getManager().getUserJabberId().startsWith(incFrom + "@"))) {
            // Only threaded messages are stored.
            if (message.getThread() != null) {

                ThreadedMessage threadedMessage = new ThreadedMessage(message);

                // Messages for the chat currently shown reach the UI only if saving succeeds. All
                // others are just stored with the flag set to true.
                if (uiHandler != null && from.equals(currentJid)) {
                    if (messageStore.saveChatMessage(threadedMessage.toRecord(), chatJidResolver.resolve(from), false)) {
                        uiHandler.onChatMessage(threadedMessage);
                    }
                } else {
                    messageStore.saveChatMessage(threadedMessage.toRecord(), chatJidResolver.resolve(from), true);
                }
            }
        }
    }

    @Override
    public void onGroupMessageReceived(String from, Message message) {
        ThreadedMessage threadedMessage = new ThreadedMessage(message);

        // Messages from the user's own JID are skipped only for rooms that are not currently
        // shown.
        if (uiHandler == null || !from.equals(currentJid)) {
            if (!MessageFeatureApi.Companion.getManager().getUserJabberId().equalsIgnoreCase(from)) {
                messageStore.saveGroupMessage(threadedMessage.toRecord(), groupJidResolver.resolve(from), true);
            }
        } else if (messageStore.saveGroupMessage(threadedMessage.toRecord(), groupJidResolver.resolve(from), false)) {
            uiHandler.onGroupMessage(threadedMessage);
        }
    }

    @Override
    public synchronized void onSendError(String msgId) {
        new StringBuilder().append("didSendMessageError: messageId: ").append(msgId);
        QueuedMessage queuedMessage = findMessage(msgId);
        if (queuedMessage != null) {
            cancelAckTimer();
            // A retried message is put back at the head, so it stays ahead of newer ones. After
            // MAX_RETRIES it is failed and persisted.
            if (queuedMessage.retryCount < QueuedMessage.MAX_RETRIES) {
                queuedMessage.retryCount++;
                queuedMessage.setStatus(MessageStatus.UNSEND);
                pendingQueue.setHead(queuedMessage);
            } else {
                queuedMessage.setStatus(MessageStatus.FAILED);
                messageStore.getDatabase().messageDao().update(queuedMessage.getMessage().toRecord());
                if (uiHandler != null) {
                    uiHandler.onFailed(queuedMessage.getMessage());
                }
            }
            // Also runs after a final failure, so the queue keeps moving.
            resetSending();
        }
    }

    /**
     * Status is set after queueing but before storing, so the stored record carries UNSEND.
     */
    public synchronized void enqueueMessage(ThreadedMessage threadedMessage, String chatId, boolean group) {
        QueuedMessage queuedMessage = new QueuedMessage(threadedMessage, chatId);
        if (group) {
            queuedMessage.markGroup();
        }
        pendingQueue.enqueue(queuedMessage);
        queuedMessage.setStatus(MessageStatus.UNSEND);
        if (group) {
            messageStore.addOutgoingGroupMessage(queuedMessage.getMessage().toRecord(), groupJidResolver.resolve(chatId));
        } else {
            messageStore.addOutgoingChatMessage(queuedMessage.getMessage().toRecord(), chatJidResolver.resolve(chatId));
        }
        // Sends now if nothing is in flight. Otherwise the message waits until the current one is
        // acked or fails.
        sendNext();
    }

    public void setUiHandler(MessageEventHandler uiHandler) {
        this.uiHandler = uiHandler;
    }

    /**
     * Incoming messages from this JID go to the UI; messages from other JIDs are only stored.
     */
    public void setCurrentJid(String currentJid) {
        this.currentJid = currentJid;
    }
}
