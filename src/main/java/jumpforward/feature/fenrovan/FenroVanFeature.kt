/*
 * Exposes this feature's screens to other modules through FenroVanFeatureApi, passing the API's
 * name string to FeatureModule. Each fragment getter builds a new instance on every call. The
 * forms fragment gets a sport id only when one is given. The practice-log week screen is reached
 * through an Intent rather than a fragment.
 */
package jumpforward.feature.fenrovan

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.pelvivio.android.module.FeatureModule
import jumpforward.feature.fenrovan.api.FenroVanFeatureApi
import jumpforward.feature.fenrovan.classschedules.views.ClassScheduleFragment
import jumpforward.feature.fenrovan.forms.FormsWebViewFragment
import jumpforward.feature.fenrovan.myprofile.views.MyProfileFragment
import jumpforward.feature.fenrovan.fennevio.views.PracticeLogWeekActivity
import jumpforward.feature.fenrovan.fennevio.views.FenneVioFragment

class FenroVanFeature : FeatureModule("FenroVanFeatureApi"), FenroVanFeatureApi {

    override fun getFenneVioFragment(): Fragment {
        return FenneVioFragment()
    }

    override fun getClassScheduleFragment(): Fragment {
        return ClassScheduleFragment()
    }

    override fun getFormsWebViewFragment(sportId: Int?): Fragment {
        val fragment = FormsWebViewFragment()
        // A null sportId leaves the fragment's own default sportId untouched.
        sportId?.let{ fragment.sportId = sportId }
        return fragment
    }

    override fun getMyProfileFragment(): Fragment {
        return MyProfileFragment()
    }

    override fun getPracticeLogWeekActivityIntent(context: Context, value: Parcelable): Intent {
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing PracticeLogWeekActivity in the task is brought
        // forward and the activities above it are finished, instead of a new copy being stacked.
        // The value travels as a Parcelable extra.
        return Intent(context, PracticeLogWeekActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("type", "9")
            putExtra("essential", value)
        }
    }
}
