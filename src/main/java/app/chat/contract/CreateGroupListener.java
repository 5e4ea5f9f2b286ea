package app.chat.contract;

import com.pelvivio.chat.database.entities.GroupEntity;

import app.errors.ErrorInfo;

/**
 * Told once a group has been created (its room and its channel), or why it was not.
 */
public interface CreateGroupListener {

    void onGroupCreated(GroupEntity group);

    void onError(ErrorInfo error);
}
