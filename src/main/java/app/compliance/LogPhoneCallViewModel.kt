/*
 * Builds, tracks and submits a phone-call logging form. loadCallDetail fetches a call's detail
 * into callDetail, builds the fields into logPhoneCallData, then signals callDetailResult.
 * loadNumbersForUser fetches the chosen person's numbers into theirNumberList and signals
 * numbersResult, and createTheirNumbersField rebuilds that field from them. submitLogPhoneCall
 * maps the edited fields onto a PostalAddress and emits the save result. hasUnsavedChanges
 * rebuilds the form from the current callDetail and defaultDate and compares it with the edited
 * one.
 */
package app.compliance

import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import androidx.lifecycle.liveData
import app.base.MutableLiveValue
import androidx.lifecycle.viewModelScope
import app.util.DateFormatter
import jumpforward.feature.tortarex.data.entity.GetPhoneCallDetailResponseEntity
import jumpforward.feature.tortarex.data.entity.KeyValueData
import jumpforward.foundation.resources.form.data.FormFieldEditData
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum
import kotlinx.coroutines.launch
import prospect.profile.PhoneCallRepository
import prospect.profile.SeasonRepository
import tortarex.model.PostalAddress
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class LogPhoneCallViewModel(
    private val profileLogPhoneCall: PhoneCallRepository,
    private val profileLogPhoneNumber: SeasonRepository
) :
    BaseViewModel() {
    val callDetailResult = MutableLiveValue<Boolean>()
    val numbersResult = MutableLiveValue<Boolean>()
    /**
     * Read by every field builder and by createLogRequest; while null, option lists hold only
     * placeholders and the request's position is 0.
     */
    private var callDetail: GetPhoneCallDetailResponseEntity? = null
    /**
     * Options for the "Their number" field, filled by loadNumbersForUser and cleared on each
     * loadCallDetail.
     */
    private var theirNumberList: List<String>? = null
    lateinit var logPhoneCallData: List<FormFieldEditData<*>>
    private val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    /**
     * The "-" between date and time is what splitDateTime splits on and parseDateTime joins with.
     */
    private val displayFormat = SimpleDateFormat("MM/dd/yyyy-h:mm aaa", Locale.US)
    /**
     * Kept so that rebuilding the form in hasUnsavedChanges yields the same default time instead
     * of a new one.
     */
    private var defaultDate: Date? = null

    /**
     * The block runs when the returned LiveData becomes active and emits the repository's pair
     * once.
     */
    fun submitLogPhoneCall(data: List<FormFieldEditData<*>>): LiveData<Pair<Boolean, String>> {
        return liveData {
            val newValues = createLogRequest(data)
            emit(profileLogPhoneCall.savePhoneCall(newValues))
        }
    }

    private fun createLogRequest(formData: List<FormFieldEditData<*>>): PostalAddress {
        val request = PostalAddress().apply {
            // With no loaded detail the request carries position 0.
            position = callDetail?.CommunicationId ?: 0
            formData.forEach {
                // Keys match the names given by the field builders; any other name, such as the
                // header's empty name, is skipped.
                when (it.name) {
                    "CallTypes" -> {
                        // Selection fields hold Pair(selected key, options), so the key is the
                        // pair's first element.
                        val callType = (it.value as? Pair<*, *>)?.first as String?
                        address = callType
                    }

                    "DateTime" -> name = (it.value as? Date)?.let { date -> isoFormat.format(date) }
                    "Duration" -> phone = "${it.value}"
                    "Note" -> notes = it.value as? String
                    "SpokeWiths" -> {
                        // Option values are comma-separated: the list shows the last part as the
                        // key, and the first part of the matching option goes to postalCode, so a
                        // selection "34" against option "12,34" gives country "34" and postalCode
                        // "12".
                        country = (it.value as? Pair<*, *>)?.first as String?
                        postalCode =
                            callDetail?.PhoneCallOptions?.SpokeWiths?.firstOrNull { opt ->
                                opt.value?.split(",")?.last() == country
                            }?.value?.split(",")?.first()
                    }

                    "MyNumbers" -> {
                        val number = (it.value as? Pair<*, *>)?.first as String?
                        city = number
                        // Same lookup as SpokeWiths: the first comma part of the option whose last
                        // part equals the picked number.
                        state =
                            callDetail?.PhoneCallOptions?.MyNumbers?.firstOrNull { opt ->
                                opt.value?.split(",")?.last() == number
                            }?.value?.split(",")?.first()
                    }

                    "TheirNumbers" -> region = (it.value as? Pair<*, *>)?.first as String?
                    "Direction" -> email = (it.value as? Pair<*, *>)?.first as String?
                }
            }
        }

        return request
    }

    private fun createCallTypeField(callDetail: GetPhoneCallDetailResponseEntity?): FormFieldEditData<Any> {
        val list: ArrayList<KeyValueData> =
            ArrayList(callDetail?.PhoneCallOptions?.CallTypes
                ?.map { KeyValueData(it.value, it.text) } ?: emptyList())
        // Placeholder with a null key is always at index 0, ahead of the server's options.
        list.add(0, KeyValueData(null, "Please select"))
        // Falls back to an empty string when there is no detail or no call type id.
        val selected = callDetail?.CommunicationCallTypeId ?: ""
        return FormFieldEditData(
            "CallTypes",
            "Type",
            Pair<Any, List<KeyValueData>>(selected, list),
            FormFieldTypesEnum.SingleSelection,
            true
        )
    }

    private fun createDateField(callDetail: GetPhoneCallDetailResponseEntity?): FormFieldEditData<Any> {
        // The sent date is used if present; otherwise the field defaults to the time the form was
        // first built.
        val currentDate: Date =
            callDetail?.DateSent?.let {
                DateFormatter().parseDate(
                    it
                )
            } ?: defaultDate ?: Calendar.getInstance().time.also { defaultDate = it }
        return FormFieldEditData(
            name = "DateTime",
            label = "Date and time",
            value = currentDate,
            fieldType = FormFieldTypesEnum.DateTime,
            isRequired = true
        )
    }

    private fun createDirectionField(callDetail: GetPhoneCallDetailResponseEntity?): FormFieldEditData<Any> {
        // Server directions are used if non-empty; otherwise the built-in pair uses keys "0" and
        // "1", matching the Direction codes used in this class.
        val list: ArrayList<KeyValueData> =
            callDetail?.PhoneCallOptions?.Directions?.takeIf { it.isNotEmpty() }?.let { directions ->
                ArrayList(directions.map { KeyValueData(it.value, it.text) })
            } ?: arrayListOf(
                KeyValueData("0", "Outbound (I made the call)"),
                KeyValueData("1", "Inbound (I was called)"),
            )
        return FormFieldEditData(
            "Direction",
            "Direction",
            Pair<String, List<KeyValueData>>("${callDetail?.Direction}", list),
            FormFieldTypesEnum.SingleSelection,
            true
        )
    }

    private fun createDurationField(callDetail: GetPhoneCallDetailResponseEntity?): FormFieldEditData<Any> {
        val duration = callDetail?.CallDuration ?: ""
        return FormFieldEditData(
            "Duration",
            "Duration",
            duration,
            FormFieldTypesEnum.Duration,
            true
        )
    }

    /**
     * Order matters: hasUnsavedChanges compares the form with a rebuilt list index by index.
     */
    private fun createFormFields(callDetail: GetPhoneCallDetailResponseEntity?): List<FormFieldEditData<*>> =
        listOf(
            createHeaderField(),
            createDateField(callDetail),
            createDurationField(callDetail),
            createDirectionField(callDetail),
            createCallTypeField(callDetail),
            createMyNumbersField(callDetail),
            createSpokeWithField(callDetail),
            createTheirNumbersField(null, null),
            createNoteField(callDetail)
        )

    private fun createHeaderField(): FormFieldEditData<Any> =
        FormFieldEditData(
            name = "",
            label = "Required fields are marked",
            null,
            FormFieldTypesEnum.RequiredHeaderView
        )

    private fun createMyNumbersField(callDetail: GetPhoneCallDetailResponseEntity?): FormFieldEditData<Any> {
        val list: ArrayList<KeyValueData> =
            ArrayList(callDetail?.PhoneCallOptions?.MyNumbers
                ?.map { KeyValueData(it.value?.split(",")?.last(), it.text) } ?: emptyList())
        list.add(0, KeyValueData(null, "Please select"))
        // On an outbound call (0) my number is the From number; otherwise, including no detail, it
        // is the To number.
        val selected = if (callDetail?.Direction == 0)
            callDetail.PhoneNumberFrom
        else
            callDetail?.PhoneNumberTo
        return FormFieldEditData(
            "MyNumbers",
            "Coach phone number",
            Pair<String?, List<KeyValueData>>(selected, list),
            FormFieldTypesEnum.SingleSelection,
            true
        )
    }

    private fun createNoteField(callDetail: GetPhoneCallDetailResponseEntity?): FormFieldEditData<Any> =
        FormFieldEditData(
            "Note",
            "Note",
            callDetail?.Note ?: "",
            FormFieldTypesEnum.TextArea
        )

    private fun createSpokeWithField(callDetail: GetPhoneCallDetailResponseEntity?): FormFieldEditData<Any> {
        val list: ArrayList<KeyValueData> =
            ArrayList(callDetail?.PhoneCallOptions?.SpokeWiths
                ?.map { KeyValueData(it.value?.split(",")?.last(), it.text) } ?: emptyList())
        list.add(0, KeyValueData(null, "Please select"))
        // The other party is the receiver on an outbound call and the sender otherwise; a null id
        // becomes the text "null".
        val selected =
            if (callDetail?.Direction == 0) callDetail.ReceiverId.toString() else callDetail?.SenderId.toString()
        return FormFieldEditData(
            "SpokeWiths",
            "Spoke with",
            Pair<String, List<KeyValueData>>(selected, list),
            FormFieldTypesEnum.SingleSelection,
            true
        )
    }

    fun clearCallDetail() {
        callDetail = null
    }

    /**
     * Selected value precedence: an explicit selection; else "" when a fresh non-empty list is
     * given; else the other party's number from callDetail by direction. Options come from the
     * given list, else theirNumberList, else null.
     */
    fun createTheirNumbersField(
        theirNumbers: List<String>?,
        selected: String?
    ): FormFieldEditData<Any> =
        FormFieldEditData(
            "TheirNumbers",
            "Their number",
            Pair<String?, List<KeyValueData>?>(
                selected ?: when {
                    !theirNumbers.isNullOrEmpty() -> ""
                    else -> if (callDetail?.Direction == 0)
                        callDetail?.PhoneNumberTo
                    else
                        callDetail?.PhoneNumberFrom
                },
                (theirNumbers ?: theirNumberList)?.map { KeyValueData(it, it) }
            ),
            FormFieldTypesEnum.InputAutoComplete,
            true
        )

    /**
     * displayFormat gives "MM/dd/yyyy-h:mm aaa", so the first part is the date and the last the
     * time.
     */
    fun splitDateTime(contactDate: Date): Pair<String, String> {
        val dateTime = displayFormat.format(contactDate)
        val dateTimeArr = dateTime.split("-")
        return Pair<String, String>(dateTimeArr.first(), dateTimeArr.last())
    }

    /**
     * callDetail is set and defaultDate reset before the fields are built, and callDetailResult is
     * set last so observers find logPhoneCallData initialised.
     */
    fun loadCallDetail(communicationId: Int) {
        viewModelScope.launch {
            val result = profileLogPhoneCall.getPhoneCallDetail(communicationId)
            callDetail = result.second
            defaultDate = null
            // A new form's numbers field holds no options until the picked person's numbers load.
            theirNumberList = null
            logPhoneCallData = createFormFields(result.second)
            callDetailResult.value = result.first
        }
    }

    fun loadNumbersForUser(userId: String) {
        // Finds the SpokeWiths option whose second comma part equals userId and takes its first
        // part as the season id; with no match it returns without fetching or signalling.
        val sid =
            callDetail?.PhoneCallOptions?.SpokeWiths?.firstOrNull { (it.value?.split(",")?.get(1) ?: "") == userId }
                ?.value?.split(
                    ","
                )?.get(0) ?: return
        // direction 0 is an outbound call, 1 an inbound one
        val direction = callDetail?.Direction
        val recipientId = (if (direction == 0) callDetail?.ReceiverId else callDetail?.SenderId)
        // userId must be numeric. Picking someone other than the call's other party clears that
        // party's stored number, so the rebuilt "Their number" field does not preselect it.
        if (userId.toInt() != recipientId) {
            if (direction == 0)
                callDetail?.PhoneNumberTo = null
            else if (direction == 1)
                callDetail?.PhoneNumberFrom = null
        }
        viewModelScope.launch {
            // Both ids are parsed from strings here; theirNumberList is filled before
            // numbersResult is set so observers can rebuild the field.
            val res = profileLogPhoneNumber.getSeasonLabels(sid.toInt(), userId.toInt())
            theirNumberList = res.second
            numbersResult.value = res.first
        }
    }

    fun hasUnsavedChanges(formData: List<FormFieldEditData<*>>?): Boolean {
        val compareList = createFormFields(callDetail)
        // A missing form or a field count that differs from the rebuilt one is reported as
        // unchanged.
        if (formData == null || compareList.size != formData.size) return false
        for ((index, field) in formData.withIndex()) {
            val origData = compareList[index].value
            val modifiedData = field.value
            // For selection fields only the selected keys are compared, so differing option lists
            // alone don't count as a change.
            val result = if (origData is Pair<*, *>)
                origData.first != (modifiedData as? Pair<*, *>)?.first
            else
                origData != modifiedData
            if (result) return true
        }
        return false
    }

    fun parseDateTime(date: String, time: String): Date? {
        // Inverse of splitDateTime: joins with "-" to match displayFormat; input in another shape
        // makes parse throw ParseException.
        return displayFormat.parse("$date-$time")
    }
}
