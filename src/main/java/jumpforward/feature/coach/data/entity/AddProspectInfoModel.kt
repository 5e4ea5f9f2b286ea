/*
 * Groups eight nullable string fields with seven nullable lists of SelectionModel entries; none
 * are required.
 */
package jumpforward.feature.coach.data.entity

/**
 * As a data class, equals and copy cover all fifteen properties.
 */
data class AddProspectInfoModel (
    val FN: String?,
    val LN: String?,
    val MP: String?,
    val PE: String?,
    val AL1: String?,
    val AL2: String?,
    val CI: String?,
    val ZIP: String?,
    val RC: List<SelectionModel>?,
    val GY: List<SelectionModel>?,
    val RP: List<SelectionModel>?,
    val Tag: List<SelectionModel>?,
    val RA: List<SelectionModel>?,
    val CO: List<SelectionModel>?,
    val ST: List<SelectionModel>?
)
