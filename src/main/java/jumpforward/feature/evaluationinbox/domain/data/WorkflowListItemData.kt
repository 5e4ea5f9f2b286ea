/*
 * One workflow entry with two required ids and text fields; only isSelected is mutable and starts
 * null.
 */
package jumpforward.feature.evaluationinbox.domain.data

data class WorkflowListItemData(
    val iid: Long,
    val nid: Long,
    val title: String = "",
    val summary: String = "",
    val time: String? = "",
    val avatar: String? = "",
    var isSelected: Boolean? = null
)
