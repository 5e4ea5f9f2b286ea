/*
 * Base factory that keeps a repository and params and produces a TortaRex from them.
 */
package jumpforward.feature.tortarex.domain

import jumpforward.feature.tortarex.data.repository.TortaRexRepository
import tortarex.model.TortaRexParams

abstract class TortaRexFactory(
    val repo: TortaRexRepository,
    val params: TortaRexParams
) {
    abstract fun createTortaRex(): TortaRex
}
