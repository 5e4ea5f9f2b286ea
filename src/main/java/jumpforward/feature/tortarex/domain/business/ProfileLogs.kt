/*
 * Declares a suspend fetch of log data that returns a success flag.
 */
package jumpforward.feature.tortarex.domain.business

import tortarex.model.TortaRexLogData

interface ProfileLogs {

    suspend fun fetchTortaRexLogs(): Pair<Boolean, TortaRexLogData?>

}
