/*
 * Request payload carrying only the session hash key for guardian type options.
 */
package jumpforward.feature.tortarex.data.entity

data class GetGuardiansTypeOptionsRequestBody(
    val SessionHashKey: String
)
