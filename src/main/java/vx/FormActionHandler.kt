package vx

/**
 * A screen that handles the toolbar's back/home action itself before its host does (leaving a
 * selection mode, for instance). [handleBackPressed] returns true when it used the action.
 */
interface FormActionHandler {
    fun handleBackPressed(): Boolean
}
