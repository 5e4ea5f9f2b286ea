/*
 * Gson model of the server's XMPP and REST connection settings, fetched from api/xmpp/settings.
 * Every field can be null when its key is missing. XmppSettingsApi.buildCredentials reads
 * xmppDomain, serverHostName and xmppPort, and among these only a null xmppPort makes it give up.
 */
package app.messaging2;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class XmppSettings {
    /**
     * Ports are boxed Integers, so an absent key gives null rather than zero.
     */
    @SerializedName("httpPort")
    @Nullable
    private Integer httpPort;
    @SerializedName("restApiHost")
    @Nullable
    private String restApiHost;
    @SerializedName("restPort")
    @Nullable
    private Integer restPort;
    /**
     * The field and the key use this exact spelling. The annotation string must match the server's
     * key for the value to be read.
     */
    @SerializedName("restProtocal")
    @Nullable
    private String restProtocal;
    /**
     * Passed as the fourth argument of XMPPLoginEssentials, after the domain.
     */
    @SerializedName("serverHostName")
    @Nullable
    private String serverHostName;
    @SerializedName("xmppDomain")
    @Nullable
    private String xmppDomain;
    /**
     * The one settings field that buildCredentials requires; null here makes loadCredentials
     * report null credentials.
     */
    @SerializedName("xmppPort")
    @Nullable
    private Integer xmppPort;

    @Nullable
    public final Integer getHttpPort() {
        return this.httpPort;
    }

    @Nullable
    public final String getRestApiHost() {
        return this.restApiHost;
    }

    @Nullable
    public final Integer getRestPort() {
        return this.restPort;
    }

    @Nullable
    public final String getRestProtocal() {
        return this.restProtocal;
    }

    @Nullable
    public final String getServerHostName() {
        return this.serverHostName;
    }

    @Nullable
    public final String getXmppDomain() {
        return this.xmppDomain;
    }

    @Nullable
    public final Integer getXmppPort() {
        return this.xmppPort;
    }

    public final void setHttpPort(@Nullable Integer httpPort) {
        this.httpPort = httpPort;
    }

    public final void setRestApiHost(@Nullable String restApiHost) {
        this.restApiHost = restApiHost;
    }

    public final void setRestPort(@Nullable Integer restPort) {
        this.restPort = restPort;
    }

    public final void setRestProtocal(@Nullable String restProtocal) {
        this.restProtocal = restProtocal;
    }

    public final void setServerHostName(@Nullable String serverHostName) {
        this.serverHostName = serverHostName;
    }

    public final void setXmppDomain(@Nullable String xmppDomain) {
        this.xmppDomain = xmppDomain;
    }

    public final void setXmppPort(@Nullable Integer xmppPort) {
        this.xmppPort = xmppPort;
    }

}
