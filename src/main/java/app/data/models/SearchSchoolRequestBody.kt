/*
 * Carries a nullable session hash key and a non-null filter string as one request.
 */
package app.data.models

data class SearchSchoolRequestBody(
    val sessionHashKey: String?,
    val filter: String
) {

    override fun toString(): String {
        return "SearchSchoolRequestBody(SessionHashKey=$sessionHashKey, Filter=$filter)"
    }

}
