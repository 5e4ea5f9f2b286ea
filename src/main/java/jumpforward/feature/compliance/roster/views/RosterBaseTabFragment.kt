package jumpforward.feature.compliance.roster.views

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jumpforward.feature.compliance.roster.viewmodel.RosterViewModel
import jumpforward.feature.compliance.roster.viewmodel.RosterViewModelRepository
import jumpforward.foundation.resources.widget.scrolltab.ScrollTabHolderFragment

/**
 * Written from its three tabs (athletes, coaches, staff): the roster view model, one for the
 * hosting activity so that its single contact-info listener is the tab that asked last, and the
 * scroll calls that these tabs leave alone.
 */
abstract class RosterBaseTabFragment : ScrollTabHolderFragment() {

    lateinit var viewModel: RosterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity(), object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                RosterViewModel(RosterViewModelRepository()) as T
        })[RosterViewModel::class.java]
    }

    override fun adjustScroll(pxHeight: Int, pxStickyTabsTopMargin: Int) {
    }
}
