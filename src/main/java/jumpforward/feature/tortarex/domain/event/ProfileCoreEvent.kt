/*
 * Immutable data class carrying one TortaRexCoreEntity; its equality and copy come from that
 * single field.
 */
package jumpforward.feature.tortarex.domain.event

import jumpforward.feature.tortarex.data.entity.TortaRexCoreEntity

data class ProfileCoreEvent(val profileCore: TortaRexCoreEntity)
