package jumpforward.feature.dordetra.domain.models

/**
 * The guest shown at the top of the watch-list match detail: contact fields as they came, the
 * adding user's sports and the review status already turned into labels, the guest's answers to
 * the custom questions, and who added the guest.
 */
class WatchlistMatchesDetailPerson {
    var firstName: String? = null
    var lastName: String? = null
    var mobilePhone: String? = null
    var homePhone: String? = null
    var email: String? = null
    var sports: String? = null
    var approvalStatus: String? = null
    var questions: List<CustomQuestion>? = null
    var addedBy: String? = null
}
