/*
 * Holds a profile's school, club and note-option data for three list adapters and answers their
 * count and item queries from lists kept in fields. refreshData (or loadSchoolInfo and loadClubs)
 * fetches from the repositories in viewModelScope, replaces those lists, sets the empty flags and
 * notifies the adapters. The create…Adapter methods should run before a load completes, since the
 * school and club adapters are used without an initialization check. A Brief/Detail mode, flipped
 * by toggleDetailView, decides how many school rows the adapter reports. The other methods wrap
 * one repository call each, many as LiveData that run when observed.
 */
package app.preference.listener

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import androidx.lifecycle.liveData
import app.base.MutableLiveValue
import androidx.lifecycle.viewModelScope
import app.params.MainSchoolProfileParam
import app.profile.list.ValueListener
import jumpforward.feature.tortarex.R
import kotlinx.coroutines.launch
import notes.FormOptionListener
import notes.NoteListAdapter
import notes.NoteRowItem
import org.apache.commons.lang3.StringUtils
import prospect.profile.ClubRepository
import prospect.profile.SchoolRepository
import tortarex.model.RecruitFieldDisplayData
import session.SessionStore

class TortaRexViewModel(private val schoolRepository: SchoolRepository, private val clubRepository: ClubRepository,val profileId : Long): BaseViewModel(),SchoolListAdapter.DataSource,NoteListAdapter.DataSource,ClubListAdapter.DataSource {

    /**
     * Starts Brief, so only the brief school rows count until toggleDetailView is first called.
     */
    private var mode: ViewMode = ViewMode.Brief
    private var briefItems : List<RecruitFieldDisplayData>? = null
    private var detailItems : List<RecruitFieldDisplayData>? = null
    private lateinit var  schoolInfoAdapter : SchoolListAdapter
    private lateinit var  formOptionAdapter : NoteListAdapter
    val schoolEmptyFlag = MutableLiveValue<Boolean>()
    val clubEmptyFlag = MutableLiveValue<Boolean>()
    private lateinit var clubListAdapter: ClubListAdapter

    /**
     * Lazy, so each flag is read from SessionStore once per view model instance and then cached.
     */
    private val  clubFeatureEnabled = lazy { SessionStore.isSchoolClubEnabled() }
    private val  schoolFeatureEnabled = lazy {
        SessionStore.userType()==8
    }
    private var formOptions : List<NoteRowItem>? = null
    private var clubItems : List<RecruitFieldDisplayData>? = null

    fun observeClubHeader():LiveData<Pair<Boolean,String>>{
        // The block runs when the LiveData gains an active observer and emits the single pair the
        // repository returns.
        return liveData {
            val pair = clubRepository.loadClubNames()
            emit(pair)
        }
    }

    fun refreshData(){
        loadSchoolInfo()
        // Clubs are fetched only when the club feature flag is on; school info is always fetched.
        if (isClubFeatureEnabled)
            loadClubs()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun loadClubs(){
        viewModelScope.launch {
           clubRepository.getClubValues()
                .run {
                    clubItems = second
                    clubEmptyFlag.value = first
                    clubListAdapter.notifyDataSetChanged()
                }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun loadSchoolInfo(){
        viewModelScope.launch {
            schoolRepository.getSchoolsAndOptions()
                .run {
                    briefItems =  second
                    detailItems = this.third.first
                    formOptions = this.third.second
                    schoolEmptyFlag.value = first
                    // The school adapter is notified here, and the note adapter too once it exists,
                    // since formOptions is replaced.
                    schoolInfoAdapter.notifyDataSetChanged()
                    if (::formOptionAdapter.isInitialized)
                        formOptionAdapter.notifyDataSetChanged()
                }

        }
    }

    /**
     * Searches with the raw query text and emits the repository result once, when observed.
     */
    fun searchFormOptions(query: String)= liveData {
        val data = schoolRepository.searchSchools(query)
        emit(data)
    }

    fun getRecruitClub(value: Int) = clubRepository.getClub(value)

    fun observeSchoolDetail(value: Int, isCurrent: Boolean) = liveData {
        val data = schoolRepository.savePreviousSchool(value,isCurrent)
        emit(data)
    }

    fun observeClubStatus()=liveData {
        val data = clubRepository.removeClub()
        emit(data)
    }

    fun observeClubDetail(value: Int?)= liveData{
        val data = clubRepository.saveClub(value)
        emit(data)
    }

    /**
     * Returns null when no matching school entity is found; the fourth field is always passed as
     * null.
     */
    fun buildSchoolSummary(value: Int, isCurrent: Boolean): MainSchoolProfileParam? {
        // The else branch covers every non-current case.
        if (isCurrent) {
            val entity = schoolRepository.getSchool()
            if (entity != null) {
                var cityState = ""
                if (!StringUtils.isEmpty(entity.City) && !StringUtils.isWhitespace(entity.City)){
                    // Only a non-blank city adds a location, e.g. City "Austin" and State "TX"
                    // give "Austin, TX"; a blank city leaves cityState empty.
                    cityState = String.format("%s, %s", entity.City, entity.State)
                }
                return MainSchoolProfileParam(value,entity.SchoolName,entity.AddressLine1,null,entity.PostalCode,cityState)
            }
        }else if(!isCurrent){
            val entity = schoolRepository.getPreviousSchool(value)
            if (entity != null){
                var cityState = ""
                if (!StringUtils.isEmpty(entity.City) && !StringUtils.isWhitespace(entity.City)){
                    cityState = String.format("%s, %s", entity.City, entity.State)
                }
                return MainSchoolProfileParam(value,entity.SchoolName,entity.AddressLine1,null,entity.PostalCode,cityState)
            }
        }
        return null;
    }

    fun createSchoolInfoAdapter(valueListener: ValueListener,actionListener: PreferChangeListener) : SchoolListAdapter {
        schoolInfoAdapter = SchoolListAdapter(this,valueListener,actionListener)
        return schoolInfoAdapter
    }

    fun createClubListAdapter(valueListener: ValueListener,actionListener: PreferStatusListener) : ClubListAdapter {
        clubListAdapter = ClubListAdapter(this,valueListener,actionListener)
        return clubListAdapter
    }

    fun createFormOptionAdapter(valueListener: FormOptionListener): NoteListAdapter {
        formOptionAdapter = NoteListAdapter(this,valueListener)
        return formOptionAdapter
    }

    /**
     * Club count for the club adapter; it is 0 until loadClubs has returned.
     */
    override fun getCount(): Int {
        return clubItems?.size ?: 0
    }

    override fun getDataCount(): Int {
        return briefItems?.size ?: 0
    }

    /**
     * For example, 3 brief and 5 detail rows give 3 in Brief mode and 8 in Detail mode.
     */
    override fun getTotalCount(): Int {
        return when(mode){
            ViewMode.Brief -> briefItems?.size ?: 0
            ViewMode.Detail -> (briefItems?.size ?: 0) + (detailItems?.size ?: 0)
        }
    }

    override fun getNoteCount(): Int {
        return formOptions?.size ?: 0
    }

    // Positions run over the brief items first, then the detail items.
    override fun getItem(position: Int): RecruitFieldDisplayData? {
            // A new merged list is built on each call; in Brief mode the adapter count keeps
            // positions within the brief rows.
            val data = ArrayList<RecruitFieldDisplayData>()
            data.addAll(briefItems ?: ArrayList())
            data.addAll(detailItems ?: ArrayList())
            if (position < data.size)
            return data[position]
            return null
    }

    override fun getNoteAt(pos: Int): NoteRowItem? {
        // Gives null when nothing is loaded or pos is outside 0 until the note count.
        return if (getNoteCount() ==0) null else {
            if (pos>=0 && pos < getNoteCount()) formOptions?.get(pos) else null
        }
    }

    override fun getClub(position: Int): RecruitFieldDisplayData? {
        // Gives null while clubs are unloaded or when position is at or past the list end.
        if (clubItems != null && position < clubItems!!.size)
        return clubItems?.get(position)
        return null
    }

    private enum class ViewMode{
        Brief,Detail
    }

    val isClubFeatureEnabled: Boolean
        get() = clubFeatureEnabled.value

    private val isSchoolFeatureOn: Boolean
        get() = schoolFeatureEnabled.value

    /**
     * Editability follows only the lazily read user-type check above.
     */
    override val isEditable: Boolean get() = isSchoolFeatureOn

    @SuppressLint("NotifyDataSetChanged")
    fun toggleDetailView(collapseAction: (Boolean, Int, Int) -> Unit) {
        val icon: Int
        val label: Int

        val isCollapsed: Boolean = when (mode) {
            ViewMode.Brief -> {
                // Entering Detail shows the up icon and the view-less label and passes true.
                mode = ViewMode.Detail
                icon = R.string.ic_angle_up
                label = R.string.view_less
                true
            }
            ViewMode.Detail -> {
                // Returning to Brief shows the down icon and the view-more label and passes false.
                mode = ViewMode.Brief
                icon = R.string.ic_angle_down
                label = R.string.view_more
                false
            }

        }
        // The whole list is redrawn because the total count changes by the number of detail rows.
        schoolInfoAdapter.notifyDataSetChanged()
        collapseAction(isCollapsed, icon, label)
    }


}
