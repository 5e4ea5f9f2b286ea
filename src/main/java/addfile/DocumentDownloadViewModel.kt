/*
 * Downloads one document through DocumentUploader on the IO dispatcher and publishes its progress
 * and the resulting File as live values. Each progress callback posts to progress, and fileResult
 * is posted only after the download call returns; cancel just asks the uploader to clear its
 * cache.
 */
package addfile

import app.base.BaseViewModel
import app.base.MutableLiveValue
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import prospect.profile.DocumentUploader

class DocumentDownloadViewModel(
    private val profileDoc: DocumentUploader
) : BaseViewModel() {
    val fileResult = MutableLiveValue<File>()
    val progress = MutableLiveValue<Float>()
    var isDownloading = false
    var isFinished = false

    fun cancel() {
        profileDoc.clearCache()
    }

    fun downloadFile(
        parentFileId: Long,
        grandparentFileId: Long,
        path: String,
        version: Long
    ) {
        // The flags below are written, and the values posted, from the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            isDownloading = true
            val file = profileDoc.downloadFile(
                parentFileId,
                grandparentFileId,
                path,
                version
            ) { progressValue ->
                if (progressValue == 1f)
                    // Set when a callback reports exactly 1f, which happens before the file itself
                    // is posted.
                    isFinished = true
                progress.postValue(progressValue)
            }
            isDownloading = false
            fileResult.postValue(file)
        }
    }
}
