package prospect.profile

import app.tortarex.SaveBatchEmailUseCase
import jumpforward.feature.tortarex.data.entity.SaveBatchEmailRequestBody
import prospect.profile.config.PagingConfig
import tortarex.model.SummaryRow

class BatchEmailSender(
    private val saveBatchEmail: SaveBatchEmailUseCase,
) : SportSelectionRepository {

    override suspend fun saveSportSelection(
        sports: List<Int>,
        contacts: List<Int>,
        popup: SummaryRow
    ): Pair<Boolean, String?> {
        // Fields map across as title to subject, subtitle to body and caption to signature. A
        // missing count becomes coachId 1.
        val response = saveBatchEmail.invoke(
            SaveBatchEmailRequestBody(
                sessionHashKey = PagingConfig.sessionHashKey(),
                previousPage = PagingConfig.previousPage(),
                sportList = sports,
                coachList = contacts,
                emailSubject = popup.title ?: "",
                coachId = popup.count ?: 1,
                emailBody = popup.subtitle ?: "",
                signatureInfo = popup.caption ?: "",
            ),
        )
        // Success also needs the response data to be exactly true.
        return Pair(
            first = response != null && response.successInfo?.success == true && response.data == true,
            second = response?.successInfo?.message,
        )
    }
}
