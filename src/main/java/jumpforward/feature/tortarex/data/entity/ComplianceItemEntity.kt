/*
 * Holds one compliance entry; the two violation flags must be given, while CW and OS default to
 * null.
 */
package jumpforward.feature.tortarex.data.entity

data class ComplianceItemEntity (
    var CW: String? = null,
    var OS: Boolean? = null,
    var HasViolation: Boolean,
    var IsImpermissible: Boolean
)
