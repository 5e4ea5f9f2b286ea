/*
 * Holds the profile screen's state for one recruit and passes work to ProfileCore and
 * ProfilePhoneEmail. initTortaRex sets isLoading, then fetchTortaRexData starts both fetches as
 * separate coroutines that share local flags, so that the pair reports through
 * fetchProfileCoreDataFinished. The getter and contact-list methods read from those collaborators,
 * so they return whatever the fetches have stored. uploadHeadShot reports each attempt and keeps
 * the last successful URL, which isRequireRefresh checks.
 */
package jumpforward.feature.tortarex.ui.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import jumpforward.feature.tortarex.data.entity.ComplianceItemEntity
import jumpforward.feature.tortarex.domain.business.ProfileCore
import jumpforward.feature.tortarex.domain.business.ProfilePhoneEmail
import jumpforward.feature.tortarex.ui.contact.ContactListGenerator
import jumpforward.foundation.resources.architecture.SingleLiveEvent

import kotlinx.coroutines.launch

class TortaRexViewModel(
    val recruitId: Long,
    private val profileCore: ProfileCore,
    private val profilePhoneEmail: ProfilePhoneEmail
) : ViewModel() {

    var isLoading = MutableLiveData<Boolean>()
    /**
     * Carries the core fetch's success flag, not the phone/email outcome, and is posted once both
     * fetches in a call have ended.
     */
    var fetchProfileCoreDataFinished = MutableLiveData<Boolean>()
    var uploadHeadShotFinished = SingleLiveEvent<Boolean>()
    var uploadHeadShotUrl = MutableLiveData<String>()

    fun getProfileCoreRaw() = profileCore.getProfileCoreRawData()

    fun initTortaRex() {
        // Cleared only through onComplete, so the spinner covers both fetches.
        isLoading.postValue(true)
        fetchTortaRexData {
            isLoading.postValue(false)
        }
    }

    // Both fetches run in parallel; whichever finishes last reports the result and calls onComplete.
    fun fetchTortaRexData(onComplete: () -> Unit = {}) {
        // The flags are captured by both coroutines; for example, if the core succeeds and
        // phone/email ends last, the second branch posts true.
        var isCoreLoading = true
        var isPhoneEmailLoading = true
        var isCoreLoaded = false
        viewModelScope.launch {
            profileCore.fetchTortaRexCore {
                isCoreLoading = false
                isCoreLoaded = it
                // Only the fetch that finishes last posts, and the value posted is the core
                // fetch's outcome.
                if (!isCoreLoading && !isPhoneEmailLoading) {
                    fetchProfileCoreDataFinished.postValue(isCoreLoaded)
                    onComplete()
                }
            }
        }
        viewModelScope.launch {
            profilePhoneEmail.fetchTortaRexPhoneEmail()
            isPhoneEmailLoading = false
            // If this fetch finishes second, observers still receive the core fetch's result.
            if (!isCoreLoading && !isPhoneEmailLoading) {
                fetchProfileCoreDataFinished.postValue(isCoreLoaded)
                onComplete()
            }
        }
    }

    fun getProfileCoreData() = profileCore.getProfileCoreData()

    /**
     * Malformed JSON is caught and leaves the compliance item unchanged.
     */
    fun updateComplianceItem(item: String) {
        val clearance = try {
            Gson().fromJson(item, ComplianceItemEntity::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        clearance?.let {
            profileCore.updateComplianceItem(it)
        }
    }

    /**
     * The email and mobile lists use the same generator and differ only in which prospect and
     * guardian sources they pass.
     */
    fun getEmailList() = ContactListGenerator.generateContactList(
        profileCore.getProfileCoreData(),
        profileCore.getProspectGuardians(),
        profileCore.getProspectEmails(),
        profileCore.getProspectGuardianEmails()
    )

    fun getMobileList() = ContactListGenerator.generateContactList(
        profileCore.getProfileCoreData(),
        profileCore.getProspectGuardians(),
        profileCore.getProspectMobiles(),
        profileCore.getProspectGuardianMobiles()
    )

    fun getPhoneList() = profilePhoneEmail.getPhoneList()

    fun uploadHeadShot(encodedBitmap: String) {
        viewModelScope.launch {
            profileCore.uploadHeadShot(encodedBitmap) { isSuccess, imgUrl ->
                uploadHeadShotFinished.postValue(isSuccess)
                // A failed upload posts false but keeps the earlier URL.
                if (isSuccess) {
                    uploadHeadShotUrl.postValue(imgUrl)
                }
            }
        }
    }

    fun isRequireRefresh(): Boolean {
        // Reads value directly, so a URL that was posted but not yet dispatched to the main thread
        // is not seen yet.
        return uploadHeadShotUrl.value.isNullOrEmpty().not()
    }
}
