package dordetra.ui

/**
 * The buttons a DordeTraButtonsGroupView shows: a left/right pair, or one single button in their
 * place.
 */
class ButtonsConfig {

    private var leftButton: ActionButton2? = null
    private var rightButton: ActionButton2? = null
    private var singleButton: ActionButton2? = null

    fun setLeftButton(button: ActionButton2?) {
        leftButton = button
    }

    fun leftButton(): ActionButton2? = leftButton

    fun setRightButton(button: ActionButton2?) {
        rightButton = button
    }

    fun rightButton(): ActionButton2? = rightButton

    fun setSingleButton(button: ActionButton2?) {
        singleButton = button
    }

    fun singleButton(): ActionButton2? = singleButton
}
