package jumpforward.feature.tortarex.domain.data

/**
 * One note of the prospect's profile, as the notes tab lists it.
 */
class TortaRexNoteData {
    var noteId: Long = 0L
    var userId: Int = 0
    var userFirstName: String? = null
    var userLastName: String? = null
    var createdDate: String? = null
    var note: String? = null
}
