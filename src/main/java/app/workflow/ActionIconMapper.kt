/*
 * Maps the four workflow actions to string resource ids naming their button icons, and returns 0
 * for any other action.
 */
package app.workflow

import app.alvirix.FormAction
import jumpforward.feature.workflow.R

object ActionIconMapper : (FormAction) -> Int {
    override fun invoke(workflowActionType: FormAction): Int {
        return when (workflowActionType) {
            FormAction.Approve -> R.string.ic_check_r
            FormAction.Reject -> R.string.ic_cross_r
            FormAction.Deny -> R.string.ic_block
            FormAction.Delete -> R.string.ic_trash_can
            else -> 0
        }
    }
}
