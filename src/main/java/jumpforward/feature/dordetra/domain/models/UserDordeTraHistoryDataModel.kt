/*
 * One history entry parsed by Gson from the ActionTime and ActionMessage keys, both nullable
 * strings.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

data class UserDordeTraHistoryDataModel(
	@SerializedName("ActionTime") var actionTime: String? = null ,
	@SerializedName("ActionMessage") var actionMessage: String? = null
)
