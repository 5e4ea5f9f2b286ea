package jumpforward.feature.tortarex.ui.information

/**
 * Holds one label and value pair, and a null value shows an empty field.
 */
data class InformationRowItem(
    var fieldName: String,
    var value: String?
)
