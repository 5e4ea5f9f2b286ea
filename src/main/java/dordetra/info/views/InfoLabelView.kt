/*
 * Read-only row that inflates a label layout and shows the entity's label as its title and its
 * value as the text, with no input or validation.
 */
package dordetra.info.views

import android.content.Context
import android.view.View
import android.widget.TextView
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.InfoEntity

class InfoLabelView(
    context: Context,
    entity: InfoEntity,
)
{

    var view: View = View.inflate(context, R.layout.comp_tickets_info_label_view, null)

    init
    {
        view.apply {
            findViewById<TextView>(R.id.title).text = entity.label
            findViewById<TextView>(R.id.value).text = entity.value
        }
    }

}
