/*
 * Loads profile histories and serves them as the DataSource of a lazily built history adapter.
 * fetchTortaRexData starts the load in viewModelScope and posts its success flag to
 * fetchDataFinished. An observer must then call prepareTortaRexData, which copies the fetched
 * records into HistoryItems and refreshes the adapter. Until that copy runs, dataCount is 0.
 */
package jumpforward.feature.tortarex.ui.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.history.HistoryItem

import jumpforward.feature.tortarex.domain.business.ProfileHistories
import jumpforward.foundation.resources.utils.TimestampConverter

import kotlinx.coroutines.launch

class ProfileHistoriesViewModel(private val profileHistories: ProfileHistories) : ViewModel(), HistoryListAdapter.DataSource {
    private var profileList : ArrayList<HistoryItem>? = null

    val listAdapter : HistoryListAdapter by lazy {
        HistoryListAdapter(this)
    }

    // Maps field name to key to display in the summary list
    private val summaryKeys : Map<String, String> = mapOf(
        "Notes" to "Note",
        "EmailReceived" to "Received",
        "EmailOpened" to "Opened",
        "EmailBounced" to "Bounced",
        "EmailOptedOut" to "Opted out",
        "EmailSpammed" to "Spam",
        "EmailSent" to "Email",
        "CallStart" to "Start time",
        "CallEnd" to "End time",
        "CallNumber" to "Number",
        "CallType" to "Type",
        "CallComplianceNote" to "Note",
        "TextBody" to "Text"
    )

    /**
     * postValue lets the fetch callback report from any thread; observers receive true or false.
     */
    val fetchDataFinished : MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    fun fetchTortaRexData() {
        viewModelScope.launch {
            profileHistories.fetchTortaRexHistories {
                fetchDataFinished.postValue(it)
            }
        }
    }

    fun prepareTortaRexData() {
        // When no data has been fetched, the previous list stays in place. Otherwise a fresh list
        // replaces it, so repeated calls do not duplicate rows. A null operator or summary becomes
        // an empty string.
        profileHistories.profileHistoriesData?.let { profileHistories ->
            profileList = ArrayList()
            for (data in profileHistories) {
                val historyItem = HistoryItem(
                    data.operator ?: "", TimestampConverter().convert("MM/dd/yyyy HH:mm", data.dateTime), data.summary ?: "")
                profileList?.add(historyItem)
            }
            listAdapter.notifyDataSetChanged()
        }
    }

    private fun format(summaries: Map<String, String>): List<Pair<String, String>> {
        val summaryList = LinkedHashMap<String, String>()
        for ((fieldName, displayKey) in summaryKeys) {
            if (summaries.containsKey(fieldName)) {
                summaryList[fieldName] = displayKey
            }
        }
        return summaryList.map { Pair(it.value, summaries[it.key] ?: "") }
    }

    override fun dataAt(position : Int): HistoryItem? {
        if (dataCount() == 0) {
            return null
        }
        // Out-of-range positions give null: with three items, position 3 or -1 returns null, while
        // 2 returns the last item.
        return position.takeIf { it in 0 .. (dataCount() - 1) }?.let { profileList?.get(it) }
    }

    override fun dataCount(): Int {
        return profileList?.size ?: 0
    }
}
