/*
 * Builds the editable field list for one family member, turns edited fields into a key-value map
 * for saving, and wraps the repository's save and delete calls in LiveData. createFormFields turns
 * the stored FamilyMemberEntity, or null for a blank form, into an ordered list of fields.
 * getFormFields caches that list until setFamilyMember clears it. Gender and guardian-type options
 * are read only while the list is built, so they must be set before the first getFormFields call
 * after setFamilyMember. Each rebuild also refills homeAddressEntity from the member and
 * updateHomeAddress replaces it later; buildFieldMap reads it for the address keys, so a list must
 * be built before saving.
 */
package app.family

import androidx.lifecycle.LiveData
import app.address.AddressValueEntity
import app.base.BaseViewModel
import androidx.lifecycle.liveData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jumpforward.feature.tortarex.data.entity.FamilyMemberEmailType
import jumpforward.feature.tortarex.data.entity.FamilyMemberEntity
import jumpforward.feature.tortarex.data.entity.FamilyMemberPhoneType
import jumpforward.feature.tortarex.data.entity.KeyValueData
import jumpforward.foundation.resources.form.data.FormFieldEditData
import jumpforward.foundation.resources.form.data.FormFieldOptionEntity
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum
import prospect.profile.FamilyProfileRepository

/**
 * State lives in the private fields below and is changed only through the setters; the repository
 * is used only by loadMemberStatus and saveFormFields.
 */
class FamilyMemberForm(private val profileFamily: FamilyProfileRepository) : BaseViewModel() {

    /**
     * Source record for the form; null gives empty inputs, unset toggles and a default address
     * entity.
     */
    private var familyMember: FamilyMemberEntity? = null
    /**
     * Cached result of createFormFields; null means the next getFormFields rebuilds it.
     */
    private var formFields: List<FormFieldEditData<Any>>? = null
    /**
     * Raw guardian-type entries; they reach the selection field only when the field list is built.
     */
    private var guardianTypes: List<KeyValueData>? = null
    /**
     * Raw gender options, copied behind a placeholder entry each time the gender field is built.
     */
    private var genderOptions: List<FormFieldOptionEntity>? = null
    /**
     * Address written on save. It is set by every createHomeAddressField run and by
     * updateHomeAddress; buildFieldMap's Address branch reads it, and reading it before either has
     * run throws UninitializedPropertyAccessException.
     */
    lateinit var homeAddressEntity: AddressValueEntity
    /**
     * Local path of a newly picked headshot; only when it is non-null does buildFieldMap send
     * image data.
     */
    private var headShotPath: String? = null


    /**
     * Returns the same list instance on every call until setFamilyMember resets the cache, so
     * edits made to the returned fields persist across calls.
     */
    fun getFormFields(): List<FormFieldEditData<Any>> {
        if (formFields == null) {
            formFields = createFormFields(familyMember)
        }
        return formFields!!
    }

    /**
     * Builds a home-address field from an edited address entity instead of from the member, so the
     * shown text also includes the postal code extension; isPreferred comes from the entity.
     */
    fun createAddressField(
        entity: AddressValueEntity,
    ): FormFieldEditData<Any> {
        val type: FormFieldTypesEnum = FormFieldTypesEnum.Address
        val value: String? = formatAddressEntity(entity)
        return FormFieldEditData(
            name = "homeAddress",
            label = "Home address",
            value = value,
            fieldType = type,
            isPreferred = entity.preferred
        )
    }



    fun hasChanges(currentFields: List<FormFieldEditData<*>>?): Boolean {
        // This builds a fresh list from the stored member; homeAddressEntity is kept as it was.
        // Separator rows are dropped from both lists so the remaining fields line up by index; the
        // comparison is positional and assumes currentFields keeps createFormFields' order.
        val savedAddress = if (::homeAddressEntity.isInitialized) homeAddressEntity else null
        val newFields = createFormFields(familyMember).filter { it.fieldType != FormFieldTypesEnum.SeparateLine }
        if (savedAddress != null) homeAddressEntity = savedAddress
        val fields = currentFields?.filter { it.fieldType != FormFieldTypesEnum.SeparateLine }

        // Compare each form field
        if (fields != null && newFields.size == fields.size) {
            for ((index, field) in fields.withIndex()) {
                val newField = newFields[index]
                val originalValue = newField.value
                val currentValue = field.value

                // Special case for SingleSelection fields stored as Pair
                if (originalValue is Pair<*, *>) {
                    // Selection values compare only the chosen key and ignore the option list in
                    // second, so reloaded options alone never count as a change; ("2", oldOptions)
                    // against ("2", newOptions) is unchanged.
                    val originalId = originalValue.first
                    // A current value that is not a Pair gives null, which differs from any
                    // non-null stored key and reports a change.
                    val currentId = (currentValue as? Pair<*, *>)?.first
                    if (originalId != currentId) {
                        return true
                    }
                } else {
                    // Handle Boolean and other values that can be compared directly
                    if (originalValue != currentValue) {
                        return true
                    }
                }
            }
        }

        // Reached when every field matches, or when currentFields is null or has a different count
        // after separators are dropped; neither of the latter counts as a change.
        return false
    }

    /**
     * Clearing the cache is the only way the field list gets rebuilt; homeAddressEntity keeps its
     * old value until the next getFormFields.
     */
    fun setFamilyMember(value: FamilyMemberEntity?) {
        // Reset to force recreation
        formFields = null
        familyMember = value
    }
    fun getFamilyMember(): FamilyMemberEntity? {
        return familyMember
    }

    fun setGenderOptions(collection: List<FormFieldOptionEntity>?) {
        genderOptions = collection
    }

    fun getGenderOptions(): List<FormFieldOptionEntity>? {
        return genderOptions
    }

    fun setGuardianTypeOptions(collection: List<KeyValueData>?) {
        guardianTypes = collection
    }

    /**
     * A null address is ignored and the previous entity is kept. Call this after the field list is
     * built, because a later rebuild replaces the entity with the stored address.
     */
    fun updateHomeAddress(address: AddressValueEntity?) {
        if (address != null) {
            homeAddressEntity = address
        }
    }

    fun getGuardianTypeOptions(): List<KeyValueData>? = guardianTypes

    fun setHeadShotPath(fileName: String?) {
        headShotPath = fileName
    }


    /**
     * The block calls deleteFamilyMember(id) when the returned LiveData becomes active and emits
     * the repository's Boolean and String pair; each call creates a new LiveData and so a new
     * delete request.
     */
    fun loadMemberStatus(id: Int): LiveData<Pair<Boolean,String>> {
        return liveData {
            emit(profileFamily.deleteFamilyMember(id))
        }
    }

    private fun createAlmaMaterField(familyMember: FamilyMemberEntity?): FormFieldEditData<Any> {
        return FormFieldEditData(
            name = "almaMater",
            label = "Alma mater",
            value = familyMember?.AlmaMater?:"",
            fieldType = FormFieldTypesEnum.Input,
            isRequired = false,
        )
    }

    /**
     * A null member or null DoNotContact leaves the value null rather than false; buildFieldMap
     * then sends it as null through its else branch.
     */
    private fun createDoNotContactField(familyMember: FamilyMemberEntity?): FormFieldEditData<Any> {
        return FormFieldEditData(
            name = "doNotContact",
            label = "Do not contact",
            value = familyMember?.DoNotContact,
            fieldType = FormFieldTypesEnum.ToggleVertical,
            isRequired = false
        )
    }

    private fun createFirstNameField(familyMember: FamilyMemberEntity?): FormFieldEditData<Any> {
        return FormFieldEditData(
            name = "firstName",
            label = "First name",
            value = familyMember?.FirstName?:"",
            fieldType = FormFieldTypesEnum.Input,
            isRequired = true
        )
    }

    /**
     * The order here is what hasChanges relies on for its index-by-index match. The three
     * separator rows have blank names, so buildFieldMap skips them and hasChanges filters them
     * out. Building the list also resets homeAddressEntity as a side effect.
     */
    private fun createFormFields(familyMemberEntity: FamilyMemberEntity?): List<FormFieldEditData<Any>> {
        return buildList {
           add( createHeadShotField(familyMemberEntity) )
            add ( createGuardianTypeField(familyMemberEntity) )
            add ( createFirstNameField(familyMemberEntity) )
            add( createMiddleNameField(familyMemberEntity) )
            add( createLastNameField(familyMemberEntity) )
            add( createGenderField(familyMemberEntity) )
            add( createAlmaMaterField(familyMemberEntity) )
            add( createOccupationField(familyMemberEntity) )
            add( createPreferredGuardianField(familyMemberEntity) )
            add( createLivesWithField(familyMemberEntity) )
            add( createDoNotContactField(familyMemberEntity) )
            // Separator rows carry no data; their blank name keeps them out of the save map.
            add(
                FormFieldEditData(
                    name = "", label = "", value = null,
                    fieldType = FormFieldTypesEnum.SeparateLine
                )
            )
            add( createHomePhoneField(familyMemberEntity) )
            add( createMobilePhoneField(familyMemberEntity) )
            add( createWorkPhoneField(familyMemberEntity) )
            add(
                FormFieldEditData(
                    name = "", label = "", value = null,
                    fieldType = FormFieldTypesEnum.SeparateLine
                )
            )
            add( createPersonalEmailField(familyMemberEntity) )
            add( createWorkEmailField(familyMemberEntity) )
            add(
                FormFieldEditData(
                    name = "", label = "", value = null,
                    fieldType = FormFieldTypesEnum.SeparateLine
                )
            )
            add( createHomeAddressField(familyMemberEntity) )
        }
    }

    /**
     * The value pairs the stored code, or an empty string when absent, with an option list that
     * always starts with a null-keyed placeholder.
     */
    private fun createGenderField(familyMember: FamilyMemberEntity?): FormFieldEditData<Any> {
        val items = createGenderOptions()
        val value = Pair<String?, List<FormFieldOptionEntity>>(familyMember?.GenderTypeCode?:"", items)
        return FormFieldEditData(
            name = "genderTypeCode",
            label = "Gender",
            value = value,
            fieldType = FormFieldTypesEnum.SingleSelection,
            isRequired = true
        )
    }

    /**
     * The id is turned into a string, which buildFieldMap parses back with toInt on save. The
     * option list is null when no guardian types were set.
     */
    private fun createGuardianTypeField(familyMember: FamilyMemberEntity?): FormFieldEditData<Any> {
        val items = createGuardianTypeOptions()
        val value = Pair<Any, List<FormFieldOptionEntity>?>(familyMember?.GuardianTypeId?.toString()?:"", items)
        return FormFieldEditData(
            name = "guardianTypeId",
            label = "Type",
            value = value,
            fieldType = FormFieldTypesEnum.SingleSelection,
            isRequired = true
        )
    }

    private fun createHomeAddressField(familyMember: FamilyMemberEntity?): FormFieldEditData<Any> {
        // Side effect: every rebuild of the field list replaces homeAddressEntity with the
        // member's stored address. An address passed to updateHomeAddress before a rebuild
        // is overwritten, except by the one inside hasChanges, which restores it.
        homeAddressEntity = createHomeAddressEntity(familyMember)
        val type: FormFieldTypesEnum = FormFieldTypesEnum.Address
        val homeAddressData = formatAddressOf(familyMember)
        return FormFieldEditData(
            name = "homeAddress",
            label = "Home address",
            value = homeAddressData,
            fieldType = type,
            isRequired = false
        )
    }

    /**
     * Copies the member's address columns into the entity in the order the constructor takes them.
     * A null member gives a default-constructed entity, whose ids buildFieldMap sends as null when
     * they are 0.
     */
    private fun createHomeAddressEntity(familyMember: FamilyMemberEntity?): AddressValueEntity {
        if (familyMember != null) {
            return AddressValueEntity(
                null,
                familyMember.AddressLine1,
                familyMember.AddressLine2,
                familyMember.City,
                familyMember.StateId,
                familyMember.State,
                familyMember.PostalCode,
                null,
                false,
                familyMember.CountryId,
                )
        }
        return AddressValueEntity()
    }

    /**
     * The value is the existing image URL, for display only; buildFieldMap ignores it and sends
     * image data only when headShotPath is set.
     */
    private fun createHeadShotField(familyMember: FamilyMemberEntity?): FormFieldEditData<Any> {
        return FormFieldEditData(
            name = "headShotData",
            label = "Profile image",
            value = familyMember?.HeadShotUrl,
            fieldType = FormFieldTypesEnum.EditHeadshot,
            isRequired = false,
        )
    }

    /**
     * Marked preferred only when HomePhone is non-empty and PreferPhone equals the home type's
     * value, so a preference that points at an empty number shows nothing checked.
     */
    private fun createHomePhoneField(familyMember: FamilyMemberEntity?): FormFieldEditData<Any> {
        return FormFieldEditData(
            name = FamilyMemberPhoneType.HOME.getValue(),
            label = "Home phone",
            value = familyMember?.HomePhone?:"",
            fieldType = FormFieldTypesEnum.PhoneWithCheck,
            isRequired = false,
            isPreferred = familyMember?.HomePhone.isNullOrEmpty().not() && familyMember?.PreferPhone == FamilyMemberPhoneType.HOME.getValue()
        )
    }

    private fun createMiddleNameField(familyMember: FamilyMemberEntity?): FormFieldEditData<Any> {
        return FormFieldEditData(
            name = "middleName",
            label = "Middle name",
            value = familyMember?.MiddleName?:"",
            fieldType = FormFieldTypesEnum.Input,
            isRequired = false
        )
    }

    private fun createOccupationField(familyMember: FamilyMemberEntity?): FormFieldEditData<Any> {
        return FormFieldEditData(
            name = "occupation",
            label = "Occupation",
            value = familyMember?.Occupation?:"",
            fieldType = FormFieldTypesEnum.Input,
            isRequired = false
        )
    }

    private fun createLastNameField(familyMember: FamilyMemberEntity?): FormFieldEditData<Any> {
        return FormFieldEditData(
            name = "lastName",
            label = "Last name",
            value = familyMember?.LastName?:"",
            fieldType = FormFieldTypesEnum.Input,
            isRequired = true
        )
    }

    /**
     * Like the other toggles, a missing member leaves the value null, and it is saved as null.
     */
    private fun createLivesWithField(familyMember: FamilyMemberEntity?): FormFieldEditData<Any> {
        return FormFieldEditData(
            name = "livesWith",
            label = "Lives with?",
            value = familyMember?.LivesWith,
            fieldType = FormFieldTypesEnum.ToggleVertical,
            isRequired = false
        )
    }

    /**
     * Same preference rule as the home phone, checked against MobilePhone and the mobile type's
     * value.
     */
    private fun createMobilePhoneField(familyMember: FamilyMemberEntity?): FormFieldEditData<Any> {
        return FormFieldEditData(
            name = FamilyMemberPhoneType.MOBILE.getValue(),
            label = "Mobile phone",
            value = familyMember?.MobilePhone?:"",
            fieldType = FormFieldTypesEnum.PhoneWithCheck,
            isRequired = false,
            isPreferred = familyMember?.MobilePhone.isNullOrEmpty().not() && familyMember?.PreferPhone == FamilyMemberPhoneType.MOBILE.getValue()
        )
    }

    private fun createPreferredGuardianField(familyMember: FamilyMemberEntity?): FormFieldEditData<Any> {
        return FormFieldEditData(
            name = "preferredGuardian",
            label = "Is guardian?",
            value = familyMember?.PreferredGuardian,
            fieldType = FormFieldTypesEnum.ToggleVertical,
            isRequired = false
        )
    }

    /**
     * Marked preferred only when EmailAddress is non-empty and PreferEmail names the personal
     * type.
     */
    private fun createPersonalEmailField(familyMember: FamilyMemberEntity?): FormFieldEditData<Any> {
        return FormFieldEditData(
            name = FamilyMemberEmailType.PERSONAL.value,
            label = "Personal email",
            value = familyMember?.EmailAddress?:"",
            fieldType = FormFieldTypesEnum.EmailWithCheck,
            isRequired = false,
            isPreferred = familyMember?.EmailAddress.isNullOrEmpty().not() && familyMember?.PreferEmail == FamilyMemberEmailType.PERSONAL.value,
            emailField = true
        )
    }

    /**
     * Reads EmployerEmailAddress and is preferred only when that is non-empty and PreferEmail
     * names the work type.
     */
    private fun createWorkEmailField(familyMember: FamilyMemberEntity?): FormFieldEditData<Any> {
        return FormFieldEditData(
            name = FamilyMemberEmailType.WORK.value,
            label = "Work email",
            value = familyMember?.EmployerEmailAddress?:"",
            fieldType = FormFieldTypesEnum.EmailWithCheck,
            isRequired = false,
            isPreferred = familyMember?.EmployerEmailAddress.isNullOrEmpty().not() && familyMember?.PreferEmail == FamilyMemberEmailType.WORK.value,
            emailField = true
        )
    }

    /**
     * Reads WorkPhone and keys the field by the WORK phone type even though the label says office.
     */
    private fun createWorkPhoneField(familyMember: FamilyMemberEntity?): FormFieldEditData<Any> {
        return FormFieldEditData(
            name = FamilyMemberPhoneType.WORK.getValue(),
            label = "Office phone",
            value = familyMember?.WorkPhone?:"",
            fieldType = FormFieldTypesEnum.PhoneWithCheck,
            isRequired = false,
            isPreferred = familyMember?.WorkPhone.isNullOrEmpty().not() && familyMember?.PreferPhone == FamilyMemberPhoneType.WORK.getValue()
        )
    }
    /**
     * Blank parts are skipped, and the remaining parts are joined by ", ". For example, line1 "1
     * Main St", city "Springfield", state "IL" and postal code "62701" give "1 Main St,
     * Springfield, IL 62701". A null entity gives null; an entity with no parts gives an empty
     * string.
     */
    private fun formatAddressEntity(address: AddressValueEntity?): String? {
        if (address != null) {
            return buildList {
                address.addressLine1?.let {
                    if (it.isNotEmpty() && it.isNotBlank()) {
                        add(it)
                    }
                }
                address.addressLine2?.let {
                    if (it.isNotEmpty() && it.isNotBlank()) {
                        add(it)
                    }
                }
                address.city?.let {
                    if (it.isNotEmpty() && it.isNotBlank()) {
                        add(it)
                    }
                }

                // State, postal code and extension form one space-joined part, added only when at
                // least one of them is present, so a lone postal code still shows up after the
                // city.
                buildList {
                    address.state?.let {
                        if (it.isNotEmpty() && it.isNotBlank()) {
                            add(it)
                        }
                    }
                    address.postalCode?.let {
                        if (it.isNotEmpty() && it.isNotBlank()) {
                            add(it)
                        }
                    }
                    address.postalCodeExtension?.let {
                        if (it.isNotEmpty() && it.isNotBlank()) {
                            add(it)
                        }
                    }
                }.joinToString(separator = " ").let { if (it.isNotEmpty()) add(it) }
            }.joinToString(separator = ", ")
        }
        return null
    }

    /**
     * Joins the same parts as formatAddressEntity, but from the member's columns and with no
     * postal code extension; a member with no address parts gives an empty string, and a null
     * member gives null.
     */
    private fun formatAddressOf(familyMember: FamilyMemberEntity?): String? {
        if (familyMember != null) {
            return buildList {
                familyMember.AddressLine1?.let {
                    if (it.isNotEmpty() && it.isNotBlank()) {
                        add(it)
                    }
                }
                familyMember.AddressLine2?.let {
                    if (it.isNotEmpty() && it.isNotBlank()) {
                        add(it)
                    }
                }
                familyMember.City?.let {
                    if (it.isNotEmpty() && it.isNotBlank()) {
                        add(it)
                    }
                }

                buildList {
                    familyMember.State?.let {
                        if (it.isNotEmpty() && it.isNotBlank()) {
                            add(it)
                        }
                    }
                    familyMember.PostalCode?.let {
                        if (it.isNotEmpty() && it.isNotBlank()) {
                            add(it)
                        }
                    }
                }.joinToString(separator = " ").let { if (it.isNotEmpty()) add(it) }
            }.joinToString(separator = ", ")
        }
        return null
    }

    /**
     * The list always starts with a null-keyed "Please select" entry, followed by the stored
     * options in order; with no options set, it holds just that entry.
     */
    private fun createGenderOptions(): List<FormFieldOptionEntity> {
        val the = ArrayList<FormFieldOptionEntity>()
        the.add(FormFieldOptionEntity(key = null, value = "Please select"))
        if(genderOptions != null) the.addAll(genderOptions!!)
        return the
    }

    /**
     * Returns null rather than a placeholder-only list when no guardian types were set. Otherwise
     * entries are mapped in order, null entries are skipped, and the placeholder goes in at index
     * 0; each Value is cast to String, so entries must hold strings.
     */
    private fun createGuardianTypeOptions(): List<FormFieldOptionEntity>? {
        if (guardianTypes == null) return null
        val list = ArrayList<FormFieldOptionEntity>()
        guardianTypes!!.forEach{
            if (it != null) {
                list.add(
                    element = FormFieldOptionEntity(
                        key = it.Key,
                        value = it.Value as String
                    )
                )
            }
        }
        list.add(0,FormFieldOptionEntity(null, value = "Please select"))
        return list
    }

    /**
     * The name is "IMG_", then the current local time as yyyyMMdd_HHmmss with US-locale digits,
     * then ".jpg"; two calls within the same second give the same name.
     */
    private fun createImageFileName(): String? {
        val DateTimeFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        return "IMG_" + DateTimeFormat + ".jpg"
    }

    /**
     * Both the map building and the repository save run inside the liveData block once it becomes
     * active, so field state is read at that moment, not when saveFormFields is called.
     */
    fun saveFormFields(data: List<FormFieldEditData<*>>): LiveData<Pair<Boolean,String>> {
        return liveData {
            val changedFields = buildFieldMap(data)
            emit(
                profileFamily.saveFamilyMember(changedFields)
            )
        }
    }

    /**
     * Turns each named field into one or more map keys according to its type; a later put with the
     * same key overwrites an earlier one, so list order decides ties.
     */
    private fun buildFieldMap(fields: List<FormFieldEditData<*>>): Map<String, Any?> {
        val updatedFields = buildMap<String, Any?> {
            val filderdFields = ArrayList<FormFieldEditData<*>>()
            fields.forEach{
                // Blank names mark separator rows; skipping them keeps empty keys out of the map.
                if (it.name.isNotEmpty() && it.name.isNotBlank()){
                    filderdFields.add(it)
                }
            }

            filderdFields.forEach {

                when (it.fieldType) {
                    FormFieldTypesEnum.SingleSelection -> {
                        val pairValue = it.value as? Pair<*, *> // Safe cast to Pair<*, *>
                        if (pairValue != null) {
                            // Gender keeps its code as a string, while every other selection is
                            // parsed to Int, so guardian key "4" saves as 4. An empty or null key,
                            // as with the placeholder entry, saves null; a value that is not a
                            // Pair puts nothing.
                            val typeValue = pairValue.first as String? // Selected option key
                            if (!typeValue.isNullOrEmpty()) {
                                if (it.name == "genderTypeCode") {
                                    put(
                                        key = it.name, value = pairValue.first
                                    )
                                } else {
                                    put(
                                        key = it.name, value = typeValue.toInt()
                                    )
                                }
                            } else {
                                put(key = it.name, value = null)
                            }
                        }
                    }

                    FormFieldTypesEnum.Toggle -> {
                        // Only Boolean values are stored
                        val boolValue = it.value as? Boolean // safely checks for Boolean type
                        boolValue?.let { value ->
                            put(key = it.name, value = value)
                        }
                    }

                    // Without a newly picked image nothing is put, so the existing headshot is
                    // left out of the save; with one, a generated file name and the path are sent
                    // together.
                    FormFieldTypesEnum.EditHeadshot -> {
                        if (headShotPath != null) {
                            put(
                                key = "headShotFileName", value = createImageFileName()
                            )
                            put(
                                key = it.name, value = headShotPath
                            )
                        }
                    }

                    FormFieldTypesEnum.PhoneWithCheck -> {
                        put(
                            key = it.name, value = it.value
                        )
                        // If more than one phone is marked preferred, the last one in list order
                        // wins preferPhone because each put overwrites the last; with none marked,
                        // the key is absent.
                        if (it.isPreferred) {
                            put(
                                key = "preferPhone", value = it.name
                            )
                        }
                    }

                    FormFieldTypesEnum.EmailWithCheck -> {
                        put(
                            key = it.name, value = it.value
                        )
                        // The same last-wins rule applies to preferEmail, across the personal and
                        // then the work email.
                        if (it.isPreferred) {
                            put(
                                key = "preferEmail", value = it.name
                            )
                        }
                    }

                    FormFieldTypesEnum.Address -> {
                        // Address keys come from homeAddressEntity, not from the field's text, so
                        // only an entity passed to updateHomeAddress after the last rebuild saves
                        // an edited address; a countryId or stateId of 0 is sent as null.
                        put(key = "countryId", value = if (homeAddressEntity.countryId != 0) homeAddressEntity.countryId else null)
                        put(
                            key = "addressLine1",
                            value = homeAddressEntity.addressLine1
                        )
                        put(
                            key = "addressLine2",
                            value = homeAddressEntity.addressLine2
                        )
                        put(
                            key = "city",
                            value = homeAddressEntity.city
                        )
                        put(
                            key = "stateId",
                            value = if (homeAddressEntity.stateId != 0) homeAddressEntity.stateId else null
                        )
                        put(
                            key = "postalCode",
                            value = homeAddressEntity.postalCode
                        )
                    }

                    else -> {
                        // Inputs and the ToggleVertical fields built by this class land here and
                        // are sent exactly as held, null included.
                        put(
                            key = it.name, value = it.value
                        )
                    }
                }
            }
            // guardianId is always put last, as 0 when the member or its GuardianId is null, so it
            // overrides any field that is also named guardianId.
            put(
                key = "guardianId", value = if(familyMember?.GuardianId == null) 0 else familyMember!!.GuardianId
            )
        }

        return updatedFields
    }



}
