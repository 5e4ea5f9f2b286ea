/*
 * Backs a contact profile screen with two lists, contact fields and web links, each fetched from
 * its own repository. Each list's RecyclerView adapter reads its rows back from this view model
 * through the DataSource interfaces. The screen must create both adapters before calling loadAll
 * or a single loader. Each loader stores the returned list, publishes a visibility flag and tells
 * its adapter to redraw.
 */
package app.contactform

import android.annotation.SuppressLint
import app.base.BaseViewModel
import app.base.MutableLiveValue
import androidx.lifecycle.viewModelScope
import app.profile.list.ValueListener
import app.profile.list.WebLinksListAdapter
import jumpforward.feature.tortarex.data.entity.RecruitContactInfoEntity
import jumpforward.feature.tortarex.data.entity.RecruitFieldsEntity
import kotlinx.coroutines.launch
import prospect.profile.ContactInfoRepository
import prospect.profile.RecruitFieldsRepository
import tortarex.model.RecruitFieldDisplayData

class ContactProfileViewModel(
    private val profileContactInfo: ContactInfoRepository,
    private val profileWebLinks: RecruitFieldsRepository,
    val profileId: Long)
    : BaseViewModel(), ProfileListAdapter.DataSource, WebLinksListAdapter.DataSource {

    /**
     * Set only by createContactInfoAdapter. The load coroutine touches it when it resumes, so the
     * adapter must exist by then or the lateinit access throws.
     */
    private lateinit var contactInfoListAdapter: ProfileListAdapter
    /**
     * Null until the first load completes, which makes getItemCount report 0 and getItem return
     * null.
     */
    private var contactInfoItems : List<RecruitFieldDisplayData>? = null
    private lateinit var webLinksListAdapter: WebLinksListAdapter
    private var webLinkItems : List<RecruitFieldDisplayData>? = null

    val contactInfoVisible = MutableLiveValue<Boolean>()
    val webLinksVisible = MutableLiveValue<Boolean>()

    fun getContactInfo(): RecruitContactInfoEntity? = profileContactInfo.getContactInfo()

    fun loadAll() {
        loadContactInfo()
        loadWebLinks()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun loadContactInfo() {
        // The repository returns a pair: first sets the section's visibility and second is the row
        // list. The list is stored before notifying so the redraw reads the new rows.
        viewModelScope.launch {
            val results = profileContactInfo.getContactInfoValues()
            contactInfoItems = results.second
            contactInfoVisible.setValue(results.first)
            contactInfoListAdapter.notifyDataSetChanged()
        }
    }

    fun createContactInfoAdapter(listener: ValueListener) : ProfileListAdapter {
        contactInfoListAdapter = ProfileListAdapter(this, listener)
        return contactInfoListAdapter
    }

    override fun getItemCount() = contactInfoItems?.size ?: 0

    /**
     * The position comes from the adapter, which sized itself through getItemCount, so it stays
     * within the loaded list.
     */
    override fun getItem(position: Int) = contactInfoItems?.get(position)

    @SuppressLint("NotifyDataSetChanged")
    fun loadWebLinks() {
        viewModelScope.launch {
            val results = profileWebLinks.getRecruitFieldValueList()
            webLinkItems = results.second
            webLinksVisible.setValue(results.first)
            webLinksListAdapter.notifyDataSetChanged()
        }
    }

    fun createWebLinksAdapter(listener: ValueListener) : WebLinksListAdapter {
        webLinksListAdapter = WebLinksListAdapter(this, listener)
        return webLinksListAdapter
    }

    /**
     * Same contract as getItemCount and getItem, but for the web links list that
     * WebLinksListAdapter reads.
     */
    override fun getCount() = webLinkItems?.size ?: 0

    override fun getLinkItem(position: Int): RecruitFieldDisplayData? {
        return webLinkItems?.get(position)
    }

    fun getRecruitFields(): RecruitFieldsEntity? = profileWebLinks.getRecruitFieldsEntity()
}
