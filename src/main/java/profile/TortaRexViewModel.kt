/*
 * Loads two lists of recruit field display data, personal info and athletic info, from their
 * repositories in coroutines on viewModelScope. It serves them to two list adapters through the
 * two DataSource interfaces it implements. Each load stores its items, publishes its loading flag
 * and then refreshes its adapter in full. The matching create method must run before a load
 * finishes, because the adapters are lateinit.
 */
package profile

import android.annotation.SuppressLint
import app.base.BaseViewModel
import app.base.MutableLiveValue
import androidx.lifecycle.viewModelScope
import jumpforward.feature.tortarex.data.entity.RecruitAthleticRelatedInfoEntity
import jumpforward.feature.tortarex.data.entity.RecruitFieldsEntity
import kotlinx.coroutines.launch
import prospect.profile.AthleticInfoRepository
import prospect.profile.RecruitFormRepository
import tortarex.model.RecruitFieldDisplayData

class TortaRexViewModel(
    private val profilePersonalInfo: RecruitFormRepository,
    private val profileAthleticRelated: AthleticInfoRepository,
    private val prospectId: Long
) : BaseViewModel(),
    ProfileListAdapter.DataSource,
    app.profile.list.ProfileListAdapter.DataSource {

    private lateinit var personalInfoListAdapter: ProfileListAdapter
    private lateinit var athleticRelatedListAdapter: app.profile.list.ProfileListAdapter
    /**
     * These stay null until a load returns items, and the counts report 0 while they are null.
     */
    private var personalInfoItems: List<RecruitFieldDisplayData>? = null
    private var athleticRelatedItems: List<RecruitFieldDisplayData>? = null

    private val personalInfoLoading: MutableLiveValue<Boolean> = MutableLiveValue()
    private val athleticRelatedLoading: MutableLiveValue<Boolean> = MutableLiveValue()

    /**
     * Starts both loads as separate coroutines, so they may finish in either order.
     */
    fun refresh() {
        loadPersonalInfo()
        loadAthleticRelated()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun loadAthleticRelated() {
        viewModelScope.launch {
            // The repository result is destructured into its loading flag and its item list.
            val (loading, items) = profileAthleticRelated.getAthleticInfoOptions()

            athleticRelatedItems = items
            athleticRelatedLoading.value = loading
            athleticRelatedListAdapter.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun loadPersonalInfo() {
        viewModelScope.launch {
            val (loading, items) = profilePersonalInfo.getRecruitFieldValues()

            personalInfoItems = items
            personalInfoLoading.value = loading
            personalInfoListAdapter.notifyDataSetChanged()
        }
    }

    override fun getCount(): Int = personalInfoItems?.size ?: 0
    /**
     * Once items are loaded, an index outside the list throws; before that, this returns null.
     */
    override fun getItem(position: Int): RecruitFieldDisplayData? = personalInfoItems?.get(position)

    override fun getFieldCount(): Int = athleticRelatedItems?.size ?: 0
    override fun getFieldAt(index: Int): RecruitFieldDisplayData? = athleticRelatedItems?.get(index)

    /**
     * Stores the adapter so later loads can refresh it; calling this again replaces the stored
     * one.
     */
    fun createPersonalInfoAdapter(): ProfileListAdapter {
        personalInfoListAdapter = ProfileListAdapter(this)
        return personalInfoListAdapter
    }

    fun createAthleticRelatedAdapter(): app.profile.list.ProfileListAdapter {
        athleticRelatedListAdapter = app.profile.list.ProfileListAdapter(this)
        return athleticRelatedListAdapter
    }

    fun getPersonalFields(): RecruitFieldsEntity? = profilePersonalInfo.getRecruitFields()
    fun getAthleticRelatedInfo(): RecruitAthleticRelatedInfoEntity? = profileAthleticRelated.getAthleticRelatedInfo()
    fun getPersonalInfoLabels() = profilePersonalInfo.getFieldNames()
    fun getPersonalInfoLoading() = personalInfoLoading
    fun getAthleticRelatedLoading() = athleticRelatedLoading
    fun getProspectId() = prospectId
}
