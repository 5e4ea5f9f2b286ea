/*
 * Gson model of one channel membership with ids, role flags and an embedded user, all nullable.
 */
package com.pelvivio.chat.network.jumpforward

import app.messaging2.UserSummary

import com.google.gson.annotations.SerializedName

class Member {

    @SerializedName("channelId")
    var channelId: Long? = null

    @SerializedName("isAdmin")
    var isAdmin: Boolean? = null

    @SerializedName("isOwner")
    var isOwner: Boolean? = null

    @SerializedName("memberId")
    var memberId: Long? = null

    /**
     * Gson deserializes this nested object into UserSummary.
     */
    @SerializedName("user")
    var user: UserSummary? = null

    @SerializedName("userId")
    var userId: Long? = null
}
