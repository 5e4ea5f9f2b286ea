/*
 * Carries a session key, sport, search term and page, which defaults to zero.
 */
package jumpforward.feature.tortarex.data.entity

data class GetSchoolPageRequestBody(
    val SessionHashKey: String,
    val SportID: Int,
    val SearchTerm: String,
    val Page: Int = 0)
