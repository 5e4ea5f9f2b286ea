/*
 * Builds the editable form for adding a prospect, keeps track of the addresses entered into it,
 * and sends the filled form to the repository. loadProspectInfo fetches the option lists into
 * prospectInfo, and buildFormFields turns them into an ordered field list while registering an
 * empty "Home address" slot in addressEntities. putAddress and findAddress then share that slot,
 * and buildSubmitInfo reads it when submit sends the form. Call buildFormFields before putAddress
 * or findAddress, because addressEntities is lateinit and is first set there.
 */
package prospect

import androidx.lifecycle.LiveData
import app.address.AddressValueEntity
import app.base.BaseViewModel
import androidx.lifecycle.liveData
import app.base.MutableLiveValue
import androidx.lifecycle.viewModelScope
import app.coach.prospects.ProspectDataSource
import jumpforward.feature.coach.data.entity.AddProspectInfoModel
import jumpforward.feature.coach.data.entity.SubmitAddProspectInfo
import jumpforward.foundation.resources.form.data.FormFieldEditData
import jumpforward.foundation.resources.form.data.FormFieldOptionEntity
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AddProspectInfoViewModel(
    private val repo: ProspectDataSource,
    private val schoolId:Int?,
    private val teamId:Int?
) : BaseViewModel() {
    /**
     * Used only by parseDate, so text must look like "03/15/2006"; Locale.US keeps the parsing
     * independent of the device locale.
     */
    private val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
    /**
     * Stays null until loadProspectInfo gets a response; while it is null, buildFormFields returns
     * an empty list.
     */
    private var prospectInfo: AddProspectInfoModel? = null
    // Address field label paired with the address entered for it
    private lateinit var addressEntities: ArrayList<Pair<String, AddressValueEntity?>>

    /**
     * Set by loadProspectInfo to report whether the load succeeded and returned data.
     */
    val saveResult = MutableLiveValue<Boolean>()

    /**
     * Maps fields to the request by their name key, and ignores any name not listed. Required
     * fields (FirstName, LastName, GraduationYear, RecruitingCoach) are cast without "as?", so
     * their values must have the shapes shown. For a selection the request gets the Pair's first
     * element, which is the selected key.
     */
    private fun buildSubmitInfo(list: List<FormFieldEditData<*>>): SubmitAddProspectInfo {
        val model = SubmitAddProspectInfo()
        list.forEach {
            when(it.name) {
                "FirstName" -> model.FN = it.value as String
                "LastName" -> model.LN = it.value as String
                "GraduationYear" -> model.GY = (it.value as Pair<String, List<FormFieldOptionEntity>>).first
                "MobilePhone" -> model.MP = it.value as? String
                "PersonalEmail" -> model.PE = it.value as? String
                "RecruitingCoach" -> model.RC = (it.value as Pair<String, List<FormFieldOptionEntity>>).first
                "RecruitingPosition" -> model.RP = (it.value as? Pair<String, List<FormFieldOptionEntity>>)?.first
                "Rating" -> model.RA = it.value as? String
                "Tag" -> model.Tag = (it.value as? Pair<List<String>, List<FormFieldOptionEntity>>)?.first
                "HomeAddress" -> {
                    // The label must match the one homeAddressField registers. With no address
                    // stored, country and state become "" and the other address parts become null.
                    val address = findAddress("Home address")
                    model.CO = address?.countryId?.toString() ?: ""
                    model.ST = address?.stateId?.toString() ?: ""
                    model.CI = address?.city
                    model.ZIP = address?.postalCode
                    model.AL1 = address?.addressLine1
                    model.AL2 = address?.addressLine2
                }
            }
        }
        return model
    }

    private fun dateOfBirthField(): FormFieldEditData<Any> {
        return FormFieldEditData(
            "DateOfBirth",
            "Date of birth",
            Date(),
            FormFieldTypesEnum.Date,
            false
        )
    }

    private fun firstNameField(model: AddProspectInfoModel): FormFieldEditData<Any> {
        return FormFieldEditData(
            "FirstName",
            "First name",
            model.FN ?: "",
            FormFieldTypesEnum.Input,
            true
        )
    }

    /**
     * Maps each option's V and D into a choice, puts a "Please select" entry with a null key at
     * index 0, and pre-selects the V of the first option flagged S. Example: options 2025 and 2026
     * (S) give [Please select, 2025, 2026] with "2026" selected, and with no S flag the selection
     * is null.
     */
    private fun graduationYearField(model: AddProspectInfoModel): FormFieldEditData<Any> {
        val values = ArrayList(model.GY.orEmpty().map {
            FormFieldOptionEntity(it.V, it.D)
        })
        values.add(0, FormFieldOptionEntity(null, "Please select"))
        val selected = model.GY?.firstOrNull { it.S }?.V
        return FormFieldEditData(
            "GraduationYear",
            "HS grad year",
            Pair(selected, values),
            FormFieldTypesEnum.SingleSelection,
            true
        )
    }

    private fun requiredHeaderField(): FormFieldEditData<Any> {
        return FormFieldEditData(
            "",
            "Required fields are marked",
            null,
            FormFieldTypesEnum.RequiredHeaderView
        )
    }

    /**
     * Registers the field's label with a null address, so findAddress("Home address") can run
     * before the user enters anything and putAddress has an entry to replace.
     */
    private fun homeAddressField(): FormFieldEditData<Any> {
        val field = FormFieldEditData<Any>(
            "HomeAddress",
            "Home address",
            "",
            FormFieldTypesEnum.Address,
            false
        )
        addressEntities.add(Pair(field.label, null))
        return field
    }

    private fun lastNameField(model: AddProspectInfoModel): FormFieldEditData<Any> {
        return FormFieldEditData(
            "LastName",
            "Last name",
            model.LN ?: "",
            FormFieldTypesEnum.Input,
            true
        )
    }

    private fun mobilePhoneField(model: AddProspectInfoModel): FormFieldEditData<Any> {
        return FormFieldEditData(
            "MobilePhone",
            "Mobile phone",
            model.MP ?: "",
            FormFieldTypesEnum.PhoneWithCheck,
            false
        )
    }

    private fun personalEmailField(model: AddProspectInfoModel): FormFieldEditData<Any> {
        return FormFieldEditData(
            "PersonalEmail",
            "Personal email",
            model.PE ?: "",
            FormFieldTypesEnum.EmailWithCheck,
            false
        )
    }

    /**
     * Unlike graduation year and coach, nothing is pre-selected here: the selection starts as ""
     * whatever flags the options carry.
     */
    private fun ratingField(model: AddProspectInfoModel): FormFieldEditData<Any> {
        val values = ArrayList(model.RA.orEmpty().map {
            FormFieldOptionEntity(it.V, it.D)
        })
        values.add(0, FormFieldOptionEntity(null, "Please select"))
        return FormFieldEditData(
            "Rating",
            "Rating",
            Pair("", values),
            FormFieldTypesEnum.SingleSelection,
            false
        )
    }

    private fun recruitingCoachField(model: AddProspectInfoModel): FormFieldEditData<Any> {
        val values = ArrayList(model.RC.orEmpty().map {
            FormFieldOptionEntity(it.V, it.D)
        })
        values.add(0, FormFieldOptionEntity(null, "Please select"))
        val selected = model.RC?.firstOrNull { it.S }?.V
        return FormFieldEditData(
            "RecruitingCoach",
            "Recruiting coach",
            Pair(selected, values),
            FormFieldTypesEnum.SingleSelection,
            true
        )
    }

    /**
     * Same shape as ratingField, and also starts with "" selected.
     */
    private fun recruitingPositionField(model: AddProspectInfoModel): FormFieldEditData<Any> {
        val values = ArrayList(model.RP.orEmpty().map {
            FormFieldOptionEntity(it.V, it.D)
        })
        values.add(0, FormFieldOptionEntity(null, "Please select"))
        return FormFieldEditData(
            "RecruitingPosition",
            "Recruiting position",
            Pair("", values),
            FormFieldTypesEnum.SingleSelection,
            false
        )
    }

    /**
     * Multi-selection has no placeholder entry, and the selected list starts empty.
     */
    private fun tagField(model: AddProspectInfoModel): FormFieldEditData<Any> {
        val values = ArrayList(model.Tag.orEmpty().map {
            FormFieldOptionEntity(it.V, it.D)
        })
        return FormFieldEditData(
            "Tag",
            "Tag",
            Pair<List<String?>, List<FormFieldOptionEntity>>(emptyList(), values),
            FormFieldTypesEnum.MultiSelection,
            false
        )
    }

    /**
     * Joins non-blank street lines and city with ", ", then appends state, postal code and
     * extension joined by spaces as one more part. Example: line1 "12 Oak St", city "Springfield",
     * state "IL", postal code "62701" gives "12 Oak St, Springfield, IL 62701". With every part
     * blank the result is "".
     */
    private fun formatAddress(address: AddressValueEntity): String {
        val addressFields = ArrayList<CharSequence>()
        if (!address.addressLine1.isNullOrBlank()) {
            addressFields.add(address.addressLine1!!)
        }
        if (!address.addressLine2.isNullOrBlank()) {
            addressFields.add(address.addressLine2!!)
        }
        if (!address.city.isNullOrBlank()) {
            addressFields.add(address.city!!)
        }

        val addressStateZip = ArrayList<CharSequence>()
        if (!address.state.isNullOrBlank()) addressStateZip.add(address.state!!)
        if (!address.postalCode.isNullOrBlank()) addressStateZip.add(address.postalCode!!)
        if (!address.postalCodeExtension.isNullOrBlank()) addressStateZip.add(address.postalCodeExtension!!)
        if (addressStateZip.isNotEmpty()) addressFields.add(addressStateZip.joinToString(" "))

        return addressFields.joinToString(", ")
    }

    /**
     * The key comes from a case-insensitive substring test on the display name, and "mailing" is
     * checked first. So "Mailing address" maps to MailingAddress, "Campus address" to
     * CampusAddress, and any other name, including "Home address", to HomeAddress.
     */
    fun createAddressField(name: String, address: AddressValueEntity): FormFieldEditData<Any> {
        val key = when {
            name.lowercase().contains("mailing") -> "MailingAddress"
            name.lowercase().contains("campus") -> "CampusAddress"
            else -> "HomeAddress"
        }
        return FormFieldEditData(
            key,
            name,
            formatAddress(address),
            FormFieldTypesEnum.Address
        )
    }

    /**
     * Each call replaces addressEntities with a new list, so addresses given to putAddress before
     * the call are no longer seen by findAddress. The order of the adds below is the order on
     * screen, and hasChanges depends on that order too.
     */
    fun buildFormFields(): List<FormFieldEditData<Any>> {
        addressEntities = ArrayList<Pair<String, AddressValueEntity?>>()
        val fields: MutableList<FormFieldEditData<Any>> = ArrayList()
        prospectInfo?.let { model ->
            fields.add(requiredHeaderField())
            fields.add(recruitingCoachField(model))
            fields.add(firstNameField(model))
            fields.add(lastNameField(model))
            fields.add(graduationYearField(model))
            fields.add(recruitingPositionField(model))
            fields.add(tagField(model))
            fields.add(ratingField(model))
            fields.add(mobilePhoneField(model))
            fields.add(personalEmailField(model))
            fields.add(homeAddressField())
        }

        return fields
    }

    /**
     * If the repository returns null, nothing changes, so neither prospectInfo nor saveResult is
     * updated.
     */
    fun loadProspectInfo() {
        viewModelScope.launch {
            repo.getAddProspectInfo()?.let {
                prospectInfo = it.Data
                // True only when the success flag is exactly true and Data is present; a null flag
                // counts as failure.
                saveResult.setValue(it.SuccessInfo?.isSuccess == true && it.Data != null)
            }
        }
    }

    /**
     * Returns the first entry whose label matches exactly, or null when there is none or when the
     * matching slot has no address yet.
     */
    fun findAddress(addressName: String): AddressValueEntity? {
        return addressEntities.firstOrNull { it.first == addressName }?.second
    }

    /**
     * SimpleDateFormat.parse throws ParseException on text that does not match the pattern instead
     * of returning null.
     */
    fun parseDate(dateString: String): Date? {
        return dateFormat.parse(dateString)
    }

    /**
     * Rebuilds the initial fields and compares them with the given list position by position. If
     * the list is null or the sizes differ, it reports false.
     */
    fun hasChanges(list: List<FormFieldEditData<*>>?): Boolean {
        // buildFormFields resets addressEntities, so the current list is saved here and put back
        // afterwards to keep addresses the user has entered.
        val savedAddresses = if (::addressEntities.isInitialized) addressEntities else null
        val newList = buildFormFields()
        savedAddresses?.let { addressEntities = it }
        list?.let {
            if (newList.size == it.size) {
                it.forEachIndexed { index, data ->
                    val newValue = newList[index].value
                    val oldValue = data.value
                    // Selection fields are compared by their selected key only
                    if (newValue is Pair<*, *>) {
                        // Only the selected key is compared, so a change in the option list alone
                        // does not count as a change.
                        if ((newValue.first) != (oldValue as? Pair<*, *>)?.first) {
                            return true
                        }
                    } else {
                        if (newValue != oldValue) {
                            return true
                        }
                    }
                }

            }
        }
        return false
    }

    /**
     * Emits exactly one pair. It emits (false, message) when the response says isSuccess is false
     * and gives a non-empty message, and (false, null) when that message is empty or the response
     * is null. Otherwise it emits (true, null), including when SuccessInfo or its flag is null.
     */
    fun submit(draft: Boolean, data: List<FormFieldEditData<*>>): LiveData<Pair<Boolean, String?>> {
        return liveData {
            val response = repo.submitAddProspectInfo(draft, buildSubmitInfo(data), schoolId, teamId)

            if (response != null) {
                val successInfo = response.SuccessInfo
                if (successInfo != null
                    && successInfo.isSuccess == false
                ) {
                    if (!successInfo.message.isNullOrEmpty()) {
                        emit(Pair(false, successInfo.message))
                    } else {
                        emit(Pair(false, null))
                    }
                } else {
                    emit(Pair(true, null))
                }
            } else {
                emit(Pair(false, null))
            }
        }
    }

    /**
     * Removes only the first entry with this label and appends the new one at the end, so each
     * label keeps a single current address. This is the value buildSubmitInfo later reads through
     * findAddress.
     */
    fun putAddress(addressName: String, address: AddressValueEntity) {
        val index = addressEntities.indexOfFirst { it.first == addressName }
        if (index > - 1) {
            addressEntities.removeAt(index)
        }
        addressEntities.add(Pair(addressName, address))
    }

}
