/*
 * Read-only group of five nullable strings, all defaulting to null, so it can be built with no
 * arguments.
 */
package jumpforward.feature.tortarex.data.entity

data class RecruitLogEntity(
    val ContactsLogged:String?=null,
    val EvaluationsLogged:String?=null,
    val RecruitingPeriod:String?=null,
    val DaysLeft:String?=null,
    val MidYearTransferWarning:String?=null
)
