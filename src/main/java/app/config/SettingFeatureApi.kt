package app.config

import androidx.fragment.app.Fragment
import app.module2.FeatureModule
import app.settingapi.SettingApi
import app.settings.SettingsFragment

/**
 * Each getter returns a new SettingsFragment for one role. Callers never share an instance between
 * calls.
 */
class SettingFeatureApi : FeatureModule("SettingFeatureApi"), SettingApi {

    override fun getProfileFragment(): Fragment {
        return SettingsFragment(UserRole.STUDENT_ATHLETE)
    }

    override fun getSecondaryFragment(): Fragment {
        return SettingsFragment(UserRole.COACH)
    }

    override fun getComplianceFragment(): Fragment {
        return SettingsFragment(UserRole.COMPLIANCE)
    }

    override fun navigateTo(fragment: Fragment) {
        if (fragment is SettingsFragment) {
            // Only a SettingsFragment opens group deletion. Any other fragment is ignored without
            // error.
            fragment.openGroupDeletion()
        }
    }

    /**
     * Matches the check in navigateTo, so this is true exactly when navigateTo would act.
     */
    override fun canNavigateTo(fragment: Fragment): Boolean {
        return fragment is SettingsFragment
    }


    enum class UserRole {
        COACH,
        COMPLIANCE,
        STUDENT_ATHLETE
    }

}
