/*
 * Holds the fixed backend URLs for the logout and messenger-availability requests.
 */
package app.network6

public class ApiEndpoints {

    companion object {
        const val logoutUrl = "https://app.backend.example/Account/LogoutUser"
        const val checkMessengerAvailableUrl = "https://app.backend.example/account/CheckMessengerAvailable"
    }
}
