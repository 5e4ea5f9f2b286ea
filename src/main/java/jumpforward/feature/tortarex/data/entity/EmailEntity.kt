/*
 * One email address with an optional id; Preferred defaults to false.
 */
package jumpforward.feature.tortarex.data.entity

data class EmailEntity(
    var EmailId: Int? = null,
    var EmailAddress: String? = null,
    var Preferred:Boolean = false
)
