/*
 * Shows an InfoEntity as a read-only row, inflating a layout and putting the entity's label and
 * value into its two text views.
 */
package jumpforward.feature.dordetra.views.requestinformation

import android.content.Context
import android.view.View
import android.widget.TextView
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.InfoEntity

class InfoLabelItemView(
  context: Context,
  entity: InfoEntity
) {

  var view: View = View.inflate(context, R.layout.comp_tickets_info_label_view, null)

  init {
    view.findViewById<TextView>(R.id.title).text = entity.label
    view.findViewById<TextView>(R.id.value).text = entity.value
  }
}
