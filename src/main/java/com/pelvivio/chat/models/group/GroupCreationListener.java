/*
 * Reports the result of group creation, either the created group entity or the error.
 */
package com.pelvivio.chat.models.group;

import com.pelvivio.chat.database.entities.GroupEntity;
import com.pelvivio.chat.models.ACError;

public interface GroupCreationListener {
    void didCreatedGroup(GroupEntity groupItem);
    void didFailedCreateGroup(ACError error);
}
