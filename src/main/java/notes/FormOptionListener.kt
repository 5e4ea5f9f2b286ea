package notes

/** Told when a row of a note list is tapped. */
interface FormOptionListener {
    fun onNoteSelected(item: NoteRowItem)
}
