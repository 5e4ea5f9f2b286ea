package addfile

import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import androidx.lifecycle.liveData
import prospect.profile.DocumentUploader

class FolderCreateViewModel(
    private val profileDocuments: DocumentUploader
) : BaseViewModel() {

    /**
     * Requests a folder with the given name under the given path.
     * Returns LiveData<Boolean> carrying the result of the request.
     */
    fun createFolder(parentPath: String, folderName: String): LiveData<Boolean> = liveData {
        // Emits one value per call: whatever checkFileExists reports for this parent path and
        // folder name.
        val result = profileDocuments.checkFileExists(parentPath, folderName)
        emit(result == true)
    }

    fun release() {}
}
