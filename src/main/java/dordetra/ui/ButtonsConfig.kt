package dordetra.ui

/**
 * The buttons a DordeTraButtonsGroupView shows: a left/right pair, or one single button in their
 * place.
 */
class ButtonsConfig {

    private var leftButton: ActionButtonConfig? = null
    private var rightButton: ActionButtonConfig? = null
    private var singleButton: ActionButtonConfig? = null

    fun setLeftButton(button: ActionButtonConfig?) {
        leftButton = button
    }

    fun leftButton(): ActionButtonConfig? = leftButton

    fun setRightButton(button: ActionButtonConfig?) {
        rightButton = button
    }

    fun rightButton(): ActionButtonConfig? = rightButton

    fun setSingleButton(button: ActionButtonConfig?) {
        singleButton = button
    }

    fun singleButton(): ActionButtonConfig? = singleButton
}
