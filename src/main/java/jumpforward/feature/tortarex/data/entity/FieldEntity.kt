/*
 * Describes one form field: its label and input type, length and min/max limits, regex and
 * formats, selectable options and toggle labels. Every property has a default, so an instance can
 * be built empty and filled in afterward.
 */
package jumpforward.feature.tortarex.data.entity

/**
 * Flags default to false, everything else to null; equals and hashCode cover all properties, and
 * since each is var, mutating one changes the hash.
 */
data class FieldEntity(
    var name: String? = null,
    var label: String? = null,
    var type: Int? = null,
    var maxLength: Int? = null,
    var placeholder: String? = null,
    var required: Boolean = false,
    var entireRow: Boolean = false,
    var hint: String? = null,
    var format : String? = null,
    var regEx : String? = null,
    var value : Any? = null,
    var preferred: Boolean = false,
    var options: List<OptionEntity>? = null,
    var showVerified: Boolean = false,
    var overwriteLabelSource : String? = null,
    var outputFormat: String? = null,
    var min : Int? = null,
    var max : Int? = null,
    var toggleOnLabel : String? = null,
    var toggleOffLabel : String? = null
)
