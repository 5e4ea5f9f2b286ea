package notes

/**
 * An intent object that is used for add/edit notes.
 *
 * @param noteId The note id.
 * @param userId The note user id.
 * @param userName The name of the user who created the note is passed here.
 * @param createdDate Date of creation of the note.
 * @param obtainedDate An optional date that specifies when the note is obtained.
 * @param lastModifiedDate Date of last modification of the note (Optional).
 * @param note The text string of the note.
 */
data class NoteRowItem(
    val noteId: Long,
    val userId: Int,
    val userName: String,
    val createdDate: String?,
    val obtainedDate: String?,
    val lastModifiedDate: String?,
    val note: String?
)
