/*
 * Stores the given text, null included, as the entity's value, then asks the activity to refresh
 * its save menu.
 */
package jumpforward.feature.dordetra.views.requestinformation

import jumpforward.feature.dordetra.domain.models.InfoEntity

class TextValueUpdater(
    private val entity: InfoEntity,
    private val activity: RequestInformationActivity
) : Function1<String?, Unit> {
    override fun invoke(s: String?) {
        entity.value = s
        activity.updateSaveMenu()
    }
}
