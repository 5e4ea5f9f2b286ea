/*
 * Loads a recruit's personal info fields from ProspectPersonalInfoService, turns them into display
 * rows and saves edited values back, using the session, recruit and sport from TortaRexParams for
 * every request. The last loaded entity is cached in recruitFields, so getFieldNames and
 * getRecruitFields only return results after a getRecruitFieldValues call that returned data. The
 * display mapping drops unlabeled fields and the tag-selection field, then picks an input type and
 * formats each value by its numeric field type code.
 */
package prospect.profile

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Locale

import app.prospect.remote.ProspectPersonalInfoService
import jumpforward.feature.tortarex.data.entity.GetTortaRexPersonalInfoRequestBody
import jumpforward.feature.tortarex.data.entity.RecruitFieldsEntity
import jumpforward.feature.tortarex.data.entity.UpdateProspectPersonalInfoRequestBody
import jumpforward.foundation.resources.form.data.FormFieldOptionEntity
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum
import session.SessionStore
import tortarex.model.ProfileFieldType
import tortarex.model.TortaRexParams
import tortarex.model.RecruitFieldDisplayData

class ProspectPersonalInfoStore(
    private val repo: ProspectPersonalInfoService,
    private val params: TortaRexParams,
) : RecruitFormRepository {

    /**
     * This is the same object the mapping prunes, so after a load its Fields list no longer holds
     * unlabeled entries. It stays null until a load returns data.
     */
    private var recruitFields: RecruitFieldsEntity? = null

    override suspend fun getRecruitFieldValues(): Pair<Boolean, List<RecruitFieldDisplayData>?> {
        val response = repo.getTortaRexPersonalInfo(
            GetTortaRexPersonalInfoRequestBody(
                SessionHashKey = params.SessionHashKey,
                RecruitId = params.RecruitId,
                SportID = params.SportID,
                InstitutionId = SessionStore.orgId,
                AcademicYearId = SessionStore.academicYearId,
            ),
        )
        // Cached fields are only replaced when the response carries data
        val responseDataList: List<RecruitFieldDisplayData>? =
            (response?.Data as RecruitFieldsEntity?)?.let { data ->
                recruitFields = data
                mapFieldsToEntries(data)
            }

        // This is false when the response is missing, its success flag is not true, or the entity
        // has no Fields list, even if data arrived. The list is returned in every case.
        return Pair(
            first = (response != null && response.SuccessInfo?.success == true) && responseDataList != null,
            second = responseDataList,
        )
    }

    override suspend fun saveRecruitFields(fields: Map<String, Any?>): Pair<Boolean, String?> {

        val response = repo.updateProspectPersonalInfo(
            UpdateProspectPersonalInfoRequestBody(
                SessionHashKey = params.SessionHashKey,
                RecruitId = params.RecruitId,
                SportId = params.SportID,
                RecruitPersonalInfoSection = fields,
            ),
        )

        // Only the call result is reported; the cache is not updated with the saved fields.
        return Pair(
            response != null && response.SuccessInfo?.success == true,
            if (response != null) response.SuccessInfo?.message else null,
        )
    }

    /**
     * Takes the first tag-selection field in the cache and turns each selected key in its Value
     * list into the matching option's text, keeping the selection order. Keys without a matching
     * option or with a null option value are skipped. Returns null before any load or when there
     * is no such field, and an empty list when Value is not a list.
     */
    override fun getFieldNames(): List<String>? {
        val fields = recruitFields?.Fields?.firstOrNull {
            it.FieldType == FormFieldTypesEnum.MultiSelectionWithTag.value
        } ?: return null

        val result = mutableListOf<String>()
        val values = fields.Value as? List<*>
        values?.forEach { value ->
            val option = fields.Options?.firstOrNull { it.key == value }
            val optionValue = option?.value
            if (optionValue != null) {
                result.add(optionValue)
            }
        }
        return result
    }

    override fun getRecruitFields() = recruitFields

    // Drops unlabeled fields and tag fields; the tag field is read by getFieldNames
    private fun mapFieldsToEntries(fields: RecruitFieldsEntity?): List<RecruitFieldDisplayData>? {
        // Removes entries in place from the entity passed in, which is the cached recruitFields
        // object, not a copy.
        fields?.Fields?.removeAll { it.Label.isNullOrBlank() }

        return fields?.Fields?.let { profileFields ->
            profileFields.filter { it.FieldType != FormFieldTypesEnum.MultiSelectionWithTag.value }
                .mapNotNull {
                val key = it.Name
                val title = it.Label
                if (key != null && title != null) {
                    // A missing type code is treated as 1 and goes through the same mapping and
                    // formatting as any stored code.
                    val fieldType = it.FieldType ?: 1
                    val inputType = when {
                        // The field named dob always shows as a date-of-birth input, but its value
                        // is still formatted by its type code.
                        key == "dob" -> ProfileFieldType.DoB
                        else -> fieldType.toInputType()
                    }
                    val value = fieldType.valueToString(value = it.Value, options = it.Options)
                    RecruitFieldDisplayData(
                        name = key,
                        label = title,
                        value = value,
                        prefer = it.Preferred,
                        type = inputType,
                    )
                } else {
                    null
                }
            }
        }
    }

    /**
     * Both email codes map to Email, and every code not listed here, including unknown ones, falls
     * back to Text.
     */
    private fun Int.toInputType(): ProfileFieldType {
        return when (this) {
            FormFieldTypesEnum.Email.value, FormFieldTypesEnum.EmailWithCheck.value -> ProfileFieldType.Email
            FormFieldTypesEnum.PhoneWithCheck.value -> ProfileFieldType.Phone
            FormFieldTypesEnum.Address.value -> ProfileFieldType.Address
            FormFieldTypesEnum.WebLink.value -> ProfileFieldType.Weblink
            else -> ProfileFieldType.Text
        }
    }

    /**
     * The receiver is the field type code. Selection and age values must arrive as Double, or the
     * result is null; other types show the value only if it is already a String.
     */
    private fun Int.valueToString(
        value: Any?, options: List<FormFieldOptionEntity>?,
    ): String? {
        return when {
            this == FormFieldTypesEnum.SingleSelection.value -> {
                // For example, 2.0 becomes "2" and is looked up as an option key; the fraction is
                // dropped, so 2.7 also gives "2".
                val intValue = (value as? Double)?.toInt()?.toString()
                options.findOptionValue(intValue)
            }
            this == FormFieldTypesEnum.Date.value -> formatDate((value as? String))
            this == FormFieldTypesEnum.Age.value -> integerToString((value as? Double)?.toInt())
            else -> value as? String
        }
    }

    private fun List<FormFieldOptionEntity>?.findOptionValue(value: String?): String? {
        if (value == null || this == null) return null
        return this.find {
            it.key == value
        }?.value
    }

    /**
     * Parses the pattern with literal T and Z in the US locale and prints the month abbreviation,
     * day and year. Both formatters use the default time zone, so the Z is not applied and the
     * calendar day is kept. Text that does not match makes parse throw ParseException, which is
     * not caught here.
     */
    @SuppressLint("SimpleDateFormat")
    private fun formatDate(
        date: String?,
    ): String? {
        if (date == null) return null

        val dateTimeFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        val dateFormat = "MMM dd, yyyy"

        val dateTimeFormatter = SimpleDateFormat(dateTimeFormat, Locale.US)
        val dateFormatter = SimpleDateFormat(dateFormat, Locale.US)

        return dateTimeFormatter.parse(date)?.let { dateFormatter.format(it) }
    }

    private fun integerToString(number: Int?): String? {
        return number?.toString()
    }
}
