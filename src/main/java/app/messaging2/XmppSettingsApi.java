/*
 * Chains two GETs: the user record, then the XMPP settings. The second request is sent only from
 * the first one's success callback. The two parsed results are combined into XMPPLoginEssentials
 * and handed to the Callback along with the User.
 */
package app.messaging2;

import android.content.Context;

import com.pelvivio.chat.network.NetworkResponseCallback;
import com.pelvivio.chat.models.login.xmpp.XMPPLoginEssentials;

import com.google.gson.reflect.TypeToken;

public class XmppSettingsApi extends ApiClient {
    private static final String usersPath = "api/users/";
    private static final String xmppSettingsPath = "api/xmpp/settings";
    public XmppSettingsApi(Context context) {
        super(context);
    }
    // Loads the user, then the XMPP settings, and reports the combined account config together with the user.
    public void loadCredentials(Long userId, Callback listener) {
        get(usersPath + userId, null, new TypeToken<User>() {
        }, new NetworkResponseCallback() {
            @Override
            public void onError(String error) {
                // Both failure paths pass an empty string, so the error text from ApiClient does
                // not reach the listener.
                listener.onError("");
            }
            @Override
            public <T> void onSuccess(T result) {
                // The cast is unchecked; it holds because this request's TypeToken is
                // TypeToken<User>.
                User user = (User) result;
                getXmppSettings(new TypeToken<XmppSettings>() {
                }, new NetworkResponseCallback() {
                    @Override
                    public void onError(String error) {
                        listener.onError("");
                    }
                    @Override
                    public <T> void onSuccess(T settingsResult) {
                        XmppSettings settings = (XmppSettings) settingsResult;
                        XMPPLoginEssentials credentials = buildCredentials(user, settings);
                        // Called even when buildCredentials returned null, so listeners must
                        // accept null credentials.
                        listener.onResult(credentials, user);
                    }
                });
            }
        });
    }
    private XMPPLoginEssentials buildCredentials(User user, XmppSettings settings) {
        // xmppPort is the only settings field checked, so a null domain or host is passed through.
        if (settings == null || user == null || settings.getXmppPort() == null) {
            return null;
        }
        return new XMPPLoginEssentials(String.valueOf(user.getUserId()), user.getToken(), settings.getXmppDomain(), settings.getServerHostName(), settings.getXmppPort());
    }
    private void getXmppSettings(TypeToken typeToken, NetworkResponseCallback httpEngine) {
        get(xmppSettingsPath, null, typeToken, httpEngine);
    }
}
