/*
 * Inflates a radio-item layout, shows the given title and tracks whether the Yes radio is checked.
 * Each change of the checked radio updates isFulfilled first and then calls the listener, so the
 * owner can read the new value from inside that callback.
 */
package jumpforward.feature.dordetra.views.assigntickets

import android.content.Context
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView

import jumpforward.feature.dordetra.R

class AssignTicketsCustomQuestionItem(context: Context,
                                      title: String?,
                                      listener: () -> Unit  ) {

    var view: View = View.inflate(context, R.layout.radio_item, null)
    var titleView: TextView = view.findViewById(R.id.title)
    var radioGroup: RadioGroup = view.findViewById(R.id.radioGroup)

    /**
     * Stays false until the user checks Yes, and goes back to false when No is checked.
     */
    var isFulfilled: Boolean = false
    private var onCheckRadioListener: (() -> Unit)? = null

    init {
        onCheckRadioListener = listener
        titleView.text = title
        // A checked id that is neither radioNo nor radioYes, such as -1 when the group is cleared,
        // leaves isFulfilled unchanged but still runs the listener.
        radioGroup.setOnCheckedChangeListener({ _, checkedId ->
            when (checkedId) {
                R.id.radioNo -> {
                    this.isFulfilled = false
                }
                R.id.radioYes -> {
                    this.isFulfilled = true
                }
            }
            onCheckRadioListener?.invoke()
        })
    }
}
