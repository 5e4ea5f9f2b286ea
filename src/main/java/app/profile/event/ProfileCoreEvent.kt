/*
 * Immutable event that carries a single TortaRexCoreEntity profile core.
 */
package app.profile.event

import jumpforward.feature.tortarex.data.entity.TortaRexCoreEntity

data class ProfileCoreEvent(
    val profileCore: TortaRexCoreEntity,
)
