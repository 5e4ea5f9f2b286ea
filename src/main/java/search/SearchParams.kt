/*
 * Builds the JSON parameter object for a search request. Session values are read from SessionStore
 * once, when the instance is created, and every buildParams call reuses them. The numeric type
 * decides which optional keys are added after the search term and session hash.
 */
package search

import com.google.gson.JsonObject
import session.SessionStore

class SearchParams {

    private val searchTermKey = "SearchTerm"
    private val sessionHashKey = "SessionHashKey"
    private val sportIdKey = "SportID"
    private val pageKey = "Page"
    private val customFieldKey = "CustomField"
    private val queryHsInfoKey = "QueryHSInfo"
    private val userTypeKey = "UserType"
    private val customFieldValue = 1
    private val defaultUserType = 4

    private var sessionHash: String? = SessionStore.sessionHash()
    private var sportId: Int = SessionStore.sportId()
    private var queryHsInfo: String? = SessionStore.savedSetting()
    private var userType: Int? = SessionStore.userType()

    init {
        // A null or blank saved setting falls back to the stored setting for the current sport.
        if (queryHsInfo.isNullOrBlank()) {
            queryHsInfo = SessionStore.settingFor(sportId)
        }
    }

    fun buildParams(keywords : String, page : Int, type: Int): JsonObject {

        val params = JsonObject()

        params.addProperty(searchTermKey, keywords)
        params.addProperty(sessionHashKey, sessionHash)

        // Which fields are sent depends on the numeric search type
        if (type != 8) params.addProperty(sportIdKey, sportId)
        // For example, type 4 sends SportID but no Page, type 8 sends neither, and type 1 sends
        // both and adds CustomField 1 and QueryHSInfo.
        if (type != 4 && type != 8) params.addProperty(pageKey, page)

        if (type == 1) {
            params.addProperty(customFieldKey, customFieldValue)
            params.addProperty(queryHsInfoKey, queryHsInfo)
        }

        if (type == 5 ||
                type == 6 ||
                type == 7)
        {
            // The default of 4 is written back to the field, so later calls on this instance reuse
            // it.
            if (userType == null) userType = defaultUserType

            params.addProperty(userTypeKey, userType)
        }

        return params
    }
}
