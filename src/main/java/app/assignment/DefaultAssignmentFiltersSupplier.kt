/*
 * Picks the recipient types from SessionStore's user type each time the lambda is invoked, so a
 * change of user type shows on the next call.
 */
package app.assignment

import session.SessionStore
import workflow.WorkflowFeatureApi.WorkflowRecipientType

/**
 * Recipient types offered by default; user types 4 and 8 get the full list, all others only Others.
 */
internal val DefaultAssignmentFiltersSupplier: () -> List<WorkflowRecipientType> = {
    when (SessionStore.getUserType()) {
        // Types 4 and 8 give the same list in the same order, with Others first. Any other value,
        // negatives included, falls to else.
        4 -> {
            listOf(WorkflowRecipientType.Others,
                WorkflowRecipientType.ProspectsGeneral,
                WorkflowRecipientType.StudentAthletes,
                WorkflowRecipientType.Staffs)
        }
        8 -> {
            listOf(WorkflowRecipientType.Others,
                WorkflowRecipientType.ProspectsGeneral,
                WorkflowRecipientType.StudentAthletes,
                WorkflowRecipientType.Staffs)
        }
        else -> {
            listOf(WorkflowRecipientType.Others)
        }
    }
}
