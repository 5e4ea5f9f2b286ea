/*
 * Implements DataConverter with Gson for two different formats. remoteDataToEntity parses a login
 * response and hands its Data object to six section converters, each of which reads its own keys.
 * localDataToEntity and entityToData round-trip a whole AppUserData through Gson reflection. The
 * remote form is wrapped in Data and uses its own key names, while the local form mirrors
 * AppUserData's field names.
 */
package active.jfapplicationdata.applicationdata.userdatamanagement.frameworks

import active.jfapplicationdata.applicationdata.AppUserData
import active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces.DataConverter
import com.google.gson.Gson
import com.google.gson.JsonParser

class GSONLoginDataConverter : DataConverter {
    override fun remoteDataToEntity(data: String): AppUserData? {
        // Malformed text, or a root that is not a JSON object, makes this line throw. It does not
        // return null in those cases.
        val json = JsonParser.parseString(data).asJsonObject

        json?.let {
            // A response without a Data member yields null rather than an AppUserData full of
            // defaults.
            val loginData = if (json.has("Data")) json.getAsJsonObject("Data") else null

            if (loginData == null) {
                return null
            }

            // All six converters read from the same Data object. For example, Data of
            // {"LoginId":"a"} gives loginId "a" and defaults in every other field.
            return AppUserData(
                loginInfo = LoginInfoConverter().getEntity(loginData),
                userInfo = UserInfoConverter().getEntity(loginData),
                institutionInfo = InstitutionInfoConverter().getEntity(loginData),
                sportsInfo = SportsInfoConverter().getEntity(loginData),
                features = FeaturesConverter().getEntity(loginData),
                otherInfo = OtherInfoConverter().getEntity(loginData)
            )
        }
        return null
    }

    override fun localDataToEntity(data: String): AppUserData? {
        // Gson fills the fields by reflection from the names written by entityToData.
        val user : AppUserData? = Gson().fromJson(data, AppUserData::class.java)
        // A stored record that lacks loginInfo, or an input that Gson turns into null, is treated
        // as no saved user.
        if (user?.loginInfo == null)
            return null
        return user
    }

    /**
     * This output is the local format that localDataToEntity reads back, not the remote shape
     * wrapped in Data.
     */
    override fun entityToData(appUserData: AppUserData): String {
        return Gson().toJson(appUserData).toString()
    }
}
