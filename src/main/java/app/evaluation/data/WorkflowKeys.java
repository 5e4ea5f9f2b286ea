/*
 * Holds three string constants used as keys for the assignee id, assignee type and workflow type
 * values.
 */
package app.evaluation.data;

import org.jetbrains.annotations.NotNull;

public final class WorkflowKeys {
    @NotNull
    public static final String ASSIGNEE_ID_KEY = "key_assignee_id";

    @NotNull
    public static final String ASSIGNEE_TYPE_KEY = "key_assignee_type";

    @NotNull
    public static final String WORKFLOW_TYPE_KEY = "key_workflow_type";
}
