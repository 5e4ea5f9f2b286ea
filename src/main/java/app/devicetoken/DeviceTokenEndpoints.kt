/*
 * Holds the two endpoint addresses used to register and unregister a user's device token with the
 * notification service.
 */
package app.devicetoken

class DeviceTokenEndpoints {
    companion object {
        const val REGISTER_TOKEN_URL = "https://notification.vendor.example/api/UserDeviceToken/RegisterUserDeviceToken"
        const val UNREGISTER_TOKEN_URL = "https://notification.vendor.example/api/UserDeviceToken/UnregisterUserDeviceToken"
    }
}
