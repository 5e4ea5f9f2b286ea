/*
 * Keeps chat messages and the recent-session list by delegating to the message and session
 * adapters built in init over one passphrase-opened ChatStore. Sending or receiving records the
 * message first and updates the contact or group session only if that succeeds. loadSessions
 * merges stored sessions with entries built from loaded messages and sorts them newest first. The
 * constructor and reopen both go through init, which clears unread flags once the adapters exist.
 */
package app.chat.store;

import android.content.Context;

import com.pelvivio.chat.models.contacts.ContactItem;

import app.chat.crypto.GroupDataAdapter;
import app.chat.dao.ChatStore;
import app.chat.db.DatabaseStorageAdapter;
import app.chat.model.GroupEntity;
import app.chat.model.MessageRecord;
import app.chat.model.RecentMessage;
import app.chat.storage.MessageStore;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatRepository extends MessageStore {

    @Override
    public void refreshSessions() {
        // Reloads nothing itself; it only has the session adapter signal that unread counts
        // changed.
        adapters.getSessionAdapter().notifyUnreadChanged();
    }

    @Override
    public void markSessionRead(RecentMessage session) {
        if (session != null) {
            adapters.getSessionAdapter().markRead(session);
        }
    }

    @Override
    public RecentMessage findSession(String name) {
        RecentMessage m = null;
        if (name != null) {
            m = adapters.getSessionAdapter().getSession(name);
        }
        return m;
    }

    @Override
    public boolean receiveContactMessage(MessageRecord message, ContactItem contact, boolean append) {
        // The && chain short-circuits: a null message or contact skips recording, and a record
        // returning false skips the session update, so false comes back with the session
        // unchanged. Incoming messages are recorded as not outgoing, and append fills the session
        // update's unread slot.
        if (message != null && contact != null && adapters.getMessageAdapter().recordMessage(message, false)) {
            adapters.getSessionAdapter().updateContactSession(message, contact, append, false);
            return true;
        }
        return false;
    }

    @Override
    public boolean receiveGroupMessage(MessageRecord message, GroupEntity group, boolean append) {
        if (message != null && group != null && adapters.getMessageAdapter().recordMessage(message, false)) {
            adapters.getSessionAdapter().updateGroupSession(message, group, append, false);
            return true;
        }
        return false;
    }

    @Override
    public boolean sendContactMessage(MessageRecord message, ContactItem contact) {
        // Sent messages are recorded as outgoing and update the session with unread false, so
        // sending never raises the unread count.
        if (message != null && contact != null && adapters.getMessageAdapter().recordMessage(message, true)) {
            adapters.getSessionAdapter().updateContactSession(message, contact, false, true);
            return true;
        }
        return false;
    }

    @Override
    public boolean sendGroupMessage(MessageRecord message, GroupEntity group) {
        if (message != null && group != null && adapters.getMessageAdapter().recordMessage(message, true)) {
            adapters.getSessionAdapter().updateGroupSession(message, group, false, true);
            return true;
        }
        return false;
    }

    @Override
    public void deleteSession(RecentMessage session) {
        adapters.getSessionAdapter().removeSession(session);
        adapters.getMessageAdapter().deleteSessionMessages(session);
    }

    @Override
    public void removeImage(String imageId) {

    }

    @Override
    public void resetUnreadFlags() {
        adapters.getSessionAdapter().clearUnreadFlags();
    }

    @Override
    public List<RecentMessage> loadSessions(String userId, String type) {

        // Both lists are filtered by the same type; buildContactEntries appends to the session
        // list it receives and returns that same list.
        List<MessageRecord> imEntityList = adapters.getMessageAdapter().loadMessages(type);
        List<RecentMessage> contacts = adapters.getSessionAdapter().searchSessions(type);
        List<RecentMessage> updatedSenders = buildContactEntries(userId, contacts, imEntityList);

        Collections.sort(updatedSenders, (arg0, arg1) -> compareByDate(arg0, arg1));
        return updatedSenders;
    }


    /**
     * Newest first. Entries with no last time come last and compare equal to each other.
     */
    private static int compareByDate(RecentMessage arg0, RecentMessage arg1) {
        if (arg0.getLastTime() != null && arg1.getLastTime() != null) {
            return arg1.getLastTime().compareTo(arg0.getLastTime());
        } else if (arg0.getLastTime() == null && arg1.getLastTime() == null) {
            return 0;
        } else {
            // Exactly one time is null here and that side sorts after, so times null, 5 and 9 end
            // up ordered 9, 5, null.
            return arg0.getLastTime() == null ? 1 : -1;
        }
    }

    private List<RecentMessage> buildContactEntries(String userId, List<RecentMessage> senderEntries, List<MessageRecord> imEntityList) {
        // Maps each session's last message to its sender name, a repeated key keeping the later
        // name; lookups below use a message's sender id as the key.
        Map<String, String> cachedSenderMap = new HashMap<>();
        for (RecentMessage entity : senderEntries) {
            cachedSenderMap.put(entity.getLastMessage(), entity.getSenderName());
        }

        HashMap<String, RecentMessage> contactsMap = adapters.getSessionAdapter().getSessionMap();
        for (MessageRecord message : imEntityList) {
            RecentMessage session = new RecentMessage();
            String senderDisplayName = message.getBody();
            session.setSenderName(senderDisplayName);
            session.setLastTime(message.getSentAt());

            RecentMessage contact;
            // If the message's media URL equals userId the thumbnail is the session key, otherwise
            // the media URL is. For userId "u1", media URL "u1" and thumbnail "u2" look up "u2".
            if (userId.equals(message.getMediaUrl())) {
                contact = contactsMap.get(message.getThumbnail());
            } else {
                contact = contactsMap.get(message.getMediaUrl());
            }


            // Messages with no matching session are dropped. A match is added only when the body,
            // which is the new entry's sender name, differs ignoring case from the cached name; a
            // missing cached name counts as different.
            if (contact != null) {
                String cachedSenderName = cachedSenderMap.get(message.getSenderId());
                if (!senderDisplayName.equalsIgnoreCase(cachedSenderName)) {
                    String avatar = contact.getAvatar();
                    session.setPreview(contact.getPreview());
                    session.setConversationName(contact.getConversationName());
                    session.setAvatar(avatar);
                    session.setMuted(contact.isMuted());
                    // The new entry copies preview, conversation name, avatar and muted state from
                    // the matched session and joins the stored-session list that loadSessions then
                    // sorts.
                    senderEntries.add(session);
                }
            }
        }
        return senderEntries;
    }

    private void init(Context context, String passphrase) throws IOException, KeyStoreException, NoSuchAlgorithmException,
            UnrecoverableEntryException, CertificateException {

        // All four adapters share this one ChatStore, so they read and write the same database.
        database = new ChatStore(context, passphrase);
        adapters = new ChatAdapterSet(
                new DatabaseStorageAdapter(database),
                new MessageStoreAdapter(database),
                new SessionStoreAdapter(database),
                new GroupDataAdapter(database));
        // Runs last because resetUnreadFlags goes through the adapters assigned just above.
        resetUnreadFlags();
    }

    public ChatRepository(Context context, String passphrase) throws IOException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException, CertificateException {
        init(context, passphrase);
    }

    public void reopen(Context context, String passphrase) throws IOException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException, CertificateException {
        // The current database session is closed before init replaces the database and every
        // adapter.
        database.closeSession();
        init(context, passphrase);
    }


}
