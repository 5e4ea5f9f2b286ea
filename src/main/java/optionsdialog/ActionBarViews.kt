package optionsdialog

import android.view.View
import android.widget.TextView

/**
 * The views of the custom action bar that getActionBarViews inflates: the tappable title frame,
 * and the title and subtitle inside it. Each is null when the activity has no support action bar.
 */
class ActionBarViews {
    var titleFrame: View? = null
    var titleView: TextView? = null
    var subtitleView: TextView? = null
}
