/*
 * One form-list row: identifiers, typed node kind and status, display strings defaulting to empty,
 * and a nullable selection flag.
 */
package app.evaluation.data

data class FormListItemData(
    val iid: Long,
    val nid: Long,
    val sid: Int,
    val formName: String = "",
    val nodeType: FormNodeType,
    val workflowName: String = "",
    val sportName: String? = "",
    val nodeName: String = "",
    val nodeStatus: NodeStatus,
    val relatedTo: String = "",
    val dueDate: String? = null,
    val workflowId: Long,
    val workflowNodeId: String = "",
    var isSelected: Boolean? = null,
) {
    /**
     * Lists every constructor property in declaration order, isSelected included.
     */
    override fun toString(): String {
        return "FormListItemData(iid=$iid, nid=$nid, sid=$sid, formName=$formName, nodeType=$nodeType, workflowName=$workflowName, sportName=$sportName, nodeName=$nodeName, nodeStatus=$nodeStatus, relatedTo=$relatedTo, dueDate=$dueDate, workflowId=$workflowId, workflowNodeId=$workflowNodeId, isSelected=$isSelected)"
    }
}
