/*
 * Holds the settings for one XMPP login: user name, password, domain, host name and port. Only the
 * constructor sets them, and the getters only read them.
 */
package com.pelvivio.chat.models.login.xmpp;

@SuppressWarnings("WeakerAccess")
public class XMPPLoginEssentials {
    private int hostport;
    private String username;
    private String password;
    private String domain;
    private String hostname;

    /**
     * The arguments come in a different order from the fields, with the port last. Nothing is
     * checked for null here; XMPPLoginHelper checks the four strings before it connects.
     */
    public XMPPLoginEssentials(String username, String password, String domain, String hostname, int hostport) {
        this.username = username;
        this.password = password;
        this.domain = domain;
        this.hostname = hostname;
        this.hostport = hostport;
    }

    public String getDomain() {
        return domain;
    }

    public String getHostname() {
        return hostname;
    }

    public int getHostPort() {
        return hostport;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
