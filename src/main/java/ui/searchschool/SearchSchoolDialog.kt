/*
 * A bottom sheet that searches a school list as the user types and lets them pick one result,
 * which is reported to a callback as an Int key plus its display value. Three or more characters
 * schedule a search 600 ms after the latest edit. The Handler that posts it exists only while the
 * query field has focus. The view model's LiveData result refills the adapter and clears the
 * selection. Tapping a row records its key and shows the select button, which reports the choice
 * and dismisses. onCreateDialog builds the view model, and the DialogFragment calls it before
 * onCreateView binds the views.
 */
package ui.searchschool

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import adapter.HeaderFooterRecyclerAdapter
import app.dialogs.BaseBottomSheet
import app.download.ApiHelper
import app.util.KeyboardUtils
import androidx.core.content.res.ResourcesCompat
import jumpforward.feature.zentezo.R
import jumpforward.foundation.resources.form.data.FormFieldOptionEntity
import jumpforward.foundation.resources.widget.ActiveIconView
import school.list.SchoolListRepositoryImpl
import search2.SearchSchoolViewModel
import search2.SearchViewModelFactory
import workflow.data.WorkflowRepository

@SuppressLint("NotifyDataSetChanged")
class SearchSchoolDialog() : BaseBottomSheet() {
    private lateinit var viewModel: SearchSchoolViewModel
    private lateinit var queryText: TextView
    private lateinit var searchClear: ActiveIconView
    private lateinit var emptyView: TextView
    private lateinit var listView: RecyclerView
    private lateinit var buttonView: LinearLayout
    private lateinit var bottomView: View
    private lateinit var progressBar: FrameLayout

    /**
     * Key of the tapped row. It is null until a tap and is reset by every search result, so
     * pressing select without a tap only dismisses.
     */
    private var selectedKey: String? = null

    /**
     * Non-null only while the query field has focus. Edits made without focus schedule no search.
     */
    private var handler: Handler? = null
    /**
     * Options from the last successful search, used to find the display value for the chosen key.
     */
    private var options: List<FormFieldOptionEntity>? = null

    private var onSelected: ((Int, String?) -> Unit)? = null

    /**
     * Lazy so the bind lambda can refer to the adapter itself. A tap redraws every row, so only
     * the row matching selectedKey shows the icon and the semi-bold font.
     */
    private val adapter: HeaderFooterRecyclerAdapter<FormFieldOptionEntity> by lazy {
        HeaderFooterRecyclerAdapter<FormFieldOptionEntity>(
            R.layout.multi_select_list_item
        ) { view, option, position ->
            val selected = option.key == selectedKey
            val iconView = view.findViewById<ActiveIconView>(R.id.select_item_icon)
            val titleView = view.findViewById<TextView>(R.id.select_item_title)
            iconView.setIcon(selected)
            titleView.setTypeface(selected)
            titleView.text = option.value
            // Showing the button and the bottom bar here pairs with afterTextChanged, which hides
            // them again on any edit to the query.
            view.setOnClickListener {
                selectedKey = option.key
                adapter.notifyDataSetChanged()
                buttonView.visibility = View.VISIBLE
                bottomView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the icon's space in the row, so the layout does not shift
     * when the selection changes.
     */
    private fun ActiveIconView.setIcon(selected: Boolean) {
        visibility = if (selected) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    private fun TextView.setTypeface(selected: Boolean) {
        val fontId = if (selected) {
            R.font.poppins_semi_bold
        } else {
            R.font.poppins_regular
        }
        typeface = ResourcesCompat.getFont(context, fontId)
    }

    private fun initViewModel() {
        // Throws ClassCastException if the host is not an AppCompatActivity. The view model is
        // scoped to the activity, not to the sheet.
        val activity = activity as AppCompatActivity

        val school = SchoolListRepositoryImpl(activity, ApiHelper())
        val repository = WorkflowRepository(school)
        val viewModelFactory = SearchViewModelFactory(repository)
        viewModel = ViewModelProvider(activity, viewModelFactory)[SearchSchoolViewModel::class.java]
    }

    private fun runSearch(text: String) {
        progressBar.visibility = View.VISIBLE
        // The result is a pair: first is a success flag, second is the options. A failed search
        // keeps the old list but still hides progress and the keyboard, and clears the selection.
        viewModel.searchOptions(text).observe(viewLifecycleOwner) {
            progressBar.visibility = View.GONE
            (context as? Activity)?.apply {
                KeyboardUtils.hideKeyboard(this, view)
            }
            selectedKey = null

            val result = it.first
            if (result) {
                options = it.second
                // A successful result with a null list leaves the items and the empty view
                // untouched, though the list is still redrawn.
                options?.let { options1 ->
                    emptyView.visibility = if (options1.isEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    adapter.setItems(options1)
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the fragment manager (rotation, process restore), the sheet has no
        // callback to report a school to, so it closes rather than drop the user's choice.
        if (savedInstanceState != null && onSelected == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            initViewModel()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_search_school, container, false)
        bindSearchViews(view)
        bindListViews(view)
        progressBar = view.findViewById(R.id.progress_bar)
        return view
    }

    private fun bindSearchViews(view: View) {
        queryText = view.findViewById(R.id.query_text)
        queryText.setOnFocusChangeListener { _, hasFocus ->
            handler = if (hasFocus) {
                // Focus callbacks run on the UI thread, so the Handler posts searches back to that
                // same thread.
                val myLooper = Looper.myLooper()
                if (myLooper != null) {
                    Handler(myLooper)
                } else {
                    null
                }
            } else {
                null
            }
        }
        queryText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                buttonView.visibility = View.GONE
                bottomView.visibility = View.GONE
                searchClear.visibility = if (s?.isNotEmpty() == true) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
                // Searches start at 3 characters. Shorter text cancels any pending search and
                // leaves the current list as it is.
                if ((s?.length ?: 0) >= 3) {
                    // Search only once typing has paused
                    handler?.apply {
                        // For example, typing "abc" and then "abcd" within 600 ms cancels the
                        // first post. Only "abcd" is searched, 600 ms after the last edit.
                        progressBar.visibility = View.GONE
                        removeCallbacksAndMessages(null)
                        // The length check counts the untrimmed text, so "ab " passes it but
                        // searches for "ab".
                        postDelayed({ runSearch(s.toString().trim()) }, 600)
                    }
                } else {
                    handler?.removeCallbacksAndMessages(null)
                }
            }
        })
        searchClear = view.findViewById(R.id.search_clear)
        queryText.hint = getString(R.string.search_school_list_hint)
        searchClear.setOnClickListener {
            // Setting the text fires afterTextChanged, which hides the clear icon and cancels any
            // pending search.
            queryText.text = ""
            emptyView.visibility = View.GONE
            buttonView.visibility = View.GONE
            adapter.clear()
            adapter.notifyDataSetChanged()
        }
    }

    private fun bindListViews(view: View) {
        emptyView = view.findViewById(R.id.empty_view)
        listView = view.findViewById(R.id.list_view)
        listView.adapter = adapter

        buttonView = view.findViewById(R.id.button_view)
        val buttonSelect = view.findViewById<Button>(R.id.select_button)
        buttonSelect.setOnClickListener {
            // The key must parse as an Int, or toInt throws. The value comes from the last search
            // result and is null if the key is not found there.
            selectedKey?.let { key ->
                onSelected?.invoke(
                    key.toInt(),
                    options?.firstOrNull { it.key == key }?.value
                )
            }
            dismiss()
        }

        bottomView = view.findViewById(R.id.bottom_view)
        // Closing this way never invokes onSelected.
        view.findViewById<ActiveIconView>(R.id.close_icon).apply {
            setOnClickListener { dismiss() }
        }
    }

    companion object {
        /**
         * Pass null for onSelected to show a sheet that reports nothing.
         */
        fun newInstance(
            onSelected: ((Int, String?) -> Unit)?,
        ): SearchSchoolDialog {
            return SearchSchoolDialog(
            ).apply {
                // The callback is kept in a field, not in the arguments bundle, so a re-created
                // sheet has none and closes (onCreate).
                this.onSelected = onSelected
            }
        }
    }
}
