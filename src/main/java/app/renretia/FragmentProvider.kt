/*
 * Wraps a fragment as a function that always returns that fragment.
 */
package app.renretia

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
