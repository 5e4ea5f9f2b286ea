/*
 * Predicate that matches a SwitchInfoItem whose entity is a FieldPass with the given id.
 */
package jumpforward.feature.dordetra.views.requestinformation

import dordetra.info.views.SwitchInfoItem
import jumpforward.feature.dordetra.domain.models.EntityType

class FieldPassIdFilter(private val id: Long) : Function1<Any, Boolean> {
    /**
     * StudentHostFieldPass and SelfFieldPass entities never match here, even when their id is
     * equal.
     */
    override fun invoke(it: Any): Boolean = when (it) {
        is SwitchInfoItem -> it.entity.type == EntityType.FieldPass && it.entity.id == id
        else -> false
    }
}
