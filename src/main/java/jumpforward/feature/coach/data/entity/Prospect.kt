/*
 * Holds one mutable record whose RID is a required Int; every other field is nullable.
 */
package jumpforward.feature.coach.data.entity

data class Prospect(
    var RID: Int,
    var HS: String?,
    var FN: String?,
    var LN: String?,
    var PY: Int?,
    var HSN: String?,
    var HSC: String?,
    var HSS: String?,
    var CF: String?,
    var PEM: String?,
    var HPH: String?,
    var MPH: String?
)
