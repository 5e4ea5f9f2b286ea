package app.coach.prospects

import jumpforward.feature.coach.data.entity.GetAddProspectInfoRequestBody
import jumpforward.feature.coach.data.entity.GetAddProspectInfoResponse
import jumpforward.feature.coach.data.entity.SubmitAddProspectInfo
import jumpforward.feature.coach.data.entity.SubmitAddProspectInfoResponse
import jumpforward.feature.coach.data.entity.SubmitAddProspectRequestBody

/**
 * The add-prospect form's data for the signed-in session and sport: the form's choices, and the
 * new prospect (checked for a same-named one first when [checkForDuplicate] is set), added to a
 * high school or club when one is given.
 */
class ProspectDataSource(
    private val service: AddProspectInfoService,
    private val sessionHashKey: String,
    private val sportId: Int
) {
    suspend fun getAddProspectInfo(): GetAddProspectInfoResponse? =
        service.getAddProspectInfo(GetAddProspectInfoRequestBody(sessionHashKey, sportId))

    suspend fun submitAddProspectInfo(
        checkForDuplicate: Boolean,
        info: SubmitAddProspectInfo,
        schoolId: Int?,
        clubId: Int?
    ): SubmitAddProspectInfoResponse? =
        service.saveProspectInfo(SubmitAddProspectRequestBody(sessionHashKey, sportId, checkForDuplicate, info), schoolId, clubId)
}
