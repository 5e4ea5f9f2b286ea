/*
 * Fetches a profile's document record and browses its flat CloudStorageModel list as folders in
 * memory. loadDocuments stores the ids and list, then opens the root; navigateTo and navigateUp
 * filter by ParentPath, publishing to filesState and updating currentPath. uploadFiles emits the
 * uploader's response once.
 */
package addfile

import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import app.base.MutableLiveValue
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import jumpforward.feature.tortarex.data.entity.CloudStorageModel
import jumpforward.feature.tortarex.data.entity.FileBody
import kotlinx.coroutines.launch
import prospect.profile.DocumentUploader

class DocumentListViewModel(
    private val profileDocuments: DocumentUploader,
    val profileId: Long
) : BaseViewModel() {
    var currentPath = ""
    val loadingState = MutableLiveValue<Boolean?>()
    val ready = MutableLiveValue<Boolean>()
    /**
     * True for both true and false states, and false only after resetLoading sets null.
     */
    val loading: LiveData<Boolean> = loadingState.map(NonNullCheck)
    val filesState = MutableLiveValue<List<CloudStorageModel>?>()
    private var cloudStorageModels: List<CloudStorageModel>? = null
    var institutionId = -1L
    var jfDataId = -1L

    // Only the last folder name is shown; earlier ones are collapsed to "..."
    val displayPath
        get() = currentPath.split("/")
            .drop(1)
            .filter(String::isNotBlank)
            .let { rawPathParts ->
                rawPathParts.mapIndexed { i, pathIt ->
                    if (i < rawPathParts.size - 1) "..." else pathIt
                }
            }
            .joinToString("/")

    /**
     * With jfDataId 7 the root is documents/7/, and displayPath there drops the first segment and
     * shows just 7.
     */
    private fun buildRootPath() = "documents/$jfDataId/"

    val isRootPath
        get() = currentPath == buildRootPath() || jfDataId == -1L

    /**
     * While documents are not loaded it returns an empty list and changes nothing; otherwise
     * filesState and currentPath are updated together.
     */
    fun navigateTo(path: String = buildRootPath()) =
        cloudStorageModels?.filter { it.ParentPath.orEmpty() == path }
            ?.also {
                filesState.value = it
                currentPath = path
            }
            .orEmpty()

    fun navigateUp(): List<CloudStorageModel> {
        // If currentPath matches no stored entry this returns an empty list; a blank or null
        // ParentPath leads back to the root.
        val currentFolder = cloudStorageModels?.find {
            it.Path == currentPath
        } ?: return emptyList()

        return navigateTo(
            currentFolder.ParentPath?.takeIf(String::isNotBlank)
                ?: buildRootPath()
        )
    }

    fun refresh() {
        resetLoading()
        loadDocuments()
    }

    fun uploadFiles(files: List<FileBody>): LiveData<Pair<Boolean, String>> =
        liveData {
            val response = profileDocuments.submitDocuments(files)
            emit(response)
        }

    fun startLoading() {
        loadingState.value = true
    }

    fun stopLoading() {
        loadingState.value = false
    }

    fun resetLoading() {
        loadingState.value = null
    }

    fun loadDocuments() {
        viewModelScope.launch {
            // Only a non-null second value is used, and if it is null the earlier ids and list
            // stay as they were.
            profileDocuments.getRecruitDocument().second?.let { docs ->
                institutionId = docs.InstitutionId
                jfDataId = docs.JFDataId
                cloudStorageModels = docs.CloudStorageModels
                navigateTo()
            }
        }
    }
}
