/*
 * Supplies the pages and titles of a profile tab pager, mapping each tab's string resource ID to a
 * new fragment. Two candidate tab lists exist, and on first use of tabs both are pruned by
 * SessionStore feature flags before one is chosen by hasProfileAccess. After that every method
 * indexes the chosen list by position, so page count, titles and fragments stay aligned.
 */
package app.profile.tabs

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.audit.AuditFragment
import app.compliance.ComplianceTabFragment
import app.contactform.ContactInfoFragment
import app.family.FamilyFragment
import app.history.HistoryFragment
import app.olympics.OlympicEventsFragment
import app.preference.listener.SchoolClubFragment
import app.profile.list.MyJfFragment
import jalnetix.ExpandedCardFragment
import addfile.DocumentFragment
import com.astuetz.PagerSlidingTabStrip
import jumpforward.feature.tortarex.R
import notes.NotesFragment
import pager.TabFragmentAdapter
import qualaza.QualaZaFragment
import profile.ProfileFragment
import session.SessionStore

/**
 * extraTabArgs is only handed to the expanded card tab, with null turned into an empty array.
 */
class TortaRexPagerAdapter(
    private val context: Context,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val prospectId: Long,
    private val sessionId: Long,
    private val userId: Long,
    private val extraTabArgs: Array<Pair<String, String>>?,
    private val hasProfileAccess: Boolean = false
) : TabFragmentAdapter(fragmentManager, lifecycle), PagerSlidingTabStrip.PageTitleProvider {

    /**
     * Used when hasProfileAccess is true; it starts with 11 IDs and loses two of them during
     * pruning.
     */
    private val visibleTabs = arrayListOf(
        R.string.label_expanded_card,
        R.string.label_olympic_events,
        R.string.label_rb_audit,
        R.string.label_profile,
        R.string.label_contact_info,
        R.string.label_family,
        R.string.label_school_club,
        R.string.label_school,
        R.string.label_profile_history,
        R.string.label_documents,
        R.string.label_notes
    )

    /**
     * Used when hasProfileAccess is false; it starts with 12 IDs and, like visibleTabs, always
     * drops either school or school club.
     */
    private val allTabs = arrayListOf(
        R.string.label_my_jf,
        R.string.label_profile,
        R.string.label_contact_info,
        R.string.label_family,
        R.string.label_school_club,
        R.string.label_school,
        R.string.label_compliance,
        R.string.label_forms,
        R.string.label_olympic_events,
        R.string.label_profile_history,
        R.string.label_documents,
        R.string.label_notes
    )

    /**
     * Computed once, so the SessionStore flags are read at first access only and later changes do
     * not alter the tabs. For example, with olympic events off and school club on, visibleTabs
     * keeps 9 tabs and allTabs 10.
     */
    private val tabs: ArrayList<Int> by lazy {
        if (!SessionStore.isOlympicEventsEnabled()) {
            visibleTabs.remove(R.string.label_olympic_events)
            allTabs.remove(R.string.label_olympic_events)
        }
        if (SessionStore.isSchoolClubEnabled()) {
            visibleTabs.remove(R.string.label_school)
            allTabs.remove(R.string.label_school)
        } else {
            visibleTabs.remove(R.string.label_school_club)
            allTabs.remove(R.string.label_school_club)
        }
        if (hasProfileAccess) visibleTabs else allTabs
    }

    /**
     * Creates a new fragment on each call, keyed by the tab ID at position; a position outside
     * tabs throws.
     */
    override fun getItem(position: Int): Fragment {
        return when (tabs[position]) {
            R.string.label_expanded_card -> {
                ExpandedCardFragment.newInstance(extraTabArgs ?: emptyArray())
            }
            R.string.label_notes -> NotesFragment.newInstance(prospectId, sessionId)
            R.string.label_rb_audit -> AuditFragment()
            R.string.label_profile_history -> HistoryFragment()
            R.string.label_documents -> DocumentFragment()
            R.string.label_olympic_events -> OlympicEventsFragment()
            R.string.label_my_jf -> MyJfFragment.newInstance(userId)
            R.string.label_profile -> ProfileFragment()
            R.string.label_contact_info -> ContactInfoFragment()
            R.string.label_family -> FamilyFragment()
            R.string.label_school_club -> SchoolClubFragment()
            // School and school club both map to SchoolClubFragment, and pruning keeps only one of
            // them.
            R.string.label_school -> SchoolClubFragment()
            R.string.label_compliance -> ComplianceTabFragment()
            R.string.label_forms -> QualaZaFragment()
            else -> Fragment()
        }
    }

    /**
     * Title and page share the same index into tabs, so each title matches its fragment.
     */
    override fun getPageTitle(position: Int): String {
        return context.getString(tabs[position])
    }

    override fun getCount(): Int {
        return tabs.size
    }

    /** Returns the string resource ID for the tab displayed at the given [position]. */
    fun getTabLabelRes(position: Int): Int {
        return tabs[position]
    }

    /** Returns all tab titles in order. */
    fun getTabTitles(): List<String> {
        return tabs.map { context.getString(it) }
    }

    fun isNotesTab(position: Int): Boolean {
        return tabs[position] == R.string.label_documents
    }
}
