/*
 * Sends outgoing chat and group messages through one queue so that only one message is in flight
 * at a time, and records incoming messages in history. sendMessage enqueues and stores the
 * message, then trySendMessageFromQueue takes the oldest item, starts a timeout timer and hands
 * the item to the MessageTransfer. The transfer reports back through didSendMessage or
 * didSendMessageError, which stop the timer, update status and history, and call finishSendMessage
 * to start the next item. isSendingMessage, currentSendingMessage and timer are shared state
 * guarded by the instance lock, which the timer thread also takes.
 */
package com.pelvivio.chat.models.messagetransfer;

import android.util.Log;

import com.pelvivio.chat.ActiveChat;
import com.pelvivio.chat.models.connections.BaseConnectionManager;
import com.pelvivio.chat.models.connections.MessageConnectionStatus;
import com.pelvivio.chat.models.contacts.BaseRosterManager;
import com.pelvivio.chat.models.group.BaseGroupManager;
import com.pelvivio.chat.models.messagehistory.BaseMessageHistory;
import com.pelvivio.chat.thirdparty.chatkit.MessageStatus;

import java.util.Timer;
import java.util.TimerTask;

import org.jivesoftware.smack.packet.Message;

public class MessageTransferManager implements MessageTransferListener {
    /**
     * Delay in milliseconds, as Timer.schedule expects: 20 * 1000 gives a 20 second timeout for
     * one send attempt.
     */
    private static final int SEND_TIME_OUT_SECOND = 20 * 1000;
    private String TAG = "ActiveChat: " + this.getClass().getSimpleName();
    private MessageSendingQueue messageSendingQueue = new MessageSendingQueue();
    /**
     * True from the moment an item is taken off the queue until finishSendMessage runs. While it
     * is true, trySendMessageFromQueue does nothing, so at most one message awaits
     * acknowledgement.
     */
    private boolean isSendingMessage = false;
    /**
     * The only item whose acknowledgement or error is acted on; see getMessageItemByMessageId.
     */
    private MessageSendingItem currentSendingMessage;
    /**
     * Timer of the current attempt. Each attempt creates a new one, and its identity separates
     * stale timeouts and stale failure returns from the current attempt.
     */
    private Timer timer;
    private MessageTransfer messageTransfer;
    private BaseMessageHistory messageHistory;
    private BaseRosterManager rosterManager;
    private BaseGroupManager groupManager;
    private BaseConnectionManager connectionManager;
    private MessageTransferManagerListener listener;
    /**
     * JID of the conversation currently shown. Incoming messages from it are passed to the
     * listener; others are only recorded.
     */
    private String targetJidStr;

    public MessageTransferManager(MessageTransfer messageTransfer,
                                  BaseConnectionManager connectionManager,
                                  BaseMessageHistory messageHistory,
                                  BaseRosterManager rosterManager,
                                  BaseGroupManager groupManager) {
        this.messageTransfer = messageTransfer;
        // Registers this manager for the transfer's acknowledgement, error and incoming-message
        // callbacks.
        this.messageTransfer.setMessageTransferListener(this);
        this.connectionManager = connectionManager;
        this.messageHistory = messageHistory;
        this.rosterManager = rosterManager;
        this.groupManager = groupManager;
    }

    public void setMessageTransferManagerListener(MessageTransferManagerListener listener) {
        this.listener = listener;
    }

    public void setTargetJidStr(String targetJidStr) {
        this.targetJidStr = targetJidStr;
    }

    /**
     * Queues before sending, so the item attempted next is the oldest queued one, not necessarily
     * this message. The history entry is tied to the group or to the roster user for receiver,
     * depending on isGroup.
     */
    public synchronized void sendMessage(JFMessage message, String receiver, boolean isGroup) {
        MessageSendingItem item = new MessageSendingItem(message, receiver);
        if (isGroup) {
            item.setGroupMessage();
        }
        messageSendingQueue.addMessage(item);
        item.setSendingStatus(MessageStatus.UNSEND);

        if (isGroup) {
            messageHistory.recordSentMessage(item.getMessage().toData(), groupManager.getGroupBy(receiver));
        } else {
            messageHistory.recordSentMessage(item.getMessage().toData(), rosterManager.getUserFromRoster(receiver));
        }

        trySendMessageFromQueue();
    }

    /**
     * Runs only with the instance lock held, because every caller is synchronized. The state
     * checks and the start of an attempt therefore happen atomically.
     */
    private void trySendMessageFromQueue() {
        if (isSendingMessage) {
            return;
        } else {
            // When disconnected, each call takes only one queued item and marks it failed. The
            // rest stay queued until a later call.
            if (!connectionManager.connectionStatus().equals(MessageConnectionStatus.CONNECTED)) {
                // connection not established, mark the next queued message as failed
                MessageSendingItem messageItem = messageSendingQueue.getNextMessage();
                if (messageItem != null) {
                    setMessageToFailed(messageItem);
                }
                return;
            }
        }

        MessageSendingItem messageItem = messageSendingQueue.getNextMessage();
        if (messageItem != null) {
            isSendingMessage = true;
            currentSendingMessage = messageItem;
            startSendingMessageTimer();
            // A transfer that fails synchronously calls didSendMessageError on this thread, which
            // can re-enter because the lock is reentrant. That call stops this timer, requeues or
            // fails the item, and may start the next attempt with a new timer. The timer ==
            // attemptTimer check then skips a second requeue. The item is put back at the head
            // here only when no such callback ran.
            Timer attemptTimer = timer;
            messageItem.setSendingStatus(MessageStatus.SENDING);
            listener.isSendingMessage(messageItem.getMessage());
            if (messageItem.isGroupMessage()) {
                if (!messageTransfer.sendGroupMessage(messageItem.getMessage().getText(),
                        messageItem.getMessage().getId(),
                        messageItem.getMessage().getThreadId(),
                        messageItem.getReceiver()) && timer == attemptTimer) {
                    messageSendingQueue.addMessageToHead(messageItem);
                    stopSendingMessageTimer();
                }
            } else {
                if (!messageTransfer.sendMessage(messageItem.getMessage().getText(),
                        messageItem.getMessage().getId(),
                        messageItem.getMessage().getThreadId(),
                        messageItem.getReceiver()) && timer == attemptTimer) {
                    messageSendingQueue.addMessageToHead(messageItem);
                    stopSendingMessageTimer();
                }
            }
        }
    }

    /**
     * Marks the item failed, writes the status to the database and notifies the listener. Used for
     * items dropped while disconnected.
     */
    private void setMessageToFailed(MessageSendingItem messageItem) {
        messageItem.setSendingStatus(MessageStatus.FAILED);
        messageHistory.getDbHelper().getMessageDBHelper().updateMessageItemEntity(messageItem.getMessage().toData());
        listener.didSendMessageError(messageItem.getMessage());
    }

    /**
     * Clears the in-flight state before calling trySendMessageFromQueue so the next queued item
     * can start. This chaining is what drains the queue.
     */
    private void finishSendMessage() {
        currentSendingMessage = null;
        isSendingMessage = false;
        trySendMessageFromQueue();
    }

    /**
     * Matches only the in-flight item. Callbacks for any other id get null here and are ignored by
     * both callback methods.
     */
    private MessageSendingItem getMessageItemByMessageId(String messageId) {
        if (currentSendingMessage != null && currentSendingMessage.getMessage().getId().equals(messageId)) {
            return currentSendingMessage;
        } else {
            return null;
        }
    }

    private void startSendingMessageTimer() {
        Log.d(TAG, "startSendingMessageTimer");
        final Timer sendTimer = new Timer();
        timer = sendTimer;
        // Runs on the Timer's own thread and takes the manager lock. If the attempt already ended,
        // timer no longer equals sendTimer, so a stale timeout that was already waiting on the
        // lock does nothing. Otherwise it reports the current item as a send error, which counts
        // toward the retry limit.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                synchronized (MessageTransferManager.this) {
                    if (timer == sendTimer) {
                        didSendMessageError(currentSendingMessage.getMessage().getId());
                    }
                }
            }
        };
        timer.schedule(timerTask, SEND_TIME_OUT_SECOND);
    }

    private void stopSendingMessageTimer() {
        Log.d(TAG, "stopSendingMessageTimer");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public synchronized void didSendMessage(String messageId) {
        Log.d(TAG, "didSendMessage: messageId: " + messageId);
        MessageSendingItem messageItem = getMessageItemByMessageId(messageId);
        if (messageItem != null) {
            stopSendingMessageTimer();
            messageItem.setSendingStatus(MessageStatus.SENT);
            messageHistory.getDbHelper().getMessageDBHelper().updateMessageItemEntity(messageItem.getMessage().toData());
            if (listener != null) {
                listener.didSendMessage(messageItem.getMessage());
            }
            finishSendMessage();
        }
    }

    @Override
    public synchronized void didSendMessageError(String messageId) {
        Log.d(TAG, "didSendMessageError: messageId: " + messageId);
        MessageSendingItem messageItem = getMessageItemByMessageId(messageId);
        if (messageItem != null) {
            stopSendingMessageTimer();
            // sendErrorTimes starts at 0 and MAX_SEND_ERROR_TIME is 3. Errors at counts 0, 1 and 2
            // requeue the item and raise the count to 1, 2 and 3; the fourth error, at count 3,
            // marks it failed. A message therefore gets up to four attempts.
            if (messageItem.sendErrorTimes<MessageSendingItem.MAX_SEND_ERROR_TIME) {
                messageItem.sendErrorTimes++;
                messageItem.setSendingStatus(MessageStatus.UNSEND);
                // Head insertion retries this message before any later ones, which keeps the send
                // order.
                messageSendingQueue.addMessageToHead(messageItem);
            } else {
                messageItem.setSendingStatus(MessageStatus.FAILED);
                messageHistory.getDbHelper().getMessageDBHelper().updateMessageItemEntity(messageItem.getMessage().toData());
                if (listener != null) {
                    listener.didSendMessageError(messageItem.getMessage());
                }
            }
            finishSendMessage();
        }
    }

    @Override
    public void didReceiveMessage(String jid, Message message) {
        Log.d(TAG, "didReceiveMessage");

        JFMessage jfMessage = new JFMessage(message);

        // Messages for the open conversation are recorded with false and passed to the listener
        // only if recording returns true. All other messages are recorded with true, except those
        // from the user's own JID, which is compared case-insensitively.
        if (listener!=null && jid.equals(targetJidStr)) {
            // received message in chat room
            if (messageHistory.recordReceivedMessage(jfMessage.toData(), rosterManager.getUserFromRoster(jid), false)) {
                listener.didReceiveMessage(jfMessage);
            }
        } else {
            if (!ActiveChat.Companion.getChatManager().getUserJabberId().equalsIgnoreCase(jid)) {
                messageHistory.recordReceivedMessage(jfMessage.toData(), rosterManager.getUserFromRoster(jid), true);
            }
        }

    }

    @Override
    public void didReceiveGroupMessage(String groupJid, String device, Message message) {
        Log.d(TAG, "didReceiveGroupMessage");

        // ignore when the own user is unknown or the message is our own
        if (ActiveChat.Companion.getChatManager().getUserJabberId()==null
                || ActiveChat.Companion.getChatManager().getUserJabberId().equalsIgnoreCase(groupJid)
                || ActiveChat.Companion.getChatManager().getUserJabberId().startsWith(device + "@")) {
            // The device is the sender's resource. With own JID user@host, a device of user gives
            // the prefix user@, which matches, so the message is dropped.
            return;
        }
        JFMessage jfMessage = new JFMessage(message);

        // Same split as in didReceiveMessage: the open group is recorded with false and gets a
        // listener call when recording succeeds, while other groups are recorded with true.
        if (listener!=null&& groupJid.equals(targetJidStr)) {
            // received message in chat room
            if (messageHistory.recordReceivedMessage(jfMessage.toData(), groupManager.getGroupBy(groupJid), false)) {
                listener.didReceiveGroupMessage(jfMessage);
            }
        } else {
            messageHistory.recordReceivedMessage(jfMessage.toData(), groupManager.getGroupBy(groupJid), true);
        }
    }

}
