/*
 * Builds the JSON body for a search request. The session hash, sport ID, HS query string and user
 * type are read once from GlobalAppData at construction. createJsonObject then picks which of them
 * to add based on the filterType number.
 */
package jumpforward.feature.zentezo.search.network

import active.jfapplicationdata.GlobalAppData

import com.google.gson.JsonObject

class SearchParametersGenerator {
    private val searchTERM: String = "SearchTerm"
    private val sessionHASHKEY: String = "SessionHashKey"
    private val sportID: String = "SportID"
    private val page: String = "Page"
    private val customFIELD : String = "CustomField"
    private val queryHSINFO: String = "QueryHSInfo"
    private val userTYPE = "UserType"

    private val defaultCustomField = 1
    private val defaultUserType = 4

    /**
     * Snapshotted in init, so later changes in GlobalAppData do not reach an existing generator.
     */
    private var sessionHash: String
    private var sportId: Int
    private var queryHS: String
    private var userType: Int?

    init {
        sessionHash = GlobalAppData.getSessionHashKey()
        sportId = GlobalAppData.getSportId()
        queryHS = GlobalAppData.getQueryHS()
        userType = GlobalAppData.getUserType()

        // If the stored HS query is null or blank, the sport-specific one for the current sportId
        // is used instead.
        if (queryHS.isNullOrBlank()) {
            queryHS = GlobalAppData.getSportQueryHS(sportId)
        }
    }

    /**
     * Generate search parameter for search query.
     * @param keywords the keywords to be used for search.
     * @param page the page to be sent to the server.
     */
    fun createJsonObject(keywords: String, page: Int, filterType: Int): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty(this.searchTERM, keywords)
        jsonObject.addProperty(this.sessionHASHKEY, this.sessionHash)

        // For filterType 8 the body carries only SearchTerm and SessionHashKey.
        if (filterType != 8) {
            jsonObject.addProperty(this.sportID, this.sportId)
        }

        // Types 4 and 8 omit Page. For example, type 3 yields SearchTerm, SessionHashKey, SportID
        // and Page.
        if (filterType != 4 && filterType != 8) {
            jsonObject.addProperty(this.page, page)
        }

        if (filterType == 1) {
            jsonObject.addProperty(this.customFIELD, this.defaultCustomField)
            jsonObject.addProperty(this.queryHSINFO, this.queryHS)
        }

        if ((filterType == 5) || (filterType == 6) || (filterType == 7)) {
            // The default 4 is written back to the field, so later calls reuse it without
            // re-reading.
            if (this.userType == null) this.userType = this.defaultUserType

            jsonObject.addProperty(this.userTYPE, this.userType)
        }

        return jsonObject
    }
}
