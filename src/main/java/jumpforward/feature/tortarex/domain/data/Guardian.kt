package jumpforward.feature.tortarex.domain.data

/**
 * A prospect's guardian as the profile core lists it; its contact methods carry its id.
 */
class Guardian {
    var id: Long = 0L
    var firstName: String? = null
    var lastName: String? = null
    var description: String? = null
}
