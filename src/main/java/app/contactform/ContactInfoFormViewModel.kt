/*
 * Backs an editable contact form: it turns the held RecruitContactInfoEntity into an ordered list
 * of phone, email and address form fields, reports whether the edited fields differ, and writes
 * the edits back into the entities before passing them to ContactInfoRepository. Phone and email
 * values are read straight from the submitted fields. Address parts are read from addressEntities,
 * which the screen updates through putAddress and which is rebuilt each time getContactFormFields
 * runs. setContactInfo has to come first, and getContactFormFields has to run with a non-null
 * Addresses list before putAddress, findAddressByName or resetAddressStates, because
 * addressEntities is a lateinit list created only there.
 */
package app.contactform

import androidx.lifecycle.LiveData
import app.address.AddressValueEntity
import app.base.BaseViewModel
import androidx.lifecycle.liveData
import jumpforward.feature.tortarex.data.entity.AddressEntity
import jumpforward.feature.tortarex.data.entity.EmailEntity
import jumpforward.feature.tortarex.data.entity.KeyValueData
import jumpforward.feature.tortarex.data.entity.PhoneEntity
import jumpforward.feature.tortarex.data.entity.RecruitAddressEntity
import jumpforward.feature.tortarex.data.entity.RecruitContactInfoEntity
import jumpforward.feature.tortarex.data.entity.RecruitEmailEntity
import jumpforward.feature.tortarex.data.entity.RecruitPhoneEntity
import jumpforward.foundation.resources.form.data.FormFieldEditData
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum
import prospect.profile.ContactInfoRepository

class ContactInfoFormViewModel(
    private val profileContactInfo: ContactInfoRepository
) : BaseViewModel() {

    /**
     * Source for every field build, and also the object that mapFieldsToEntities changes in place
     * when saving.
     */
    private var contactInfo: RecruitContactInfoEntity? = null
    /**
     * Pairs of raw address Name (not the display name) and its editable copy; putAddress keeps one
     * entry per name.
     */
    private lateinit var addressEntities: ArrayList<Pair<String, AddressValueEntity?>>

    fun getContactFormFields(): List<FormFieldEditData<Any?>> {
        return buildContactFields(contactInfo, false)
    }

    fun getContactInfo(): RecruitContactInfoEntity? {
        return contactInfo
    }

    fun hasChanges(currentFields: List<FormFieldEditData<*>>?): Boolean {
        // Built with the display flag set, so this comparison never resets addressEntities.
        val originalFields = buildContactFields(contactInfo, true)
            .filter { it.fieldType != FormFieldTypesEnum.SeparateLine }
        val filteredCurrentFields = currentFields?.filter { it.fieldType != FormFieldTypesEnum.SeparateLine }

        // A missing list or a different field count returns false, not true.
        if (filteredCurrentFields == null || originalFields.size != filteredCurrentFields.size) {
            return false
        }

        // Fields are matched by position, and only values that cast to String are compared; a
        // non-String value becomes null on both sides, and preferred flags are never compared.
        for (i in filteredCurrentFields.indices) {
            val originalValue = originalFields[i].value as? String
            val currentValue = filteredCurrentFields[i].value as? String

            if (originalValue != currentValue) {
                return true
            }
        }

        return false
    }

    fun setContactInfo(info: RecruitContactInfoEntity?) {
        // Nothing is rebuilt here; the next getContactFormFields call reflects the new value.
        contactInfo = info
    }

    fun putAddress(addressName: String, addressValue: AddressValueEntity?) {
        // Replacing means removing the old pair and appending the new one, so an edited address
        // moves to the end of the list. Lookups by name are unaffected by this.
        val existingIndex = addressEntities.indexOfFirst { it.first == addressName }

        if (existingIndex > -1) {
            addressEntities.removeAt(existingIndex)
        }

        addressEntities.add(Pair(addressName, addressValue))
    }

    /**
     * Saves the edited contact information through the repository.
     *
     * @param data List of form fields containing updated values
     * @return LiveData emitting the save result
     */
    fun saveContactInfo(data: List<FormFieldEditData<*>>): LiveData<Pair<Boolean, String?>?> {
        // The block runs when the LiveData gets an active observer, so the entity mutation in
        // mapFieldsToEntities happens then, and a single result is emitted.
        return liveData {
            // Transform form fields back to save format
            val contactInfoData = mapFieldsToEntities(data)

            // Send to repository
            val result = profileContactInfo.saveContactInfo(contactInfoData)

            // Emit result
            emit(result)
        }
    }

    /**
     * The order is phones, separator, emails, separator, addresses. When mapding is true the build
     * is display-only and addressEntities is left untouched.
     */
    private fun buildContactFields(contactInfo: RecruitContactInfoEntity?,
                                   mapding: Boolean): List<FormFieldEditData<Any?>> {
        val elements: ArrayList<FormFieldEditData<Any?>> = arrayListOf()

        // Build phone fields
        val phoneFields: List<FormFieldEditData<Any?>>? = buildPhoneFields(contactInfo?.PhoneNumbers)
        // A separator follows each block whose list is non-null, even when that list is empty.
        phoneFields?.let {
            elements.addAll(it)
            elements.add(FormFieldEditData("", "", null, FormFieldTypesEnum.SeparateLine))
        }

        // Build email fields
        val emailFields: List<FormFieldEditData<Any?>>? = buildEmailFields(contactInfo?.Emails)
        emailFields?.let {
            elements.addAll(it)
            elements.add(FormFieldEditData("", "", null, FormFieldTypesEnum.SeparateLine))
        }

        // Build address fields
        val addressFields: List<FormFieldEditData<Any?>>? = buildAddressFields(contactInfo?.Addresses, mapding)
        addressFields?.let {
            elements.addAll(it)
        }

        return elements
    }

    private fun buildPhoneFields(phoneNumbers: List<RecruitPhoneEntity>?): List<FormFieldEditData<Any?>>? {
        // Returning null rather than an empty list makes buildContactFields skip both the block
        // and its separator.
        if (phoneNumbers == null) {
            return null
        }
        val fieldData = arrayListOf<FormFieldEditData<Any?>>()
        phoneNumbers.forEach {
            // Ensure user friendly display name, simply append Phone if no suffix word is already present
            val name: String = if (it.Name.lowercase().contains("phone")) {
                it.Name
            } else {
                it.Name + " phone"
            }

            // The raw Name is kept as the field name because mapFieldsToEntities finds the
            // original entity by it. A missing number becomes "", which the save treats as blank.
            val newFormField = FormFieldEditData<Any?>(
                it.Name,
                name,
                it.Phone?.PhoneNumber ?: "",
                FormFieldTypesEnum.PhoneWithCheck,
                isPreferred = it.Phone?.Preferred ?: false)

            fieldData.add(newFormField)
        }
        return fieldData
    }

    private fun buildEmailFields(emails: List<RecruitEmailEntity>?): List<FormFieldEditData<Any?>>? {
        if (emails == null) {
            return null
        }
        val fieldData = arrayListOf<FormFieldEditData<Any?>>()
        emails.forEach {
            // Ensure user friendly display name, simply append email if no suffix word is already present
            val name: String = if (it.Name.lowercase().contains("email")) {
                it.Name
            } else {
                it.Name + " email"
            }
            val newFormField = FormFieldEditData<Any?>(
                it.Name,
                name,
                it.Email?.EmailAddress ?: "",
                FormFieldTypesEnum.EmailWithCheck,
                isPreferred = it.Email?.Preferred ?: false,
                clickToEdit = true
            )

            fieldData.add(newFormField)
        }
        return fieldData
    }

    private fun buildAddressFields(addresses: List<RecruitAddressEntity>?, isDisplay: Boolean): List<FormFieldEditData<Any?>>? {
        if (addresses == null) {
            return null
        }

        // A non-display build starts addressEntities over, which drops any edits made earlier
        // through putAddress.
        if (!isDisplay) {
            addressEntities = arrayListOf<Pair<String, AddressValueEntity?>>()
        }
        val fieldData = arrayListOf<FormFieldEditData<Any?>>()
        addresses.forEach { address ->
            // Ensure user friendly display name, simply append address if no suffix word is already present
            val name: String = if (address.Name.lowercase().contains("address")) {
                address.Name
            } else {
                address.Name + " address"
            }

            // An entry whose Address is null gets neither a form field nor an addressEntities
            // pair.
            address.Address?.let {
                // A separate AddressValueEntity is built, so edits to addressEntities reach the
                // held entity only through mapFieldsToEntities.
                val newAddressEntity = AddressValueEntity(
                    addressId = it.addressId,
                    addressLine1 = it.addressLine1,
                    addressLine2 = it.addressLine2,
                    city = it.city,
                    stateId = it.stateId,
                    state = it.state,
                    postalCode = it.postalCode,
                    postalCodeExtension = it.postalCodeExtension,
                    preferred = it.preferred,
                    countryId = it.countryId
                )
                val newFormField = FormFieldEditData<Any?>(
                    address.Name,
                    name,
                    formatAddress(newAddressEntity),
                    FormFieldTypesEnum.Address,
                    isPreferred = it.preferred
                )
                fieldData.add(newFormField)
                if (!isDisplay) {
                    addressEntities.add(Pair(address.Name, newAddressEntity))
                }
            }
        }
        return fieldData
    }

    fun resetAddressStates() {
        // Only the copies in addressEntities change. mapFieldsToEntities takes the preferred flag
        // from each form field, not from these copies.
        addressEntities.forEach {
            it.second?.let { addressVal ->
                addressVal.preferred = false
            }
        }
    }

    fun findAddressByName(addressName: String): AddressValueEntity? {
        // Returns null both when no pair has the name and when the stored value is null.
        return addressEntities.find { it.first == addressName }?.second
    }

    /**
     * Builds one address field with the same naming rule as buildAddressFields, for example for
     * redisplaying a single edited address.
     */
    fun createAddressField(name: String, entity: AddressValueEntity): FormFieldEditData<Any?> {
        // Ensure user friendly display name, simply append address if no suffix word is already present
        val addressName: String = if (name.lowercase().contains("address")) {
            name
        } else {
            "$name address"
        }

        return FormFieldEditData(
            name,
            addressName,
            formatAddress(entity),
            FormFieldTypesEnum.Address,
            isPreferred = entity.preferred
        )
    }

    /**
     * Formats an address as a comma-separated string.
     * Null or blank fields are excluded from the output.
     * Street address and city are joined with commas, state/postal are joined with spaces.
     *
     * Example: "123 Main St, Springfield, IL 62701"
     *
     * @param address The address to format
     * @return Comma-separated formatted address string
     */
    private fun formatAddress(address: AddressValueEntity?): String? {
        // A null address yields a null field value rather than an empty string.
        if (address == null) {
            return null
        }
        val formattedAddressParts = mutableListOf<String>()
        // For example, line1 "12 Oak Rd", line2 null and city "Lee", with state "OH", postal
        // "44000" and an empty extension, gives "12 Oak Rd, Lee, OH 44000".
        val streetAddress = listOfNotNull(
            address.addressLine1,
            address.addressLine2,
            address.city
        ).filter { it.isNotBlank() }
        val stateAndPostal = mutableListOf<String>()

        address.state?.takeIf { it.isNotBlank() }?.let { stateAndPostal.add(it) }
        address.postalCode?.takeIf { it.isNotBlank() }?.let { stateAndPostal.add(it) }
        address.postalCodeExtension?.takeIf { it.isNotBlank() }?.let { stateAndPostal.add(it) }

        formattedAddressParts.addAll(streetAddress)
        // The state and postal group is added only when it has a part, so an address with only
        // street and city gives no trailing comma.
        if (stateAndPostal.isNotEmpty()) {
            formattedAddressParts.add(stateAndPostal.joinToString(" "))
        }

        // With every part blank or null, the result is an empty string, not null.
        return stateAndPostal.let { formattedAddressParts.joinToString(", ") }
    }

    /**
     * Maps form fields to their corresponding original entities.
     * This method:
     * 1. Looks up the original entity from contactInfo using field.name
     * 2. Updates that entity's properties with values from the form field
     * 3. Categorizes entities by field type
     *
     * @param formFields List of form fields containing updated values
     * @return Map with keys "PhoneNumbers", "Emails", and "Addresses" containing lists of KeyValueData
     */
    private fun mapFieldsToEntities(formFields: List<FormFieldEditData<*>>): Map<String, Any> {
        // Each of the three keys is always present, holding an empty list when nothing of that
        // type qualifies.
        val result = mutableMapOf<String, Any>()
        val phoneNumbers = mutableListOf<KeyValueData>()
        val emails = mutableListOf<KeyValueData>()
        val addresses = mutableListOf<KeyValueData>()

        // Fields whose name matches no original entity are skipped without error.
        formFields.filter { it.fieldType != FormFieldTypesEnum.SeparateLine }
            .forEach { field ->
                when (field.fieldType) {
                    FormFieldTypesEnum.PhoneWithCheck -> {
                        // Look up original phone entity
                        val originalPhone = contactInfo?.PhoneNumbers
                            ?.find { it.Name == field.name }

                        originalPhone?.let { phoneEntity ->
                            if (phoneEntity.Phone?.PhoneId != null || (field.value as String).isNotBlank()) {
                                // This writes into the entity held in contactInfo, so the change
                                // persists in this view model even if the save fails.
                                phoneEntity.Phone?.PhoneNumber = field.value as String
                                phoneEntity.Phone?.Preferred = field.isPreferred
                                phoneNumbers.add(KeyValueData(phoneEntity.Name, phoneEntity.Phone))
                            }
                        }
                    }

                    FormFieldTypesEnum.EmailWithCheck -> {
                        // Look up original email entity
                        val originalEmail = contactInfo?.Emails
                            ?.find { it.Name == field.name }

                        originalEmail?.let { emailEntity ->
                            if (emailEntity.Email?.EmailId != null || (field.value as String).isNotBlank()) {
                                emailEntity.Email?.EmailAddress = field.value as String
                                emailEntity.Email?.Preferred = field.isPreferred
                                emails.add(KeyValueData(emailEntity.Name, emailEntity.Email))
                            }
                        }
                    }

                    FormFieldTypesEnum.Address -> {
                        // Look up original address entity
                        val originalAddress = contactInfo?.Addresses
                            ?.find { it.Name == field.name }

                        originalAddress?.let { addressEntity ->
                            val newAddressData = findAddressByName(addressEntity.Name)

                            // If no pair exists for this name, every part is set to null and only
                            // the preferred flag keeps a value.
                            if (addressEntity.Address?.addressId != null || (field.value as String).isNotBlank()) {
                                addressEntity.Address?.addressLine1 = newAddressData?.addressLine1
                                addressEntity.Address?.addressLine2 = newAddressData?.addressLine2
                                addressEntity.Address?.city = newAddressData?.city
                                addressEntity.Address?.state = newAddressData?.state
                                addressEntity.Address?.stateId = newAddressData?.stateId
                                addressEntity.Address?.postalCode = newAddressData?.postalCode
                                addressEntity.Address?.postalCodeExtension = newAddressData?.postalCodeExtension
                                addressEntity.Address?.preferred = field.isPreferred
                                addressEntity.Address?.countryId = newAddressData?.countryId
                                addresses.add(KeyValueData(addressEntity.Name, addressEntity.Address))
                            }
                        }
                    }

                    else -> {} // Skip separators or other field types
                }
            }

        // The key strings are what ContactInfoRepository.saveContactInfo receives; each list holds
        // KeyValueData of raw entity Name and its Phone, Email or Address object.
        result["PhoneNumbers"] = phoneNumbers
        result["Emails"] = emails
        result["Addresses"] = addresses

        return result
    }
}
