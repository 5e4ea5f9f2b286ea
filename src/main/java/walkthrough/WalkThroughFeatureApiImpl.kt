/*
 * Passes the name "WalkThroughFeatureApi" to its FeatureModule base and starts the walkthrough by
 * launching WalkThroughActivity from the given activity with an explicit intent.
 */
package walkthrough

import android.app.Activity
import android.content.Intent
import app.module2.FeatureModule
import app.walkthrough.WalkThroughFeatureApi
import jumpforward.feature.walkthrough.views.WalkThroughActivity

class WalkThroughFeatureApiImpl : FeatureModule("WalkThroughFeatureApi"), WalkThroughFeatureApi {
    override fun startWalkThrough(activity: Activity) {
        val intent = Intent(activity, WalkThroughActivity::class.java)
        activity.startActivity(intent)
    }
}
