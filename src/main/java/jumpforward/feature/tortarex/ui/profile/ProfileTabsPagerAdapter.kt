/*
 * Supplies the six profile tabs as titles and fragments, matching each position to a TabPages
 * ordinal. When card data is given, position 0 shows an expanded card fragment and title in place
 * of the information tab, so the tab count stays six. Only the visible page is resumed.
 */
package jumpforward.feature.tortarex.ui.profile

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.ui.audit.RBAuditFragment
import jumpforward.feature.tortarex.ui.history.ProfileHistoryFragment
import jumpforward.feature.tortarex.ui.information.InformationFragment
import jumpforward.feature.tortarex.ui.log.LogFragment
import jumpforward.feature.tortarex.ui.skilleval.SkillEvaluationsFragment
import jalnetix.ExpandedCardFragment
import notes.NotesFragment

import kotlin.Pair

class ProfileTabsPagerAdapter(
    private val context: Context,
    fragmentManager: FragmentManager,
    private val boardId: Long,
    private val positionId: Long,
    private val recruitId: Long,
    private val jalneTixData: Array<Pair<String, String>>?
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    companion object {
        /**
         * Order here must match the TabPages ordinals, since titles index this array while getItem
         * switches on those ordinals.
         */
        val TABS: Array<Int> = arrayOf(
            R.string.label_information,
            R.string.label_notes,
            R.string.label_rb_audit,
            R.string.label_profile_history,
            R.string.label_skill_eval,
            R.string.label_log
        )
    }

    override fun getPageTitle(position: Int): CharSequence {
        // If athlete card data exist, show the expanded card tab as first
        val expanded = jalneTixData != null && position == 0
        // Example: with card data, position 0 reads label_expanded_card and position 1 still reads
        // TABS[1], label_notes.
        return context.getString(if (expanded) R.string.label_expanded_card else TABS[position])
    }

    override fun getCount() = TABS.size

    override fun getItem(position: Int): Fragment {
        val fragment = when(position) {
            TabPages.INFORMATION.ordinal -> {
                // Chooses on jalneTixData as getPageTitle does, which keeps title and fragment in
                // step only while INFORMATION is the first ordinal.
                jalneTixData?.let { ExpandedCardFragment.newInstance(it) } ?: InformationFragment()
            }
            TabPages.NOTES.ordinal -> NotesFragment.newInstance(boardId, positionId)
            TabPages.RB_AUDIT.ordinal -> RBAuditFragment()
            TabPages.PROFILE_HISTORY.ordinal -> ProfileHistoryFragment()
            TabPages.SKILL_EVAL.ordinal -> SkillEvaluationsFragment.newInstance(recruitId)
            TabPages.LOG.ordinal -> LogFragment.newInstance(recruitId)
            else -> { Fragment() }
        }
        return fragment
    }
}
