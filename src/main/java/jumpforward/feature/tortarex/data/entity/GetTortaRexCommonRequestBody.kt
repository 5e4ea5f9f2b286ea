/*
 * Same three fields as the club body, but SportID may be omitted and defaults to null.
 */
package jumpforward.feature.tortarex.data.entity

data class GetTortaRexCommonRequestBody(
    val SessionHashKey: String,
    val SportID: Int? = null,
    val RecruitId: Long
)
