/*
 * Overrides both checks of InfoOptionsItemView to return true, so this item always passes
 * validation and counts as filled.
 */
package jumpforward.feature.dordetra.views.requestinformation

import android.content.Context
import jumpforward.feature.dordetra.domain.models.InfoEntity

class InfoOptionsItemViewWithoutNoneSelection(context: Context, entity: InfoEntity) : InfoOptionsItemView(context, entity) {
    override fun isValidInput(): Boolean = true

    override fun isFulfilled(): Boolean = true

}
