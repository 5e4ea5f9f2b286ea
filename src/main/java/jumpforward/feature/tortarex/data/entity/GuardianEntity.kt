/*
 * Holds a mutable guardian record: ID must be given, and every other field defaults to null.
 */
package jumpforward.feature.tortarex.data.entity

data class GuardianEntity(

    var ID : Long,
    var GFN: String? = null,
    var GLN : String? = null,
    var GHS: String? = null,
    var GTD: String? = null,
    var GHP: String? = null,
    var GMP: String? = null,
    var GOP: String? = null,
    var GE : String? = null
)
