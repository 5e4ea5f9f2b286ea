/*
 * Forwards each email request body to EmailApi and returns its nullable wrapped result as is; the
 * class holds only the source, so calls share no state and need no order.
 */
package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.EmailHistoryEntity
import jumpforward.feature.tortarex.data.entity.GetEmailRequestBody
import jumpforward.feature.tortarex.data.entity.GetEmailResponseEntity
import jumpforward.feature.tortarex.data.entity.GetEmailsRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.SaveEmailRequestBody

/**
 * Pass-through to EmailApi; results and exceptions reach the caller untouched.
 */
class EmailService(private val source: EmailApi) {

    /* Email */
    suspend fun getEmail(body: GetEmailRequestBody): GetRecruitBaseResponse<GetEmailResponseEntity>? =
        source.getEmail(body)

    /**
     * List elements are EmailHistoryEntity rather than the GetEmailResponseEntity that getEmail
     * returns, so the list and single reads use separate shapes.
     */
    suspend fun getEmails(body: GetEmailsRequestBody): GetRecruitBaseResponse<List<EmailHistoryEntity>>? =
        source.getEmails(body)

    suspend fun saveEmail(body: SaveEmailRequestBody): GetRecruitBaseResponse<Boolean>? =
        source.saveEmail(body)
}
