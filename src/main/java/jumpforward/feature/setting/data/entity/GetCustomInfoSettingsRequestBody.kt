/*
 * Request body of just a session key and sport id, with no field selections.
 */
package jumpforward.feature.setting.data.entity

data class GetCustomInfoSettingsRequestBody(
    val SessionHashKey: String,
    val SportId: Int,
)
