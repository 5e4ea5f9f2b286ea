/*
 * Holds the chat to open, either a group or a contact; each constructor sets one field and leaves
 * the other null.
 */
package app.errors;

import com.pelvivio.chat.database.entities.GroupEntity;
import com.pelvivio.chat.models.contacts.ContactItem;

/** The chat to open: a group's or a contact's. */
public class ChatTarget {
    public final GroupEntity group;
    public final ContactItem contact;

    public ChatTarget(GroupEntity group) {
        this.group = group;
        this.contact = null;
    }

    public ChatTarget(ContactItem contact) {
        this.group = null;
        this.contact = contact;
    }
}
