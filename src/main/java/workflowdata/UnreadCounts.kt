package workflowdata

/**
 * The form inbox's open counts (Pipeline/GetRenreTiaItemsCount per folder): the forms assigned to
 * the user and those still ongoing. The drawer badges the form inbox entry with their sum.
 */
data class UnreadCounts(val assignedToMeCount: Int, val ongoingCount: Int)
