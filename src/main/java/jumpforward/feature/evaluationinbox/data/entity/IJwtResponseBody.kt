package jumpforward.feature.evaluationinbox.data.entity

/**
 * JWT tokens returned in a backend response
 */

interface IJwtResponseBody {
    /**
     * Either token may be absent, so callers must handle null.
     */
    val digitalFormJWT: String?
    val workflowJWT: String?
}
