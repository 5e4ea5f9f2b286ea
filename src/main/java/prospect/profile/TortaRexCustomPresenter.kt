/*
 * Loads a recruit's custom profile through TortaRexService and turns its fields into display rows
 * for TortaRexDetails. It also posts edited values back. observeProfileSave must finish
 * successfully before getProfileCustom or getCustomFields return anything. Until then both return
 * null. populateItems caches the entity, then converts each tab's fields into text, choosing by
 * field name id first and by field type id second. Saving does not update the cached entity or
 * rows.
 */
package prospect.profile

import android.telephony.PhoneNumberUtils
import app.prospect.remote.TortaRexService
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.data.entity.CustomItemEntity
import jumpforward.feature.tortarex.data.entity.GetTortaRexCustomRequestBody
import jumpforward.feature.tortarex.data.entity.TortaRexCustomEntity
import jumpforward.feature.tortarex.data.entity.SaveTortaRexCustomRequestBody
import tortarex.model.FieldType
import tortarex.model.KeyboardType
import tortarex.model.TortaRexDetails
import tortarex.model.TortaRexParams
import recruiting.models.CustomInfoModels
import java.util.Locale

class TortaRexCustomPresenter(
    private val params: TortaRexParams,
    private val repository: TortaRexService,
) : SaveProfileRepository {
    /**
     * Holds the last successfully loaded entity. heightText and weightText read its verified
     * measures while the rows are being built.
     */
    private var profileEntity: TortaRexCustomEntity? = null
    private var customItems: ArrayList<TortaRexDetails>? = null

    /**
     * The entity must be stored before addItems runs, because the height and weight text read
     * verified data from profileEntity. Each call replaces the list, and info-tab rows come before
     * other-info rows.
     */
    private fun populateItems(entity: TortaRexCustomEntity) {
        profileEntity = entity
        customItems = arrayListOf()
        addItems(entity.CustomInfoTabFields)
        addItems(entity.CustomOtherInfoTabFields)
    }

    /**
     * Returns the label of the first option whose value equals Value. Gives null when there are no
     * options or no option matches.
     */
    private fun dropDownText(entity: CustomItemEntity): String? = entity.O?.firstOrNull { it.value == entity.Value }?.label

    private fun heightText(entity: CustomItemEntity): String {
        // The suffix depends on the verified flag: null adds nothing, true adds " {verified}" and
        // false adds " {alert}".
        val verifiedText = if (profileEntity?.TortaRexVerified?.VerifiedHeight?.verified == null) {
            ""
        } else if (profileEntity?.TortaRexVerified?.VerifiedHeight?.verified == true) {
            " {verified}"
        } else {
            " {alert}"
        }
        // Up to three parts are joined by CRLF and blank parts are dropped. For example, with
        // label "6'1", verified true and no selected option or value, the result is "6'1
        // {verified}".
        val value1 = listOf(
                entity.O?.firstOrNull { it.value == entity.Value }?.label.orEmpty() + verifiedText,
                profileEntity?.TortaRexVerified?.VerifiedHeight?.options?.firstOrNull { it.value == profileEntity?.TortaRexVerified?.VerifiedHeight?.selectedValue }?.label.orEmpty(),
                profileEntity?.TortaRexVerified?.VerifiedHeight?.value.orEmpty()
        ).filter { it.isNotBlank() }.joinToString("\r\n")
        return value1
    }

    private fun toFieldItem(entity: CustomItemEntity): TortaRexDetails? {
        // Field name ids 52 and 92 get measurement text whatever their type. Any other field is
        // formatted by its type, and unknown types give a null value while still producing a row.
        val value = when (entity.CPTFNID) {
            52 -> { // Weight
                weightText(entity)
            }
            92 -> { // Height
                heightText(entity)
            }
            else -> {
                when (entity.CPTFTID) {
                    FieldType.TEXT_BOX_FIELD.code, FieldType.READ_ONLY_FIELD.code -> {
                        textFieldText(entity)
                    }
                    FieldType.DROP_DOWN_FIELD.code -> {
                        dropDownText(entity)
                    }
                    FieldType.MULTI_SELECT_FIELD.code -> {
                        multiSelectText(entity)
                    }
                    FieldType.REPEATING_FIELD.code -> {
                        repeatingText(entity)
                    }
                    FieldType.ONE_TO_FIELD.code -> {
                        ratingText(entity)
                    }
                    FieldType.TEXT_AREA_FIELD.code, FieldType.YES_NO_FIELD.code, FieldType.DATE_FIELD.code, FieldType.DATE_TIME_FIELD.code -> {
                        entity.Value
                    }
                    else -> {
                        null
                    }
                }
            }
        }

        // The foreign key is only kept for fields that navigate elsewhere
        var navigatable: Int? = entity.FKID
        // Keeps the foreign key only for field name ids 82 and 67.
        if (entity.CPTFNID !in listOf(82, 67)) navigatable = null

        var templateFieldId: Int? = entity.CPTFID
        // Keeps the template field id only for type ids 5 and 6.
        if (entity.CPTFTID !in listOf(5, 6)) templateFieldId = null

        // When no fixed icon matches, a right-angle icon is shown only if a template field id was
        // kept. Otherwise there is no icon.
        val iconText = when (entity.CPTFNID) {
            82 -> {
                R.string.ic_angle_right
            }
            67 -> R.string.ic_angle_right
            183, 184, 17, 29, 51 -> R.string.ic_launch
            74 -> R.string.ic_directions
            else -> {
                if (templateFieldId == null) {
                    null
                } else {
                    R.string.ic_angle_right
                }
            }
        }

        return TortaRexDetails(entity.FN, value, entity.CPTFNID, entity.CPTFTID, navigatable, templateFieldId, iconText, entity.RI)
    }

    private fun addItems(entities: List<CustomItemEntity>) {
        for (item in entities) {
            val fieldItem = toFieldItem(item)
            if (fieldItem != null) {
                // The non-null assertion depends on populateItems creating the list first.
                // populateItems is the only caller of addItems.
                customItems!!.add(fieldItem)
            }
        }
    }

    private fun multiSelectText(entity: CustomItemEntity): String? {
        // Counts the options marked selected. For example, two of three selected gives "2
        // selected", and no options list gives null.
        var selected = 0
        val options = entity.O
        if (options != null) {
            for (opt in options) {
                if (opt.selected) selected++
            }
        } else return null
        return "$selected selected"
    }

    private fun ratingText(entity: CustomItemEntity): String? {
        val value = entity.Value
        // A blank or missing value gives null. "7" becomes "7/10".
        if (value != null && value.isNotEmpty() && value.isNotBlank()) {
            return "$value/10"
        }
        return null
    }

    private fun repeatingText(entity: CustomItemEntity): String? {
        val items = entity.RI
        if (items != null) {
            // The "s" is added only when there is more than one item: 3 items give "3 items" and 1
            // gives "1 item".
            return "${items.size} item${if (items.size > 1) "s" else ""}"
        }
        return null
    }

    private fun textFieldText(entity: CustomItemEntity): String? {
        // Phone-pad fields are formatted for the device's default country, falling back to the raw
        // value when formatNumber returns null. Other text fields turn "<br />" into CRLF.
        return if (entity.KTID == KeyboardType.PHONE_PAD.code) {
            entity.Value?.let { PhoneNumberUtils.formatNumber(it, Locale.getDefault().country) ?: it }
        } else {
            entity.Value?.replace("<br />", "\r\n")
        }
    }

    private fun weightText(entity: CustomItemEntity): String {
        val verifiedText = if (profileEntity?.TortaRexVerified?.VerifiedWeight?.verified == null) {
            ""
        } else if (profileEntity?.TortaRexVerified?.VerifiedWeight?.verified == true) {
            " {verified}"
        } else {
            " {alert}"
        }
        // Like heightText, but with only two parts: the value with its suffix, and the verified
        // weight value.
        val value = listOf(
            entity.Value?.replace("<br />", "\r\n").orEmpty() + verifiedText,
            profileEntity?.TortaRexVerified?.VerifiedWeight?.value.orEmpty()
        ).filter { it.isNotBlank() }.joinToString("\r\n")
        return value
    }

    override suspend fun saveProfileCustom(customFields: List<CustomInfoModels.CustomFieldValue>, verifiedMeasures: CustomInfoModels.VerifiedMeasures?): Pair<Boolean, String?> {
        // Verified measures are sent only when weight or height is present. Otherwise VerifiedData
        // is null.
        val vm = if (verifiedMeasures?.verifiedWeight == null && verifiedMeasures?.verifiedHeight == null) {
            null
        } else {
            verifiedMeasures
        }
        val requestBody = SaveTortaRexCustomRequestBody(
            SessionHashKey = params.SessionHashKey,
            SportId = params.SportID.toLong(),
            RecruitId = params.RecruitId,
            CustomData = customFields,
            VerifiedData = vm
        )
        val response = repository.saveTortaRexCustom(requestBody)

        // Success needs a success flag of true and a non-null Data. A missing message becomes an
        // empty string.
        return Pair(response?.SuccessInfo?.success == true && response.Data != null, response?.SuccessInfo?.message.orEmpty())
    }

    override suspend fun observeProfileSave(onResult: (Boolean) -> Unit) {
        val requestBody = GetTortaRexCustomRequestBody(
            params.SessionHashKey,
            params.SportID,
            params.RecruitId
        )
        val response = repository.getTortaRexCustom(requestBody)
        // Each failure reports false and returns without touching the cached state, so rows from
        // an earlier load stay available.
        if (response == null) {
            onResult(false)
            return
        }
        if (response.SuccessInfo?.success != true) {
            onResult(false)
            return
        }
        if (response.Data == null) {
            onResult(false)
            return
        }
        // Rows are built before onResult(true), so the callback can read them right away.
        populateItems(response.Data!!)
        onResult(true)
    }

    override fun getProfileCustom() = profileEntity

    /**
     * Returns the cached mutable list itself, and the next successful load replaces it.
     */
    override fun getCustomFields(): ArrayList<TortaRexDetails>? = customItems
}
