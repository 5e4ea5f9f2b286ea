package workflowdata

/**
 * What the workflow filter sheet hands back to its caller: the counts of a recipient's ongoing and
 * finished workflows (WorkflowFeatureApiImpl.showFilterSheet builds it from
 * Pipeline/GetWorkflowInstanceNodesTotalCount, under its other name WorkflowCounts).
 */
class FilterSelection(val ongoingCount: Int, val finishedCount: Int)
