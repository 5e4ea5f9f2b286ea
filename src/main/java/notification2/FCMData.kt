/*
 * Pairs a user id with a nullable push token through read-only getters.
 */
package notification2

data class FCMData(private val userId: Long, private val token: String?) {
    val userKey
        get() = userId

    val fcmToken
        get() = token
}
