/*
 * Sends a key, event and instance ids, and a list of profile ids to the API's watchlist match
 * detail call, returning its nullable response.
 */
package domain

import app.dordetra.data.WelnoRioApi
import jumpforward.feature.dordetra.domain.models.FetchWatchlistMatchesDetailResponse

class FetchWatchlistMatchesDetailUseCase(private val repo: WelnoRioApi){
  suspend fun fetchWatchlistMatchesDetail(key: String, eventId : Long, instanceId : Long, profileIdList : List<Long>) : FetchWatchlistMatchesDetailResponse?{
    return repo.fetchWatchlistMatchesDetail(key, eventId, instanceId, profileIdList)
  }
}
