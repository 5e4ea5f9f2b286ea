/*
 * Holds the root view, title and subtitle views, each nullable.
 */
package jumpforward.foundation.resources.widget.optiontitle

import android.view.View
import android.widget.TextView

class OptionsTitleViewHolder {
    var view: View? = null
    var titleView: TextView? = null
    var subtitleView: TextView? = null
}
