/*
 * Inflates a header row and fills its text view from a string resource with format arguments, both
 * at construction and whenever setTitle is called later with a context.
 */
package jumpforward.feature.dordetra.views.requestinformation

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import jumpforward.feature.dordetra.R

class InfoTitleItemView(
    context: Context,
    @StringRes title: Int,
    vararg formatArgs: Any
) {
    var view: View = View.inflate(context, R.layout.comp_tickets_info_title_view, null)
    var label: TextView = view.findViewById(R.id.title_text_view)

    init {
        label.text = context.getString(title, *formatArgs)
    }

    fun setTitle(
            context: Context,
            @StringRes title: Int,
            vararg formatArgs: Any
    ) {
        label.text = context.getString(title, *formatArgs)
    }
}
