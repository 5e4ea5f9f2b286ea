/*
 * Mutable phone record; all fields have defaults, so PhoneEntity() gives nulls and Preferred
 * false.
 */
package jumpforward.feature.tortarex.data.entity

data class PhoneEntity(
    var PhoneId: Int? = null,
    var PhoneNumber: String? = null,
    var Extension: String? = null,
    var Preferred: Boolean = false
)
