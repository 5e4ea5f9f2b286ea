/*
 * Shows a searchable, paged list of forms, filtered by a selected category and backed by
 * LibrarySearchViewModel. onCreateView binds the views and wires search, pull-to-refresh and
 * paging; onViewCreated then registers the preview result callback, starts observing categories
 * and libraries, and builds the toolbar picker. Picking a category drives the library LiveData,
 * whose pages fill the adapter. refreshTrigger is the shared search-mode flag: while true, the
 * unfiltered list is parked in viewModel.libraries and the action bar is hidden, and setting it
 * false restores both. Opening a form goes to FormPreviewActivity, and RESULT_OK forwards the
 * first title option to the listener.
 */
package app.renretia

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.actions.FormActionHandler
import adapter.HeaderFooterRecyclerAdapter
import app.alert.addOnLastItemListener
import app.alert.hideShimmer
import app.alert.showSkeletonScreen
import app.alert.showSkeletonScreenList
import optionsdialog.OptionsPicker
import optionsdialog.OptionsPicker.OnChangeListener
import optionsdialog.OptionsPicker.OptionsItem
import app.form.MenuItemType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout
import jumpforward.feature.workflow.R
import jumpforward.feature.workflow.data.entity.LibraryEntity
import jumpforward.feature.workflow.ui.views.form.FormPreviewActivity
import jumpforward.foundation.resources.widget.JFSearchView
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Form library screen.
 */
class FormLibraryFragment(
    private val listener: OnChangeListener<MenuItemType>? = null
) : Fragment(), FormActionHandler {

    // Read from the arguments, so the instance the fragment manager re-creates shows the same
    // title and options.
    private val mainTitle by lazy { requireArguments().getString(MAIN_TITLE_KEY).orEmpty() }
    /**
     * Decodes the JSON that newInstance wrote, with a TypeToken so Gson keeps the generic element
     * type; lazy, so it is read only once arguments exist.
     */
    private val titleOptions: List<OptionsItem<MenuItemType>> by lazy {
        Gson().fromJson(requireArguments().getString(TITLE_OPTIONS_KEY), object : TypeToken<List<OptionsItem<MenuItemType>>>() {}.type)
    }

    /**
     * These lateinit views are assigned in bindViews during onCreateView; touching them earlier
     * throws.
     */
    private lateinit var formCategoryLayout: FlexboxLayout
    private lateinit var formList: RecyclerView
    private lateinit var searchView: JFSearchView
    private lateinit var formRefresh: SwipeRefreshLayout
    private lateinit var headerViewFrameLayout: LinearLayout
    private lateinit var categoryNameTextView: TextView
    private lateinit var categoryCountTextView: TextView

    override fun isHeaderHidden(): Boolean = false

    /**
     * Scoped to this fragment and built by WorkflowViewModelFactory with the fragment's context.
     */
    private val viewModel by viewModels<LibrarySearchViewModel> {
        WorkflowViewModelFactory(requireContext())
    }
    /**
     * Assigned in onViewCreated; item clicks launch through it, so they rely on that having run.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Each row shows the entity's name, and the description view collapses to GONE when the
     * description is null or empty.
     */
    private val libraryAdapter by lazy {
        HeaderFooterRecyclerAdapter(
            R.layout.form_library_list_item,
            bindAction = { view, item: LibraryEntity, _ ->
                view.findViewById<TextView>(R.id.form_name).text = item.Name
                view.findViewById<TextView>(R.id.form_description).apply {
                    text = item.Description
                    visibility = if (!item.Description.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
            }
        ).apply {
            // Serialises the clicked LibraryEntity to JSON under the "entity" extra and starts the
            // preview through the launcher, so its result reaches the callback registered in
            // onViewCreated.
            setOnItemClickListener { item ->
                val intent = Intent(context, FormPreviewActivity::class.java)
                intent.putExtra("entity", Gson().toJson(item))
                activityResultLauncher.launch(intent)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // bindViews runs before the view is returned, so every lateinit field is set by the time
        // onViewCreated starts.
        return inflater.inflate(R.layout.fragment_form_library, container, false).also {
            bindViews(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On RESULT_OK the first title option's value goes to the listener; an empty option list
        // or a null listener means nothing is reported.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                titleOptions.firstOrNull()?.value?.let {
                    listener?.onValueChanged(it)
                }
            }
        }
        loadInitialData()
        setupToolbar()
    }

    private fun bindViews(view: View) {
        formCategoryLayout = view.findViewById(R.id.form_category_layout)
        formList = view.findViewById(R.id.form_list)
        searchView = view.findViewById(R.id.form_search)
        formRefresh = view.findViewById(R.id.form_refresh)
        headerViewFrameLayout = view.findViewById(R.id.header_view_frame_layout)
        categoryNameTextView = view.findViewById(R.id.category_name_text_view)
        categoryCountTextView = view.findViewById(R.id.category_count_text_view)

        // setupSearch reads formCategoryLayout and headerViewFrameLayout, so all fields must be
        // bound before these setup calls.
        setupSearch()
        setupRefresh()
        setupList()
    }

    private fun loadInitialData() {
        // The first load puts skeletons on the search view, the category bar and the list
        // together.
        showSkeletons(showCategory = true, showFooter = false)
        observeCategories()
        observeLibraries()
    }

    private fun setupToolbar() {
        // Requires the host to be an AppCompatActivity, since the cast is unchecked.
        val activity = activity as AppCompatActivity
        OptionsPicker(
            activity,
            mainTitle,
            null,
            titleOptions,
            listener
        )
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupSearch() {
        searchView.placeholder = getString(R.string.form_search_hint)
        // Gaining focus enters search mode: it expands the field, opens the keyboard, sets
        // refreshTrigger to true and hides the category bar.
        searchView.setOnQueryTextFocusChangeListener { isFocused ->
            if (isFocused) {
                searchView.expand()
                showKeyboard(searchView)
                viewModel.refreshTrigger.setValue(true)
                formCategoryLayout.visibility = View.GONE
            }
        }
        // Waits 1000 ms after the last keystroke and searches only in search mode, for non-blank
        // text at least two characters long. Whitespace counts toward the length: " a" has length
        // 2, so it passes and searches for "a", while "a" alone is ignored. Collection stops with
        // the view lifecycle.
        searchView.queryTextChanges()
            .debounce(1000L)
            .onEach {
                if (
                    viewModel.refreshTrigger.value == true &&
                    it != null &&
                    it.isNotBlank() &&
                    it.length >= 2
                ) {
                    viewModel.search(it.toString().trim())
                    showSkeletons(showCategory = false, showFooter = false)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Cancel and deactivate both leave search mode the same way.
        searchView.setOnCancelListener { onSearchDismissed() }
        searchView.setOnDeactivateListener { onSearchDismissed() }
        // On true, the current adapter items are stashed only if the stash is empty, so later true
        // values cannot overwrite the unfiltered list with search results. On false, the stash is
        // restored and cleared. isRefresh must be non-null because of the !! below.
        viewModel.refreshTrigger.observe(viewLifecycleOwner) { isRefresh ->
            // Keep the unfiltered list aside while searching and restore it afterwards
            if (viewModel.refreshTrigger.value == true) {
                if (viewModel.libraries.isEmpty()) {
                    viewModel.libraries = libraryAdapter.getItems()
                }
            } else {
                libraryAdapter.setItems(viewModel.libraries)
                viewModel.libraries = listOf()
            }
            val activity = activity as AppCompatActivity
            if (isRefresh!!) {
                activity.supportActionBar?.hide()
                (headerViewFrameLayout.layoutParams as? AppBarLayout.LayoutParams)?.setScrollFlags(0)
            } else {
                activity.supportActionBar?.show()
                (headerViewFrameLayout.layoutParams as? AppBarLayout.LayoutParams)?.setScrollFlags(1)
            }
            // A full rebind covers the case where the observer swapped the whole item list above.
            libraryAdapter.notifyDataSetChanged()
        }
    }

    private fun setupRefresh() {
        formRefresh.setColorSchemeResources(R.color.JFBlue)
        // Pull-to-refresh first drops any query and the keyboard, then reloads categories; the
        // category observer reselects a category from the new list.
        formRefresh.setOnRefreshListener {
            searchView.clearQuery()
            hideKeyboard(searchView)
            refreshData()
        }
    }

    private fun setupList() {
        formList.adapter = libraryAdapter
        // Requests the next page only when the viewModel reports more; otherwise reaching the end
        // does nothing.
        formList.addOnLastItemListener {
            if (viewModel.hasMore) {
                viewModel.nextPage()
            }
        }
        // The footer's progress bar and end text are switched by updateFooter, and the empty view
        // shows when there are no items.
        libraryAdapter.setFooterView(
            layoutInflater.inflate(R.layout.form_list_footer_view, formList, false)
        )
        libraryAdapter.setEmptyView(
            layoutInflater.inflate(R.layout.form_library_list_empty_view, formList, false)
        )
    }

    private fun refreshData() {
        showSkeletons(showCategory = false, showFooter = true)
        viewModel.refreshCategories()
    }

    private fun observeCategories() {
        // Reload is requested before observing; each emission is a pair of a success flag and the
        // category list.
        viewModel.reloadCategories()
        viewModel.categoriesLiveData.observe(viewLifecycleOwner) {
            // The category bar stays visible only when the success flag is true.
            formCategoryLayout.visibility = if (it.first == true) View.VISIBLE else View.GONE
            if (it.first == true && it.second != null) {
                it.second?.apply {
                    // Prefer the previously selected category if it is still present
                    if (viewModel.getSelectedCategoryId() != null) {
                        val category = firstOrNull {
                            viewModel.getSelectedCategoryId() == it.CategoryId
                        }
                        if (category != null) {
                            viewModel.selectCategory(category.CategoryId)
                            return@observe
                        }
                    }
                    firstOrNull()?.let { viewModel.selectCategory(it.CategoryId) }
                }

            } else {
                // A failed or null result ends all loading indicators and shows the offline toast.
                refreshOptionsMenu()
                hideSkeletons()
                hideLoadingState()
                showNetworkError()
            }
        }
        // Binds the category click listener each time categories are observed.
        bindCategoryClick()
    }

    private fun observeLibraries() {
        // Page 1 replaces the adapter contents and later pages append. For example, a first page
        // of 20 clears the list and adds 20, and page 2 adds its items after those.
        viewModel.librariesLiveData.observe(viewLifecycleOwner) {
            refreshOptionsMenu()
            hideSkeletons()
            hideLoadingState()
            val data = it?.second
            if (data == null) {
                showNetworkError()
            } else {
                if (viewModel.page == 1) {
                    libraryAdapter.clear()
                }
                libraryAdapter.addAll(data)
                // The footer shows the spinner while more pages remain and the end text once none
                // do.
                updateFooter(viewModel.hasMore)
            }
            // Outside search mode the header shows the selected category, read from an (id, name,
            // count) triple, so a count of 12 is shown as "(12)".
            if (!(viewModel.refreshTrigger.value == true)) {
                viewModel.getCategoryItems()?.firstOrNull { it.first == viewModel.getSelectedCategoryId() }
                    ?.let { (_, name, count) ->
                        categoryNameTextView.text = name
                        categoryCountTextView.text = "($count)"
                    }
            }
        }
    }

    private fun onSearchDismissed() {
        // The category bar comes back only when categories were loaded.
        if (!viewModel.getCategoryItems().isNullOrEmpty()) {
            formCategoryLayout.visibility = View.VISIBLE
        }
        viewModel.refreshTrigger.setValue(false)
    }

    private fun hideLoadingState() {
        // Posting defers the change to the view's message queue, and the check avoids resetting a
        // spinner that is already stopped.
        formRefresh.post {
            if (formRefresh.isRefreshing) {
                formRefresh.isRefreshing = false
            }
        }
    }

    private fun bindCategoryClick() {
        // Options are built from the category triples as id to "name (count)", with the current id
        // preselected; if category items are null, no dialog is shown.
        formCategoryLayout.setOnClickListener {
            viewModel.getCategoryItems()?.let { items ->
                SingleSelectFilterDialog.newInstance(
                    "Categories",
                    items.map {
                        it.first to "${it.second} (${it.third})"
                    },
                    viewModel.getSelectedCategoryId()
                )
            }?.apply {
                // Selecting a category shows list skeletons, reloads for that id, and copies its
                // name and count into the header.
                setOnSelectionListener {
                    showSkeletons(showCategory = false, showFooter = false)
                    viewModel.selectCategory(it.first)
                    viewModel.getCategoryItems()
                        ?.first { it2 -> it.first == it2.first }?.let {
                            categoryNameTextView.text = it.second
                            categoryCountTextView.text = "(${it.third})"
                        }
                }
                // Uses the child fragment manager, so the dialog belongs to this fragment.
                show(this@FormLibraryFragment.childFragmentManager, "CategoriesFilterDialogFragment")
            }
        }
    }

    private fun hideKeyboard(view: View) {
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun showKeyboard(view: View) {
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(view.findFocus(), 0)
    }

    private fun refreshOptionsMenu() {
        activity?.invalidateOptionsMenu()
    }

    /**
     * The toast always appears; the alert dialog appears only for a non-blank message, and the
     * callers here pass none.
     */
    private fun showNetworkError(message: String = "") {
        context?.run {
            Toast.makeText(this, R.string.network_is_offline, Toast.LENGTH_LONG).show()
            if (message.isNotBlank()) {
                AlertDialog.Builder(this)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
        }
    }

    /**
     * The list skeleton is always shown, and the flags add skeletons on the search view and the
     * category bar.
     */
    private fun showSkeletons(showCategory: Boolean = false, showFooter: Boolean = false) {
        if (showCategory) {
            searchView.showSkeletonScreen(R.layout.skeleton_form_inbox_search_view)
            formCategoryLayout.showSkeletonScreen(R.layout.skeleton_form_library_category_view)
        }
        if (showFooter) {
            formCategoryLayout.showSkeletonScreen(R.layout.skeleton_form_library_category_view)
        }
        formList.showSkeletonScreenList(R.layout.skeleton_form_library_list_item)
    }

    /**
     * Clears shimmer on all three views, whichever ones were showing it.
     */
    private fun hideSkeletons() {
        searchView.hideShimmer()
        formList.hideShimmer()
        formCategoryLayout.hideShimmer()
    }

    /**
     * isLoading true shows the progress bar and hides the end text, and false does the reverse.
     */
    private fun updateFooter(isLoading: Boolean) {
        val footerView: View? = libraryAdapter.getFooterView()
        footerView?.findViewById<View>(R.id.progress_bar)?.visibility =
            if (isLoading) View.VISIBLE else View.GONE
        footerView?.findViewById<TextView>(R.id.footer_text_view)?.visibility =
            if (!isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Title and options are stored in the arguments, the options as JSON, so a re-created fragment
     * can read them back; the listener is passed only through the constructor.
     */
    companion object Statics {
        private const val MAIN_TITLE_KEY = "main_title"
        private const val TITLE_OPTIONS_KEY = "title_options"

        @JvmStatic
        fun newInstance(
            mainTitle: String,
            titleOptions: List<OptionsItem<MenuItemType>>,
            listener: OnChangeListener<MenuItemType>
        ): FormLibraryFragment =
            FormLibraryFragment(listener).apply {
                arguments = Bundle().apply {
                    putString(MAIN_TITLE_KEY, mainTitle)
                    putString(TITLE_OPTIONS_KEY, Gson().toJson(titleOptions))
                }
            }
    }
}
