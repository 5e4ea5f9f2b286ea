package app.chat.contract;

/** Told that this user was invited into the group chat room with the given jid. */
public interface GroupJoinListener {
    void onGroupAdded(String jid);
}
