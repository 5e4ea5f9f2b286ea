/*
 * Holds the absolute endpoint addresses that AccountApi pairs with each request body. They are
 * compile-time constants in a companion object, so callers read them as AccountUrls.name without
 * creating an instance.
 */
package app.account.network

/**
 * The Account and ForgotPassword endpoints share one host, so moving the service means editing
 * every entry.
 */
class AccountUrls {
    companion object {
        const val validateUserUrl = "https://mobile.service.example/Account/ValidateUser"
        const val verifyUserUrl = "https://mobile.service.example/Account/VerifyUser"
        const val checkLoginAccountUrl = "https://mobile.service.example/Account/CheckLoginAccount"
        const val getContactInfoUrl = "https://mobile.service.example/ForgotPassword/GetForgotPasswordContactInfo"
        const val sendVerificationCodeUrl = "https://mobile.service.example/ForgotPassword/SendForgotPasswordVerificationCode"
        const val validateVerificationCodeUrl = "https://mobile.service.example/ForgotPassword/ValidateForgotPasswordVerificationCode"
        const val resetPasswordUrl = "https://mobile.service.example/ForgotPassword/ResetPassword"
        const val changePasswordUrl = "https://mobile.service.example/Account/ChangePasswordUser"
        const val passportSignInUrl = "https://mobile.service.example/Account/PassportSignIn"
    }
}
