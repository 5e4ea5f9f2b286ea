/*
 * Holds a family member's display rows and serves them to FamilyMemberAdapter as its DataSource.
 * createAdapter must run before refreshFamily finishes, because refreshFamily writes the members
 * list and then calls notifyDataSetChanged on that adapter. Both repository checks must return
 * true before the list is replaced. Otherwise membersAvailable is set to false and the previous
 * list stays.
 */
package app.family

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import androidx.lifecycle.liveData
import app.base.MutableLiveValue
import androidx.lifecycle.viewModelScope
import app.profile.list.ValueListener
import jumpforward.feature.tortarex.data.entity.FamilyMemberEntity
import jumpforward.feature.tortarex.data.entity.KeyValueData
import jumpforward.foundation.resources.form.data.FormFieldOptionEntity
import kotlinx.coroutines.launch
import prospect.profile.FamilyProfileRepository
import prospect.profile.PasswordRepository
import tortarex.model.RecruitFieldDisplayData

class FamilyMemberViewModel(
    private val profileFamily: FamilyProfileRepository,
    private val profileSiblings: PasswordRepository,
    val familyId: Long
) : BaseViewModel(), FamilyMemberAdapter.DataSource {

    /**
     * lateinit, so refreshFamily throws if it completes before createAdapter has set this.
     */
    private lateinit var familyMemberListAdapter: FamilyMemberAdapter
    /**
     * Null until the first successful refresh, and getCount treats that as zero items.
     */
    private var members: List<RecruitFieldDisplayData>? = null
    val membersAvailable = MutableLiveValue<Boolean>()

    fun getFamilyMember(id: Int): FamilyMemberEntity? = profileFamily.getFamilyMember(id)
    fun getKeyValues(): List<KeyValueData>? = profileFamily.getKeyValues()
    fun getFormOptions(): List<FormFieldOptionEntity>? = profileFamily.getFormFieldOptions()

    fun createAdapter(listener: ValueListener, actionListener: FamilyActionListener): FamilyMemberAdapter {
        familyMemberListAdapter = FamilyMemberAdapter(this, listener, actionListener)
        return familyMemberListAdapter
    }

    override fun getCount() = members?.size ?: 0

    /**
     * Positions at or past the end return null, which the adapter turns into TYPE_NONE.
     */
    override fun getMember(position: Int): RecruitFieldDisplayData? {
        val list = members
        if (list != null && position < list.size) {
            return list[position]
        }
        return null
    }

    /**
     * The liveData block runs when the result gains an active observer and emits the single pair
     * returned by resetPassword.
     */
    fun observeFamilyState(): LiveData<Pair<Boolean, String>> = liveData {
        emit(profileSiblings.resetPassword())
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshFamily() {
        viewModelScope.launch {
            // Anything other than exactly true counts as failure here and in the check below.
            if (profileFamily.refreshFamilyMembers() != true) {
                membersAvailable.setValue(false)
                return@launch
            }

            if (profileFamily.validateFamily() != true) {
                membersAvailable.setValue(false)
                return@launch
            }

            // The availability flag is published before the adapter is told to redraw, and both
            // happen after members is replaced, so the redraw reads the new list.
            val (availAble, istData) = profileFamily.getFamilyMembers()
            members = istData
            membersAvailable.setValue(availAble)
            familyMemberListAdapter.notifyDataSetChanged()
        }
    }
}
