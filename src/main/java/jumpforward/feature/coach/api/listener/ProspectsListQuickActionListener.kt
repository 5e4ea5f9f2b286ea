/*
 * Callback for the four quick actions on a prospect row, each receiving that row's model.
 */
package jumpforward.feature.coach.api.listener

import jumpforward.feature.coach.api.model.ProspectsModels.ProspectsModel

interface ProspectsListQuickActionListener {
    fun onEmail(model: ProspectsModel)
    fun onSms(model: ProspectsModel)
    fun onCall(model: ProspectsModel)
    fun onLog(model: ProspectsModel)
}
