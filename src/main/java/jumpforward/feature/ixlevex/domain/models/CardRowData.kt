package jumpforward.feature.ixlevex.domain.models

/**
 * One row of an athlete's card: its row index on the card and the fields placed in that row.
 * Both stay null until the view model fills them.
 */
class CardRowData {
    var rowIndex: Int? = null
    var fields: List<Field>? = null
}
