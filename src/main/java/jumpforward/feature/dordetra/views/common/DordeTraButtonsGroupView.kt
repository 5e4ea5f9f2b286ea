/*
 * Shows up to three action buttons (left, right, or one single button that replaces the pair) and
 * reports taps to one listener as an action id. bindButtons stores the config and listener, styles
 * each configured button, attaches click handlers and then sets the enabled state.
 * setupActionButtons converts a ButtonsGroupConfig into that config first, and updateCounts later
 * rewrites the labels from the stored config. The lateinit config and listener mean bindButtons or
 * setupActionButtons must run before updateCounts or any tap. hideButtons and showButtons fade the
 * group in and out.
 */
package jumpforward.feature.dordetra.views.common

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import dordetra.ui.ActionButtonConfig
import dordetra.ui.ButtonsConfig
import jumpforward.feature.dordetra.R

class DordeTraButtonsGroupView : CoordinatorLayout {

    /**
     * Each of the three click handlers ends here, passing the tapped button's actionId.
     */
    interface OnActionButtonClickListener {
        fun onActionButtonClick(id: Int)
    }

    /**
     * inflate with attachToRoot true returns the root it was given, so this is the group view
     * itself, and hideButtons/showButtons fade the whole group.
     */
    private val buttonsView: View
    private lateinit var singleButton: TextView
    private lateinit var leftButton: TextView
    private lateinit var rightButton: TextView
    /**
     * Set only in bindButtons; updateCounts reads it, so calling updateCounts earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var buttonsConfig: ButtonsConfig
    private lateinit var buttonClickListener: OnActionButtonClickListener

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        buttonsView = LayoutInflater.from(context).inflate(
            R.layout.comp_tickets_request_operation_button_view,
            this,
            true
        )

        singleButton = buttonsView.findViewById(R.id.operation_single_button)
        leftButton = buttonsView.findViewById(R.id.operation_left_button)
        rightButton = buttonsView.findViewById(R.id.operation_right_button)

        this.isClickable = true
    }

    private fun bindButton(button: TextView, buttonConfig: ActionButtonConfig) {
        button.text = buttonConfig.label()
        // textColor must be a non-null color resource id; a null throws NullPointerException here
        // through the !! operator.
        button.setTextColor(context.getColor(buttonConfig.textColor()!!))
        button.background = buttonConfig.background()
    }

    /**
     * Slots whose config is null are skipped and keep their previous text, listener and
     * visibility. isButtonsEnabled defaults to false, so the group starts dimmed and not clickable
     * unless the caller passes true.
     */
    fun bindButtons(buttons: ButtonsConfig, listener: OnActionButtonClickListener, isButtonsEnabled: Boolean = false) {
        buttonsConfig = buttons
        buttonClickListener = listener
        buttonsConfig.leftButton()?.apply {
            bindButton(leftButton, this)
            leftButton.setOnClickListener { view: View ->
                onLeftButtonClick(this@DordeTraButtonsGroupView, this@apply, view)
            }
        }

        buttonsConfig.rightButton()?.apply {
            bindButton(rightButton, this)
            rightButton.setOnClickListener { view: View ->
                onRightButtonClick(this@DordeTraButtonsGroupView, this@apply, view)
            }
        }

        // A single button replaces the left/right pair
        buttonsConfig.singleButton()?.apply {
            singleButton.visibility = View.VISIBLE
            leftButton.visibility = View.GONE
            rightButton.visibility = View.GONE
            bindButton(singleButton, this)
            singleButton.setOnClickListener { view: View ->
                onSingleButtonClick(this@DordeTraButtonsGroupView, this@apply, view)
            }
        }

        // Runs after the listeners are attached because View.setOnClickListener makes a view
        // clickable again; called earlier, disabled buttons would still accept taps.
        setButtonStatus(isButtonsEnabled)
    }

    /**
     * Binds a group made by DordeTraButtonsGroupCreator, each ActionButton as the ActionButtonConfig
     * that bindButtons reads.
     */
    fun setupActionButtons(group: ButtonsGroupConfig, listener: OnActionButtonClickListener) =
        bindButtons(ButtonsConfig().apply {
            // A null ActionButton stays null, so bindButtons skips that slot. No enabled flag is
            // passed, so buttons bound this way start disabled.
            setLeftButton(group.leftButton?.let(::toActionButtonConfig))
            setRightButton(group.rightButton?.let(::toActionButtonConfig))
            setSingleButton(group.singleButton?.let(::toActionButtonConfig))
        }, listener)

    /**
     * Copies title, text color, background and action into the config fields that bindButton and
     * the click handlers read.
     */
    private fun toActionButtonConfig(button: ActionButton) = ActionButtonConfig().apply {
        setLabel(button.buttonTitle)
        setTextColor(button.buttonTextColor)
        setBackground(button.buttonBackground)
        setStatus(button.buttonAction)
    }

    private fun onLeftButtonClick(view: View, buttonConfig: ActionButtonConfig, v: View) {
        // actionId must be non-null when the button is tapped, or the !! operator throws.
        buttonClickListener.onActionButtonClick(buttonConfig.actionId()!!)
    }

    private fun onRightButtonClick(view: View, buttonConfig: ActionButtonConfig, v: View) {
        buttonClickListener.onActionButtonClick(buttonConfig.actionId()!!)
    }

    private fun onSingleButtonClick(view: View, buttonConfig: ActionButtonConfig, v: View) {
        buttonClickListener.onActionButtonClick(buttonConfig.actionId()!!)
    }

    /**
     * Rebuilds the text from the config label on every call, so counts never stack. For example,
     * label L and count 3 give L followed by the resource string formatted with 3. A null label
     * leaves the button untouched.
     */
    private fun setCountText(button: TextView, str: String?, count: Int) {
        str ?: return
        val actionText = context.getString(R.string.comp_tickets_action_button_count)
        val end = String.format(actionText, count)
        button.text = "$str$end"
    }

    /**
     * Disabled means half alpha and not clickable; visibility is not changed, so hidden buttons
     * stay hidden.
     */
    private fun setButtonStatus(isButtonsEnabled: Boolean) {
        if (isButtonsEnabled) {
            leftButton.alpha = 1f
            rightButton.alpha = 1f
            singleButton.alpha = 1f

            leftButton.isClickable = true
            rightButton.isClickable = true
            singleButton.isClickable = true
        } else {
            leftButton.alpha = 0.5f
            rightButton.alpha = 0.5f
            singleButton.alpha = 0.5f

            leftButton.isClickable = false
            rightButton.isClickable = false
            singleButton.isClickable = false
        }
    }

    fun hideButtons() {
        // Fades to alpha 0 over 200 ms and sets GONE only when the animation ends, so the layout
        // does not collapse mid-fade.
        buttonsView.animate()
            .alpha(0f)
            .setDuration(200)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    buttonsView.visibility = View.GONE
                }
            })
    }

    fun showButtons() {
        // Alpha is reset to 0 before the view is made visible, so the fade always starts from
        // transparent whatever the current alpha is.
        buttonsView.alpha = 0f
        buttonsView.visibility = View.VISIBLE
        buttonsView.animate()
            .alpha(1f)
            .setDuration(200)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    buttonsView.visibility = View.VISIBLE
                }
            })
    }

    /**
     * A positive count enables the buttons and appends the count to each label. Zero or a negative
     * count disables them and restores the plain labels; for example, 0 leaves all three dimmed
     * and showing only their config labels.
     */
    fun updateCounts(count: Int) {
        if (count >0) {
            setButtonStatus(true)
            buttonsConfig.leftButton()?.apply {
                setCountText(leftButton, this.label(), count)
            }

            buttonsConfig.rightButton()?.apply {
                setCountText(rightButton, this.label(), count)
            }

            buttonsConfig.singleButton()?.apply {
                setCountText(singleButton, this.label(), count)
            }
        } else {
            setButtonStatus(false)
            leftButton.text = buttonsConfig.leftButton()?.label()
            rightButton.text = buttonsConfig.rightButton()?.label()
            singleButton.text = buttonsConfig.singleButton()?.label()
        }
    }

}
