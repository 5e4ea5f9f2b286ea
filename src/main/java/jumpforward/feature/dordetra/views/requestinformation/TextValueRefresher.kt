/*
 * Writes edited text, possibly null, into the entity's value and then refreshes the activity's
 * save menu.
 */
package jumpforward.feature.dordetra.views.requestinformation

import jumpforward.feature.dordetra.domain.models.InfoEntity

class TextValueRefresher(
    private val entity: InfoEntity,
    private val activity: RequestInformationActivity
) : Function1<String?, Unit> {

    override fun invoke(s: String?) {
        entity.value = s
        activity.updateSaveMenu()
    }
}
