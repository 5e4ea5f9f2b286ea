package contacts

/**
 * One person handed to the contacts export: a prospect's name, high school, projected year,
 * preferred e-mail and phones (phone1 the home number, phone2 the mobile one), the prospect's
 * recruit id and headshot address. Any field may be missing. [contactId] and [photo] are filled
 * by the exporter (the phone-book contact it matched, the downloaded headshot).
 */
data class ContactRecord(
    val firstName: String?,
    val lastName: String?,
    val highSchool: String?,
    val projectedYear: Int?,
    val email: String?,
    val phone1: String?,
    val phone2: String?,
    val recruitId: Int? = null,
    val photoUrl: String? = null,
) {
    var contactId: String? = null
    var photo: ByteArray? = null

    /** The number an existing phone-book contact is matched by: the mobile one, else home. */
    val lookupPhone: String?
        get() = phone2?.takeIf { it.isNotBlank() } ?: phone1?.takeIf { it.isNotBlank() }
}
