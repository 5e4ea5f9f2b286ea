package jumpforward.feature.dordetra.domain.models

/**
 * The header row of one person in the guest review list, followed by that person's guests. Built
 * once from the person, so later changes to it are not reflected.
 */
class UserItem(user: GuestPerson) : ListItem() {
    override val type: Int
        get() = TYPE_USER

    var userId: Long? = null
    var userType: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var totalSports: Int? = null
    var totalGuests: Int? = null

    init {
        this.userId = user.userId
        this.userType = user.userType
        this.firstName = user.firstName
        this.lastName = user.lastName
        this.totalSports = user.sports?.size
        this.totalGuests = user.totalGuests
    }
}
