/*
 * Forwards each call unchanged to one MailComposeApi method and returns its nullable result; fetch
 * passes subType as null when the caller omits it, and no result is cached or mapped.
 */
package app.repository2

import jumpforward.foundation.network.data.BaseModels
import recruit.models.MailTemplateModels
import app.sports.DataResponse

class ContentRepository constructor(private val dataSource: MailComposeApi) {
    suspend fun fetch(sportSubType: String, subType: Int? = null): MailTemplateModels.MailTemplateResponse? {
        return dataSource.fetchMailComposeInfo(sportSubType, subType)
    }

    suspend fun fetchDetails(subType: String): BaseModels.ErrorResponse? {
        return dataSource.fetchMailSettings(subType)
    }

    suspend fun fetchSummary(subType: Int?): DataResponse? {
        return dataSource.fetchMailTemplates(subType)
    }
}
