/*
 * Wraps a recruit's core profile data with a session key, sport id and recruit id.
 */
package jumpforward.feature.tortarex.data.entity

import recruit.models.RecruitProfileModels.RecruitCoreData

data class SaveTortaRexCoreRequestBody(
    val SessionHashKey: String,
    val SportId: Long,
    val RecruitId: Long,
    val CoreData: RecruitCoreData
)
