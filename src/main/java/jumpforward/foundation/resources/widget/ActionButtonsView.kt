/*
 * A horizontal bar shows one icon button per quick action, an optional "more" button and a count
 * label, and it is generic over the action type T. setActions must be called first: it stores the
 * actions and the listener, builds one child view per quick action in array order, and wires every
 * button to pass its action to that same listener. hideActions and showAllActions then rely on
 * child i of actionsLayout matching quickActions[i].
 */
package jumpforward.foundation.resources.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.dialogs.ActionButtonsListener
import jumpforward.foundation.resources.R

class ActionButtonsView<T>(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var listener: ActionButtonsListener<T>? = null
    private lateinit var quickActions: Array<T>
    private var moreAction: T? = null
    private var moreButton: ActiveIconView
    private var actionsLayout: LinearLayout
    private var moreLayout: LinearLayout
    private var countTextView: TextView

    private fun addActionView(icon: Int, action: T) {
        // Each item is inflated without a parent and then added, so items appear in the order that
        // setActions supplies them.
        val buttonItemView: View = inflate(context, R.layout.action_buttons_item_view, null)
        val actionButton: ActiveIconView = buttonItemView.findViewById(R.id.action_button)
        actionButton.setIcon(icon)
        actionButton.setOnClickListener { view -> dispatchAction(this@ActionButtonsView, action, view) }
        actionsLayout.addView(buttonItemView)
    }

    private fun dispatchAction(
        actionButtonsView: ActionButtonsView<T>, action: T, view: View
    ) {
        if (actionButtonsView.listener != null) {
            actionButtonsView.listener?.accept(action)
        }
    }

    /**
     * The more button reports through the same listener as the quick actions, so the listener can
     * tell them apart only by the action value.
     */
    private fun notifyMoreAction(actionListener: ActionButtonsView<T>, actionType: T, actionButton: View) {
        if (actionListener.listener != null) {
            actionListener.listener?.accept(actionType)
        }
    }

    /**
     * Each quick action listed in actionTypesArray is hidden and every other one is made visible;
     * for example, quickActions [A, B, C] with [B] leaves A and C shown. The call throws if
     * setActions has not run, because quickActions is lateinit.
     */
    fun hideActions(actionTypesArray: Array<T>) {
        var index = 0
        for (quickAction in quickActions) {
            val actionView = actionsLayout.getChildAt(index++)
            actionView.visibility = if (actionTypesArray.contains(quickAction)) GONE else VISIBLE
        }
    }

    fun showAllActions() {
        var index = 0
        for (quickAction in quickActions) {
            val actionButton = actionsLayout.getChildAt(index++)
            actionButton.visibility = VISIBLE
        }
    }

    /**
     * Quick-action views are appended to actionsLayout without removing any children already
     * there.
     */
    fun setActions(
        quickActions: Array<T>, moreAction: T? = null, listener: ActionButtonsListener<T>,
        actionIconProvider: (T) -> Int,
    ) {
        this.quickActions = quickActions
        this.moreAction = moreAction
        this.listener = listener
        for (action in quickActions) {
            val icon: Int = actionIconProvider(action)
            addActionView(icon, action)
        }
        // Without a moreAction the whole more area is hidden and no click handler is attached.
        moreLayout.visibility = if (moreAction == null) GONE else VISIBLE
        if (moreAction != null) {
            val icon: Int = actionIconProvider(moreAction)
            moreButton.setIcon(icon)
            moreButton.setOnClickListener { notifyMoreAction(this, moreAction, it) }
        }
    }

    fun setCount(count: Int) {
        // Zero clears the label instead of showing "0", while a count of 5 shows "5".
        if (count != 0) {
            countTextView.text = count.toString()
        } else {
            countTextView.text = null
        }
    }

    /**
     * The !! calls fail at construction if the inflated layout lacks any of these ids.
     */
    init {
        inflate(context, R.layout.action_buttons_view, this)
        countTextView = findViewById(R.id.count_text_view)!!
        actionsLayout = findViewById(R.id.action_buttons_layout)!!
        moreButton = findViewById(R.id.more_button)!!
        moreLayout = findViewById(R.id.more_layout)!!
    }
}
