/*
 * Callback for the three quick actions on a student-athlete row.
 */
package jumpforward.feature.coach.api.listener

import jumpforward.feature.coach.api.model.StudentAthletesModels.StudentAthletesModel

interface StudentAthletesListQuickActionListener {
    fun onEmail(model: StudentAthletesModel)
    fun onSms(model: StudentAthletesModel)
    fun onCall(model: StudentAthletesModel)
}
