/*
 * Pairs a workflow token string with a digital form token string; both are optional constructor
 * arguments.
 */
package jumpforward.feature.evaluationinbox.domain.data

data class JWTParams(
    val workflowJWT: String = "",
    val digitalFormJWT: String = ""
)
