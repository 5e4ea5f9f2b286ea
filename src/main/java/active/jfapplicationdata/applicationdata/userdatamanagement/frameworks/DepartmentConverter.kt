/*
 * Builds a Department from one element of an institution's Departments array, using 0 and an empty
 * string for missing keys.
 */
package active.jfapplicationdata.applicationdata.userdatamanagement.frameworks

import active.jfapplicationdata.applicationdata.userdatamanagement.domain.models.Department
import com.google.gson.JsonObject

class DepartmentConverter() {
    companion object {
        const val KeyUserType = "UserType"
        const val KeyDescription = "Description"
    }

    /**
     * InstitutionInfoConverter invokes this once per array element. A present UserType must be
     * readable as an Int.
     */
    fun getEntity(json: JsonObject): Department {
        return Department(
            userType = if (json.has(KeyUserType)) json.getAsJsonPrimitive(KeyUserType).asInt else 0,
            description = if (json.has(KeyDescription)) json.getAsJsonPrimitive(KeyDescription).asString else "",
        )
    }
}
