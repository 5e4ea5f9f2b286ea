/*
 * Holds audit rows built from the repository's TortaRexAuditData list and serves them to
 * AuditListAdapter as its DataSource. fetchAudits starts a refresh in viewModelScope and passes
 * the callback's Boolean into loading. updateAudits then rebuilds the rows from getProspectList
 * and notifies the adapter. getAuditListAdapter must be called before updateAudits, or reading the
 * lateinit adapter throws.
 */
package app.audit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import prospect.profile.ProspectListRepository
import tortarex.model.TortaRexAuditData
import app.util.DateFormatter

/**
 * ViewModel to handle audit data
 */
class ProfileAuditViewModel(private val profileAudits: ProspectListRepository) : ViewModel(), AuditListAdapter.DataSource {
    var loading = MutableLiveData<Boolean>()
    /**
     * Null until updateAudits first gets a non-null list, and count treats null as 0.
     */
    private var auditItems: ArrayList<AuditItem>? = null
    private lateinit var auditListAdapter: AuditListAdapter

    override val count: Int
        get() = auditItems?.size ?: 0

    /**
     * Returns null instead of throwing for any position outside 0 until count. For example, with 3
     * items position 3 gives null.
     */
    override fun getItem(position: Int): AuditItem? {
        return if (count == 0) {
            null
        } else if (position < 0 || position >= count) {
            null
        } else {
            auditItems?.get(position)
        }
    }

    fun fetchAudits(forceRefresh: Boolean) {
        // Skips the refresh when rows are already loaded, unless forceRefresh is set. This method
        // does not rebuild auditItems itself.
        if (forceRefresh || auditItems.isNullOrEmpty()) {
            viewModelScope.launch {
                profileAudits.refreshProspects {
                    loading.setValue(it)
                }
            }
        }
    }

    fun getAuditListAdapter(): AuditListAdapter {
        // Each call makes a new adapter and replaces the one that updateAudits will notify.
        auditListAdapter = AuditListAdapter(this)
        return auditListAdapter
    }

    /**
     * Push the audit data into our pipeline and push the data source to
     * the UI through the view adapter
     */
    fun updateAudits() {
        val audits: List<TortaRexAuditData>? = profileAudits.getProspectList()

        // A null list leaves the previous rows and the adapter untouched.
        if (audits != null) {
            auditItems = ArrayList<AuditItem>()
            for (audit in audits) {
                val dateFormatter = DateFormatter()
                val timestamp = dateFormatter.format("MM/dd/yyyy HH:mm", audit.createdDate)
                // A null title becomes an empty label.
                auditItems!!.add(AuditItem(audit.title ?: "", timestamp))
            }
            auditListAdapter.notifyDataSetChanged()
        }
    }
}
