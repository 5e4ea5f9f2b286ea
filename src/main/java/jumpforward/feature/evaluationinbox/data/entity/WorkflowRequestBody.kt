/*
 * Generic request body with a Data type chosen by the caller; its properties are PascalCase with
 * no @SerializedName, and the JWTs stay assignable.
 */
package jumpforward.feature.evaluationinbox.data.entity

data class WorkflowRequestBody<T>(
    override val SessionHashKey: String,
    override val SportId: Int,
    override val Data: T,
    override var WorkflowJWT: String? = null,
    override var DigitalFormJWT: String? = null
) : IBaseRequestBody<T>, IJwtRequestBody
