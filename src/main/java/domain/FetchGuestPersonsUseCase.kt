/*
 * Forwards a key, event and instance ids, and a list filter to the API's guest persons call, then
 * returns the nullable result unchanged.
 */
package domain

import app.dordetra.data.WelnoRioApi
import jumpforward.feature.dordetra.domain.models.FetchGuestPersonsResponse
import jumpforward.feature.dordetra.domain.models.WelnoRioListFilter

class FetchGuestPersonsUseCase(private val repo: WelnoRioApi){

  suspend fun fetchGuestPersons(key: String, eventId : Long, instanceId : Long, filter: WelnoRioListFilter) : FetchGuestPersonsResponse? {
    return repo.fetchGuestPersons(key, eventId, instanceId, welnoRioListFilter =  filter)
  }
}
