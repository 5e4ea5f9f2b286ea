/*
 * Holds a value and text pair, both nullable and reassignable.
 */
package jumpforward.feature.tortarex.data.entity

data class OptionEntity(
    var value: String?,
    var text: String?
) {
}
