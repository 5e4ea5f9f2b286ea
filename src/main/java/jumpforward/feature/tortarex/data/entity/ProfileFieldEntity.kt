/*
 * Describes one profile form field and its current value; all properties are mutable and
 * defaulted, so an empty instance can be built and filled in later.
 */
package jumpforward.feature.tortarex.data.entity

import jumpforward.foundation.resources.form.data.FormFieldOptionEntity

/**
 * Value, Min and Max are Any?, so they accept values of any type.
 */
data class ProfileFieldEntity(
    var Name: String? = null,
    var Label: String? = null,
    var FieldType: Int? = null,
    var MaxLength: Int? = null,
    var Placeholder: String? = null,
    var Required: Boolean = false,
    var EntireRow: Boolean = false,
    var Hint: String? = null,
    var Format: String? = null,
    var RegEx: String? = null,
    var Value: Any? = null,
    var Preferred: Boolean = false,
    var Options: List<FormFieldOptionEntity>? = null,
    var ShowVerified: Boolean = false,
    var OverwriteLabelSource: String? = null,
    var OutputFormat: String? = null,
    var Min: Any? = null,
    var Max: Any? = null,
    var ToggleOnLabel: String? = null,
    var ToggleOffLabel: String? = null
)
