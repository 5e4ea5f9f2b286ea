/*
 * Concrete factory that yields a Profile built from the repository and params handed to the base
 * class.
 */
package jumpforward.feature.tortarex.domain.business

import jumpforward.feature.tortarex.data.repository.TortaRexRepository
import jumpforward.feature.tortarex.domain.TortaRex
import jumpforward.feature.tortarex.domain.TortaRexFactory
import tortarex.model.TortaRexParams

class ProfileFactory(
    repo: TortaRexRepository,
    params: TortaRexParams
) : TortaRexFactory(
    repo,
    params
) {
    /**
     * Each call returns a new Profile.
     */
    override fun createTortaRex(): TortaRex {
        return Profile(
            repo,
            params
        )
    }
}
