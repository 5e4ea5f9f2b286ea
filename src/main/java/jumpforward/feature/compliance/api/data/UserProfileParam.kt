package jumpforward.feature.compliance.api.data

/**
 * Data class containing the arguments for launching a UserProfileActivity
 */
data class UserProfileParam(
        var userId: Int,
        var userHeadShot: String?,
        var userName: String,
        var category: String?,
        var description: String?,
        var userType: Int?
)
