package app.dordetra.network

import android.content.Context
import jumpforward.feature.dordetra.domain.models.GetEditDordeTraUserDataResponse
import jumpforward.feature.dordetra.domain.models.GetEditDordeTraUserRequestModel
import app.download.ApiHelper
import app.download.ApiRequest2
import app.dordetra.data.EditTicketsDataSource
import qk.e_2

class CompTicketUserDataApi(
    val context: Context?,
    private val apiHelper: ApiHelper
) : EditTicketsDataSource {

    override suspend fun getEditUserData(model: GetEditDordeTraUserRequestModel): GetEditDordeTraUserDataResponse? {
        // A null context skips the request and yields null, the same result as a null from
        // execute.
        if (context != null) {
            val postJson = e_2().K(model).P()
            val apiRequest = ApiRequest2(
                path = "https://mobile.tickets.example/DordeTra/GetEditDordeTraUserData",
                postBody = postJson,
                responseType = GetEditDordeTraUserDataResponse::class.java
            )
            // A non-null response of any type other than the requested class throws
            // ClassCastException here.
            return apiHelper.execute(context, apiRequest) as GetEditDordeTraUserDataResponse?
        }
        return null
    }
}
