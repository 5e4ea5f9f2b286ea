/*
 * Callback taking a text result and an id: it writes both onto the entity, then refreshes the
 * activity's save menu so it reflects the change.
 */
package jumpforward.feature.dordetra.views.requestinformation

import jumpforward.feature.dordetra.domain.models.InfoEntity

class SetValueAndIdAction(
    private val entity: InfoEntity,
    private val activity: RequestInformationActivity
) : Function2<String, Long, Unit> {
    override fun invoke(result: String, id: Long) {
        setValueAndId(result, id)
    }

    private fun setValueAndId(result: String, id: Long) {
        entity.value = result
        entity.id = id
        activity.updateSaveMenu()
    }
}
