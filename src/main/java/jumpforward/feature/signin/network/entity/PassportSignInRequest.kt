/*
 * Request body that pairs an auth code with a version string for passport sign-in.
 */
package jumpforward.feature.signin.network.entity

data class PassportSignInRequest(
    val AuthCode: String,
    val Version: String,
)
