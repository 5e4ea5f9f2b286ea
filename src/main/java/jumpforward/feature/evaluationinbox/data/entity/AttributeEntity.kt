/*
 * Key and value pair that Gson maps to the capitalized JSON names Key and Value.
 */
package jumpforward.feature.evaluationinbox.data.entity

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class AttributeEntity(
    @SerializedName("Key") val key: String,
    @SerializedName("Value") val value: String
)
