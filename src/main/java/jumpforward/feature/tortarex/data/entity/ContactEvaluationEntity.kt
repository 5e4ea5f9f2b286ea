/*
 * Pairs a period's contact allowance and totals with logged per-channel values and two nested rule
 * results.
 */
package jumpforward.feature.tortarex.data.entity

/**
 * Logged values are strings, unlike the integer limits and totals, and every property is a mutable
 * var.
 */
data class ContactEvaluationEntity(
    var CalendarPeriodType: Int,
    var NumberAllowed: Int,
    var OpportunitiesTotal: Int,
    var ContactsLogged: String,
    var EvaluationsLogged: String,
    var PhoneCallsLogged: String,
    var EmailsLogged: String,
    var TextsLogged: String,
    var TicketRequestsLogged: String,
    var RecruitComplianceContactRuleResponseModel: ContactRuleModel,
    var RecruitComplianceEvaluationRuleResponseModel: EvaluationRuleModel
)
