/*
 * Holds the state of a profile edit screen, turning stored profile entities into editable rows and
 * the edited rows back into save requests. A caller first passes the loaded core and custom
 * entities to setProfileCoreData and setProfileCustomData, which keep lookup maps of the original
 * phones, emails and custom field values. getCoreRowData and getCustomRowData then build the rows
 * shown for editing. After editing, buildCoreSubmit and buildCustomSubmit compare the rows with
 * those maps to work out what to add, update or delete. saveInformationEdit then sends the home
 * address, core data and custom data in that order, stopping at the first failure.
 */
package jumpforward.feature.tortarex.ui.information

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import jumpforward.feature.tortarex.data.entity.TortaRexCoreEntity
import jumpforward.feature.tortarex.data.entity.TortaRexCustomEntity
import jumpforward.feature.tortarex.domain.business.ProfileCore
import jumpforward.feature.tortarex.domain.business.ProfileInformation
import jumpforward.feature.tortarex.domain.data.InformationFieldDataType
import jumpforward.feature.zentezo.api.model.TortaRexModels
import recruiting.models.CustomInfoModels
import jumpforward.foundation.network.data.BaseModels

/**
 * The two business objects are used only by saveInformationEdit; every other method works on the
 * in-memory state held below.
 */
class InformationEditViewModel(private val profileCore: ProfileCore, private val profileCustom: ProfileInformation): ViewModel() {

    /**
     * Taken from the core entity's JFID by setProfileCoreData; saveInformationEdit saves the home
     * address only when both this and homeAddressInfo are non-null.
     */
    var jfDataId: Long? = null
    /**
     * Passed to saveHomeAddressInfo as a Long, or as null when unset.
     */
    var addressId: Int? = null
    var countryId: Int? = null
    var homeAddressInfo: BaseModels.AddressInfoItemModel? = null

    private var profileCoreData: TortaRexCoreEntity? = null
    /**
     * Original phones and emails keyed by id, kept so buildCoreSubmit can list ids that no longer
     * appear in the edited rows as deletions.
     */
    private var phoneMap: Map<Int, BaseModels.InformationItemModel>? = null
    private var emailMap: Map<Int, BaseModels.InformationItemModel>? = null
    private var phoneTypeMap: Map<Int, String>? = null
    private var emailTypeMap: Map<Int, String>? = null

    private var profileCustomData: TortaRexCustomEntity? = null
    private var verifiedData: CustomInfoModels.VerifiedMeasures? = null
    /**
     * Custom field values keyed by CPTFID; buildCustomSubmit both compares against these objects
     * and mutates them, so a submitted value becomes the new baseline for the next comparison.
     */
    private var customMap: Map<Int, CustomInfoModels.CustomFieldValue>? = null

    fun getPhoneTypeMap(): Map<Int, String>? {
        return phoneTypeMap
    }

    fun setPhoneTypeMap(phoneTypeMap: Map<Int, String>?) {
        this.phoneTypeMap = phoneTypeMap
    }

    fun getEmailTypeMap(): Map<Int, String>? {
        return emailTypeMap
    }

    fun setEmailTypeMap(emailTypeMap: Map<Int, String>?) {
        this.emailTypeMap = emailTypeMap
    }

    fun setProfileCoreData(profileCoreData: TortaRexCoreEntity?) {
        this.profileCoreData = profileCoreData
        // A null entity leaves the maps from the previous call in place, while jfDataId below is
        // still reset to null. With duplicate ids, associate keeps the last entry.
        profileCoreData?.let {
            this.phoneMap = it.Phones?.associate { phone -> phone.id to phone }
            this.emailMap = it.Emails?.associate { email -> email.id to email }

            this.phoneTypeMap = it.PhoneTypes?.associate { type -> type.id to type.value }
            this.emailTypeMap = it.EmailTypes?.associate { type -> type.id to type.value }
        }

        this.jfDataId = profileCoreData?.JFID
    }

    fun getProfileCoreData(): TortaRexCoreEntity? {
        return this.profileCoreData
    }

    fun setProfileCustomData(profileCustomData: TortaRexCustomEntity?) {
        this.profileCustomData = profileCustomData

        this.customMap = profileCustomData?.let { data ->
            (data.CustomInfoTabFields + data.CustomOtherInfoTabFields).filter {
                it.CPTFTID != InformationFieldDataType.REPEATING_FIELD.typeId
            }.associate { item ->
                val model = CustomInfoModels.CustomFieldValue()
                model.customFieldId = item.CPTFID
                model.customFieldNameId = item.CPTFNID
                model.customFieldTypeId = item.CPTFTID
                model.fieldKeyId = item.FKID
                model.value = item.Value
                // Only the values of selected options are kept, which buildCustomSubmit uses to
                // decide whether a multi-select field has anything to send.
                model.options = item.O?.filter { it.selected }?.map { v -> v.value }
                return@associate item.CPTFID to model
            }
        }

        // Stays null when the profile has no verified data. In that case the verified setters
        // change nothing and both getHas checks return false.
        // The stored entity reads the verified values as VerifiedHeight/VerifiedWeight; the edit
        // screens take them as VerifiedInfoHeight/VerifiedInfoWeight (option value and description).
        verifiedData = profileCustomData?.TortaRexVerified?.let { data ->
            val model = CustomInfoModels.VerifiedMeasures()
            model.verifiedHeight = data.VerifiedHeight?.let { h ->
                BaseModels.VerifiedInfoHeight().apply {
                    isVerified = h.verified == true
                    // The height takes the selected option as its value and the stored text as its
                    // description; the weight below gets only the verified flag and the
                    // description.
                    value = h.selectedValue
                    vDescription = h.value
                    options = selectItems(h.options)
                }
            }
            model.verifiedWeight = data.VerifiedWeight?.let { w ->
                BaseModels.VerifiedInfoWeight().apply { isVerified = w.verified == true; vDescription = w.value }
            }
            model
        }
    }

    fun getProfileCustomData(): TortaRexCustomEntity? {
        return this.profileCustomData
    }

    fun getVerifiedHeight(): BaseModels.VerifiedInfoHeight? {
        return this.verifiedData?.verifiedHeight
    }

    fun setVerifiedHeight(verifiedHeight: BaseModels.VerifiedInfoHeight?) {
        this.verifiedData?.verifiedHeight = verifiedHeight
    }

    fun getVerifiedWeight(): BaseModels.VerifiedInfoWeight? {
        return this.verifiedData?.verifiedWeight
    }

    fun setVerifiedWeight(verifiedWeight: BaseModels.VerifiedInfoWeight?) {
        this.verifiedData?.verifiedWeight = verifiedWeight
    }

    fun getHasVerifiedHeight(): Boolean {
        return this.getVerifiedHeight() != null
    }

    fun getHasVerifiedWeight(): Boolean {
        return this.getVerifiedWeight() != null
    }

    /**
     * Builds four rows in a fixed order: first name, last name, phones, emails. buildCoreSubmit
     * reads them back by index 0 to 3, so this order must stay in step with it. With no core data
     * the result is an empty list.
     */
    fun getCoreRowData(): List<EditRow<Any>> {

        val data = profileCoreData ?: return listOf()

        val firstNameRow = EditRow<Any>(
            id = -1,
            label = "First name",
            value = data.FN ?: "",
            typeId = InformationFieldDataType.TEXT_BOX_FIELD.typeId,
            isCoreData = true
        )

        val lastNameRow = EditRow<Any>(
            id = -2,
            label = "Last name",
            value = data.LN ?: "",
            typeId = InformationFieldDataType.TEXT_BOX_FIELD.typeId,
            isCoreData = true
        )

        // Each phone becomes (id, value, type id), where the type id comes from PhoneTypes at the
        // same index, or is 0 if there is none. A blank (0, "", 0) entry is always appended, so
        // two stored phones give three triples.
        val phoneRows = (data.Phones?.mapIndexed { i, phone ->
            Triple(phone.id, phone.value, data.PhoneTypes?.getOrNull(i)?.id ?: 0)
        } ?: listOf()) + Triple(0, "", 0)

        val phones = EditRow<Any>(
            id = -3,
            label = "Phone(s)",
            value = phoneRows,
            typeId = 100,
            isCoreData = true
        )

        val emailRows = (data.Emails?.mapIndexed { i, email ->
            Triple(email.id, email.value, data.EmailTypes?.getOrNull(i)?.id ?: 0)
        } ?: listOf()) + Triple(0, "", 0)

        val emails = EditRow<Any>(
            id = -4,
            label = "Email(s)",
            value = emailRows,
            typeId = 100,
            isCoreData = true
        )

        return listOf(firstNameRow, lastNameRow, phones, emails)
    }

    /**
     * Makes one row per non-repeating custom field, with the row id set to CPTFID so
     * buildCustomSubmit can find the stored value in customMap.
     */
    fun getCustomRowData(): List<EditRow<Any>> {

        val data = profileCustomData ?: return listOf()

        return (data.CustomInfoTabFields + data.CustomOtherInfoTabFields)
            .filter { prop -> prop.CPTFTID != InformationFieldDataType.REPEATING_FIELD.typeId }
            .map { prop ->

                EditRow<Any>(
                    id = prop.CPTFID,
                    label = prop.FN ?: "",
                    value = when (prop.CPTFTID) {
                        // Drop-downs carry a pair of current value and options, and multi-selects
                        // carry the option list; the trailing ?: "" only replaces a null plain
                        // value.
                        InformationFieldDataType.DROP_DOWN_FIELD.typeId -> Pair(prop.Value ?: "", selectItems(prop.O))
                        InformationFieldDataType.MULTI_SELECT_FIELD.typeId -> selectItems(prop.O)
                        else -> prop.Value
                    } ?: "",
                    typeId = prop.CPTFTID,
                    isCoreData = false,
                    nameType = prop.CPTFNID,
                    foreignKeyId = prop.FKID
                )
            }
    }

    /** The stored options (FilterOption, text in label) as the edit rows' SelectItemModel list. */
    private fun selectItems(options: List<BaseModels.FilterOption>?): List<BaseModels.SelectItemModel> =
        options?.map { o -> BaseModels.SelectItemModel().apply { value = o.value; description = o.label; selected = o.selected } }
            ?: listOf()

    /**
     * Expects the rows from getCoreRowData in their order; fewer than four rows throws. Example:
     * stored phones 5 and 7, with rows (5,"123",1), (0,"555",2) and (0,"",0), give phonesToAdd for
     * "555", phonesToUpdate for id 5 and phoneIdsToDelete [7].
     */
    fun buildCoreSubmit(coreRowData: List<EditRow<*>>) : TortaRexModels.TortaRexCoreDataModel {

        // Drops the untouched blank entry (id 0 and a blank value); an existing id with a blank
        // value is kept and sent as an update.
        val phones = (coreRowData[2].value as? List<Triple<Int, String, Int>>)?.filterNot { itemTypeTriple ->
            itemTypeTriple.first == 0 && itemTypeTriple.second.isBlank()
        }
        val phoneIds = phones?.map { item -> item.first }?.filter { item -> item != 0 }

        val emails = (coreRowData[3].value as? List<Triple<Int, String, Int>>)?.filterNot { itemTypeTriple ->
            itemTypeTriple.first == 0 && itemTypeTriple.second.isBlank()
        }
        val emailIds = emails?.map { item -> item.first }?.filter { item -> item != 0 }

        val model = TortaRexModels.TortaRexCoreDataModel()
        model.firstName = coreRowData[0].value as? String
        model.lastName = coreRowData[1].value as? String
        model.phonesToAdd = phones?.filter { itemTypeTriple -> itemTypeTriple.first == 0 }?.map { itemTypeTriple -> buildListItemModel(itemTypeTriple) }
        model.emailsToAdd = emails?.filter { itemTypeTriple -> itemTypeTriple.first == 0 }?.map { itemTypeTriple -> buildListItemModel(itemTypeTriple) }
        model.phonesToUpdate = phones?.filter { itemTypeTriple -> itemTypeTriple.first != 0 }?.map { itemTypeTriple -> buildListItemModel(itemTypeTriple) }
        model.emailsToUpdate = emails?.filter { itemTypeTriple -> itemTypeTriple.first != 0 }?.map { itemTypeTriple -> buildListItemModel(itemTypeTriple) }
        // If the phone row is not a list, phoneIds is null, contains gives null, and nothing is
        // listed for deletion.
        model.phoneIdsToDelete = phoneMap?.keys?.filter { item ->
            phoneIds?.contains(item) == false
        }
        model.emailIdsToDelete = emailMap?.keys?.filter { item ->
            emailIds?.contains(item) == false
        }
        return model
    }

    private fun buildListItemModel(triple: Triple<Int, String, Int>): BaseModels.ListItemModel {
        val model = BaseModels.ListItemModel()
        model.id = triple.first
        model.value = triple.second
        // The type id travels as text in description, so 3 becomes "3".
        model.description = triple.third.toString()
        return model
    }

    /**
     * Returns only the fields that need sending, as the objects stored in customMap with their new
     * value or options set. Rows with no stored entry are dropped because mapItem is null.
     */
    fun buildCustomSubmit(customRowData: List<EditRow<*>>): List<CustomInfoModels.CustomFieldValue> {

        return customRowData.mapNotNull { row ->

            val value = when(row.typeId) {
                // For drop-downs the submitted value is the first element of the row's pair.
                InformationFieldDataType.DROP_DOWN_FIELD.typeId -> (row.value as? Pair<*, *>)?.first as? String
                else -> row.value as? String
            } ?: ""

            val options = when(row.typeId) {
                InformationFieldDataType.MULTI_SELECT_FIELD.typeId -> (row.value as? List<BaseModels.SelectItemModel>)?.filter { it.selected }?.map { it.value } ?: listOf()
                else -> null
            }

            val mapItem = customMap?.get(row.id)
            val mapValue = mapItem?.value ?: ""
            val mapOptions = mapItem?.options

            return@mapNotNull if(row.typeId == InformationFieldDataType.MULTI_SELECT_FIELD.typeId) {
                // A multi-select is skipped only when it has no selections now and had none
                // before. Otherwise its selected values replace the stored options, so clearing
                // all selections still sends an empty list.
                if(options.isNullOrEmpty() && mapOptions.isNullOrEmpty()) {
                    null
                } else {
                    mapItem?.apply {
                        this.options = options
                    }
                }
            } else {
                // Plain and drop-down values are compared as strings, with a missing stored value
                // read as empty.
                if(mapValue != value) {
                    mapItem?.apply {
                        this.value = value
                    }
                } else {
                    // Unchanged height (92) / weight (52) fields are still sent while verified data exists
                    return@mapNotNull if((row.nameType == 92 && getHasVerifiedHeight()) || (row.nameType == 52 && getHasVerifiedWeight())) mapItem else null
                }
            }?.apply {
                // A row's foreign key, when present, overrides the one copied from the entity.
                row.foreignKeyId?.let { fkid -> this.fieldKeyId = fkid }
            }
        }
    }

    /**
     * Emits exactly one result: the first failure, the core result when no custom data is given,
     * or the custom result. The liveData block runs once the returned LiveData is observed.
     */
    fun saveInformationEdit(coreData: TortaRexModels.TortaRexCoreDataModel, customData: List<CustomInfoModels.CustomFieldValue>) : LiveData<Pair<Boolean, String>> {
        return liveData {

            if(homeAddressInfo != null && jfDataId != null) {
                val homeAddressResult = profileCustom.saveHomeAddressInfo(jfDataId!!, homeAddressInfo!!, addressId?.toLong())
                if(!homeAddressResult.first) {
                    emit(homeAddressResult)
                    return@liveData
                }
            }

            val coreResult = profileCore.saveProfileCore(coreData)
            // Custom data is saved only after the core save succeeds, and it is sent together with
            // the verified measures, which may be null.
            if(!coreResult.first || customData.isEmpty()) {
                emit(coreResult)
                return@liveData
            }

            val customResult = profileCustom.saveProfileCustom(customData, verifiedData)
            emit(customResult)
        }
    }
}
