package jumpforward.feature.workflow.data.entity

/**
 * CountModel is non-nullable, so it is always present whenever Data is.
 */
internal data class GetInstanceNodesTotalCountResponseData(
    val CountModel: CountModel
)
