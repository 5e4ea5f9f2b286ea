/*
 * Reads institution details from a JSON object into InstitutionInfo. Any absent field gets 0 or an
 * empty string, and each entry of the departments array is parsed with UserTypeMapper.
 */
package jsonmap

import app.model2.InstitutionInfo
import app.model2.UserType
import com.google.gson.JsonObject

class InstitutionMapper {
    companion object {
        const val INSTITUTION_ID_KEY = "InstitutionId"
        const val INSTITUTION_NAME_KEY = "InstitutionName"
        const val SCHOOL_LOGO_URL_KEY = "SchoolLogoUrl"
        const val DEPARTMENTS_KEY = "Departments"
        const val NCAA_STATUS_ID_KEY = "NCAAStatusId"
    }

    fun parse(json: JsonObject): InstitutionInfo {
        val institutionId: Int = if (json.has(INSTITUTION_ID_KEY)) json.get(INSTITUTION_ID_KEY).asInt else 0
        val institutionName: String = if (json.has(INSTITUTION_NAME_KEY)) json.get(INSTITUTION_NAME_KEY).asString else ""
        // The logo alone is also checked for JSON null, which turns an explicit null into an empty
        // string.
        val institutionLogo: String = if (json.has(SCHOOL_LOGO_URL_KEY) && !json.get(SCHOOL_LOGO_URL_KEY).isJsonNull) json.get(SCHOOL_LOGO_URL_KEY).asString else ""

        // Each array element is read as an object, and an absent array gives an empty list.
        val departments: List<UserType> =
            if (json.has(DEPARTMENTS_KEY)) json.getAsJsonArray(DEPARTMENTS_KEY)
                .map { UserTypeMapper().parse(it.asJsonObject) } else listOf()

        val ncaaStatusId: Int = if (json.has(NCAA_STATUS_ID_KEY)) json.get(NCAA_STATUS_ID_KEY).asInt else 0

        return InstitutionInfo(institutionId, institutionName, institutionLogo, departments, ncaaStatusId)
    }
}
