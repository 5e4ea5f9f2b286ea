/*
 * Reads the week and form counts from a JSON object into SeasonCounts, with 0 for each absent key,
 * so an empty object gives SeasonCounts(0, 0).
 */
package jsonmap

import app.model2.SeasonCounts
import com.google.gson.JsonObject

class SeasonCountsMapper {
    companion object {
        const val WEEKS_COUNT_KEY = "WeeksCount"
        const val FORMS_COUNT_KEY = "FormsCount"
    }

    fun parse(json: JsonObject): SeasonCounts {
        val weeksCount: Int = if (json.has(WEEKS_COUNT_KEY)) json.get(WEEKS_COUNT_KEY).asInt else 0
        val formsCount: Int = if (json.has(FORMS_COUNT_KEY)) json.get(FORMS_COUNT_KEY).asInt else 0

        return SeasonCounts(weeksCount, formsCount)
    }
}
