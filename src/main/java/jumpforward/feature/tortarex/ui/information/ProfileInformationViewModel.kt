/*
 * Backs a profile information list. It fetches custom profile data in a coroutine and reports
 * completion through LiveData, then turns the profile's field name and value pairs into rows that
 * InformationListAdapter reads through DataSource. informationListAdapter must be read before
 * prepareProfileInformationData runs, because prepareProfileInformationData notifies the lateinit
 * adapter.
 */
package jumpforward.feature.tortarex.ui.information

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import jumpforward.feature.tortarex.data.entity.TortaRexCoreEntity
import jumpforward.feature.tortarex.data.entity.TortaRexCustomEntity
import jumpforward.feature.tortarex.domain.business.ProfileInformation

import kotlinx.coroutines.launch

class ProfileInformationViewModel(private val profileInformation: ProfileInformation) : ViewModel(), InformationListAdapter.DataSource {
    private lateinit var infoListAdapter: InformationListAdapter
    var profileCore: TortaRexCoreEntity? = null
    private var profileInfoRowList: ArrayList<InformationRowItem>? = null

    val profileCustom: TortaRexCustomEntity?
        get() = profileInformation.getProfileCustom()

    var fetchProfileCustomDataFinished = MutableLiveData<Boolean>()

    /**
     * Every read creates a new adapter and replaces the stored one; only the latest adapter is
     * notified of data changes.
     */
    val informationListAdapter: InformationListAdapter
        get() {
            infoListAdapter = InformationListAdapter(this)
            return infoListAdapter
        }

    fun fetchTortaRexCustomData(refresh: Boolean) {
        // A fetch without refresh is skipped once rows exist; an empty or unbuilt list always
        // fetches.
        if (!refresh && !profileInfoRowList.isNullOrEmpty() ){
            return
        }
        viewModelScope.launch {
            // postValue delivers the finished flag to observers on the main thread, whichever
            // thread the callback runs on.
            profileInformation.fetchTortaRexCustom { fetchProfileCustomDataFinished.postValue(it) }
        }
    }

    fun prepareProfileInformationData() {
        val profileInfoData = profileInformation.getProfileInfoData()
        if (profileInfoData != null) {
            // A new list replaces the old rows rather than being appended to them.
            profileInfoRowList = ArrayList()
            for (data in profileInfoData) {
                // Entries with a null fieldName are left out, so the row count can be smaller than
                // the source data.
                data.fieldName?.let {
                    val profileInformationData = InformationRowItem(
                        it,
                        data.value
                    )
                    profileInfoRowList!!.add(profileInformationData)
                }
            }
            infoListAdapter.notifyDataSetChanged()
        }
    }

    override fun infoDataAt(position: Int): InformationRowItem? {
        if (infoDataCount() == 0) {
            return null
        }
        // An index outside 0 until the row count returns null instead of throwing.
        return if (position >= 0 && position < infoDataCount()) {
            profileInfoRowList?.get(position)
        } else null
    }

    override fun infoDataCount(): Int {
        return profileInfoRowList?.size ?: 0
    }
}
