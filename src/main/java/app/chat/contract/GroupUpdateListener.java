package app.chat.contract;

/** Told that a group's members changed; id is the group's channel id as digits. */
public interface GroupUpdateListener {
    void onGroupUpdated(String id);
}
