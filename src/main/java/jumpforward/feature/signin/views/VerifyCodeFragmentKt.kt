/*
 * Send-type codes that VerifyCodeFragment matches to choose its title prefix.
 */
@file:JvmName("VerifyCodeFragmentKt")

package jumpforward.feature.signin.views

const val SEND_TYPE_EMAIL = 1

const val SEND_TYPE_MOBILE = 2
