/*
 * Builds InstitutionInfo from the login Data object. Each entry of the Departments array becomes a
 * Department through DepartmentConverter, and missing scalar values default to 0 or an empty
 * string.
 */
package active.jfapplicationdata.applicationdata.userdatamanagement.frameworks

import active.jfapplicationdata.applicationdata.userdatamanagement.domain.models.InstitutionInfo
import com.google.gson.JsonObject

class InstitutionInfoConverter() {
    companion object {
        const val KeyInstitutionId = "InstitutionId"
        const val KeyInstitutionName = "InstitutionName"
        const val KeySchoolLogoUrl = "SchoolLogoUrl"
        const val KeyDepartments = "Departments"
    }

    fun getEntity(json: JsonObject): InstitutionInfo {
        // Only SchoolLogoUrl also checks for an explicit JSON null, so {"SchoolLogoUrl":null}
        // gives an empty string. The other keys, when present, are expected to hold primitives.
        return InstitutionInfo(
            institutionId = if (json.has(KeyInstitutionId)) json.getAsJsonPrimitive(
                KeyInstitutionId).asInt else 0,
            institutionName = if (json.has(KeyInstitutionName)) json.getAsJsonPrimitive(
                KeyInstitutionName).asString else "",
            schoolLogoUrl = if (json.has(KeySchoolLogoUrl) && !json.get(KeySchoolLogoUrl).isJsonNull) json.getAsJsonPrimitive(
                KeySchoolLogoUrl).asString else "",
            departments = if (json.has(KeyDepartments)) {
                // A new DepartmentConverter handles each element, and every element must be a JSON
                // object. Order is kept, so [{"UserType":1},{"UserType":2}] gives two Departments
                // in that order.
                json.getAsJsonArray(KeyDepartments).map { DepartmentConverter().getEntity(it.asJsonObject) }
            } else {
                // When Departments is absent the result is an empty list, not null.
                listOf()
            }
        )
    }
}
