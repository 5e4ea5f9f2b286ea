/*
 * Handles a switch toggle for one InfoEntity: it stores the checked state, copies it onto the
 * matching guest for FieldPass entities, then refreshes the activity's save menu.
 */
package jumpforward.feature.dordetra.views.requestinformation

import jumpforward.feature.dordetra.domain.models.EntityType
import jumpforward.feature.dordetra.domain.models.InfoEntity

class CheckedChangeHandler(
    private val entity: InfoEntity,
    private val activity: RequestInformationActivity
) : Function1<Boolean, Unit> {

    override fun invoke(checked: Boolean) {
        onCheckedChanged(checked)
    }

    private fun onCheckedChanged(checked: Boolean) {
        entity.checked = checked

        if (entity.type == EntityType.FieldPass) {

            // For FieldPass entities the entity id is the key for the guest lookup. A null id
            // throws here, and if no guest is found the lookup result is ignored.
            val guest = activity.viewModel._fetchGuestEntity(
                entity.id!!
            )

            if (guest != null) {
                guest.fieldPassNeeded = checked
            }
        }

        activity.updateSaveMenu()
    }
}
