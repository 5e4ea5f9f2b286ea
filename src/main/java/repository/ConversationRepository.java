package repository;

import app.errors.ErrorReporter;

/**
 * The pending contact requests shown above the conversations: each call reports the requests
 * still pending, or the error.
 */
public interface ConversationRepository {
    void loadConversations(ErrorReporter reporter);

    /** Accepts the request of the given user. */
    void loadMessages(Long userId, ErrorReporter reporter);

    /** Ignores the request of the given user, with the given message. */
    void updateMessageText(Long userId, String messageText, ErrorReporter reporter);
}
