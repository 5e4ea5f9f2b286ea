package settings

/**
 * What a row of the Settings screen does when tapped (SettingItem.type); rows without an action
 * leave it null.
 */
enum class InfoAction {
    SchoolClubPreference,
    DeleteGroup,
    SupportEmail,
    WalkThrough,
    PrivacyPolicy,
    CacheFile
}
