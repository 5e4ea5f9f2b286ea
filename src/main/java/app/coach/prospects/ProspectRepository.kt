/*
 * Wraps ProspectService calls for archiving, converting and paging prospects and for fetching
 * academic years. Each request body is built with the session token and the stored userId as
 * SportID. getProspectsPage records its userId argument in the repository, and the other three
 * calls reuse that value. Until a page has been fetched at least once, those three calls send
 * SportID 0.
 */
package app.coach.prospects

import session.SessionStore
import jumpforward.feature.coach.data.entity.ArchiveProspectsRequestBody
import jumpforward.feature.coach.data.entity.ConvertProspectsRequestBody
import jumpforward.feature.coach.data.entity.GetAcademicYearsRequestBody
import jumpforward.feature.coach.data.entity.GetProspectsPageRequest
import jumpforward.feature.coach.data.entity.GetProspectsPageResponse

class ProspectRepository(
    private val dataSource: ProspectService
) {
    private var userId: Int = 0

    /**
     * Read from SessionStore on first access and then kept for the life of this repository, so a
     * later token change in SessionStore is not seen here.
     */
    private val apiToken by lazy {
        SessionStore.getApiToken()
    }

    private val token: String
        get() = apiToken

    suspend fun archiveProspects(
        ids: List<Int>,
        referrals: List<Int>
    ) = dataSource.archiveProspects(
        ArchiveProspectsRequestBody(
            SessionHashKey = token,
            SportID = userId,
            RecruitIds = ids,
            ExcludedRecruitIds = referrals
        )
    )

    suspend fun convertProspects(
        ids: List<Int>,
        referrals: List<Int>,
        conversionType: Int
    ) = dataSource.convertProspects(
        ConvertProspectsRequestBody(
            SessionHashKey = token,
            SportID = userId,
            RecruitIds = ids.toMutableList(),
            ExcludedRecruitIds = referrals.toMutableList(),
            ConvertedAcademicYearId = conversionType
        )
    )

    suspend fun getAcademicYears() = dataSource.getAcademicYears(
        GetAcademicYearsRequestBody(
            SessionHashKey = token,
            SportID = userId
        )
    )

    suspend fun getProspectsPage(
        userId: Int,
        page: Int,
        isNewWindow: Boolean? = false,
        searchText: String? = null,
        sportId: Int? = null,
        userPositionId: Int? = null
    ): GetProspectsPageResponse? {
        // Must run before the request is built, because archiveProspects, convertProspects and
        // getAcademicYears read this value later.
        this.userId = userId
        return dataSource.getProspectsPage(
            GetProspectsPageRequest(
                SessionHashKey = token,
                SportID = userId,
                Page = page,
                CustomField = 1,
                QueryHSInfo = isNewWindow,
                SearchTerm = searchText,
                HSID = sportId,
                CID = userPositionId
            )
        )
    }


}
