/*
 * Converts user data between JSON text and AppUserData for the ItemLookup contract. findItem reads
 * the whole object with Gson, and findItemByKey builds it from the "Data" node with one mapper per
 * section. keyOf writes an item back to a JSON string.
 */
package jsonmap

import app.sports.model.ItemLookup
import app.user.AppUserData
import com.google.gson.Gson
import com.google.gson.JsonParser

class AppUserDataSerializer : ItemLookup<String, AppUserData> {

    override fun findItem(data: String): AppUserData? {
        val model = Gson().fromJson(data, AppUserData::class.java)
        // a model without login info counts as absent
        return if (model.loginInfoValue == null) null else model
    }

    override fun findItemByKey(data: String): AppUserData? {
        val json = JsonParser.parseString(data).asJsonObject
        var profile: AppUserData? = null

        // Without a "Data" member the result stays null. Each mapper fills in its own defaults for
        // absent fields, so an empty "Data" object still gives a profile.
        if (json != null && json.has("Data")) {
            val node = json.getAsJsonObject("Data")
            if (node != null)
                profile = AppUserData(
                    loginInfo = LoginMapper().parse(node),
                    userType = UserTypeInfoMapper().parse(node),
                    institutionInfo = InstitutionMapper().parse(node),
                    sportOption = SportInfoMapper().parse(node),
                    saPermissions = SaPermissionsMapper().parse(node),
                    seasonCounts = SeasonCountsMapper().parse(node)
                )
        }
        return profile
    }

    override fun keyOf(item: AppUserData): String = Gson().toJsonTree(item).toString()

}
