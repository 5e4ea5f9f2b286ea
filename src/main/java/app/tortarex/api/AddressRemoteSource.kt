/*
 * Fetches a prospect's address data from the recruiting service. Each method posts its request
 * body to a fixed, hard-coded endpoint through the inherited post helper. The anonymous TypeToken
 * subclass keeps the full generic reply type, such as a list of FilterOption, at runtime so Gson
 * can parse into it. The nullable result goes back to the caller unchecked.
 */
package app.tortarex.api

import android.content.Context
import app.download.ApiHelper
import com.google.gson.reflect.TypeToken
import app.prospect.remote.AddressApi
import jumpforward.feature.tortarex.data.entity.GetHomeAddressRequestBody
import jumpforward.feature.tortarex.data.entity.GetProspectAddressRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.GetStatesRequestBody
import jumpforward.feature.tortarex.data.entity.ProspectAddressEntity
import jumpforward.foundation.network.data.BaseModels

/**
 * Address: Network ve JSON sorumluluğunu üstlenir.
 */
class AddressRemoteSource(context: Context?, apiHelper: ApiHelper) : 
    BaseApiService(context, apiHelper), AddressApi {

    /**
     * Returns whatever post yields, null included, with no check on the wrapper's contents.
     */
    override suspend fun getProspectAddress(model: GetProspectAddressRequestBody): GetRecruitBaseResponse<ProspectAddressEntity>? {
        val url = "https://mobile.recruiting.example/Prospect/GetRecruitAddress"
        return post(url, model, object : TypeToken<GetRecruitBaseResponse<ProspectAddressEntity>>() {})
    }

    /**
     * Posts to the states-by-country endpoint under the plural Prospects path, not Prospect, and
     * parses the payload as a FilterOption list.
     */
    override suspend fun getStates(model: GetStatesRequestBody): GetRecruitBaseResponse<List<BaseModels.FilterOption>>? {
        val url = "https://mobile.recruiting.example/Prospects/GetStatesByCountryID"
        return post(url, model, object : TypeToken<GetRecruitBaseResponse<List<BaseModels.FilterOption>>>() {})
    }

    /**
     * Uses a different endpoint and payload type, AddressData, than getProspectAddress.
     */
    override suspend fun getHomeAddress(model: GetHomeAddressRequestBody): GetRecruitBaseResponse<BaseModels.AddressData>? {
        val url = "https://mobile.recruiting.example/Prospect/GetHomeAddressInfo"
        return post(url, model, object : TypeToken<GetRecruitBaseResponse<BaseModels.AddressData>>() {})
    }
}
