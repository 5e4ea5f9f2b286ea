package app.evaluation.data

/**
 * This class is the evaluation data model class to represent a evaluation
 * @param iid The Long object holding Evaluation id
 * @param nid The Long object holding Node id of Evaluation
 * @param sid The Int object holding Section id of Evaluation
 * @param title title of the evaluation
 * @param summary summary of the evaluation
 * @param time time slot for which evaluation is scheduled
 * @param avatar [String] object consisting of url path of user of evaluation
 * @param evaluatedBy [String] object of evaluator name
 * @param dueBy due date and time to submit the evaluation
 * @param status current status of evaluation
 * @param lastUpdated timestamp of last updated time of evaluation
 * @param editBy [String] object of editor name
 * @param assignedOn timestamp of created time of evaluation
 * @param nodeName [String] object of node name
 * @param nodeType [FormNodeType] object of node type of evaluation
 */

data class EvaluationListItemData(
    val iid: Long,
    val nid: Long,
    val sid: Int,
    val title: String = "",
    val summary: String = "",
    val time: String? = "",
    val avatar: String? = "",
    val evaluatedBy: String = "",
    val dueBy: String = "",
    val status: String = "",
    val lastUpdated: String = "",
    val editBy: String = "",
    val assignedOn: String = "",
    val nodeName: String = "",
    val nodeType: FormNodeType,
    var isSelected: Boolean? = null
)
