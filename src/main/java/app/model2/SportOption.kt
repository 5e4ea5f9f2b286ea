package app.model2

import com.google.gson.annotations.SerializedName

/**
 * One of the user's sports as a choice in a list (drawer sport switch, sport filters): its name,
 * its id and its comp-ticket access.
 */
data class SportOption(
    @SerializedName("SportName")
    val name: String,

    @SerializedName("SportId")
    val id: Int,

    @SerializedName("CompTicketAccessible")
    val icon: SportIcon? = null
)
