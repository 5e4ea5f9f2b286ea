/*
 * Every field has a default (UserId -1, strings empty), so with no names given getName returns a
 * single space.
 */
package jumpforward.feature.workflow.data.entity

data class RelatedToEntity(
        val HeadShotUrl: String = "",
        val UserId: Long = -1,
        val FirstName: String = "",
        val LastName: String = ""
) {
    fun getName(): String = "$FirstName $LastName"
}
