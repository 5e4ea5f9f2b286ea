/*
 * Builds ErrorInfo values for network, login, contact and group failures, each pairing the ordinal
 * of an enum constant with a fixed message, and tests received ErrorInfo values against some of
 * those codes. Every factory call constructs a new ErrorInfo, so callers can change its public
 * fields without affecting other results. Codes come from several unrelated enums, so a number
 * alone does not tell which enum produced it, and the is* checks compare only code and ignore
 * message.
 */
package app.errors;

import com.pelvivio.chat.models.login.MessageLoginError;

import app.chat.crypto.GroupErrorCode;

import com.pelvivio.chat.models.contacts.jumpforward.JFContactsError;

import com.pelvivio.chat.network.MessageNetworkError;

import org.jetbrains.annotations.NotNull;

/**
 * Holds only static methods and no state, so calls need no instance and no particular order.
 */
public class ErrorFactory {

    public static ErrorInfo networkUnavailableError() {
        // The code is the constant's ordinal, so reordering constants in MessageNetworkError
        // changes both the number produced here and the number isCommonError matches.
        return new ErrorInfo(MessageNetworkError.ERROR_COMMON.ordinal(), "network not available");
    }

    public static boolean isCommonError(@NotNull ErrorInfo error) {
        // Matches any ErrorInfo whose code equals that ordinal, including ones built with another
        // message or from another enum whose constant sits at the same position.
        return error.code == MessageNetworkError.ERROR_COMMON.ordinal();
    }

    public static ErrorInfo incorrectParametersError() {
        // Paired with isIncorrectParameters below, which tests the same ordinal.
        return new ErrorInfo(MessageLoginError.ERROR_INCORRECT_PARAMETERS.ordinal(), "please check your parameter");
    }

    public static ErrorInfo incorrectUsernamePasswordError() {
        return new ErrorInfo(MessageLoginError.ERROR_INCORRECT_USERNAME_PASSWORD.ordinal(), "did not authenticate");
    }

    public static boolean isIncorrectUsernamePassword(@NotNull ErrorInfo error) {
        // A null argument makes this throw rather than return false.
        return error.code == MessageLoginError.ERROR_INCORRECT_USERNAME_PASSWORD.ordinal();
    }

    public static ErrorInfo forceLogoutError() {
        // isForceLogout below recognizes results of this method by code alone.
        return new ErrorInfo(MessageLoginError.ERROR_FORCE_LOGOUT.ordinal(), "force logout");
    }

    public static boolean isForceLogout(@NotNull ErrorInfo error) {
        return error.code == MessageLoginError.ERROR_FORCE_LOGOUT.ordinal();
    }

    public static boolean isIncorrectParameters(@NotNull ErrorInfo error) {
        return error.code == MessageLoginError.ERROR_INCORRECT_PARAMETERS.ordinal();
    }

    public static ErrorInfo acceptRequestError() {
        // Contact errors take their codes from JFContactsError, so their numbers can equal login
        // or group codes that sit at the same ordinal position.
        return new ErrorInfo(JFContactsError.ERROR_ACCEPT_REQUEST.ordinal(), "Failed to accept request");
    }

    public static ErrorInfo fetchRemoteContactsError() {
        return new ErrorInfo(JFContactsError.ERROR_FETCH_REMOTE_CONTACTS.ordinal(), "Failed to fetch remote contacts");
    }

    public static ErrorInfo fetchPendingRequestsError() {
        return new ErrorInfo(JFContactsError.ERROR_FETCH_PENDING_REQUESTS.ordinal(), "Failed to fetch contacts pending requests");
    }

    public static ErrorInfo loadLocalContactsError() {
        return new ErrorInfo(JFContactsError.ERROR_LOAD_LOCAL_CONTACTS.ordinal(), "Failed to load local contacts");
    }

    public static ErrorInfo ignoreRequestError() {
        return new ErrorInfo(JFContactsError.ERROR_IGNORE_REQUEST.ordinal(), "Failed to ignore request");
    }

    public static ErrorInfo addGroupMemberError() {
        // Every group error from here down uses GroupErrorCode ordinals.
        return new ErrorInfo(GroupErrorCode.ERROR_ADD_GROUP_MEMBER.ordinal(), "Failed to add new group member!");
    }

    public static ErrorInfo dismissGroupError() {
        return new ErrorInfo(GroupErrorCode.ERROR_DISMISS_GROUP.ordinal(), "Dismiss group failed");
    }

    public static ErrorInfo quitGroupError() {
        return new ErrorInfo(GroupErrorCode.ERROR_QUIT_GROUP.ordinal(), "Failed to leave group!");
    }

    public static ErrorInfo removeGroupMemberError() {
        return new ErrorInfo(GroupErrorCode.ERROR_REMOVE_GROUP_MEMBER.ordinal(), "Failed to remove group member!");
    }

    public static ErrorInfo fetchLocalGroupsError() {
        return new ErrorInfo(GroupErrorCode.ERROR_FETCH_LOCAL_GROUPS.ordinal(), "fetch local groups failed");
    }

    public static ErrorInfo fetchAllGroupsError() {
        return new ErrorInfo(GroupErrorCode.ERROR_FETCH_ALL_GROUPS.ordinal(), "fetch all groups failed");
    }

    public static ErrorInfo saveGroupInfoError() {
        return new ErrorInfo(GroupErrorCode.ERROR_SAVE_GROUP_INFO.ordinal(), "save group info failed");
    }

    public static ErrorInfo fetchGroupError() {
        return new ErrorInfo(GroupErrorCode.ERROR_FETCH_GROUP.ordinal(), "fetch group failed");
    }

    public static ErrorInfo destroyXmppRoomError() {
        return new ErrorInfo(GroupErrorCode.ERROR_DESTROY_XMPP_ROOM.ordinal(), "destroy xmpp room failed");
    }

    public static ErrorInfo createXmppRoomError() {
        return new ErrorInfo(GroupErrorCode.ERROR_CREATE_XMPP_ROOM.ordinal(), "Please check network connection");
    }

    public static ErrorInfo createChannelError() {
        return new ErrorInfo(GroupErrorCode.ERROR_CREATE_CHANNEL.ordinal(), "create channel failed");
    }
}
