/*
 * Builds ACError values and classifies received ones. Each factory pairs the ordinal of a constant
 * from one of four enum types with a fixed message and returns a new instance on every call, so
 * callers may change its public fields without affecting others. The is-checks compare only the
 * code against an ordinal, so they rely on the same enum constants the factories use.
 */
package com.pelvivio.chat.models;

import com.pelvivio.chat.models.contacts.jumpforward.JFContactsError;
import com.pelvivio.chat.models.group.jumpforward.JFGroupError;
import com.pelvivio.chat.models.login.MessageLoginError;
import com.pelvivio.chat.network.MessageNetworkError;

public class ErrorHelper {
    public static ACError networkError() {
        // Codes are enum ordinals, which count from zero in declaration order, so reordering or
        // inserting constants in an enum changes the codes it produces.
        ACError error = new ACError(MessageNetworkError.ERROR_COMMON.ordinal(), "network not available");
        return error;
    }

    public static ACError parameterError() {
        ACError error = new ACError(MessageLoginError.ERROR_INCORRECT_PARAMETERS.ordinal(), "please check your parameter");
        return error;
    }

    public static ACError authError() {
        ACError error = new ACError(MessageLoginError.ERROR_INCORRECT_USERNAME_PASSWORD.ordinal(), "did not authenticate");
        return error;
    }

    public static ACError forceLogoutError() {
        ACError error = new ACError(MessageLoginError.ERROR_FORCE_LOGOUT.ordinal(), "force logout");
        return error;
    }

  public static ACError fetchAllGroupsError() {
    ACError error = new ACError(JFGroupError.ERROR_FETCH_ALL_GROUPS.ordinal(), "fetch all groups failed");
    return error;
  }

  public static ACError fetchGroupError() {
    ACError error = new ACError(JFGroupError.ERROR_FETCH_GROUP.ordinal(), "fetch group failed");
    return error;
  }

  public static ACError fetchLocalGroupsError() {
    ACError error = new ACError(JFGroupError.ERROR_FETCH_LOCAL_GROUPS.ordinal(), "fetch local groups failed");
    return error;
  }

  public static ACError createXMPPRoomError() {
    // The message speaks of the network but the code comes from the group enum, so isNetworkError
    // does not match this error unless the two ordinals happen to be equal.
    ACError error = new ACError(JFGroupError.ERROR_CREATE_XMPP_ROOM.ordinal(), "Please check network connection");
    return error;
  }

  public static ACError createChannelError() {
    ACError error = new ACError(JFGroupError.ERROR_CREATE_CHANNEL.ordinal(), "create channel failed");
    return error;
  }

  public static ACError dismissGroupError() {
    ACError error = new ACError(JFGroupError.ERROR_DISMISS_GROUP.ordinal(), "Dismiss group failed");
    return error;
  }

  public static ACError destroyXMPPRoomError() {
    ACError error = new ACError(JFGroupError.ERROR_DESTROY_XMPP_ROOM.ordinal(), "destroy xmpp room failed");
    return error;
  }

  /**
   * Compares only the number, so any ACError whose code equals this ordinal matches, whichever
   * enum produced it; for example, the first constants of two enums both give code 0. A null error
   * throws NullPointerException.
   */
  public static boolean isNetworkError(ACError error) {
    boolean isNetworkError = false;
    if(error.code == MessageNetworkError.ERROR_COMMON.ordinal()) {
      isNetworkError = true;
    }

    return isNetworkError;
  }

  public static boolean isAuthError(ACError error) {
    boolean isAuthError = false;
    // Matches the code made by authError, or any other error whose number is the same.
    if(error.code == MessageLoginError.ERROR_INCORRECT_USERNAME_PASSWORD.ordinal()) {
      isAuthError = true;
    }

    return isAuthError;
  }

  public static boolean isParameterError(ACError error) {
    boolean isParameterError = false;
    if(error.code == MessageLoginError.ERROR_INCORRECT_PARAMETERS.ordinal()) {
      isParameterError = true;
    }

    return isParameterError;
  }

  public static boolean isForceLogoutError(ACError error) {
    boolean isForceLogoutError = false;
    if(error.code == MessageLoginError.ERROR_FORCE_LOGOUT.ordinal()) {
      isForceLogoutError = true;
    }

    return isForceLogoutError;
  }


  /**
   * The group factories from here on follow the same pattern, each taking its code from the group
   * enum.
   */
  public static ACError saveGroupInfoError() {
    ACError error = new ACError(JFGroupError.ERROR_SAVE_GROUP_INFO.ordinal(), "save group info failed");
    return error;
  }

  public static ACError addNewGroupMembersError() {
    ACError error = new ACError(JFGroupError.ERROR_ADD_GROUP_MEMBER.ordinal(), "Failed to add new group member!");
    return error;
  }

  public static ACError removeGroupMembersError() {
    ACError error = new ACError(JFGroupError.ERROR_REMOVE_GROUP_MEMBER.ordinal(), "Failed to remove group member!");
    return error;
  }

  public static ACError leaveGroupError() {
    ACError error = new ACError(JFGroupError.ERROR_QUIT_GROUP.ordinal(), "Failed to leave group!");
    return error;
  }

  /**
   * Contacts factories take their codes from the contacts enum, whose ordinals can overlap with
   * group and login codes, so a code alone does not tell which factory made it.
   */
  public static ACError fetchRemoteContactsError() {
    ACError error = new ACError(JFContactsError.ERROR_FETCH_REMOTE_CONTACTS.ordinal(), "Failed to fetch remote contacts");
    return error;
  }

  public static ACError loadContactsError() {
    ACError error = new ACError(JFContactsError.ERROR_LOAD_LOCAL_CONTACTS.ordinal(), "Failed to load local contacts");
    return error;
  }

  public static ACError fetchPendingRequestsError() {
    ACError error = new ACError(JFContactsError.ERROR_FETCH_PENDING_REQUESTS.ordinal(), "Failed to fetch contacts pending requests");
    return error;
  }

  public static ACError acceptRequestError() {
    ACError error = new ACError(JFContactsError.ERROR_ACCEPT_REQUEST.ordinal(), "Failed to accept request");
    return error;
  }

  public static ACError ignoreRequestError() {
    ACError error = new ACError(JFContactsError.ERROR_IGNORE_REQUEST.ordinal(), "Failed to ignore request");
    return error;
  }
}
