/*
 * Loads a recruit's athletic details from the remote repository, turns them into labeled display
 * rows, and saves edited values back. getAthleticInfoOptions sends session, sport, recruit, user
 * and organization ids, caches the returned entity and builds rows from it; saveAthleticInfo sends
 * a field map with the same ids. Height and weight rows go through the JSON formatters, which add
 * a badge, fraction and note when ShowVerified is set.
 */
package prospect.profile

import app.prospect.remote.ProspectAthleticRepository
import session.SessionStore
import jumpforward.feature.tortarex.data.entity.GetTortaRexAthleticRelatedRequestBody
import jumpforward.feature.tortarex.data.entity.HeightInfoEntity
import jumpforward.feature.tortarex.data.entity.RecruitAthleticRelatedInfoEntity
import jumpforward.feature.tortarex.data.entity.UpdateProspectAthleticRelatedRequestBody
import jumpforward.feature.tortarex.data.entity.WeightInfoEntity
import jumpforward.foundation.resources.form.data.FormFieldOptionEntity
import tortarex.model.ProfileFieldType
import tortarex.model.TortaRexParams
import tortarex.model.RecruitFieldDisplayData
import com.google.gson.Gson

class RecruitAthleticRelatedUseCase(
    private val repo: ProspectAthleticRepository,
    private val params: TortaRexParams
) : AthleticInfoRepository {

    /** Fractional inch labels, looked up by customHeight - 1 */
    private val fractions = arrayOf("1/4", "1/2", "3/4", "1/8", "3/8", "5/8", "7/8")

    /**
     * Last entity returned by getAthleticInfoOptions; stays null until a fetch yields data, and a
     * later fetch without data leaves the previous value in place.
     */
    private var athleticInfo: RecruitAthleticRelatedInfoEntity? = null

    /**
     * Option keys are strings, so the id is compared in its string form; returns null when either
     * input is null or no key matches.
     */
    private fun findOptionValue(id: Int?, options: List<FormFieldOptionEntity>?): String? {
        if (id == null || options == null) return null
        return options.find { it.key == id.toString() }?.value
    }

    /**
     * Ids without a matching option are skipped, so ids [3, 7] with only key "3" present give that
     * one name; the result is null rather than an empty string when none match.
     */
    private fun joinEventNames(ids: List<Int>?, options: List<FormFieldOptionEntity>?): String? {
        val names = mutableListOf<String>()
        ids?.forEach { id ->
            options?.find { it.key == id.toString() }?.value?.let { names.add(it) }
        }
        return if (names.isEmpty()) null else names.joinToString(", ")
    }

    private fun fractionLabel(value: Int?): String? {
        if (value == null) return null
        // Stored values are one-based: 1 gives "1/4" and 7 gives "7/8", while 0 or 8 fall outside
        // the array and give null.
        val idx = value - 1
        if (idx !in fractions.indices) return null
        return fractions[idx]
    }

    private fun formatFeetInches(inches: Int): String {
        // Integer division and remainder split total inches, so 70 becomes 5'10".
        val ft = inches / 12
        val rem = inches % 12
        return "$ft'$rem\""
    }

    /** Non-shared mode: sub-label and note go on the same line as the value */
    override fun getHeightValue(json: String?, shared: Boolean): String? {
        // In shared mode the badge follows the base value and parts are joined by newlines;
        // otherwise the badge is dropped and parts are joined by commas.
        if (json == null) return null
        val entity = Gson().fromJson(json, HeightInfoEntity::class.java)
        val inches = entity?.Value ?: return null
        // Heights outside 48 to 96 inches give null rather than a formatted value.
        if (!isValidHeightInches(inches)) return null

        if (entity.ShowVerified) {
            val parts = mutableListOf<CharSequence>()
            val base = formatFeetInches(inches)
            val tail = verificationBadge(entity.Verified)
            val extra = fractionLabel(entity.CustomHeight)
            val note = entity.Note
            // For 70 inches, verified, CustomHeight 2 and note "cast": shared gives the lines
            // "5'10" {verified}", "1/2" and "cast"; non-shared gives "5'10", 1/2, cast".
            if (shared) parts.add("$base $tail") else parts.add(base)
            extra?.let { parts.add(it) }
            // Whitespace-only notes are left out as well as null or empty ones.
            if (!note.isNullOrEmpty() && !note.isBlank()) parts.add(note)
            return if (shared) parts.joinToString("\n") else parts.joinToString(", ")
        }
        // Without ShowVerified only feet and inches are shown; the badge, fraction and note are
        // ignored.
        return formatFeetInches(inches)
    }

    /** Non-shared mode: note goes on the same line as the value */
    override fun getWeightValue(json: String?, shared: Boolean): String? {
        if (json == null) return null
        val entity = Gson().fromJson(json, WeightInfoEntity::class.java)
        // Unlike height, weight has no range check, so any non-null value is formatted.
        val pounds = entity?.Value ?: return null

        if (entity.ShowVerified) {
            val parts = mutableListOf<CharSequence>()
            val tail = verificationBadge(entity.Verified)
            val note = entity.Note
            if (shared) parts.add("$pounds lbs $tail") else parts.add("$pounds lbs")
            if (!note.isNullOrEmpty() && !note.isBlank()) parts.add(note)
            return if (shared) parts.joinToString("\n") else parts.joinToString(", ")
        }
        return "$pounds lbs"
    }
    /**
     * Rows come in a fixed order; height and weight always use shared mode, so their badge and
     * extras appear on separate lines.
     */
    private fun buildDisplayRows(entity: RecruitAthleticRelatedInfoEntity): MutableList<RecruitFieldDisplayData> {
        return mutableListOf(
            RecruitFieldDisplayData(label = "Recruited position",
                value = findOptionValue(entity.RecruitedPositionId, entity.SportPositions),
                type = ProfileFieldType.Text),
            RecruitFieldDisplayData(label = "On recruiting board?",
                value = yesNo(entity.OnIxleVex),
                type = ProfileFieldType.Text),
            // Height and weight are serialized to JSON and parsed back by the formatters
            RecruitFieldDisplayData(label = "Height",
                value = getHeightValue(
                    Gson().toJson(entity.Height), true),
                type = ProfileFieldType.Text),
            RecruitFieldDisplayData(label = "Weight",
                value = getWeightValue(
                    Gson().toJson(entity.Weight), true),
                type = ProfileFieldType.Text),
            RecruitFieldDisplayData(label = "Event(s) attended",
                value = joinEventNames(entity.RecruitEventIds, entity.EventOptions),
                type = ProfileFieldType.Text),
            RecruitFieldDisplayData(label = "Other sports", value = entity.OtherSports, type = ProfileFieldType.Text),
            RecruitFieldDisplayData(label = "Jersey #", value = entity.JerseyNumber, type = ProfileFieldType.Text),
            RecruitFieldDisplayData(label = "SSN/School ID",
                value = entity.SSN,
                type = ProfileFieldType.Sensitive),
            RecruitFieldDisplayData(label = "Conference", value = entity.Conference, type = ProfileFieldType.Text),
            RecruitFieldDisplayData(label = "Home color", value = entity.HomeColor, type = ProfileFieldType.Text),
            RecruitFieldDisplayData(label = "Away color", value = entity.AwayColor, type = ProfileFieldType.Text),
            RecruitFieldDisplayData(label = "Athletic honors",
                value = entity.AthleticHonors,
                type = ProfileFieldType.Text)
        )
    }

    private fun isValidHeightInches(inches: Int): Boolean = inches in 48..96

    /**
     * A null flag shows as "No", the same as false.
     */
    private fun yesNo(value: Boolean?): String = if (value == true) "Yes" else "No"

    private fun verificationBadge(verified: Boolean): String =
        if (verified) "{verified}" else "{alert}"

    override suspend fun getAthleticInfoOptions(): Pair<Boolean, MutableList<RecruitFieldDisplayData>?> {
        val response = repo.getAthleticRelatedInfo(
            GetTortaRexAthleticRelatedRequestBody(
                params.SessionHashKey,
                params.SportID,
                params.RecruitId,
                SessionStore.userId(),
                SessionStore.orgId
            )
        )
        // A non-null Data of another type makes this cast throw.
        val data = response?.Data as RecruitAthleticRelatedInfoEntity?
        val displayData = data?.let {
            athleticInfo = data; buildDisplayRows(data)
        } ?: mutableListOf()
        // Since buildDisplayRows always returns twelve rows, this is true only when the server
        // reports success and Data was present.
        val success = response?.SuccessInfo?.success == true && displayData.isNotEmpty()
        return success to displayData
    }

    override suspend fun saveAthleticInfo(data: Map<String, Any>): Pair<Boolean, String?> {
        val response = repo.updateAthleticRelatedInfo(
            UpdateProspectAthleticRelatedRequestBody(
                params.SessionHashKey,
                params.SportID,
                params.RecruitId,
                SessionStore.userId(),
                SessionStore.orgId,
                data
            )
        )
        // A null response or SuccessInfo yields false with a null message.
        return (response?.SuccessInfo?.success ?: false) to response?.SuccessInfo?.message
    }

    /**
     * Returns the entity cached by the last fetch that returned data, without a network call.
     */
    override fun getAthleticRelatedInfo(): RecruitAthleticRelatedInfoEntity? = athleticInfo
}
