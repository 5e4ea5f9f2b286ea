/*
 * Maps the sign-in pager's nine positions to page titles and fragments, and the integer constants
 * name each position so code can pick a page by index. The pager calls getItem to build a new
 * fragment for a position, and only the current page is resumed.
 */
package jumpforward.feature.signin.views

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class SignInPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    companion object {
        /**
         * Title order must match the index constants below, so that position 4 is titled
         * "SendCode" and builds a SendCodeFragment.
         */
        val PAGES = arrayOf("VerifyAccount", "VerifyPassword", "ForgotPassword", "ForgotPasswordMaxAttempts",
                "SendCode", "VerifyCode", "VerifyCodeMaxAttempts", "EnterNewPassword", "Success")

        const val VERIFY_ACCOUNT = 0
        const val VERIFY_PWD = 1
        const val FORGOT_PWD = 2
        const val FORGOT_PWD_MAX_ATTEMPTS = 3
        const val SEND_CODE = 4
        const val VERIFY_CODE = 5
        const val VERIFY_CODE_MAX_ATTEMPTS = 6
        const val ENTER_NEW_PWD = 7
        const val SUCCESS = 8
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // An index outside 0..8 throws from the array access instead of returning null.
        return PAGES.get(position)
    }

    override fun getCount(): Int = PAGES.size

    override fun getItem(position: Int): Fragment {
        return when (position) {
            VERIFY_ACCOUNT -> VerifyAccountFragment()
            VERIFY_PWD -> VerifyPasswordFragment()
            FORGOT_PWD -> ForgotPasswordFragment()
            // Both max-attempts positions (3 and 6) build the same fragment type.
            FORGOT_PWD_MAX_ATTEMPTS -> MaxAttemptsFragment()
            SEND_CODE -> SendCodeFragment()
            VERIFY_CODE -> VerifyCodeFragment()
            VERIFY_CODE_MAX_ATTEMPTS -> MaxAttemptsFragment()
            ENTER_NEW_PWD -> EnterNewPasswordFragment()
            SUCCESS -> SuccessFragment()
            else -> Fragment()
        }
    }

}
