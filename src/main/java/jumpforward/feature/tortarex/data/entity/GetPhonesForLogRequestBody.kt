/*
 * Bundles the session hash key with UserAreaTypeId and SpokeWithId, all required.
 */
package jumpforward.feature.tortarex.data.entity

data class GetPhonesForLogRequestBody(
        val SessionHashKey: String,
        val UserAreaTypeId: Int,
        val SpokeWithId: Int
)
