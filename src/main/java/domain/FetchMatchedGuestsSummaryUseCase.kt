/*
 * Forwards a key and list filter to the API's matched-guests summary call and returns its nullable
 * response as is, with no extra handling.
 */
package domain

import app.dordetra.data.WelnoRioApi
import jumpforward.feature.dordetra.domain.models.FetchMatchedGuestsSummaryResponse
import jumpforward.feature.dordetra.domain.models.WelnoRioListFilter

class FetchMatchedGuestsSummaryUseCase(private val repo: WelnoRioApi){

  suspend fun fetchMatchedGuestsSummary(key: String, filter: WelnoRioListFilter) : FetchMatchedGuestsSummaryResponse?{
    return  repo.fetchMatchedGuestsSummary(key, filter)

  }
}
