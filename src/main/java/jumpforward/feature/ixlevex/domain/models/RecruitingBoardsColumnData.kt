/*
 * Holds one board column's id, name, position, display order and athletes, all optional.
 */
package jumpforward.feature.ixlevex.domain.models

data class RecruitingBoardsColumnData(
    val ColumnId: Long? = null,
    val ColumnName: String? = null,
    val PositionId: Long? = null,
    val DisplayOrder: Int? = null,
    val Athletes: List<Athlete>? = null
)
