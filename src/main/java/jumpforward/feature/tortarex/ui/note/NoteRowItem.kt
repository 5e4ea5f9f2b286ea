/*
 * Holds one note row's fields; only isEditable is read-only.
 */
package jumpforward.feature.tortarex.ui.note

data class NoteRowItem(var noteId: Long, var userName: String, var createdDate: String,
                       var note: String?, val isEditable: Boolean)
