package jumpforward.feature.tortarex.domain.business

import android.telephony.PhoneNumberUtils
import java.util.Locale
import jumpforward.feature.coach.api.model.SchoolsModels
import jumpforward.feature.tortarex.data.entity.CustomItemEntity
import jumpforward.feature.tortarex.data.entity.GetHomeAddressRequestBody
import jumpforward.feature.tortarex.data.entity.GetTortaRexCustomRequestBody
import jumpforward.feature.tortarex.data.entity.GetSchoolPageRequestBody
import jumpforward.feature.tortarex.data.entity.GetStatesRequestBody
import jumpforward.feature.tortarex.data.entity.TortaRexCustomEntity
import jumpforward.feature.tortarex.data.entity.SaveHomeAddressRequestBody
import jumpforward.feature.tortarex.data.entity.SaveTortaRexCustomRequestBody
import jumpforward.feature.tortarex.data.repository.TortaRexRepository
import jumpforward.feature.tortarex.domain.data.InformationFieldDataType
import jumpforward.feature.tortarex.domain.data.InformationFieldKeyboardType
import jumpforward.feature.tortarex.domain.data.TortaRexInformationData
import tortarex.model.TortaRexParams
import recruiting.models.CustomInfoModels
import jumpforward.foundation.network.data.BaseModels

/**
 * Implementation of [ProfileInformation].
 */
class ProfileInformationImpl(
    private val params: TortaRexParams,
    private val repository: TortaRexRepository
) :
    ProfileInformation {

    /**
     * Stays null until a successful fetch, and is rebuilt on each successful one.
     */
    override var profileInfoData: ArrayList<TortaRexInformationData>? = null
        private set

    override var profileCustom: TortaRexCustomEntity? = null
        private set

    /**
     * The callback is called exactly once. It gets false when the response, successInfo or data is
     * null, or when isSuccess is false. Fields are parsed only on true.
     */
    override suspend fun fetchTortaRexCustom(callback: (Boolean) -> Unit) {
        val getTortaRexCustomResponse = repository.getTortaRexCustom(
            GetTortaRexCustomRequestBody(
                params.SessionHashKey,
                params.SportID,
                params.RecruitId
            )
        )

        // handle response
        getTortaRexCustomResponse?.let {

            // validate success info
            val successInfo = it.SuccessInfo
            if (successInfo == null) {
                callback(false)
            } else if (successInfo.isSuccess && it.Data != null) {

                // parse entity
                parseProfileCustomEntity(it.Data!!)

                // fetch base succeed
                callback(true)
            } else {

                // fetch base failed
                callback(false)
            }

        } ?: run {

            // fetch base failed
            callback(false)
        }
    }

    /**
     * Caches the entity before building any fields, because the height and weight formatters read
     * verification data from profileCustom. Rebuilding the list here means a repeated fetch
     * replaces the old fields instead of appending to them.
     */
    private fun parseProfileCustomEntity(profileCustomEntity: TortaRexCustomEntity) {

        // cache profile info entity
        this.profileCustom = profileCustomEntity

        // initialize profile info data
        profileInfoData = arrayListOf()

        // parse info tab fields
        processInfoFields(profileCustomEntity.CustomInfoTabFields)

        // parse other info tab fields
        processInfoFields(profileCustomEntity.CustomOtherInfoTabFields)
    }

    /**
     * Relies on profileInfoData having been set by parseProfileCustomEntity. Entries keep the
     * order of the input lists, info tab fields first.
     */
    private fun processInfoFields(fields: List<CustomItemEntity>) {

        // process fields
        for (field in fields) {

            // get field data
            val fieldData = processInfoField(field) ?: continue

            // add to info data list
            profileInfoData!!.add(fieldData)
        }
    }

    private fun processInfoField(field: CustomItemEntity): TortaRexInformationData? {

        // create profile information field
        val fieldData = TortaRexInformationData()

        // name
        fieldData.fieldName = field.FN

        // value
        val value = when (field.CPTFNID) {
            // Fields with cptfnid 52 or 92 are matched before the cptftid switch, so their own
            // formatting applies whatever their data type is.
            52 -> {

                // process weight value
                processWeightField(field)
            }

            92 -> {

                // process height value
                processHeightField(field)
            }

            else -> {
                when (field.CPTFTID) {
                    InformationFieldDataType.TEXT_BOX_FIELD.typeId,
                    InformationFieldDataType.READ_ONLY_FIELD.typeId -> {

                        // process information text box field
                        processTextBoxField(field)
                    }

                    InformationFieldDataType.DROP_DOWN_FIELD.typeId -> {

                        // process information list box field
                        processDropDownField(field)
                    }

                    InformationFieldDataType.MULTI_SELECT_FIELD.typeId -> {

                        // process information multi-select field
                        processMultiSelectField(field)
                    }

                    InformationFieldDataType.REPEATING_FIELD.typeId -> {

                        // process information repeating field
                        processRepeatingField(field)
                    }

                    InformationFieldDataType.ONE_TO_FIELD.typeId -> {

                        // process information one to ten field
                        processOneToField(field)
                    }

                    InformationFieldDataType.TEXT_AREA_FIELD.typeId,
                    InformationFieldDataType.YES_NO_FIELD.typeId,
                    InformationFieldDataType.DATE_FIELD.typeId,
                    InformationFieldDataType.DATE_TIME_FIELD.typeId -> {

                        // use raw value
                        field.Value
                    }

                    else -> {
                        // An unrecognised data type still yields an entry, with a null value, so
                        // the field name stays in the list.
                        null
                    }
                }
            }
        }

        // set value
        fieldData.value = value

        // return field data
        return fieldData
    }

    /**
     * The stored value is shown as the description of the option whose value matches it. If there
     * are no options or no match, the value part is empty.
     */
    private fun processHeightField(field: CustomItemEntity): String {

        // get value verification status
        val isVerifiedMark = when (profileCustom?.TortaRexVerified?.VerifiedHeight?.verified) {
            // A null isVerified adds no mark, true adds " {verified}" and false adds " {alert}".
            null -> ""
            true -> " {verified}"
            else -> " {alert}"
        }

        // get field value
        val fieldValue = field.O?.run {

            // find field value
            this.find { optionItem ->

                optionItem.value == field.Value

            }?.run {

                // get field value description
                this.description

            } ?: ""
        } ?: ""

        // get field verified value
        val verifiedValue = profileCustom?.TortaRexVerified?.VerifiedHeight?.let {

            // find verified value
            it.options.find { optionItem ->

                optionItem.value == it.selectedValue

            }?.run {

                // get verified value description
                this.description

            } ?: ""
        } ?: ""

        // get verified description
        val verifiedDescription = profileCustom?.TortaRexVerified?.VerifiedHeight?.value ?: ""

        // make display string
        val displayValues = listOf(
            "$fieldValue$isVerifiedMark",
            verifiedValue,
            verifiedDescription
        )

        // Blank parts are dropped before joining with CRLF. For example, a matched value "A", a
        // verified mark, no verified value and description "B" give "A {verified}\r\nB". With no
        // value and no mark, the first part is blank and is left out.
        return displayValues.filter {

            it.isNotBlank()

        }.joinToString("\r\n")
    }

    /**
     * The raw value is shown, with "<br />" turned into CRLF. Unlike height, there is no option
     * lookup and no verified value line.
     */
    private fun processWeightField(field: CustomItemEntity): String {

        // get value verification status
        val isVerifiedMark = when (profileCustom?.TortaRexVerified?.VerifiedWeight?.verified) {
            null -> ""
            true -> " {verified}"
            else -> " {alert}"
        }

        // field display value
        val value = field.Value?.replace("<br />", "\r\n") ?: ""

        // get verified description
        val verifiedDescription = profileCustom?.TortaRexVerified?.VerifiedWeight?.value ?: ""

        val displayValues = listOf(
            "$value$isVerifiedMark",
            verifiedDescription
        )

        return displayValues.filter {

            it.isNotBlank()

        }.joinToString("\r\n")
    }

    /**
     * Phone pad fields are formatted for the device's default country instead of having "<br />"
     * replaced.
     */
    private fun processTextBoxField(field: CustomItemEntity): String? {

        // check if this is a phone number field
        val value = if (field.KTID == InformationFieldKeyboardType.PHONE_PAD.typeId) {

            // format the phone number for the default locale's country
            field.Value?.let { PhoneNumberUtils.formatNumber(it, Locale.getDefault().country) ?: it }

        } else {

            // replace html line breaks with plain line breaks
            field.Value?.replace("<br />", "\r\n")
        }

        return value
    }

    /**
     * Returns the description of the first option whose value equals the field value. Returns null
     * when there are no options or nothing matches.
     */
    private fun processDropDownField(field: CustomItemEntity): String? = field.O?.run {

        this.find { optionItem ->

            optionItem.value == field.Value
        }?.run {

            this.description
        }
    }

    private fun processMultiSelectField(field: CustomItemEntity): String? = field.O?.run {

        this.filter { optionItem ->

            optionItem.selected
        }.run {

            // One selected option gives its description. Several give their descriptions joined by
            // single spaces, for example "X Y". None gives null.
            if (this.size == 1) {

                this.first().description

            } else if (this.size > 1) {

                // join with separator
                this.joinToString(separator = " ") { item ->
                    item.description
                }
            } else {

                // empty field value
                null
            }
        }
    }

    /**
     * A null ri gives null. Otherwise the count is pluralised except for exactly one, giving "0
     * items", "1 item" or "3 items".
     */
    private fun processRepeatingField(field: CustomItemEntity): String? = field.RI?.let {

        // get count of repeating custom data items
        val count = it.size

        // display text for custom data items count
        val customItemsCountText = "$count item"

        // do pluralization
        if (count != 1) {

            customItemsCountText + "s"
        } else {
            customItemsCountText
        }
    }


    /**
     * A blank or null value gives null. For example, "7" becomes "7/10".
     */
    private fun processOneToField(field: CustomItemEntity): String? = field.Value?.let {
        if (it.isNotBlank()) {

            // append /10
            "$it/10"
        } else {
            null
        }
    }


    /**
     * A save counts as successful only when isSuccess is true and the response data is non-null. A
     * missing message becomes an empty string.
     */
    override suspend fun saveProfileCustom(
        customData: List<CustomInfoModels.CustomFieldValue>,
        verifiedData: CustomInfoModels.VerifiedMeasures?
    ): Pair<Boolean, String> {

        // The verified data is sent only when it holds a height or a weight. Otherwise null is
        // sent, even if verifiedData itself is non-null.
        val dubVerifiedData = if (verifiedData?.verifiedHeight != null || verifiedData?.verifiedWeight != null) {
            verifiedData
        } else {
            null
        }

        // save profile custom data
        val saveProfileCustomResponse = repository.saveTortaRexCustom(
            SaveTortaRexCustomRequestBody(
                params.SessionHashKey,
                params.SportID.toLong(),
                params.RecruitId,
                customData, dubVerifiedData
            )
        )

        // succeed or not
        val saveSucceed = saveProfileCustomResponse?.SuccessInfo?.isSuccess == true &&
                saveProfileCustomResponse.Data != null

        // response error message
        val errorMessage = saveProfileCustomResponse?.SuccessInfo?.message ?: ""

        // return save result
        return Pair(saveSucceed, errorMessage)
    }

    /**
     * Search for schools.
     * @param query search key phrase.
     * @param pageIndex request page.
     * @return search succeed or not. first key in the pair is search result succeed or not,
     * second key in the pair is search result schools data model.
     */
    override suspend fun searchSchools(
        query: String,
        pageIndex: Int
    ): Pair<Boolean, SchoolsModels.SchoolsDataModel?> {

        // search for schools
        val response = repository.getSchoolPage(
            GetSchoolPageRequestBody(
                SessionHashKey = params.SessionHashKey,
                SportID = params.SportID,
                SearchTerm = query,
                Page = pageIndex
            )
        )

        // parse succeed or not
        val succeed = (response?.isSuccess()) ?: false

        // response data model
        val responseModel = (response?.Data) as SchoolsModels.SchoolsDataModel?
        return Pair(succeed, responseModel)
    }

    /**
     * Get prospect profile home address info.
     * @param jfDataId Home address feature id.
     * @param addressId Home address answer id. (optional)
     * @return Prospect profile home address info response data.
     */
    override suspend fun getHomeAddressInfo(
        jfDataId: Long,
        addressId: Int?
    ): Pair<Boolean, BaseModels.ResponseAddressInfoItemModel?> {
        // A null response gives false with null data. The data is cast to the address model
        // without any checks.
        val response = repository.getHomeAddressInfo(
            GetHomeAddressRequestBody(
                SessionHashKey = params.SessionHashKey,
                SportID = params.SportID,
                JFDataId = jfDataId,
                AID = addressId
            )
        )

        // parse succeed or not
        val succeed = response?.isSuccess() ?: false

        // response data model
        val responseModel = (response?.Data) as BaseModels.ResponseAddressInfoItemModel?

        return Pair(succeed, responseModel)
    }

    /**
     * Get states list for specific country.
     * @param countryId Country id.
     * @return Response with states list.
     */
    override suspend fun getStates(countryId: Int): Pair<Boolean, List<BaseModels.SelectItemModel>?> {
        // A null response gives false and a null list.
        val response = repository.getStates(
            GetStatesRequestBody(
                SessionHashKey = params.SessionHashKey,
                SportID = params.SportID,
                CountryID = countryId
            )
        )

        // parse succeed or not
        val succeed = response?.isSuccess() ?: false

        // response data model
        val responseModel = (response?.Data) as List<BaseModels.SelectItemModel>?

        return Pair(succeed, responseModel)
    }

    /**
     * Save home address info.
     * @param jfDataId Home address feature id.
     * @param info The submit address info model.
     * @param addressId Home address answer id. (optional)
     * @return Save home address info succeed or not. Response error message.
     */
    override suspend fun saveHomeAddressInfo(
        jfDataId: Long,
        info: BaseModels.AddressInfoItemModel,
        addressId: Long?
    ): Pair<Boolean, String> {
        val response = repository.saveHomeAddressInfo(
            SaveHomeAddressRequestBody(
                SessionHashKey = params.SessionHashKey,
                SportId = params.SportID,
                JFDataId = jfDataId,
                AddressData = BaseModels.AddressDetails().apply {
                    addressLine1 = info.address1; addressLine2 = info.address2
                    city = info.city; zip = info.zip; state = info.stateId
                },
                AID = addressId
            )
        )

        // Success here depends only on isSuccess, whether or not any data came back.
        return Pair(
            response?.isSuccess() ?: false,
            response?.SuccessInfo?.message ?: ""
        )
    }
}
