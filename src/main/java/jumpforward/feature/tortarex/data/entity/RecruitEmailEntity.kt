/*
 * Mutable email record; only Preferred has a default (false), and Email may be null.
 */
package jumpforward.feature.tortarex.data.entity

data class RecruitEmailEntity(
    var Email: EmailEntity?,
    var EmailType: Int,
    var Preferred: Boolean = false,
    var Name: String
)
