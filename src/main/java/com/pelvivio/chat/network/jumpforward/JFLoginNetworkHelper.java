/*
 * Fetches the user record and then the XMPP server settings in two chained GET requests, and
 * merges them into XMPPLoginEssentials. The second request starts only after the first succeeds,
 * and the caller then receives both the essentials and the User. A failure in either step reports
 * an empty error string, dropping the original message.
 */
package com.pelvivio.chat.network.jumpforward;

import app.messaging2.User;

import android.content.Context;

import com.pelvivio.chat.models.login.xmpp.XMPPLoginEssentials;
import com.pelvivio.chat.network.NetworkResponseCallback;
import com.google.gson.reflect.TypeToken;

public class JFLoginNetworkHelper extends JFNetworkBaseHelper {

    private static final String API_XMPP = "api/xmpp/settings";
    private static final String API_USERS = "api/users/";

    public JFLoginNetworkHelper(Context context) {
        super(context);
    }

    public void getJumpForwardXMPPSetting(Long userId, LoginNetworkResponseCallback callback) {
        String path = API_USERS + userId;
        TypeToken typeToken = new TypeToken<User>(){};

        super.httpGet(path, null, typeToken, new NetworkResponseCallback() {
            @Override
            public <T> void onSuccess(T data) {
                User jumpforwardMessageUserConfig = (User) data;

                // Nested so the settings are fetched only once the user is known, since both are
                // needed to decode.
                getXMPPServerConfiguration(new TypeToken<JFMessageXMPPConfiguration>(){}, new NetworkResponseCallback() {
                    @Override
                    public <T> void onSuccess(T data) {
                        JFMessageXMPPConfiguration xmppConfiguration = (JFMessageXMPPConfiguration) data;
                        // This may be null if either parsed reply is null; onSuccess still fires
                        // with that null.
                        XMPPLoginEssentials essentials = decodeXMPPConfiguration(jumpforwardMessageUserConfig, xmppConfiguration);
                        callback.onSuccess(essentials, jumpforwardMessageUserConfig);
                    }

                    @Override
                    public void onError(String error) {
                        callback.onError("");
                    }
                });
            }

            @Override
            public void onError(String error) {
                callback.onError("");
            }
        });
    }


    private void getXMPPServerConfiguration(TypeToken typeToken, NetworkResponseCallback callback) {
        String path = API_XMPP;
        super.httpGet(path, null, typeToken, callback);
    }

    private XMPPLoginEssentials decodeXMPPConfiguration( User userConfig, JFMessageXMPPConfiguration xmppConfig) {

        if(xmppConfig == null || userConfig == null) {
            return null;
        }

        // The numeric user id becomes its decimal string for the login essentials.
        return new XMPPLoginEssentials(String.valueOf(userConfig.getUserId()),userConfig.getToken(), xmppConfig.getXmppDomain(),
                xmppConfig.getServerHostName(), xmppConfig.getXmppPort());
    }
}
