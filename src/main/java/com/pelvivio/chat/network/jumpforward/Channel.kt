/*
 * Gson model of a channel received as JSON. Every field is nullable, so a key missing from the
 * JSON leaves its field null.
 */
package com.pelvivio.chat.network.jumpforward

import com.google.gson.annotations.SerializedName

class Channel {
    @SerializedName("academicYearId")
    var academicYearId: Long? = null

    @SerializedName("channelId")
    var channelId: Long? = null

    @SerializedName("channelTypeId")
    var channelTypeId: Int? = null

    /**
     * Dates are parsed as plain numbers, not Date objects, so callers must convert them.
     */
    @SerializedName("createdDate")
    var createdDate: Double? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("institutionId")
    var institutionId: Long? = null

    @SerializedName("isDefault")
    var isDefault: Boolean? = null

    /**
     * Holds the nested member objects; an absent key gives null, not an empty list.
     */
    @SerializedName("members")
    var members: List<Member>? = null

    @SerializedName("modifiedDate")
    var modifiedDate: Double? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("naturalName")
    var naturalName: String? = null

    @SerializedName("photoUrl")
    var photoUrl: String? = null

    @SerializedName("roomJid")
    var roomJid: String? = null

    @SerializedName("sportId")
    var sportId: Long? = null

    @SerializedName("status")
    var status: Int? = null

    @SerializedName("subject")
    var subject: String? = null
}
