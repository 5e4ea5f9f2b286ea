/*
 * Holds compile-time string constants for the HTTPS endpoints of the prospect and settings
 * services. They sit in a companion object, so callers read them as ProspectApiUrls.NAME without
 * creating an instance.
 */
package app.network4

class ProspectApiUrls {
    companion object {
        // Prospect API service URLs
        const val GET_ALL_PROSPECTS_URL =
            "https://api.sample.example/Prospects/GetAllProspects"
        const val GET_ALL_PHONES_URL =
            "https://api.sample.example/Prospects/GetAllPhones"
        const val GET_CUSTOM_INFO_SETTINGS_URL =
            "https://api.sample.example/Settings/GetCustomInfoSettings"
        const val SET_USER_SETTING_DISPLAY_HS_MOBILE_URL =
            "https://api.sample.example/Settings/SetUserSettingDisplayHSMobile"
        const val SUBMIT_CUSTOM_INFO_SETTINGS_URL =
            "https://api.sample.example/Settings/SubmitCustomInfoSettings"
    }
}
