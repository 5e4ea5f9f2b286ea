/*
 * Backs an edit form for a logged text message: loadTextDetail fetches the detail, keeps it,
 * builds the form fields into logTextData and posts the fetch result to the success state.
 * loadLogForUser uses the kept detail to fetch phone-number options for a chosen user and posts
 * its result to the error state. hasFormChanges rebuilds the fields from the kept detail and
 * compares them by position. submitFormData maps the edited fields by name into an ItemDetails
 * request. loadTextDetail has to finish first, since logTextData stays unset and most other
 * methods read the kept detail until then.
 */
package app.compliance

import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import app.base.MutableLiveValue
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import jumpforward.feature.tortarex.data.entity.GetTextDetailResponseEntity
import jumpforward.feature.tortarex.data.entity.KeyValueData
import jumpforward.foundation.resources.form.data.FormFieldEditData
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum
import kotlinx.coroutines.launch
import tortarex.model.ItemDetails
import prospect.profile.ProspectRemoteSource
import prospect.profile.SeasonRepository
import app.util.DateFormatter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ProfileLogViewModel(private val profileLogText: ProspectRemoteSource,
                          private val profileLogPhoneNumber: SeasonRepository
) : BaseViewModel() {

    private var detailEntity: GetTextDetailResponseEntity? = null
    /**
     * Assigned only inside the loadTextDetail coroutine, so reading it before that completes
     * throws UninitializedPropertyAccessException.
     */
    lateinit var logTextData: List<FormFieldEditData<*>>
    /**
     * Filled by loadLogForUser and used by createTheirNumbersField only when a caller passes a
     * null list.
     */
    private var theirNumberOptions: List<String>? = null
    /**
     * Reset on each detail load and used by the DateTime field when the detail has no sent date.
     */
    private var defaultDateTime: Date = Calendar.getInstance().time

    private val sendSuccessState = MutableLiveValue<Boolean>()
    private val sendErrorState = MutableLiveValue<Boolean>()

    private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    /**
     * The single hyphen splits date from time: splitContactDate splits on it and parseDateTime
     * rejoins with it, giving strings shaped like "MM/dd/yyyy-3:15 PM".
     */
    private val dateTimeDisplayFormat = SimpleDateFormat("MM/dd/yyyy-h:mm aaa", Locale.US)

    fun getSendSuccessState() = sendSuccessState

    fun getSendErrorState() = sendErrorState

    /**
     * Date to display and edit
     */
    fun splitContactDate(contactDate: Date): Pair<String, String> {
        // Because the pattern has one hyphen, first() is the date part and last() is the time part
        // with its AM/PM marker.
        val dateTime = dateTimeDisplayFormat.format(contactDate).split("-")
        return Pair(dateTime.first(), dateTime.last())
    }

    fun clearDetailEntity() {
        detailEntity = null
    }

    /**
     * Fetches the numbers available for the given TextWith user
     */
    fun loadLogForUser(userId: String) {
        // Does nothing until a detail has been loaded.
        val detail = detailEntity ?: return
        // TextWith values are comma-separated; element 1 is matched against userId, and element 0
        // is later used as the GUID for the number lookup.
        val textOption = detail.TextOptions?.TextWith?.find {
            (it.value?.split(",")?.get(1) ?: "") == userId
        } ?: return
        val userGuid = textOption.value?.split(",")?.get(0) ?: return

        // Picking someone other than the stored receiver clears the stored number, so
        // createTheirNumbersField stops preselecting it.
        if (userId.toInt() != detail.ReceiverId) {
            detail.TheirNumber = null
        }

        viewModelScope.launch {
            val response = profileLogPhoneNumber.getSeasonLabels(userGuid.toInt(), userId.toInt())
            theirNumberOptions = response.second
            sendErrorState.setValue(response.first)
        }
    }

    /**
     * Implementation of "Their number" selection
     */
    fun createTheirNumbersField(numbers: List<String>?, selected: String?): FormFieldEditData<Any?> {
        // Only a null argument falls back to the fetched options; an empty list is used as given.
        val options = numbers ?: theirNumberOptions
        val phones = options?.map { KeyValueData(it, it) }
        return FormFieldEditData(
            "TheirNumbers",
            "Their number",
            Pair(selected ?: detailEntity?.TheirNumber, phones),
            FormFieldTypesEnum.InputAutoComplete, true)
    }

    /**
     * Verify if there is any change in log text
     *
     * @param updateList Data contain updated list of FormFieldEditData
     *
     * return Boolean Use to check if single field change
     */
    fun hasFormChanges(updateList: List<FormFieldEditData<*>>?): Boolean {
        // The comparison is positional, so updateList must keep the order buildFormFields
        // produces; a null list or a size mismatch reports no changes.
        val data = buildFormFields(detailEntity)
        var hasValueChanges = false
        if (updateList != null && data.size == updateList.size) {
            for (ind in updateList.indices) {
                val field = updateList[ind]
                val serverValue = data[ind].value
                val fieldValue = field.value
                // For selection fields only the selected key is compared, e.g. Pair("1", listA)
                // against Pair("1", listB) counts as unchanged.
                if (serverValue is Pair<*, *>) {
                    val serverKey = serverValue.first
                    val fieldKey = (fieldValue as? Pair<*, *>)?.first
                    if (serverKey != fieldKey) {
                        hasValueChanges = true
                        break
                    }
                } else if (serverValue != fieldValue) {
                    hasValueChanges = true
                    break
                }
            }
        }
        return hasValueChanges
    }

    /**
     * Create date and time value from the individual fields
     */
    fun parseDateTime(date: String, time: String): Date? = dateTimeDisplayFormat.parse("$date-$time")

    /**
     * Create request for Log Text
     */
    private fun buildLogRequest(data: List<FormFieldEditData<*>>): ItemDetails {
        val request = ItemDetails().apply {
            // Carries CommunicationId, or 0 when no detail is loaded.
            priority = detailEntity?.CommunicationId ?: 0
        }
        // Fields are matched by name, so the header field (empty name) and any unknown names are
        // skipped.
        data.forEach {field ->
            when(field.name) {
                "Message" -> {
                    request.category = field.value as? String
                }
                "TextWith" -> {
                    val valuePair = field.value as? Pair<*, *>
                    request.detail = valuePair?.first as String?
                    val mobileId = detailEntity?.TextOptions?.TextWith?.find {
                        it.value?.split(",")?.last() == request.detail
                    }?.value?.split(",")?.first()
                    request.description = mobileId
                }
                "Direction" -> {
                    val valuePair = field.value as? Pair<*, *>
                    request.code = valuePair?.first as String?
                }
                "TheirNumbers" -> {
                    val valuePair = field.value as? Pair<*, *>
                    request.note = valuePair?.first as String?
                }
                "DateTime" -> {
                    // Serialized without a time zone, in the device's default zone.
                    request.label = (field.value as? Date)?.run { dateTimeFormat.format(this) }
                }
            }
        }
        return request
    }

    /**
     * Builds the log text fields
     */
    private fun buildFormFields(detailResponse: GetTextDetailResponseEntity?): List<FormFieldEditData<*>> {
        // This order is the one hasFormChanges relies on; the TheirNumbers field gets an empty
        // option list here.
        return arrayListOf(
            createRequiredHeaderField(),
            createDateTimeField(detailResponse),
            createDirectionField(detailResponse),
            createTextWithField(detailResponse),
            createTheirNumbersField(emptyList(), null),
            createMessageField(detailResponse)
        )
    }

    /**
     * Loads the detail from Activity ID
     */
    fun loadTextDetail(activityId: Int) {
        viewModelScope.launch {
            val response = profileLogText.fetchTextDetail(activityId)
            detailEntity = response.second
            // Refreshed so a detail without DateSent shows the time of this load.
            defaultDateTime = Calendar.getInstance().time
            logTextData = buildFormFields(detailEntity)
            // Posted after logTextData is set, so observers reacting to the state can read the
            // fields.
            sendSuccessState.setValue(response.first)
        }
    }

    /**
     * Submits the edit request
     */
    fun submitFormData(data: List<FormFieldEditData<*>>): LiveData<Pair<Boolean, String>> {
        // Each call returns a new LiveData that runs the submission when it becomes active.
        return liveData {
            emit(profileLogText.submitProspectInfo(buildLogRequest(data)))
        }
    }

    /**
     * Creates "Message" field of the form
     */
    private fun createMessageField(detailResponse: GetTextDetailResponseEntity?): FormFieldEditData<Any?> {
        val message = detailResponse?.TextBody ?: ""
        return FormFieldEditData("Message", "SMS message", message, FormFieldTypesEnum.TextArea)
    }

    /**
     * Creates "Text With" field of the form
     */
    private fun createTextWithField(detailResponse: GetTextDetailResponseEntity?): FormFieldEditData<Any?> {
        // Option keys are the last comma part of each value (the user id), labels are the option
        // text.
        val textWithOptions = detailResponse?.TextOptions?.TextWith?.map {
            KeyValueData(it.value?.split(",")?.last(), it.text)
        }?.let { ArrayList(it) } ?: ArrayList()
        // The null-keyed placeholder sits at index 0, ahead of all server options.
        textWithOptions.add(0, KeyValueData(null, "Please select"))
        // Handle "Text With" default value based on direction
        val isOutbound = detailResponse?.Direction == 0
        var selectedId = if (isOutbound) {
            detailResponse?.ReceiverId.toString()
        } else {
            detailResponse?.SenderId.toString()
        }
        return FormFieldEditData("TextWith", "Text with",
            Pair(selectedId, textWithOptions), FormFieldTypesEnum.SingleSelection, true)
    }

    /**
     * Creates "Date and time" field of the form
     */
    private fun createDateTimeField(detailResponse: GetTextDetailResponseEntity?): FormFieldEditData<Any?> {
        // Falls back to the time the detail was loaded when there is no sent date.
        val dateTime = detailResponse?.DateSent?.let { DateFormatter().parseDate(it) } ?: defaultDateTime
        return FormFieldEditData("DateTime", "Date and time", dateTime, FormFieldTypesEnum.DateTime, true)
    }

    /**
     * Creates "Direction" field of the form
     */
    private fun createDirectionField(detailResponse: GetTextDetailResponseEntity?): FormFieldEditData<Any?> {
        // Server directions are used only when present and non-empty; otherwise the two default
        // options keyed "0" and "1".
        val directionsList = ArrayList(detailResponse?.TextOptions?.Directions?.takeIf { it.isNotEmpty() }?.map {
            KeyValueData(it.value, it.text)
        } ?: arrayListOf(
            KeyValueData("0", "Outbound (I made the Text)"),
            KeyValueData("1", "Inbound (I was Text)")
        ))
        return FormFieldEditData(
            "Direction",
            "Direction",
            Pair(
               detailResponse?.Direction.toString(),
                directionsList
            ),
            FormFieldTypesEnum.SingleSelection
            ,
            true
        )
    }

    /**
     * Creates "Required field" header field of the form
     */
    private fun createRequiredHeaderField() = FormFieldEditData<Any?>(
        "",
        "Required fields are marked",
        null,
        FormFieldTypesEnum.RequiredHeaderView)
}
