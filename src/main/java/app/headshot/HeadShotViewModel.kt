package app.headshot

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import kotlinx.coroutines.launch
import prospect.profile.HeadShotUploader

/**
 * The headshot editor's view model: uploads the cropped image and posts (success, new URL).
 */
class HeadShotViewModel(private val uploader: HeadShotUploader) : BaseViewModel() {

    private val result = MutableLiveData<Pair<Boolean, String?>>()

    fun uploadResult(): LiveData<Pair<Boolean, String?>> = result

    fun upload(base64: String) {
        viewModelScope.launch {
            uploader.uploadFile(base64) { success, url -> result.postValue(success to url) }
        }
    }
}
