package com.pelvivio.chat.models.group.jumpforward;

/**
 * Failure kinds for group operations against the remote server, the XMPP service and local
 * storage. The constants carry nothing beyond their names.
 */
public enum JFGroupError {

    /// fetch all groups from remote server error
    ERROR_FETCH_ALL_GROUPS,

    /// fetch local all groups error
    ERROR_FETCH_LOCAL_GROUPS,

    /// create xmpp room failed error
    ERROR_CREATE_XMPP_ROOM,

    /// create group error from active chat server side
    ERROR_CREATE_CHANNEL,

    /// dismiss group error
    ERROR_DISMISS_GROUP,

    /// destroy xmpp room error
    ERROR_DESTROY_XMPP_ROOM,

    /// fetch group error
    ERROR_FETCH_GROUP,

    /// save group item into local error
    ERROR_SAVE_GROUP_INFO,

    /// enter room error
    ERROR_ENTER_ROOM,

    /// add group member failed error
    ERROR_ADD_GROUP_MEMBER,

    /// remove group member error
    ERROR_REMOVE_GROUP_MEMBER,

    /// quit group failed error
    ERROR_QUIT_GROUP
}
