package jumpforward.feature.workflow.data.entity

/**
 * Both JWT fields are var and default to null, so they can be set after construction.
 */
data class WorkflowRequestBody<T>(
    override val SessionHashKey: String,
    override val SportId: Int,
    override val Data: T?,
    override var WorkflowJWT: String? = null,
    override var DigitalFormJWT: String? = null,
) : IBaseRequestBody<T>, IJwtRequestBody
