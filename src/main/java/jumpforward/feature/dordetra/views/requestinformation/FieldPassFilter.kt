/*
 * Stateless predicate that keeps only SwitchInfoItems whose entity has a field-pass type.
 */
package jumpforward.feature.dordetra.views.requestinformation

import dordetra.info.views.SwitchInfoItem
import jumpforward.feature.dordetra.domain.models.EntityType

object FieldPassFilter : Function1<Any, Boolean> {
    /**
     * Three types pass: FieldPass, StudentHostFieldPass and SelfFieldPass. Any other type, or any
     * object that is not a SwitchInfoItem, yields false.
     */
    override fun invoke(it: Any): Boolean = when (it) {
        is SwitchInfoItem -> when (it.entity.type) {
            EntityType.FieldPass -> true
            EntityType.StudentHostFieldPass -> true
            EntityType.SelfFieldPass -> true
            else -> false
        }
        else -> false
    }
}
