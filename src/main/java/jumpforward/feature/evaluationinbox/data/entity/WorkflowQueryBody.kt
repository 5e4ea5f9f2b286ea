package jumpforward.feature.evaluationinbox.data.entity

/**
 * Paging fields default to null; JWT fields are var so they can be set after construction.
 */
data class WorkflowQueryBody(
    override val SessionHashKey: String,
    override val SportId: Int,
    override val Data: QueryBody,
    val PageIndex: Int? = null,
    val PageSize: Int? = null,
    override var WorkflowJWT: String? = null,
    override var DigitalFormJWT: String? = null
) : IBaseRequestBody<QueryBody>, IJwtRequestBody
