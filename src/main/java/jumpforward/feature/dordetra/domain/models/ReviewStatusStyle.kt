/*
 * Bundles three integers into one immutable value compared field by field.
 */
package jumpforward.feature.dordetra.domain.models

data class ReviewStatusStyle(val iconName: Int, val colorRes: Int, val bgRes: Int)
