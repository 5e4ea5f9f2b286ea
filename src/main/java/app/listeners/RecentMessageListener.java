/*
 * Every method is an empty default: event handlers do nothing and queries return null. A subclass
 * overrides only the events and lookups it needs, and callers of the base class must handle null
 * results.
 */
package app.listeners;

import com.pelvivio.chat.database.entities.RecentMessage;

import app.messaging2.ContactRequest;

import java.util.List;

import app.errors.ErrorReporter;

public class RecentMessageListener {
    public void onMessageClick(RecentMessage message) {
    }

    public void onMessageIndexClick(int index, RecentMessage message) {
    }

    public void onMessageLongClick(RecentMessage message) {
    }

    public void onAvatarClick(ErrorReporter message) {
    }

    /**
     * Returns null rather than an empty list, so callers must check before they iterate.
     */
    public List<RecentMessage> getMessages() {
        return null;
    }
    public RecentMessage findMessageById(Long id) {
        return null;
    }

    public void updateMessage(int index, ContactRequest request, ErrorReporter reporter) {
    }
    public void updateMessageText(int index, ContactRequest request, String text, ErrorReporter reporter) {
    }

    public void clear2() {
    }

    public void onImageClick(ErrorReporter message) {
    }

    /**
     * Also yields null for every query, including an empty one.
     */
    public List<RecentMessage> searchMessages(String query) {
        return null;
    }
}
