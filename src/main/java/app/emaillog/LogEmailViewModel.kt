/*
 * Builds the email log form and reads it back. getFormFields turns the current email, or defaults
 * when it is null, into five fields; hasChanges rebuilds the same list to compare against edited
 * values; and buildRequest maps the edited fields by name onto a SummaryRow. The email property
 * feeds all three, and defaultDateTime keeps the fallback time stable between builds. Subclasses
 * supply onSubmit, which reports readiness through saveState, and submit, which sends the request.
 */
package app.emaillog

import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import androidx.lifecycle.liveData
import app.base.MutableLiveValue
import app.util.DateFormatter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import jumpforward.feature.tortarex.data.entity.GetEmailResponseEntity
import jumpforward.foundation.resources.form.data.FormFieldEditData
import jumpforward.foundation.resources.form.data.FormFieldOptionEntity
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum
import tortarex.model.SummaryRow

open class LogEmailViewModel : BaseViewModel() {
    /**
     * Set by subclass onSubmit to tell the form it may proceed, or whether a needed email load
     * succeeded.
     */
    val saveState = MutableLiveValue<Boolean>()

    var email: GetEmailResponseEntity? = null

    private val isoDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)

    /**
     * The dash joins date and time, so splitDateAndTime and parseDateTime can split them apart and
     * rejoin them.
     */
    private val displayDateFormat = SimpleDateFormat("MM/dd/yyyy-h:mm aaa", Locale.US)

    private var formFields: List<FormFieldEditData<*>>? = null

    private var defaultDateTime: Date? = null

    open fun onSubmit(contactId: Int) {}

    fun splitDateAndTime(contactDate: Date): Pair<String, String> {
        // The time part, such as "9:05 PM", holds no dash, so first is the date part and last is
        // the time part.
        val dateTimeString = displayDateFormat.format(contactDate).split("-")
        return Pair(dateTimeString.first(), dateTimeString.last())
    }

    ///
    /// Get initial form fields
    ///

    fun getFormFields(): List<FormFieldEditData<Any>> {
        // Cleared so a fresh form takes the current time instead of a time cached for an earlier
        // form.
        defaultDateTime = null
        val formFields = buildFormFields(email)
        this.formFields = formFields
        return formFields
    }

    private fun buildFormFields(email: GetEmailResponseEntity?): List<FormFieldEditData<Any>> {
        val fields = mutableListOf<FormFieldEditData<Any>>()

        fields.add(buildRequiredHeaderField())
        fields.add(buildDateTimeField(email))
        fields.add(buildDirectionField(email))
        fields.add(buildSubjectField(email))
        fields.add(buildBodyField(email))

        return fields
    }

    private fun buildRequiredHeaderField(): FormFieldEditData<Any> {
        // Its empty name matches no branch in buildRequest, so the header never reaches the
        // request.
        return FormFieldEditData(
            label = "Required fields are marked",
            name = "",
            value = null,
            fieldType = FormFieldTypesEnum.RequiredHeaderView,
        )
    }

    private fun buildDateTimeField(email: GetEmailResponseEntity?): FormFieldEditData<Any> {
        val timestampString = email?.DateSent
        // The order is the parsed DateSent, then the cached default, then now. Now is cached so
        // that a later rebuild in hasChanges gets the same time and does not count it as a change.
        val timestamp = timestampString?.let { DateFormatter().parseDate(it) } ?: defaultDateTime ?: Calendar.getInstance().time.also { defaultDateTime = it }
        return FormFieldEditData(
            label = "Date and time",
            name = "DateTime",
            value = timestamp,
            fieldType = FormFieldTypesEnum.DateTime,
            isRequired = true,
        )
    }

    open fun buildDirectionField(email: GetEmailResponseEntity?): FormFieldEditData<Any> {
        // With no direction the form shows and keeps the first option, outbound, so that is the
        // field's value too.
        return FormFieldEditData(
            label = "Direction",
            name = "Direction",
            value = Pair(email?.Direction?.toString() ?: "1", getDirectionOptions()),
            fieldType = FormFieldTypesEnum.SingleSelection,
            isRequired = true,
        )
    }

    /**
     * The option ids are "1" (outbound) and "2" (inbound). buildRequest parses the selected id;
     * the batch form's read-only "null" gives none, which the batch sender sends as outbound.
     */
    fun getDirectionOptions() = arrayListOf(
        FormFieldOptionEntity('1'.toString(), "Outbound (I sent the email)"),
        FormFieldOptionEntity("2", "Inbound (I received the email)")
    )

    private fun buildSubjectField(email: GetEmailResponseEntity?): FormFieldEditData<Any> {
        return FormFieldEditData(
            label = "Subject",
            name = "Subject",
            value = email?.Subject ?: "",
            fieldType = FormFieldTypesEnum.Input,
            isRequired = true
        )
    }

    /**
     * Builds the body field.
     */
    private fun buildBodyField(email: GetEmailResponseEntity?): FormFieldEditData<Any> {
        return FormFieldEditData(
            label = "Body",
            name = "Body",
            value = email?.Message ?: "",
            fieldType = FormFieldTypesEnum.TextArea,
            isRequired = true
        )
    }

    open fun submit(entities: List<FormFieldEditData<*>>, selectedProspects: List<Int>, excludedProspects: List<Int>): LiveData<Pair<Boolean, String?>> {
        // The base form sends nothing, and the LiveData emits no value.
        return liveData { }
    }

    fun hasChanges(newList: List<FormFieldEditData<*>>?): Boolean {
        // Rebuilt from email each time in the same field order, so fields are compared by index. A
        // size mismatch or a null list reports no change.
        val currentFields = buildFormFields(email)
        if (newList != null) {
            if (currentFields.size == newList.size) {
                newList.forEachIndexed { index, item ->
                    val value = currentFields[index].value
                    val newValue = item.value
                    // Selection values are compared by their selected id only, so the option lists
                    // are ignored; a stored "1" against a picked "2" returns true.
                    if (value is Pair<*, *>) {
                        if (value.first != (newValue as? Pair<*, *>)?.first) {
                            return true
                        }
                    } else {
                        if (value != newValue) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    fun parseDateTime(date: String, time: String): Date? {
        return displayDateFormat.parse("$date-$time")
    }

    fun buildRequest(entities: List<FormFieldEditData<*>>): SummaryRow {
        val request = SummaryRow()
        request.displayOrder = email?.CommunicationId ?: 0
        for (entity in entities) {
            when (entity.name) {
                "Subject" -> {
                    request.subtitle = entity.value as? String
                }
                "Body" -> {
                    request.caption = entity.value as? String
                }
                "Direction" -> {
                    // The selected id must be a String. "2" gives count 2, while text that is not
                    // a number gives null.
                    request.count = (entity.value as? Pair<*, *>)?.first?.let { (it as String).toIntOrNull() }
                }
                "DateTime" -> {
                    // Uses the ISO pattern rather than the display format, so the title carries
                    // 24-hour time with seconds.
                    request.setTitle((entity.value as? Date)?.let { isoDateFormat.format(it) })
                }
            }
        }
        return request
    }

    fun clearEmail() {
        // The next getFormFields then builds a blank subject and body, direction "1" and the
        // current time.
        email = null
    }
}
