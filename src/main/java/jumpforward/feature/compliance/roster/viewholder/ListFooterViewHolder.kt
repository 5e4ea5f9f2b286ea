/*
 * Wraps a list footer that holds a text label and a separate progress indicator, each shown or
 * hidden on its own through the properties below.
 */
package jumpforward.feature.compliance.roster.viewholder

import android.view.View
import android.widget.TextView

import jumpforward.feature.compliance.R

class ListFooterViewHolder(parentView: View) {

    private val textListFooter: TextView = parentView.findViewById(R.id.footerListDetails)

    private val progressView: View = parentView.findViewById(R.id.footerListProgress)

    var title: String
        get() = textListFooter.text.toString()
        set(value) {
            textListFooter.text = value
        }

    /**
     * Hiding uses GONE, so the getter is false for both GONE and INVISIBLE.
     */
    var isShowProgress: Boolean
        get() = progressView.visibility == View.VISIBLE
        set(value) {
            progressView.visibility = if (value) View.VISIBLE else View.GONE
        }

    /**
     * Toggles only the text; the progress view keeps its own visibility.
     */
    var isHidden: Boolean
        get() = textListFooter.visibility == View.GONE
        set(value) {
            textListFooter.visibility = if (value) View.GONE else View.VISIBLE
        }

}
