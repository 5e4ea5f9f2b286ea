/*
 * Inflates a single heading view and fills it from a format string resource with the given
 * arguments, both at construction and again whenever setFormattedTitle is called.
 */
package dordetra.info.views

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import jumpforward.feature.dordetra.R

internal class TitleInfoView(context: Context, @StringRes messageId: Int, vararg args: Any?) {
    var view: View
    var titleView: TextView

    init {
        view = View.inflate(context, R.layout.comp_tickets_info_title_view, null)
        titleView = view.findViewById(R.id.title_text_view)
        titleView.setText(context.getString(messageId, *args))
    }

    /**
     * Only the text is replaced, and the inflated view stays the same.
     */
    fun setFormattedTitle(context: Context, @StringRes messageId: Int, vararg args: Any?) {
        titleView.setText(context.getString(messageId, *args))
    }
}
