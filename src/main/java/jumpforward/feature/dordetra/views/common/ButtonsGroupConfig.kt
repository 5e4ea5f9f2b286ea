package jumpforward.feature.dordetra.views.common

class ButtonsGroupConfig {

    /**
     * The groups built by DordeTraButtonsGroupCreator fill only leftButton and rightButton.
     */
    var singleButton: ActionButton? = null
    var leftButton: ActionButton? = null
    var rightButton: ActionButton? = null
}
