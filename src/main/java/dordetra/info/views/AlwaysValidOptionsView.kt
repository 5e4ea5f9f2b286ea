/*
 * Options field whose answer is always treated as fulfilled and valid, whether or not an option is
 * selected.
 */
package dordetra.info.views

import android.content.Context
import jumpforward.feature.dordetra.domain.models.InfoEntity

class AlwaysValidOptionsView(context: Context, entity: InfoEntity) : InfoOptionsView(context, entity)
{
    override fun isFulfilled(): Boolean = true

    override fun isValidInput(): Boolean = valid
    private val valid = true
}
