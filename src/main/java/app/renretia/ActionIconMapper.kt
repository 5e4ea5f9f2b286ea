/*
 * Maps each FormAction to a string resource id used as its icon glyph; because the when is an
 * expression without an else branch, a new FormAction value will not compile until it gets a
 * branch here.
 */
package app.renretia

import app.alvirix.FormAction
import jumpforward.feature.workflow.R

object ActionIconMapper : (FormAction) -> Int {
    override fun invoke(workflowActionType: FormAction): Int = when (workflowActionType) {
        FormAction.Approve  -> R.string.ic_check_r
        FormAction.Reject   -> R.string.ic_cross_r
        FormAction.Deny     -> R.string.ic_block
        FormAction.Reassign -> R.string.ic_edit_redo
        FormAction.Delete   -> R.string.ic_trash_can
    }
}
