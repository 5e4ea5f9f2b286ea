/*
 * Callbacks for three quick actions (SMS, email and call), each given the roster user it concerns.
 */
package jumpforward.feature.compliance.api.listener

import jumpforward.feature.compliance.api.model.RosterModel

interface RostersListQuickActionListener {
    fun onSms(model: RosterModel.UserBase)
    fun onEmail(model: RosterModel.UserBase)
    fun onCall(model: RosterModel.UserBase)
}
