/*
 * Reads a user type code and a description from a JSON object, defaulting to 0 and an empty
 * string.
 */
package jsonmap

import app.model2.UserType
import com.google.gson.JsonObject

class UserTypeMapper {
    companion object {
        const val USER_TYPE_KEY = "UserType"
        const val DESCRIPTION_KEY = "Description"
    }

    fun parse(json: JsonObject): UserType {
        val userType: Int = if (json.has(USER_TYPE_KEY)) json.get(USER_TYPE_KEY).asInt else 0
        val description: String = if (json.has(DESCRIPTION_KEY)) json.get(DESCRIPTION_KEY).asString else ""

        // UserType takes the description first, the reverse of the read order.
        return UserType(description, userType)
    }
}
