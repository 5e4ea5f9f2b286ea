/*
 * Request body of a session key and sport id, plus an optional query string that defaults to null.
 */
package jumpforward.feature.setting.data.entity

data class UserSettingDisplayRequestBody(
    val SessionHashKey: String,
    val SportId: Int,
    val QueryHSInfo: String? = null,
)
