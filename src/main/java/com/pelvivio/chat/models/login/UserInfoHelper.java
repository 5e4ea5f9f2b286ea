/*
 * Process-wide holder, reached through the static instance, of the current user's XMPP id, domain
 * and server address. It is filled from XMPP login essentials after a login succeeds and cleared
 * on logout or failure; getJid builds the full id from it.
 */
package com.pelvivio.chat.models.login;

import com.pelvivio.chat.models.login.xmpp.XMPPLoginEssentials;

public class UserInfoHelper {
    public static UserInfoHelper instance = new UserInfoHelper();
    private String userId;
    private String domain;
    private String hostname;
    private int hostport;

    public void setupByXMPPEssentials(XMPPLoginEssentials loginEssentials) {
        this.userId = loginEssentials.getUsername();
        this.domain = loginEssentials.getDomain();
        this.hostname = loginEssentials.getHostname();
        this.hostport = loginEssentials.getHostPort();
    }

    public void clearUserInfo() {
        this.userId = null;
        this.domain = null;
        this.hostname = null;
        this.hostport = 0;
    }

    public String getJid() {
        if (domain != null && userId != null &&
                !userId.contains(domain)) {
            return userId + "@" + domain;
        }

        return null;
    }

    public String getUserId() {
        return userId;
    }
}
