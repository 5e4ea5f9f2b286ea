/*
 * Provides the screens and launch intent of the feature module registered under the name
 * "FenroVanFeatureApi". Each fragment getter builds a new fragment on every call, and nothing is
 * cached or shared between calls.
 */
package app.config5

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.classschedule.ClassScheduleFragment
import app.forms.FormsWebFragment
import app.module2.FeatureModule
import app.fennevio.ui.FenneVioFragment
import jumpforward.feature.fenrovan.fennevio.views.PracticeLogWeekActivity
import profile.cards.ProfileFragment
import fenrovan.api.FenroVanFeatureApi

@Suppress("unused")
class FenroVanFeatureApiImpl : FeatureModule("FenroVanFeatureApi") , FenroVanFeatureApi {

    override fun getPrimaryFragment(): Fragment {
        return ClassScheduleFragment()
    }

    override fun getSecondaryFragment(): Fragment {
        return FenneVioFragment()
    }

    override fun getTertiaryFragment(): Fragment {
        return ProfileFragment()
    }

    override fun getFormsWebViewFragment(sportId: Int?): Fragment {
        val formsWebFragment = FormsWebFragment()

        // When sportId is null, the fragment's own sportId stays untouched, so it keeps whatever
        // default FormsWebFragment gives it.
        sportId?.let {
            formsWebFragment.sportId = it
        }

        return formsWebFragment
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP makes Android reuse an instance of this activity already in the task
     * and close the activities above it, instead of stacking another copy. The "type" extra is
     * sent as a String, not an Int.
     */
    override fun createIntent(context: Context, essential: Parcelable): Intent = Intent(context, PracticeLogWeekActivity::class.java).apply {
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        putExtra("type", "9")
        putExtra("essential", essential)
    }

}
