/*
 * Gson model of the server settings for the XMPP and REST endpoints; omitted JSON keys stay null.
 */
package com.pelvivio.chat.network.jumpforward

import com.google.gson.annotations.SerializedName

class JFMessageXMPPConfiguration {

    @SerializedName("httpPort")
    var httpPort: Int? = null

    @SerializedName("restApiHost")
    var restApiHost: String? = null

    @SerializedName("restPort")
    var restPort: Int? = null

    /**
     * The annotation must match the JSON key exactly as it is spelled.
     */
    @SerializedName("restProtocal")
    var restProtocal: String? = null

    @SerializedName("serverHostName")
    var serverHostName: String? = null

    @SerializedName("xmppDomain")
    var xmppDomain: String? = null

    @SerializedName("xmppPort")
    var xmppPort: Int? = null
}
