/*
 * Key and value pair for a form field option, read by Gson from "Key" and "Value".
 */
package jumpforward.foundation.resources.form.data

import com.google.gson.annotations.SerializedName

data class FormFieldOptionEntity(

  @SerializedName("Key") var key: String?,
  @SerializedName("Value") var value: String?
) {
}
