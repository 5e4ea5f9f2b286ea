/*
 * Reads two counts from the login Data object into OtherInfo, using 0 for any count that is
 * absent.
 */
package active.jfapplicationdata.applicationdata.userdatamanagement.frameworks

import active.jfapplicationdata.applicationdata.userdatamanagement.domain.models.OtherInfo
import com.google.gson.JsonObject

class OtherInfoConverter() {
    companion object {
        const val KeyWeeksCount = "WeeksCount"
        const val KeyFormsCount = "FormsCount"
    }

    /**
     * A present count must be a number, or a string Gson can read as an Int. An absent key also
     * gives 0, so a real zero and a missing value look the same.
     */
    fun getEntity(json: JsonObject): OtherInfo {
        return OtherInfo(
            weeksCount = if (json.has(KeyWeeksCount)) json.getAsJsonPrimitive(
                KeyWeeksCount).asInt else 0,
            formsCount = if (json.has(KeyFormsCount)) json.getAsJsonPrimitive(
                KeyFormsCount).asInt else 0,
        )
    }
}
