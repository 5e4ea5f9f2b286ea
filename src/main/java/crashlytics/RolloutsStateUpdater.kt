/*
 * Turns each assignment in a new rollouts state into a CrashlyticsRollout, stores the whole list
 * on the user metadata, then logs the update.
 */
package crashlytics

import bi.CrashlyticsRollout
import bi.UserMetadata
import hk.RolloutsState
import hk.RolloutsStateListener

/**
 * A listener that responds to rollouts state changes and sets the [CrashlyticsRollout]s
 * on the [UserMetadata] accordingly.
 */
class RolloutsStateUpdater(
    private val userMetadata: UserMetadata
) : RolloutsStateListener {

    override fun onRolloutsStateChanged(rolloutsState: RolloutsState) =
        userMetadata
            .setRolloutAssignments(
                rolloutsState
                    .rolloutAssignments
                    .map {
                        CrashlyticsRollout.create(it.rolloutId(), it.parameterKey(), it.parameterValue(), it.variantId(), it.templateVersion())
                    }
            )
            .also {
                // Runs through also after setRolloutAssignments returns, so the log follows the
                // update and the function still returns that call's result.
                CrashlyticsLogger.instance().log("Updated Crashlytics Rollout State")
            }

}
