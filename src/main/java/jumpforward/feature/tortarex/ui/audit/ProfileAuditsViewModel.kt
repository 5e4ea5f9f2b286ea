/*
 * Loads profile audits through ProfileAudits, signals completion on a LiveData flag, then turns
 * the loaded records into AuditItem rows that it serves to a list adapter as that adapter's data
 * source. A caller fetches, waits for a true result, then calls prepareProfileAuditsData, which
 * needs getAuditsListAdapter to have run first because it notifies that adapter. The row list
 * stays null until the first prepare and is replaced with a new list each time the loaded data is
 * non-null.
 */
package jumpforward.feature.tortarex.ui.audit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.audit.AuditItem
import app.audit.AuditListAdapter
import jumpforward.feature.tortarex.domain.business.ProfileAudits
import jumpforward.foundation.resources.utils.TimestampConverter

import kotlinx.coroutines.launch

class ProfileAuditsViewModel(private val profileAudits: ProfileAudits): ViewModel(),
    AuditListAdapter.DataSource {
    var fetchProfileAuditsDataFinished: MutableLiveData<Boolean> = MutableLiveData()
    private lateinit var auditListAdapter: AuditListAdapter

    private var profileAuditList: ArrayList<AuditItem>? = null

    /**
     * Without refresh, a non-empty list skips the fetch and this call posts nothing; a null or
     * empty list still fetches.
     */
    fun fetchTortaRexAuditsData(refresh: Boolean) {
        if (!refresh) {
            profileAuditList?.let {
                if (it.isNotEmpty()) {
                    // data already initialized
                    return
                }
            }
        }

        viewModelScope.launch {
            profileAudits.fetchTortaRexAudits() { result ->
                fetchProfileAuditsDataFinished.postValue(result)
            }
        }
    }

    fun getAuditsListAdapter(): AuditListAdapter {
        auditListAdapter = AuditListAdapter(this)
        return auditListAdapter
    }

    fun prepareProfileAuditsData() {
        profileAudits.profileAuditsData?.let {
            profileAuditList = ArrayList()
            for (index in it.indices) {
                val data = it[index]

                val timestamp = TimestampConverter().convert(
                    "MM/dd/yyyy HH:mm",
                    data.createdDate
                )

                val item = AuditItem(
                    label = data.title ?: "",
                    timestamp = timestamp
                )

                profileAuditList!!.add(item)
            }

            auditListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Out-of-range positions, including any position on an empty list, return null.
     */
    override fun getItem(position: Int): AuditItem? {
        if (count == 0) {
            return null
        }

        if (position < 0 || position >= count) {
            return null
        }

        return profileAuditList?.get(position)
    }

    override val count: Int
        get() = profileAuditList?.size ?: 0
}
