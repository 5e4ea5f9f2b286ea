/*
 * Declares a callback that builds or reuses one row view for a roster entry of type T.
 */
package jumpforward.feature.compliance.api.delegate

import android.view.View
import android.view.ViewGroup
import jumpforward.feature.compliance.api.model.RosterModel

interface ItemViewCreationDelegate<T : RosterModel.UserBase> {
    fun onCreateItemView(position: Int, convertView: View?, parent: ViewGroup, itemModel: T?): View?
}
