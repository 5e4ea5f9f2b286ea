/*
 * Keeps the names already present so picked items can be checked for clashes, and uploads files
 * through DocumentUploader, emitting its single result as LiveData.
 */
package addfile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import jumpforward.feature.tortarex.data.entity.FileBody
import prospect.profile.DocumentUploader

class FileUploadViewModel(
    private val profileDoc: DocumentUploader
) : ViewModel() {

    var folderNames = emptyList<String>()
    var fileNames = emptyList<String>()

    fun uploadFiles(files: List<FileBody>) =
        liveData {
            emit(profileDoc.submitFiles(files))
        }

    /**
     * Takes the last non-blank path segment, so "a/b/c.pdf/" gives "c.pdf".
     */
    fun extractFileName(uri: String) =
        uri.split("/").findLast(String::isNotBlank) ?: "unknown.bat"

    fun containsName(fileName: String, isFolder: Boolean = false) =
        (if (isFolder) folderNames else fileNames).contains(fileName)
}
