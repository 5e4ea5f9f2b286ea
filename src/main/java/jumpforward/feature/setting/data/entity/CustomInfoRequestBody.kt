/*
 * Request body that pairs a session key and sport id with the selected custom info fields.
 */
package jumpforward.feature.setting.data.entity

import app.model.athlete.AthleteModels

data class CustomInfoRequestBody(
    val SessionHashKey: String,
    val SportId: Int,
    val CustomInfoTabSelectedFields: List<AthleteModels.SelectedField>,
)
