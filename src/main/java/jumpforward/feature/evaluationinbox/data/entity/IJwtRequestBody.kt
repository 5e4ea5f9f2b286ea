/*
 * Mutable JWT fields that a request body carries, and either may be null.
 */
package jumpforward.feature.evaluationinbox.data.entity

interface IJwtRequestBody {
    var digitalFormJWT: String?
    var workflowJWT: String?
}
