/*
 * Display record for one field, where only label is required and only enable can change after
 * construction.
 */
package tortarex.model

data class RecruitFieldDisplayData(
    val name: String? = null,
    val label: String,
    val value: String? = null,
    val prefer: Boolean = false,
    val type: ProfileFieldType = ProfileFieldType.Text,
    val id: Int? = null,
    var enable: Boolean = true
)
