/*
 * Shows a person search field whose text changes go to an activity-shared view model, and reflects
 * two of that view model's LiveData flags. onViewCreated fetches the view model, binds the field
 * and then starts observing. A shimmer skeleton covers the field from binding until the empty flag
 * turns false. Focus, cancel and deactivate events write the saving flag, and its observer decides
 * whether the root view scrolls away with its AppBarLayout.
 */
package jumpforward.feature.dordetra.views.edittickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen
import com.google.android.material.appbar.AppBarLayout
import jumpforward.feature.dordetra.R
import dordetra.viewmodel.EditTicketsPersonListViewModel
import jumpforward.foundation.resources.widget.JFSearchView

class PersonSelectionSearchFragment : Fragment() {
    private lateinit var viewModel: EditTicketsPersonListViewModel
    private lateinit var personSearchView: JFSearchView
    private var skeletonScreen: ViewSkeletonScreen? = null

    /**
     * Hiding first keeps at most one skeleton bound; with show false the hidden instance stays in
     * the field and is hidden again next time.
     */
    private fun updateSkeleton(show: Boolean, animated: Boolean) {
        skeletonScreen?.hide()
        if (show) {
            skeletonScreen = Skeleton.bind(this.personSearchView).load(R.layout.comp_tickets_request_header_search_skeleton_view)
                .duration(1000).shimmer(animated).color(R.color.JFShimmer).show()
        }
    }

    private fun observeViewModel() {
        observeLoadingState()
        observeAppBarState()
    }

    private fun bindViews(view: View) {
        this.personSearchView = view.findViewById(R.id.personSearchView)
        this.setupSearchListeners()
        // Covers the field with an animated skeleton until the first empty value arrives.
        updateSkeleton(true, true)
    }

    /**
     * Later skeletons show without shimmer, and a null value hides the skeleton just as true does.
     */
    private fun observeLoadingState() {
        // The skeleton stays only while the value is explicitly false.
        this.viewModel.empty.observe(this.viewLifecycleOwner, { isEmpty ->
            updateSkeleton(isEmpty == false, false)
        })
    }

    private fun observeAppBarState() {
        this.viewModel.saving.observe(this.viewLifecycleOwner, {
            // The non-null assertion throws if saving holds null.
            val shouldShow = it!!

            // Pin the search view while searching, otherwise let it scroll with the app bar.
            when (shouldShow) {
                // The as? cast gives null when the root's parent is not an AppBarLayout, and then
                // neither branch changes anything.
                false -> (view?.layoutParams as? AppBarLayout.LayoutParams)?.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL)
                else -> (view?.layoutParams as? AppBarLayout.LayoutParams)?.setScrollFlags(0)
            }
        })
    }

    /**
     * Gaining focus sets saving to true and losing it changes nothing, so only cancel or
     * deactivate reset it; postValue delivers later on the main thread.
     */
    private fun setupSearchListeners() {
        this.personSearchView.setOnCancelListener {
            viewModel.saving.postValue(false)
        }
        this.personSearchView.setOnDeactivateListener {
            viewModel.saving.postValue(false)
        }
        // Every non-null text change, including each partial keystroke, goes to addPerson.
        this.personSearchView.setOnQueryTextChangeListener {
            if (it != null) {
                this@PersonSelectionSearchFragment.viewModel.addPerson(it)
            }
            return@setOnQueryTextChangeListener true
        }
        this.personSearchView.setOnQueryTextFocusChangeListener {
            if (it) {
                viewModel.saving.postValue(it)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_person_selection_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = this.activity as AppCompatActivity
        // With activity scope, sibling fragments share this instance; the cast throws if the host
        // is not an AppCompatActivity.
        viewModel = ViewModelProvider(activity).get(EditTicketsPersonListViewModel::class.java)

        this.bindViews(view)
        this.observeViewModel()
    }
}
