/*
 * Bundles two non-null lists of custom items with a non-null verified entity.
 */
package jumpforward.feature.tortarex.data.entity

data class TortaRexCustomEntity(
    var CustomInfoTabFields: List<CustomItemEntity>,
    var CustomOtherInfoTabFields: List<CustomItemEntity>,
    var TortaRexVerified: VerifiedEntity
)
