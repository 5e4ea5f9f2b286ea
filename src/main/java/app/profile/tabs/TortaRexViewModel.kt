/*
 * Exposes one prospect's profile data from TortaRexRepository to the screen. Tab lists are built
 * on demand from repository getters, while reloads run in viewModelScope and report through two
 * observable values. reloadProfile raises loading before a fetch and lowers it in the completion
 * callback, after success has received the result.
 */
package app.profile.tabs

import app.base.BaseViewModel
import app.base.MutableLiveValue
import androidx.lifecycle.viewModelScope
import app.contactpicker.ContactPickerItem
import app.contactpicker.ContactItems
import com.google.gson.JsonSyntaxException
import jumpforward.feature.tortarex.data.entity.ComplianceItemEntity
import jumpforward.feature.tortarex.data.entity.TortaRexCoreEntity
import com.google.gson.Gson
import kotlinx.coroutines.launch
import prospect.profile.TortaRexRepository
import tortarex.model.FieldConfig

class TortaRexViewModel(
    val profileId: Long,
    private val profileCore: TortaRexRepository
) : BaseViewModel() {

    var initialized = false
    /**
     * reloadProfile sets this to true and sets it back to false once the fetch callback runs, and
     * fetchProfile on its own never changes it.
     */
    var loading = MutableLiveValue<Boolean>()
    /**
     * Holds the Boolean the repository passes to the connection callback and is updated on every
     * call of that callback.
     */
    var success = MutableLiveValue<Boolean>()

    /**
     * Every tab list joins the summary and forms with two tab-specific lists, so a change to
     * either shared getter affects all three tabs.
     */
    fun getFirstTabItems(): List<ContactPickerItem> {
        return ContactItems.buildItems(
            profileCore.getSummary(),
            profileCore.getForms(),
            profileCore.getHistory(),
            profileCore.getRecruitDocuments()
        )
    }

    fun getSecondTabItems(): List<ContactPickerItem> {
        return ContactItems.buildItems(
            profileCore.getSummary(),
            profileCore.getForms(),
            profileCore.getPendingItems(),
            profileCore.getTasks()
        )
    }

    fun getFourthTabItems(): List<ContactPickerItem> {
        return ContactItems.buildItems(
            profileCore.getSummary(),
            profileCore.getForms(),
            profileCore.getRecruitNotes(),
            profileCore.getAttachments()
        )
    }

    fun getProspectInfo(): FieldConfig? {
        return profileCore.getSummary()
    }

    fun getTortaRexCore(): TortaRexCoreEntity? {
        return profileCore.getCoreProfile()
    }

    fun reloadProfile() {
        loading.setValue(true)
        fetchProfile {
            loading.setValue(false)
        }
    }

    fun saveComplianceItem(item: String) {
        // Malformed JSON is caught and becomes null, so nothing is saved, but other exceptions
        // from Gson still reach the caller.
        val item1 = try {
            Gson().fromJson(item, ComplianceItemEntity::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        if (item1 != null) {
            profileCore.updateCompliance(item1)
        }
    }

    fun fetchProfile(onComplete: () -> Unit = {}) {
        // The coroutine is cancelled when the view model is cleared, so onComplete runs only if
        // the callback fires before then.
        viewModelScope.launch {
            profileCore.observeConnection() {
                success.setValue(it)
                onComplete()
            }
        }
    }
}
