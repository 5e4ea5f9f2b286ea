package jumpforward.feature.evaluationinbox.data.entity

import androidx.annotation.Keep

@Keep
data class AttributeEntity(
    val Key: String,
    val Value: String
)
