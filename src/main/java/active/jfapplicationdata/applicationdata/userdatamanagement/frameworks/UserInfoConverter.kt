/*
 * Reads the user's ids, type, academic year and name from the login Data object into UserInfo,
 * with 0 or an empty string for absent keys.
 */
package active.jfapplicationdata.applicationdata.userdatamanagement.frameworks

import active.jfapplicationdata.applicationdata.userdatamanagement.domain.models.UserInfo
import com.google.gson.JsonObject

class UserInfoConverter() {
    companion object {
        const val KeyUserId = "UserId"
        const val KeyJFDataId = "JFDataId"
        const val KeySuperUserId = "SuperUserId"
        /**
         * This key name is the same as DepartmentConverter's UserType. Here it is read from the
         * top level of Data rather than from a Departments element.
         */
        const val KeyUserType = "UserType"
        const val KeyAcademicYearId = "AcademicYearId"
        /**
         * CoachName is stored into userName, so this line is the only link between the JSON key
         * and the model field.
         */
        const val KeyCoachName = "CoachName"
        /**
         * This key is read as a string here, while SportConverter reads the same key name as a
         * boolean from each sport. A JSON true therefore arrives here as "true".
         */
        const val KeyQueryHSInfo = "QueryHSInfo"
    }

    /**
     * This takes the same Data object as the other converters. Every key that is present must hold
     * a primitive, and a number given as a string is still read by asInt.
     */
    fun getEntity(json: JsonObject): UserInfo {
        return UserInfo(
            userId = if (json.has(KeyUserId)) json.getAsJsonPrimitive(KeyUserId).asInt else 0,
            jfDataId = if (json.has(KeyJFDataId)) json.getAsJsonPrimitive(
                KeyJFDataId).asInt else 0,
            superUserId = if (json.has(KeySuperUserId)) json.getAsJsonPrimitive(
                KeySuperUserId).asInt else 0,
            userType = if (json.has(KeyUserType)) json.getAsJsonPrimitive(
                KeyUserType).asInt else 0,
            academicYearId = if (json.has(KeyAcademicYearId)) json.getAsJsonPrimitive(
                KeyAcademicYearId).asInt else 0,
            userName = if (json.has(KeyCoachName)) json.getAsJsonPrimitive(
                KeyCoachName).asString else "",
            queryHSInfo = if (json.has(KeyQueryHSInfo)) json.getAsJsonPrimitive(
                KeyQueryHSInfo).asString else "",
        )
    }
}
