/*
 * Supplies the two pages of the inbox pager, Ongoing at position 0 and Finished at position 1, and
 * builds their tab labels with an optional count. The extra constructors only choose the fragment
 * manager and lifecycle from a host fragment or activity. Pages are picked through TABS, but
 * titles use the raw index, so the two orders must change together.
 */
package jumpforward.feature.evaluationinbox.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import jumpforward.feature.evaluationinbox.ui.views.workflow.FinishedFragment
import jumpforward.feature.evaluationinbox.ui.views.workflow.OngoingFragment

class EvaluationInboxFragmentAdapter : FragmentStateAdapter {
    companion object {
        private const val ONGOING = "Ongoing"
        private const val FINISHED = "Finished"

        val TABS = listOf(ONGOING, FINISHED)
    }

    constructor(fragment: Fragment) : this(
        fragment.childFragmentManager, fragment.lifecycle
    )

    constructor(fragmentActivity: FragmentActivity) : this(
        fragmentActivity.supportFragmentManager, fragmentActivity.lifecycle
    )

    constructor(
        fragmentManager: FragmentManager, lifecycle: Lifecycle
    ) : super(fragmentManager, lifecycle)

    override fun createFragment(position: Int): Fragment {
        // A position outside 0..1 fails at the list lookup with an index exception before the else
        // branch is reached.
        return when (TABS[position]) {
            ONGOING -> {
                OngoingFragment.newInstance()
            }
            FINISHED -> {
                FinishedFragment.newInstance()
            }
            else -> {
                throw Exception("Unknown tab")
            }
        }
    }

    override fun getItemCount() = TABS.size

    /**
     * A null count gives the bare label. For example, index 1 with count 3 yields "Finished (3)".
     */
    fun getTitle(index: Int, count: Long? = null): String {
        return when (index) {
            0 -> {
                if (count != null) "Ongoing ($count)" else "Ongoing"
            }
            1 -> {
                if (count != null) "Finished ($count)" else "Finished"
            }
            else -> {
                throw Exception("Unknown tab")
            }
        }
    }
}
