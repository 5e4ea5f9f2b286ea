/*
 * Exposes the service's getTortaRexCore call as an invokable use case, passing the body through
 * and returning its nullable response unchanged.
 */
package app.tortarex

import app.prospect.remote.TortaRexService

import jumpforward.feature.tortarex.data.entity.GetTortaRexCoreRequestBody
import jumpforward.feature.tortarex.data.entity.GetTortaRexCoreResponse

class GetTortaRexCoreUseCase(
    private val repo: TortaRexService
) {
    suspend operator fun invoke(body: GetTortaRexCoreRequestBody):GetTortaRexCoreResponse?{
       return repo.getTortaRexCore(body)
    }
}
