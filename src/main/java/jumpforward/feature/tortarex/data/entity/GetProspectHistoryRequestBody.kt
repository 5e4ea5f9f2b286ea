/*
 * Only SportID defaults to null; both filters are nullable but must be passed explicitly.
 */
package jumpforward.feature.tortarex.data.entity

data class GetProspectHistoryRequestBody(
        val SessionHashKey: String,
        val SportID: Int? = null,
        val RecruitId: Long,
        val TimeFilter: String?,
        val TypeFilter: String?
)
