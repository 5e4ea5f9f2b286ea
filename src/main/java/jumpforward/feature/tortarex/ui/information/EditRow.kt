package jumpforward.feature.tortarex.ui.information

/**
 * Generated equals, hashCode and copy use all eight fields, including value.
 */
data class EditRow<T>(
    val id: Int,
    val label: String,
    val value: T,
    val typeId: Int,
    val isRequired: Boolean = false,
    val nameType: Int = -1,
    val foreignKeyId: Int? = null,
    val isCoreData: Boolean = false
)
