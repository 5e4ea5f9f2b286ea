package jumpforward.feature.tortarex.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Asks for a new folder named folderName under parentPath of a prospect's documents.
 */
data class AddDocumentsFolderRequestBody(
    @SerializedName("SessionHashKey") val sessionHashKey: String,
    @SerializedName("JFDataId") val jfDataId: Int,
    @SerializedName("ParentPath") val parentPath: String,
    @SerializedName("FolderName") val folderName: String
)
