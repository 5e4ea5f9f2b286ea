/*
 * Holds one non-null CountModel, so the counts sit one level below the response's Data field.
 */
package jumpforward.feature.workflow.data.entity

data class GetInstanceNodesTotalCountResponseData(
    val CountModel: CountModel
)
