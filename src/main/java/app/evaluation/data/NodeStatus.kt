/*
 * Node states with integer codes and display labels; Cancelled shows "Deleted", Declined shows
 * "Denied".
 */
package app.evaluation.data

enum class NodeStatus(val code: Int, val label: String) {
    NotStart(-1, "Not started"),
    Pending(0, "Pending"),
    Completed(2, "Completed"),
    Cancelled(3, "Deleted"),
    Skipped(4, "Skipped"),
    Declined(5, "Denied"),
    Reassigned(6, "Reassigned");

    companion object {
        /**
         * fromCode(1) returns null, since no entry uses code 1.
         */
        fun fromCode(code: Int): NodeStatus? = entries.firstOrNull { it.code == code };
    }
}
