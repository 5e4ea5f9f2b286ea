/*
 * Passes a key and event id straight to the API's guest detail call and returns its nullable
 * response unchanged.
 */
package domain

import app.dordetra.data.WelnoRioApi
import jumpforward.feature.dordetra.domain.models.FetchGuestInfoResponse

class FetchGuestInfoUseCase(private val repo: WelnoRioApi) {
    suspend fun fetchGuestInfo(key: String, eventId : Long): FetchGuestInfoResponse? {
        return repo.fetchGuestDetail(key, eventId )
    }
}
