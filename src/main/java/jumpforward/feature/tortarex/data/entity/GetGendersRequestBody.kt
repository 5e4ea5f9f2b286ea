/*
 * Carries only the session hash key, which cannot be null.
 */
package jumpforward.feature.tortarex.data.entity

data class GetGendersRequestBody (
    val SessionHashKey: String
)
