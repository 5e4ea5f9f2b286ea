/*
 * Loads a recruit's profile through the repository, keeps the raw detail entity and turns its
 * fields into display rows, and sends profile updates back. `getRecruitList` builds the request
 * from the constructor params, stores the response data in `recruitDetail`, then `toProfileFields`
 * drops unlabeled fields, maps each type code to a `ProfileFieldType` and formats values through
 * `resolveValue`. Height, weight and address values are re-serialized to JSON with Gson so that
 * `getHeightValue`, `getWeightValue` and `getDisplayValue` can parse them as objects.
 * `getRecruitMyJFDetail` returns null until `getRecruitList` has received data.
 */
package prospect.profile

import app.address.AddressValueEntity
import app.prospect.remote.ProspectMyJFRepository
import app.prospect.ui.WebLinkUrlBuilder
import com.google.gson.Gson
import jumpforward.feature.tortarex.data.entity.FieldEntity
import jumpforward.feature.tortarex.data.entity.GetTortaRexMyJFRequestBody
import jumpforward.feature.tortarex.data.entity.HeightValueEntity
import jumpforward.feature.tortarex.data.entity.OptionEntity
import jumpforward.feature.tortarex.data.entity.RecruitMyJFDetailEntity
import jumpforward.feature.tortarex.data.entity.UpdateMyJFRequestBody
import jumpforward.feature.tortarex.data.entity.WeightValueEntity
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum
import tortarex.model.ProfileFieldType
import tortarex.model.TortaRexParams
import tortarex.model.RecruitFieldDisplayData

class TortaRexService(
    private val repository: ProspectMyJFRepository,
    private val params: TortaRexParams,
) : RecruitDataSource {

    /**
     * Written only by `getRecruitList` when the response carries data; a response without data
     * leaves the earlier value in place.
     */
    private var recruitDetail: RecruitMyJFDetailEntity? = null

    /**
     * Uses Double's own `toString`, so 5.0 becomes "5.0", not "5".
     */
    private fun formatDecimal(value: Double?): String? {
        return when {
            value == null -> null
            else -> value.toString()
        }
    }

    /**
     * Both email codes map to Email; any code not listed here falls back to Text.
     */
    private fun fieldTypeOf(type: Int): ProfileFieldType = when (type) {
        FormFieldTypesEnum.Email.value,
        FormFieldTypesEnum.EmailWithCheck.value,
            -> ProfileFieldType.Email

        FormFieldTypesEnum.PhoneWithCheck.value -> ProfileFieldType.Phone
        FormFieldTypesEnum.Address.value -> ProfileFieldType.Address
        FormFieldTypesEnum.WebLink.value -> ProfileFieldType.Weblink
        else -> ProfileFieldType.Text
    }

    /**
     * Height and weight are formatted in verbose mode. For SingleSelection, a value of 3.0 becomes
     * 3, then "3", which is matched against the option values. In the fallback branch only String
     * values pass through; anything else yields null.
     */
    private fun resolveValue(type: Int, value: Any?, options: List<OptionEntity>?): String? {
        return when (type) {
            FormFieldTypesEnum.Height.value -> getHeightValue(
                Gson().toJson(value),
                true
            )?.trim()

            FormFieldTypesEnum.Weight.value -> getWeightValue(
                Gson().toJson(value),
                true
            )?.trim()

            FormFieldTypesEnum.Address.value -> getDisplayValue(Gson().toJson(value))?.trim()
            FormFieldTypesEnum.SingleSelection.value -> {
                val number = (value as? Double)?.toInt()
                findOptionText(number.toString(), options)
            }

            FormFieldTypesEnum.Decimal.value -> formatDecimal(value as? Double)
            else -> value as? String
        }
    }

    /**
     * Integer division and remainder by 12: 70 gives 5'10".
     */
    private fun formatFeetInches(heightInInches: Int): String {
        val feet = heightInInches / 12
        val inches = heightInInches % 12
        return "$feet'$inches\""
    }

    /**
     * `accurateHeight` is 1-based: 1 gives "1/4" and 4 gives "1/8"; 0, negatives or anything above
     * 7 give null.
     */
    private fun accurateHeightLabel(integer: Int?): String? {
        integer ?: return null
        val index = integer - 1
        return if (index in fractions.indices) fractions[index] else null
    }

    // Fractional inch labels, looked up by accurateHeight starting at 1
    private val fractions = arrayOf("1/4", "1/2", "3/4", "1/8", "3/8", "5/8", "7/8")

    /**
     * Matches by string equality on the option's value and returns null when the value, the
     * options or a match is missing.
     */
    private fun findOptionText(value: String?, options: List<OptionEntity>?): String? {
        if (value == null || options == null) return null
        return options.firstOrNull { it.value == value }?.text
    }

    /**
     * Returns brace-wrapped tokens that the verbose height and weight output appends after the
     * value.
     */
    private fun verifiedBadge(verified: Boolean): String =
        if (verified) "{verified}" else "{alert}"

    /**
     * Joins the placeholder and the sanitized value with "/", e.g. placeholder "p" and sanitized
     * "abc" give "p/abc"; an empty or null sanitized result gives "".
     */
    private fun formatWebLink(placeholder: String?, value: String?): String {
        val label = WebLinkUrlBuilder.sanitizeUrl(value)
        return if (label.isNullOrEmpty()) "" else "$placeholder/$label"
    }

    /**
     * Inclusive range, 4'0" through 8'0"; values outside it make `getHeightValue` return null.
     */
    private fun isPlausibleHeight(heightInInches: Int): Boolean = heightInInches in 48..96

    /**
     * Used with `removeAll`, so fields whose label is null or blank are dropped.
     */
    private object BlankLabelFilter : (FieldEntity) -> Boolean {
        override fun invoke(it: FieldEntity) = it.label.isNullOrBlank()
    }

    /**
     * Removes fields from `entity.fields` in place, and this is the same entity stored in
     * `recruitDetail`, so `getRecruitMyJFDetail` sees the filtered list too. Returns null when
     * `fields` is null; fields without a name are skipped.
     */
    private fun toProfileFields(entity: RecruitMyJFDetailEntity): ArrayList<RecruitFieldDisplayData>? {
        entity.fields?.removeAll(BlankLabelFilter)
        return entity.fields?.mapNotNull { field ->
            val id = field.name
            val label = field.label
            if (id == null || label == null) return@mapNotNull null
            // A missing type code is treated as 1.
            val type = field.type ?: 1
            val fieldType = fieldTypeOf(type)
            val rawValue = field.value
            // Weblink values are turned into "placeholder/label" before `resolveValue` sees them.
            val value = if (fieldType == ProfileFieldType.Weblink) {
                formatWebLink(field.placeholder, rawValue as? String)
            } else {
                rawValue
            }
            RecruitFieldDisplayData(
                name = id,
                label = label,
                value = resolveValue(type, value, field.options),
                prefer = field.preferred,
                type = fieldType,
            )
        }?.toCollection(ArrayList())
    }

    /**
     * The parsed height is truncated to Int. Without `showVerified` only the feet-and-inches text
     * is returned. Otherwise the parts are the height (with the badge when verbose), the fraction
     * label and a non-blank description. Verbose joins them with newlines, otherwise with ", ".
     * Example: height 70, verified, `accurateHeight` 2 gives "5'10\" {verified}\n1/2" verbose and
     * "5'10\", 1/2" otherwise.
     */
    override fun getHeightValue(value: String?, verbose: Boolean): String? {
        value ?: return null
        val entity = Gson().fromJson<HeightValueEntity?>(
            value,
            HeightValueEntity::class.java
        ) ?: return null
        val height = entity.height?.toInt() ?: return null
        if (!isPlausibleHeight(height)) return null
        return if (entity.showVerified) {
            val result: MutableList<CharSequence?> = mutableListOf()
            val heightLabel = formatFeetInches(height)
            val badge = verifiedBadge(entity.verified)
            val accurateHeightLabel = accurateHeightLabel(entity.accurateHeight)
            val description = entity.description
            if (verbose) {
                result.add("$heightLabel $badge")
            } else {
                result.add(heightLabel)
            }
            accurateHeightLabel?.let {
                result.add(it)
            }
            if (!description.isNullOrBlank()) {
                result.add(description)
            }
            if (verbose) result.joinToString("\n") else result.joinToString(", ")
        } else {
            formatFeetInches(height)
        }
    }

    /**
     * Same layout as height, but with no range check and no fraction part. The weight is
     * truncated, so 180.6 gives "180 lbs".
     */
    override fun getWeightValue(value: String?, verbose: Boolean): String? {
        value ?: return null
        val entity = Gson().fromJson<WeightValueEntity?>(
            value,
            WeightValueEntity::class.java
        ) ?: return null
        val weight = entity.weight?.toInt() ?: return null
        return if (entity.showVerified) {
            val result: MutableList<CharSequence?> = mutableListOf()
            val badge = verifiedBadge(entity.verified)
            val description = entity.description
            if (verbose) {
                result.add("$weight lbs $badge")
            } else {
                result.add("$weight lbs")
            }
            if (!description.isNullOrBlank()) {
                result.add(description)
            }
            if (verbose) result.joinToString("\n") else result.joinToString(", ")
        } else {
            "$weight lbs"
        }
    }

    override fun getRecruitMyJFDetail(): RecruitMyJFDetailEntity? {
        return recruitDetail
    }

    override fun getDisplayValue(value: String?): String? {
        value ?: return null
        val entity = Gson().fromJson<AddressValueEntity?>(
            value,
            AddressValueEntity::class.java
        ) ?: return null
        val result: MutableList<CharSequence?> = mutableListOf()
        entity.addressLine1?.let {
            if (it.isNotBlank()) {
                result.add(it)
            }
        }
        entity.addressLine2?.let {
            if (it.isNotBlank()) {
                result.add(it)
            }
        }
        entity.city?.let {
            if (it.isNotBlank()) {
                result.add(it)
            }
        }
        val cityStateZipList: MutableList<CharSequence?> = mutableListOf()
        entity.state?.let {
            if (it.isNotBlank()) {
                cityStateZipList.add(it)
            }
        }
        entity.postalCode?.let {
            if (it.isNotBlank()) {
                cityStateZipList.add(it)
            }
        }
        val cityStateZip = cityStateZipList.joinToString(" ")
        if (cityStateZip.isNotBlank()) {
            result.add(cityStateZip)
        }
        return result.joinToString(", ")
    }

    /**
     * The parameter shadows the constructor property, so the session key and recruit id come from
     * `this.params`. A null response or missing SuccessInfo gives (false, null).
     */
    override suspend fun saveRecruitInfo(params: Map<String, Any>): Pair<Boolean, String?> {
        val updateMyJFRequestBody = UpdateMyJFRequestBody(
            SessionHashKey = this.params.SessionHashKey,
            RecruitId = this.params.RecruitId,
            MyJFModel = params,
        )
        val response = repository.updateMyJF(updateMyJFRequestBody)
        val success = response?.SuccessInfo?.success == true
        return Pair(success, response?.SuccessInfo?.message)
    }

    override suspend fun getRecruitList(): Pair<Boolean, List<RecruitFieldDisplayData>?> {
        val getMyJFRequestBody = GetTortaRexMyJFRequestBody(
            SessionHashKey = params.SessionHashKey,
            SportID = params.SportID,
            RecruitId = params.RecruitId,
        )
        val response = repository.getMyJF(getMyJFRequestBody)
        // `recruitDetail` is replaced before conversion, so it holds the entity even if conversion
        // yields null.
        val recruits = response?.Data?.let {
            recruitDetail = it
            toProfileFields(it)
        }
        // Success needs both the server flag and a non-null list; an empty list still counts as
        // success.
        val success = response?.SuccessInfo?.success == true && recruits != null
        return Pair(success, recruits)
    }
}
