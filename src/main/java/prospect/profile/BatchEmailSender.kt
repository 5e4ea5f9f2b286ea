/*
 * Saves a batch email selection through SaveBatchEmailUseCase. The request is built from
 * PagingConfig values, the two ID lists and the popup row, where missing popup text becomes an
 * empty string and a missing count becomes 1.
 */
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
        val response = saveBatchEmail.invoke(
            SaveBatchEmailRequestBody(
                SessionHashKey = PagingConfig.sessionHashKey(),
                SportId = PagingConfig.previousPage(),
                SelectedIDs = sports,
                ExcludedIDs = contacts,
                DateSent = popup.title ?: "",
                Direction = popup.count ?: 1,
                Subject = popup.subtitle ?: "",
                Message = popup.caption ?: "",
            ),
        )
        // Success needs a response whose success flag is true and whose Data is exactly true. The
        // message is returned even on failure and is null when there is no response.
        return Pair(
            first = response != null && response.SuccessInfo?.success == true && response.Data == true,
            second = response?.SuccessInfo?.message,
        )
    }
}
