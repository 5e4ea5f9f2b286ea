/*
 * A view model that loads three lists (profile fields, clubs and notes) from repositories into
 * nullable caches, creates the list adapters and serves them the data by index as their data
 * source. Each load launches in viewModelScope, stores the pair's second element as the items and
 * its first as the loading flag, then notifies its adapter if one has been created. refreshAll
 * starts the loads, gated by session flags that are read once, and can queue a workflow count
 * request whose result is posted to errorState from an IO coroutine.
 */
package app.profile.list

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import androidx.lifecycle.liveData
import app.base.MutableLiveValue
import app.preference.listener.ClubListAdapter
import app.preference.listener.PreferStatusListener
import session.SessionStore
import jumpforward.feature.tortarex.data.entity.RecruitClubEntity
import jumpforward.feature.tortarex.data.entity.RecruitMyJFDetailEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notes.FormOptionListener
import notes.NoteListAdapter
import notes.NoteRowItem
import prospect.profile.ClubRepository
import prospect.profile.CountRepository
import prospect.profile.NoteRepository
import prospect.profile.RecruitDataSource
import tortarex.model.RecruitFieldDisplayData

class TortaRexAdapter(
    profileMyJF: RecruitDataSource,
    profileClub: ClubRepository,
    profileNotes: NoteRepository,
    profileWorkflow: CountRepository,
    val profileId: Long
): BaseViewModel(), ProfileListAdapter.DataSource, ClubListAdapter.DataSource, NoteListAdapter.DataSource {

    private val myJfRepository = profileMyJF
    private val clubRepository = profileClub
    private val notesRepository = profileNotes
    private val workflowRepository = profileWorkflow

    val myJfLoading = MutableLiveValue<Boolean>()
    val clubLoading = MutableLiveValue<Boolean>()
    var notesLoading = MutableLiveValue<Boolean>()
    val errorState = MutableLiveValue<Pair<Boolean, Int>>()

    /**
     * Each cache stays null until its first load completes, so the count methods report 0 and the
     * getters return null before then.
     */
    private var myJfItems : List<RecruitFieldDisplayData>? = null
    private var clubItems : List<RecruitFieldDisplayData>? = null
    private var noteItems : List<NoteRowItem>? = null

    /**
     * Kept only so that a finished load can call notifyDataSetChanged on them; each stays null
     * until its create method is called.
     */
    private var myJfAdapter: ProfileListAdapter? = null
    private var clubAdapter: ClubListAdapter? = null
    private var noteAdapter : NoteListAdapter? = null

    override fun getFieldCount(): Int {
        return myJfItems?.size ?: 0
    }

    /**
     * Callers must keep index below getFieldCount(); the result is null only while no list has
     * loaded.
     */
    override fun getFieldAt(index: Int): RecruitFieldDisplayData? {
        return myJfItems?.get(index)
    }

    override fun getCount(): Int {
        return clubItems?.size ?: 0
    }

    /**
     * With three clubs loaded, index 3 fails the takeIf check and yields null rather than
     * throwing.
     */
    override fun getClub(index: Int): RecruitFieldDisplayData? {
        return clubItems?.takeIf { index < it.size }?.get(index)
    }

    override fun getNoteCount(): Int {
        return noteItems?.size ?: 0
    }

    override fun getNoteAt(index: Int): NoteRowItem? {
        return noteItems?.takeIf { index < it.size }?.get(index)
    }

    /**
     * Each of these builders runs its repository call once when the LiveData becomes active and
     * emits that single Pair.
     */
    fun observeClubById(clubId: Int?): LiveData<Pair<Boolean, String>> = liveData {
        emit(clubRepository.saveClub(clubId))
    }

    fun observeClubSummary(): LiveData<Pair<Boolean, String>> = liveData {
        emit(clubRepository.loadClubNames())
    }

    fun observeClubPages(): LiveData<Pair<Boolean, String>> = liveData {
        emit(clubRepository.removeClub())
    }

    /**
     * The loads run as separate coroutines, so their completion order is not fixed; clubs load
     * only when the club feature is on.
     */
    fun refreshAll() {
        loadMyJf()
        if (isClubFeatureEnabled) loadClubs()
        loadNotes()
        if(isNoteFeatureEnabled) scheduleRefresh()
    }

    // Posts the workflow count refresh on the current looper, after 5 s when delayed
    fun scheduleRefresh(delayed: Boolean = false) {
        viewModelScope.launch {
            // viewModelScope dispatches on the main thread, so this is the main looper; if no
            // looper exists the handler is null and the task is never posted.
            val handler = Looper.myLooper()?.let { Handler(it) }
            val task = Runnable { postRefresh(this@TortaRexAdapter) }
            if (delayed) {
                handler?.postDelayed(task, 5000L)
            } else {
                handler?.post(task)
            }
        }
    }

    private fun postRefresh(adapter: TortaRexAdapter) {
        CoroutineScope(Dispatchers.IO).launch {
            // postValue is needed because this runs on an IO thread, not the main thread.
            adapter.errorState.postValue(adapter.workflowRepository.getProspectCount())

        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun loadClubs() {
        viewModelScope.launch {
            // The assignments after this suspend call run back on the main thread, which allows
            // setting value directly.
            val clubList = clubRepository.getClubValues()
            clubItems = clubList.second
            clubLoading.value = clubList.first
            // If the adapter is created after this point, it still reads the cached list through
            // the data source methods.
            clubAdapter?.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun loadMyJf() {
        viewModelScope.launch {
            val myJfList = myJfRepository.getRecruitList()
            myJfItems = myJfList.second
            myJfLoading.value = myJfList.first
            myJfAdapter?.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun loadNotes() {
        viewModelScope.launch {
            val noteList = notesRepository.getNotes()
            noteItems = noteList.second
            notesLoading.value = noteList.first
            noteAdapter?.notifyDataSetChanged()
        }
    }

    fun getMyJfDetail(): RecruitMyJFDetailEntity? = myJfRepository.getRecruitMyJFDetail()

    fun getClubEntity(position: Int): RecruitClubEntity? = clubRepository.getClub(position)

    fun createMyJfAdapter(listener: ValueListener): ProfileListAdapter? {
        // Calling this again replaces the stored adapter, so only the newest one is notified by
        // loadMyJf.
        myJfAdapter = ProfileListAdapter(dataSource = this, listener = listener)
        return myJfAdapter
    }

    fun createClubAdapter( listener: ValueListener, actionListener: PreferStatusListener ): ClubListAdapter? =
        ClubListAdapter(
            dataSource = this,
            listener = listener,
            actionListener = actionListener
        ).also { clubAdapter = it }

    fun createNoteAdapter(listener: FormOptionListener): NoteListAdapter? {
        noteAdapter = NoteListAdapter(dataSource = this, listener = listener)
        return noteAdapter
    }

    /**
     * The lazy delegate reads the session once, so later changes to the session are not seen by
     * this view model.
     */
    val isClubFeatureEnabled: Boolean by lazy { SessionStore.isSchoolClubEnabled() }

    /**
     * Editing follows the same account-type check that enables the note feature.
     */
    override val isEditable: Boolean
        get() = isNoteFeatureEnabled

    val isNoteFeatureEnabled: Boolean by lazy {
        SessionStore.getAccountType() == 8
    }
}
