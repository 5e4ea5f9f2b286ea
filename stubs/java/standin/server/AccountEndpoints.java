/*
 * Stand-in for the app's back-end: the Account and ForgotPassword endpoints of
 * standin.server.StandInServer (sign-in, session check, sign-out, password changes and resets).
 */
package standin.server;

import com.google.gson.JsonObject;

import standin.server.ServerData.Session;
import standin.server.ServerData.User;
import standin.server.StandInServer.Call;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class AccountEndpoints {

    private AccountEndpoints() {
    }

    /** Codes that the external (Passport) sign-in hands to the app, by code. */
    static final Map<String, User> passportCodes = new ConcurrentHashMap<>();

    static void register(StandInServer server) {
        ServerData data = server.data;

        server.open("Account/CheckLoginAccount", call -> {
            User user = data.user(call.string("LoginId"));
            if (user == null) {
                return ServerData.envelope(false, "We could not find an account for " + call.string("LoginId") + ".");
            }
            JsonObject d = new JsonObject();
            d.addProperty("LoginType", user.loginType);
            if (user.ssoLoginUrl != null) {
                JsonObject sso = new JsonObject();
                sso.addProperty("SsoLoginUrl", user.ssoLoginUrl);
                sso.addProperty("Title", data.institution.get("InstitutionName").getAsString());
                d.add("SsoLoginInfo", sso);
            }
            return ServerData.envelope(d);
        });

        server.open("Account/ValidateUser", call -> {
            User user = data.user(call.string("UserName"));
            String password = call.string("Password");
            if (user == null || user.loginType != 1 || password == null || !password.equals(user.password)) {
                return ServerData.envelope(false, "The user name or password is incorrect.");
            }
            return ServerData.envelope(data.signInData(data.signIn(user)));
        });

        server.session("Account/VerifyUser", call -> {
            Session session = data.session(call.string("SessionHashKey"));
            String loginSession = call.string("UserLoginSession");
            if (loginSession != null && !loginSession.equals(session.loginSession)) {
                return ServerData.envelope(false, "Your session has expired. Please sign in again.");
            }
            return ServerData.envelope(data.signInData(session));
        });

        server.session("Account/LogoutUser", call -> {
            data.signOut(call.string("SessionHashKey"));
            return ServerData.envelope(true, "");
        });

        server.session("Account/ChangePasswordUser", call ->
                changePassword(data, call, call.string("TempPassword")));

        server.session("Account/UpdateUserPassword", call ->
                changePassword(data, call, call.string("CurrentPassword")));

        server.open("Account/PassportSignIn", call -> {
            String code = call.string("AuthCode");
            User user = code == null ? null : passportCodes.remove(code);
            if (user == null) {
                return ServerData.envelope(false, "The sign-in code is not valid.");
            }
            return ServerData.envelope(data.signInData(data.signIn(user)));
        });

        server.session("account/CheckMessengerAvailable", call -> {
            int sportId = call.integer("SportId", 0);
            JsonObject answer = new JsonObject();
            answer.addProperty("InstitutionId", data.institution.get("InstitutionId").getAsInt());
            answer.addProperty("SportId", sportId);
            answer.addProperty("Available", call.user.messengerSports.contains(sportId));
            return answer;
        });

        server.open("ForgotPassword/GetForgotPasswordContactInfo", call -> {
            User user = data.user(call.string("LoginId"));
            if (user == null) {
                return ServerData.envelope(false, "We could not find an account for " + call.string("LoginId") + ".");
            }
            JsonObject d = new JsonObject();
            d.addProperty("UserId", user.userId);
            d.addProperty("Loginid", user.loginId);
            d.addProperty("ContactEmail", user.email);
            d.addProperty("ContactSMSPhone", user.smsPhone);
            d.addProperty("LoginType", user.loginType);
            if (user.ssoLoginUrl != null) d.addProperty("ForgotPasswordUrl", user.ssoLoginUrl);
            return ServerData.envelope(d);
        });

        server.open("ForgotPassword/SendForgotPasswordVerificationCode", call -> {
            User user = data.usersById.get(call.integer("UserId", -1));
            if (user == null || !user.loginId.equalsIgnoreCase(String.valueOf(call.string("LoginId")))) {
                return ServerData.envelope(false, "We could not find that account.");
            }
            data.newResetCode(user);
            // SendType 1 is e-mail, 2 a text message (the app's verify-code page titles them so).
            String to = call.integer("SendType", 0) == 2 ? user.smsPhone : user.email;
            return ServerData.envelope(true, "A verification code was sent to " + to + ".");
        });

        server.open("ForgotPassword/ValidateForgotPasswordVerificationCode", call -> {
            int userId = call.integer("UserId", -1);
            String code = data.resetCodes.get(userId);
            boolean ok = code != null && code.equals(call.string("VerifyCode"));
            return ServerData.envelope(ok, ok ? "" : "The verification code is not correct.");
        });

        server.open("ForgotPassword/ResetPassword", call -> {
            User user = data.user(call.string("LoginId"));
            String code = user == null ? null : data.resetCodes.get(user.userId);
            String password = call.string("Password");
            if (code == null || !code.equals(call.string("VerifyCode"))) {
                return ServerData.envelope(false, "The verification code is not correct.");
            }
            if (password == null || password.isEmpty()) {
                return ServerData.envelope(false, "Enter a new password.");
            }
            user.password = password;
            data.resetCodes.remove(user.userId);
            return ServerData.envelope(true, "Your password has been reset.");
        });
    }

    private static JsonObject changePassword(ServerData data, Call call, String current) {
        User user = call.user;
        String next = call.string("NewPassword");
        if (current == null || !current.equals(user.password)) {
            return ServerData.envelope(false, "The current password is incorrect.");
        }
        if (next == null || next.isEmpty() || !next.equals(call.string("NewPasswordConfirm"))) {
            return ServerData.envelope(false, "The new passwords do not match.");
        }
        user.password = next;
        user.mustResetPassword = false;
        return ServerData.envelope(data.signInData(data.session(call.string("SessionHashKey"))));
    }
}
