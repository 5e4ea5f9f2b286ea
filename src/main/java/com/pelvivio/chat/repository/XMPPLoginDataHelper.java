/*
 * Persists the last XMPP connection settings and a per-install resource ID in one private
 * SharedPreferences file. saveLoginInfo stores domain, host name, port and username,
 * getLastLoginInfo reads them back, and getResourceId creates the resource ID lazily on first use
 * and keeps it afterwards.
 */
package com.pelvivio.chat.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvivio.chat.models.login.xmpp.XMPPLoginEssentials;

import java.util.UUID;

public class XMPPLoginDataHelper {

    private final Context context;

    public XMPPLoginDataHelper(Context context) {
        this.context = context;
    }

    /**
     * Name of the preferences file that all three methods open.
     */
    private static final String KEY_ACTIVE_CHAT_XMPP = "com.pelvivio.chat.xmpp";

    private static final String KEY_XMPP_DOMAIN = "XMPP.domain";
    private static final String KEY_XMPP_HOST_NAME = "XMPP.hostname";
    private static final String KEY_XMPP_HOST_PORT = "XMPP.hostport";
    private static final String KEY_XMPP_USER_NAME = "XMPP.username";

    private static final String KEY_XMPP_RESOURCE_ID = "XMPP.resource";

    public XMPPLoginEssentials getLastLoginInfo() {
        SharedPreferences preferences = context.getSharedPreferences(KEY_ACTIVE_CHAT_XMPP, Context.MODE_PRIVATE);
        String domain, hostName, userName;
        int port;
        domain = preferences.getString(KEY_XMPP_DOMAIN, "");
        hostName = preferences.getString(KEY_XMPP_HOST_NAME, "");
        port = preferences.getInt(KEY_XMPP_HOST_PORT, 0);
        userName = preferences.getString(KEY_XMPP_USER_NAME, "");
        // Keys never saved come back as empty strings and port 0; the second constructor argument
        // is always empty because saveLoginInfo never stores that field.
        return new XMPPLoginEssentials(userName, "", domain, hostName, port);
    }

    public void saveLoginInfo(XMPPLoginEssentials essentials) {
        SharedPreferences preferences = context.getSharedPreferences(KEY_ACTIVE_CHAT_XMPP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_XMPP_DOMAIN, essentials.getDomain());
        editor.putString(KEY_XMPP_HOST_NAME, essentials.getHostname());
        editor.putInt(KEY_XMPP_HOST_PORT, essentials.getHostPort());
        editor.putString(KEY_XMPP_USER_NAME, essentials.getUsername());
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so an
        // immediate getLastLoginInfo sees the new values.
        editor.apply();
    }

    public String getResourceId() {
        SharedPreferences preferences = context.getSharedPreferences(KEY_ACTIVE_CHAT_XMPP, Context.MODE_PRIVATE);
        String resourceId = preferences.getString(KEY_XMPP_RESOURCE_ID, "");
        // The first call finds no stored ID, generates a random UUID and saves it; later calls
        // return that same value until the app's data is cleared.
        if (!resourceId.isEmpty()) {
            return resourceId;
        } else {
            SharedPreferences.Editor editor = preferences.edit();
            resourceId = UUID.randomUUID().toString().toLowerCase();
            editor.putString(KEY_XMPP_RESOURCE_ID, resourceId);
            editor.apply();
            return resourceId;
        }
    }
}
