/*
 * A feature module named "SettingFeatureApi" that hands out SettingsFragment instances by role.
 * profileFragment uses student athlete, secondary uses coach and createFragment uses compliance.
 * Each access builds a new fragment.
 */
package app.config

import androidx.fragment.app.Fragment
import app.module2.FeatureModule
import app.config2.SettingFeatureApi as SettingApi
import app.settings.SettingsFragment

class SettingFeatureApi : FeatureModule("SettingFeatureApi"), SettingApi {

    override val profileFragment: Fragment get() {
        return SettingsFragment(UserRole.STUDENT_ATHLETE)
    }

    override val secondaryFragment: Fragment get() {
        return SettingsFragment(UserRole.COACH)
    }

    override fun createFragment(): Fragment {
        return SettingsFragment(UserRole.COMPLIANCE)
    }

    /**
     * Only a SettingsFragment opens group deletion, and any other fragment is silently ignored,
     * which matches canNavigateTo.
     */
    override fun navigateTo(fragment: Fragment) {
        if (fragment is SettingsFragment) {
            fragment.openGroupDeletion()
        }
    }

    override fun canNavigateTo(fragment: Fragment): Boolean {
        return fragment is SettingsFragment
    }


    enum class UserRole {
        COACH,
        COMPLIANCE,
        STUDENT_ATHLETE
    }

}
