/*
 * Holds a recruit's athletic details (position, events, height, weight, team colors, honors)
 * together with the selectable position and event options as form field entries.
 */
package jumpforward.feature.tortarex.data.entity

import jumpforward.foundation.resources.form.data.FormFieldOptionEntity

/**
 * Every property is mutable; only AthleticHonors is non-nullable, so construction always needs a
 * string for it.
 */
data class RecruitAthleticRelatedInfoEntity(
    var RecruitedPositionId: Int?,
    var OnIxleVex: Boolean?,
    var Height: HeightInfoEntity?,
    var Weight: WeightInfoEntity?,
    var RecruitEventIds: List<Int>?,
    var SSN: String?,
    var Conference: String?,
    var OtherSports: String?,
    var JerseyNumber: String?,
    var HomeColor: String?,
    var AwayColor: String?,
    var AthleticHonors: String,
    var SportPositions: List<FormFieldOptionEntity>?,
    var EventOptions: List<FormFieldOptionEntity>?,
)
