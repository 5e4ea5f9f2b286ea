/*
 * Chooses the form actions offered from the session role code: role 8 gets Approve, Reject, Deny
 * and Delete, role 4 also gets Reassign, and any other role gets an empty array.
 */
package app.renretia

import app.alvirix.FormAction
import session.SessionStore

object ActionTypesProvider : () -> Array<FormAction> {
    override fun invoke(): Array<FormAction> =
        when (SessionStore.getRole()) {
            8    -> arrayOf(FormAction.Approve, FormAction.Reject, FormAction.Deny, FormAction.Delete)
            4    -> arrayOf(FormAction.Approve, FormAction.Reject, FormAction.Deny, FormAction.Reassign, FormAction.Delete)
            else -> emptyArray()
        }
}
