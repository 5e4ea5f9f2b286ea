package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * A ViewPager2 adapter of tab fragments: subclasses give the page count and build each page's
 * fragment in getItem.
 */
abstract class TabFragmentAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    abstract fun getItem(position: Int): Fragment

    abstract fun getCount(): Int

    override fun createFragment(position: Int): Fragment = getItem(position)

    override fun getItemCount(): Int = getCount()
}
