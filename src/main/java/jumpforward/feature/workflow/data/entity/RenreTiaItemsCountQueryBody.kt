package jumpforward.feature.workflow.data.entity

/**
 * Takes a single SportId, unlike RenreTiaQueryBody's SportIds list.
 */
data class RenreTiaItemsCountQueryBody(
    val SessionHashKey: String,
    val SportId: Int,
    val RequestedFolder: Int,
    val WorkflowTypes: List<Int>
)
