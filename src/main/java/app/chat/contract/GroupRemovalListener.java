package app.chat.contract;

/**
 * Told that a group is gone for this user: removed from it (id: the channel id as digits) or the
 * room destroyed (jid: the room's jid).
 */
public interface GroupRemovalListener {
    void onGroupDeleted(String id);

    void onGroupRemoved(String jid);
}
