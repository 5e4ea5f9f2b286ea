/*
 * Club search criteria, where the session key and sport are required and the club name, team name
 * and state are optional.
 */
package jumpforward.feature.tortarex.data.entity

data class SearchClubRequestBody(
    val SessionHashKey: String,
    val SportId: Int,
    val ClubName: String?,
    val TeamName: String?,
    val StateId: Int?
)
