/*
 * Stand-in for the web sign-in pages the app opens (not the real identity providers): the
 * institution's SAML sign-in page with its SAML/ProcessSAMLResponse answer for SsoSignInActivity's
 * WebView, and the Passport sign-in page that hands out a one-time authorisation code, both served
 * by standin.server.StandInServer as plain HTML forms that check the user's password.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import standin.server.ServerData.User;
import standin.server.StandInServer.PageCall;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class WebSignInPages {

    private WebSignInPages() {
    }

    /** SAML assertions issued by the sign-in page and not yet consumed, by assertion id. */
    private static final Map<String, User> assertions = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static final Pattern ASSERTION = Pattern.compile("ID=\"([0-9a-f]+)\".*<NameID>([^<]*)</NameID>", Pattern.DOTALL);

    static void register(StandInServer server) {
        ServerData data = server.data;

        // The identity provider's page: a sign-in form; a right password answers with the SAML
        // response, posted on to SAML/ProcessSAMLResponse.
        server.page("SAML/Login", call -> {
            if (!"POST".equalsIgnoreCase(call.method)) {
                return signInForm(data, "Login", null);
            }
            User user = checkPassword(data, call, 2);
            if (user == null) {
                return signInForm(data, "Login", "The user name or password is incorrect.");
            }
            String id = newToken();
            assertions.put(id, user);
            String assertion = "<Response ID=\"" + id + "\"><Assertion><NameID>" + escape(user.loginId)
                    + "</NameID></Assertion></Response>";
            String encoded = Base64.getEncoder().encodeToString(assertion.getBytes(StandardCharsets.UTF_8));
            return "<html><body onload=\"document.forms[0].submit()\">"
                    + "<form method=\"post\" action=\"ProcessSAMLResponse\">"
                    + "<input type=\"hidden\" name=\"SAMLResponse\" value=\"" + encoded + "\"/>"
                    + "<noscript><button type=\"submit\">Continue</button></noscript></form></body></html>";
        });

        // The service's end of the round trip: checks the SAML response, signs the user in and
        // hands the sign-in answer to the app through its JavaScript bridge.
        server.page("SAML/ProcessSAMLResponse", call -> {
            User user = null;
            String response = call.field("SAMLResponse");
            if (response != null) {
                try {
                    String xml = new String(Base64.getDecoder().decode(response), StandardCharsets.UTF_8);
                    Matcher m = ASSERTION.matcher(xml);
                    if (m.find()) {
                        User issued = assertions.remove(m.group(1));
                        if (issued != null && issued.loginId.equals(m.group(2))) user = issued;
                    }
                } catch (IllegalArgumentException e) {
                    user = null;
                }
            }
            if (user == null) {
                JsonObject failed = ServerData.envelope(false, "The SAML response is not valid.", 7043);
                return bridgeCall("onLoginFailed", failed);
            }
            return bridgeCall("onLoginSuccess", ServerData.envelope(data.signInData(data.signIn(user))));
        });

        // The Passport page: a sign-in form; a right password issues a one-time code that
        // Account/PassportSignIn takes back.
        server.page("Passport/SignIn", call -> {
            if (!"POST".equalsIgnoreCase(call.method)) {
                return signInForm(data, "SignIn", null);
            }
            User user = checkPassword(data, call, 3);
            if (user == null) {
                return signInForm(data, "SignIn", "The user name or password is incorrect.");
            }
            String code = newToken();
            AccountEndpoints.passportCodes.put(code, user);
            return "<html><body><p>You are signed in. Return to the app.</p>"
                    + "<input type=\"hidden\" name=\"code\" value=\"" + code + "\"/></body></html>";
        });
    }

    private static User checkPassword(ServerData data, PageCall call, int loginType) {
        User user = data.user(call.field("UserName"));
        String password = call.field("Password");
        if (user == null || user.loginType != loginType || password == null || password.isEmpty()
                || !password.equals(user.password)) {
            return null;
        }
        return user;
    }

    private static String signInForm(ServerData data, String action, String error) {
        String institution = data.institution.get("InstitutionName").getAsString();
        return "<html><body><h1>" + escape(institution) + "</h1>"
                + (error == null ? "" : "<p class=\"error\">" + escape(error) + "</p>")
                + "<form method=\"post\" action=\"" + action + "\">"
                + "<input type=\"text\" name=\"UserName\"/>"
                + "<input type=\"password\" name=\"Password\"/>"
                + "<button type=\"submit\">Sign in</button></form></body></html>";
    }

    /** A page whose script calls the app's bridge (window.JFAndroidClient) with [answer] as JSON text. */
    private static String bridgeCall(String method, JsonObject answer) {
        String argument = new Gson().toJson(new Gson().toJson(answer)).replace("</", "<\\/");
        return "<html><body><script>JFAndroidClient." + method + "(" + argument + ");</script></body></html>";
    }

    private static String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
