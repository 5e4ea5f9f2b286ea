/*
 * Supplies the pages of the sign-in flow to a ViewPager2 and their titles to a
 * PagerSlidingTabStrip. Each PAGE_ constant is an index used by both createFragment and
 * pageTitles, so the titles array must list pages in the same order as the constants.
 */
package app.signin3

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

import androidx.viewpager2.adapter.FragmentStateAdapter

import com.astuetz.PagerSlidingTabStrip

class SignInPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle), PagerSlidingTabStrip.PageTitleProvider {
    companion object {
        const val PAGE_VERIFY_ACCOUNT = 0
        const val PAGE_VERIFY_PASSWORD = 1
        const val PAGE_FORGOT_PASSWORD = 2
        const val PAGE_FORGOT_PASSWORD_MAX_ATTEMPTS = 3
        const val PAGE_SEND_CODE = 4
        const val PAGE_VERIFY_CODE = 5
        const val PAGE_VERIFY_CODE_MAX_ATTEMPTS = 6
        const val PAGE_ENTER_NEW_PASSWORD = 7
        const val PAGE_SUCCESS = 8
        val pageTitles = arrayOf(
            "VerifyAccount",
            "VerifyPassword",
            "ForgotPassword",
            "ForgotPasswordMaxAttempts",
            "SendCode",
            "VerifyCode",
            "VerifyCodeMaxAttempts",
            "EnterNewPassword",
            "Success"
        )
    }

    /**
     * Both max-attempts positions (3 and 6) create a MaxAttemptsFragment. Any position outside
     * 0..8 falls through to an empty Fragment.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            PAGE_VERIFY_ACCOUNT -> VerifyAccountFragment()
            PAGE_VERIFY_PASSWORD -> VerifyPasswordFragment()
            PAGE_FORGOT_PASSWORD -> ForgotPasswordFragment()
            PAGE_SEND_CODE -> SendCodeFragment()
            PAGE_VERIFY_CODE -> VerifyCodeFragment()
            PAGE_ENTER_NEW_PASSWORD -> EnterNewPasswordFragment()
            PAGE_FORGOT_PASSWORD_MAX_ATTEMPTS, PAGE_VERIFY_CODE_MAX_ATTEMPTS -> MaxAttemptsFragment()
            PAGE_SUCCESS -> ResetPasswordSuccessFragment()
            else -> Fragment()
        }

    }

    override fun getItemCount(): Int {
        // The page count is the length of the titles array, 9. Adding a page therefore needs a new
        // constant, a new title and a new when branch.
        return pageTitles.size
    }

    override fun getPageTitle(position: Int): String {
        // Unlike createFragment, this has no default: an out-of-range position throws
        // ArrayIndexOutOfBoundsException.
        return pageTitles[position]
    }
}
