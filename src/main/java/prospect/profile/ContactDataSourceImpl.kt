/*
 * Implements ContactRepository on top of ContactService for the recruit and sport held in params.
 * Each suspend method builds a request body from params, and three of them also add the user id
 * from SessionStore. It then calls the service and returns a Pair of a success flag and a payload.
 * Success needs SuccessInfo.success to be true and Data to be present, or Data to be exactly true
 * when saving. getContactList also turns the grouped response into display rows, and only that
 * path uses the two shared date formats.
 */
package prospect.profile

import app.prospect.remote.ContactService
import session.SessionStore
import java.text.SimpleDateFormat
import java.util.Locale
import jumpforward.feature.tortarex.data.entity.GetContactRequestBody
import jumpforward.feature.tortarex.data.entity.GetContactResponseEntity
import jumpforward.feature.tortarex.data.entity.GetContactRuleResultRequestBody
import jumpforward.feature.tortarex.data.entity.GetContactRuleResultRequestData
import jumpforward.feature.tortarex.data.entity.GetContactRuleResultResponseEntity
import jumpforward.feature.tortarex.data.entity.GetContactsRequestBody
import jumpforward.feature.tortarex.data.entity.GetContactsResponseEntity
import jumpforward.feature.tortarex.data.entity.SaveContactRequestBody
import jumpforward.feature.tortarex.data.entity.SaveContactRequestData
import tortarex.model.FormControl
import tortarex.model.LogHistoryDisplayData
import tortarex.model.TortaRexParams
import tortarex.model.RowType

class ContactDataSourceImpl(
    private val repo: ContactService,
    private val params: TortaRexParams,
) : ContactRepository {

    /**
     * Reads timestamps with a 'T' separator and whole seconds and no zone part, and it is paired
     * with displayDateFormat in formatContactDate.
     */
    private val isoDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    private val displayDateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)

    /**
     * Flattens the groups in reverse order, giving each group a SectionHeader, then one Item per
     * contact, then a Divider. For example, groups A (two contacts) and B (no contacts) yield the
     * rows header B, divider, header A, item, item, divider. A null list gives an empty result,
     * and a group with null EvaluationContacts gets only a header and a divider.
     */
    private fun buildContactItems(contacts: List<GetContactsResponseEntity>?): List<LogHistoryDisplayData> {
        val result = mutableListOf<LogHistoryDisplayData>()
        contacts?.reversed()?.forEach { entity ->
            result.add(
                LogHistoryDisplayData(
                    type = RowType.SectionHeader,
                    main = entity.Description,
                )
            )
            entity.EvaluationContacts?.forEach { detail ->
                result.add(
                    LogHistoryDisplayData(
                        type = RowType.Item,
                        main = formatContactDate(detail.ContactDate),
                        major = detail.LocationCity,
                        id = detail.RecruitContactId,
                    )
                )
            }
            result.add(LogHistoryDisplayData(type = RowType.Divider))
        }
        return result
    }

    /**
     * A null input gives null. Any other input is reparsed with the ISO pattern and re-emitted as
     * month/day/year, so the time of day is dropped from the Item row.
     */
    private fun formatContactDate(dateStr: String?): String? {
        if (dateStr == null) return null
        val date = isoDateFormat.parse(dateStr) ?: return null
        return displayDateFormat.format(date)
    }

    override suspend fun getContactList(): Pair<Boolean, List<LogHistoryDisplayData>> {
        val result = repo.getContacts(
            GetContactsRequestBody(
                params.SessionHashKey,
                params.RecruitId
            )
        )
        // The rows are built even when success is false, so a response without the success flag
        // can still return rows. A null response gives false and an empty list.
        val success = result?.SuccessInfo?.success == true && result.Data != null
        val list = buildContactItems(result?.Data)
        return success to list
    }

    override suspend fun checkContactRule(formControl: FormControl): Pair<Boolean, GetContactRuleResultResponseEntity?> {
        val userId = SessionStore.getUserId()
        // Falls back to 0 when SessionStore has no current info, and the value is sent in the team
        // position of the body.
        val teamId = SessionStore.currentInfo()?.academicYearId ?: 0
        val result = repo.getContactRuleResult(
            GetContactRuleResultRequestBody(
                params.SessionHashKey,
                userId,
                teamId,
                params.SportID,
                params.RecruitId,
                GetContactRuleResultRequestData(
                    userId,
                    formControl.sortOrder,
                    params.SportID,
                    formControl.name,
                    formControl.helpText,
                    formControl.rowCount,
                    formControl.columnCount,
                    formControl.label,
                    formControl.choices,
                    formControl.defaultValue
                )
            )
        )
        // Data is returned whenever the response exists, so a caller may receive a payload
        // together with false.
        val success = result?.SuccessInfo?.success == true && result.Data != null
        return success to result?.Data
    }

    override suspend fun saveContact(formControl: FormControl): Pair<Boolean, String?> {
        val userId = SessionStore.getUserId()
        val teamId = SessionStore.currentInfo()?.academicYearId ?: 0
        val result = repo.saveContact(
            SaveContactRequestBody(
                params.SessionHashKey,
                userId,
                params.RecruitId,
                params.SportID,
                SaveContactRequestData(
                    userId,
                    teamId,
                    formControl.sortOrder,
                    formControl.name,
                    formControl.helpText,
                    formControl.rowCount,
                    formControl.columnCount,
                    formControl.label,
                    formControl.choices,
                    formControl.defaultValue
                )
            )
        )
        // A save counts only when Data is exactly true. The server message is returned whatever
        // the outcome, so a caller can show it on failure as well.
        val success = result?.SuccessInfo?.success == true && result.Data == true
        val message = result?.SuccessInfo?.message
        return success to message
    }

    override suspend fun getContact(contactId: Int): Pair<Boolean, GetContactResponseEntity?> {
        val userId = SessionStore.getUserId()
        val result = repo.getContact(
            GetContactRequestBody(
                params.SessionHashKey,
                userId,
                params.SportID,
                params.RecruitId,
                contactId
            )
        )
        // Same rule as the other lookups: a null response or missing Data gives false, and Data is
        // passed through unchanged.
        val success = result?.SuccessInfo?.success == true && result.Data != null
        return success to result?.Data
    }
}
