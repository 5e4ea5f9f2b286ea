/*
 * Response holder with two sections, each nullable, mutable and null by default, so readers must
 * null-check both.
 */
package jumpforward.feature.tortarex.data.entity

data class GetComplianceOverallResponseEntity(
    var SectionOfContactEval: ContactEvaluationEntity? = null,
    var SectionOfNLI :NLIEntity? = null
)
