/*
 * Holds one button's title, text colour, background and action code, each null until set.
 */
package jumpforward.feature.dordetra.views.common

import android.graphics.drawable.Drawable

class ActionButton {

    var buttonTitle: String? = null
    var buttonTextColor: Int? = null
    var buttonBackground: Drawable? = null
    var buttonAction: Int? = null
}
