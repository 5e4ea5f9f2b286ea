/*
 * Carries a session key, sport id and country id, all required and non-null.
 */
package jumpforward.feature.tortarex.data.entity

data class GetStatesRequestBody (
        val SessionHashKey: String,
        val SportID: Int,
        val CountryID: Int
)
