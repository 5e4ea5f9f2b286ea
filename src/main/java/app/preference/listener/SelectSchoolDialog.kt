/*
 * A bottom sheet where the user searches for a school by typing, picks one result and saves it as
 * a current or previous school. Text typed into the query field starts a delayed search through
 * the view model, and the results fill the adapter. Tapping a row stores its key in selectedKey.
 * The row binder reads that key to highlight the pick, and the save buttons read it to submit. A
 * successful save calls the listener passed to setOnSelectedListener and then dismisses the sheet.
 */
package app.preference.listener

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
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import adapter.HeaderFooterRecyclerAdapter
import app.dialogs.BaseBottomSheet
import app.util.KeyboardUtils
import app.viewmodel.ViewModelHolder
import jumpforward.feature.tortarex.R
import jumpforward.foundation.resources.form.data.FormFieldOptionEntity
import jumpforward.foundation.resources.widget.ActiveIconView
import app.fonts.FontLoader

@SuppressLint("NotifyDataSetChanged")
class SelectSchoolDialog : BaseBottomSheet() {
    /**
     * Read once from the fragment arguments. It is false when there are no arguments, and false
     * hides the save-as-previous button.
     */
    private val hasCurrentSchool by lazy {
        arguments?.getBoolean(KEY_HAS_CURRENT_SCHOOL) ?: false
    }
    private lateinit var queryText: TextView
    private lateinit var searchClear: ActiveIconView
    private lateinit var progressBar: FrameLayout
    private lateinit var emptyView: TextView
    private lateinit var listView: RecyclerView
    private lateinit var buttonView: LinearLayout
    private lateinit var bottomView: View
    private lateinit var viewModel: TortaRexViewModel
    private var options: List<FormFieldOptionEntity>? = null
    /**
     * Key of the tapped option. Every search result resets it to null, so a pick never carries
     * over into a new result list.
     */
    private var selectedKey: String? = null
    private val optionAdapter: HeaderFooterRecyclerAdapter<FormFieldOptionEntity> by lazy {
        // Runs for each bound row. The selected row shows its icon and a semi-bold title. Other
        // rows use INVISIBLE for the icon, which keeps its layout space, and a regular-weight
        // title.
        HeaderFooterRecyclerAdapter<FormFieldOptionEntity>(R.layout.multi_select_list_item) { view, item, _ ->
            val isSelected = item.key == selectedKey
            val itemIcon = view.findViewById<ActiveIconView>(R.id.select_item_icon)
            val itemTitle = view.findViewById<TextView>(R.id.select_item_title)
            applyIconVisibility(itemIcon, isSelected)
            applyTypeface(itemTitle, isSelected)
            itemTitle.text = item.value
            view.setOnClickListener {
                selectedKey = item.key
                // A full refresh is needed so the previously selected row also rebinds and loses
                // its highlight. The buttons appear only after a pick.
                optionAdapter.notifyDataSetChanged()
                buttonView.visibility = VISIBLE
                bottomView.visibility = VISIBLE
            }
        }
    }
    /**
     * Non-null only while the query field has focus, so it decides whether a search may start. It
     * also holds the pending delayed search, and onDestroyView clears it so a queued load cannot
     * reach a destroyed view.
     */
    private var focusHandler: Handler? = null
    private var onSelectedListener: (() -> Unit)? = null

    fun setOnSelectedListener(listener: () -> Unit) {
        onSelectedListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Sets viewModel before onCreateView runs, so the search and save paths can use it.
        initViewModel()
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_select_school, container, false)
        bindSearch(view)
        bindButtons(view)
        progressBar = view.findViewById(R.id.progress_bar)
        return view
    }

    override fun onDestroyView() {
        focusHandler?.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    private fun initViewModel() {
        // The host must be an AppCompatActivity.
        activity as AppCompatActivity
        viewModel = ViewModelHolder.get(TortaRexViewModel::class.java)
    }

    private fun loadOptions(query: String) {
        progressBar.visibility = VISIBLE
        // Each call adds another observer, bound to the view lifecycle, to the returned data. The
        // result unpacks into a success flag and a payload.
        viewModel.searchFormOptions(query).observe(viewLifecycleOwner) { (success, response) ->
            progressBar.visibility = GONE
            (context as? Activity)?.let {
                KeyboardUtils.hideKeyboard(it, view)
            }
            // On failure only the progress bar and the selection change, and the old list and
            // empty view stay as they were.
            selectedKey = null
            if (success) {
                options = response
                options?.let {
                    // An empty result shows the empty view. A null response leaves the adapter's
                    // items as they were, but it is still refreshed.
                    emptyView.visibility = if (it.isEmpty()) VISIBLE else GONE
                    optionAdapter.setItems(it)
                }
                optionAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun submitSelection(isCurrentSchool: Boolean) {
        // With no selection, a save tap does nothing. toInt throws if the key is not a whole
        // number.
        selectedKey?.let {
            progressBar.visibility = VISIBLE
            viewModel.observeSchoolDetail(it.toInt(), isCurrentSchool)
                .observe(viewLifecycleOwner) { (success, response) ->
                    progressBar.visibility = GONE
                    if (success) {
                        onSelectedListener?.invoke()
                        dismiss()
                    } else {
                        // On failure the sheet stays open, so the user can retry.
                        showError(response)
                    }
                }
        }
    }

    private fun applyTypeface(view: TextView, isSelected: Boolean) {
        val fontRes = if (isSelected) R.font.poppins_semi_bold else R.font.poppins_regular
        view.typeface = FontLoader.loadFont(view.context, fontRes)
    }

    private fun applyIconVisibility(view: ActiveIconView, isSelected: Boolean) {
        view.visibility = if (isSelected) VISIBLE else INVISIBLE
    }

    private fun bindButtons(view: View) {
        emptyView = view.findViewById(R.id.empty_view)
        listView = view.findViewById(R.id.list_view)
        listView.adapter = optionAdapter
        buttonView = view.findViewById(R.id.button_view)
        view.findViewById<Button>(R.id.save_as_previous).apply {
            // Save-as-previous appears only when the caller said a current school exists.
            // Save-as-current is always present. Both sit inside buttonView, which stays hidden
            // until a row is picked.
            visibility = if (hasCurrentSchool) VISIBLE else GONE
            setOnClickListener { submitSelection(false) }
        }
        view.findViewById<Button>(R.id.save_as_current).apply {
            setOnClickListener { submitSelection(true) }
        }
        bottomView = view.findViewById(R.id.bottom_view)
        view.findViewById<ActiveIconView>(R.id.close_icon).setOnClickListener {
            dismiss()
        }
    }

    private fun bindSearch(view: View) {
        queryText = view.findViewById(R.id.query_text)
        queryText.setOnFocusChangeListener { _, hasFocus ->
            focusHandler = if (hasFocus) {
                // A Handler on the calling thread's looper. Losing focus only drops the reference
                // and does not remove its callbacks, so a search already queued still runs.
                Looper.myLooper()?.let { Handler(it) }
            } else null
        }
        queryText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Any edit hides the save controls until a new pick is made.
                buttonView.visibility = GONE
                bottomView.visibility = GONE
                searchClear.visibility = if (s == null || s.isEmpty()) INVISIBLE else VISIBLE
                // Searches start only at 3 or more characters and only while the field has focus,
                // since focusHandler is null otherwise. Each keystroke cancels the pending search,
                // so typing "abcd" quickly sends one query, "abcd", 600 ms after the last key.
                // Shorter text cancels any pending search.
                if ((s?.length ?: 0) >= 3) {
                    // Wait for a pause in typing before searching.
                    focusHandler?.apply {
                        progressBar.visibility = GONE
                        removeCallbacksAndMessages(null)
                        postDelayed({
                            loadOptions(s.toString().trim())
                        }, 600)
                    }
                } else {
                    focusHandler?.removeCallbacksAndMessages(null)
                }
            }
        })
        searchClear = view.findViewById(R.id.search_clear)
        queryText.hint = getString(R.string.search_school_list_hint)
        searchClear.setOnClickListener {
            // Setting empty text fires afterTextChanged, which hides the buttons and cancels a
            // pending search because the length is 0. The code then empties the list.
            queryText.text = ""
            emptyView.visibility = GONE
            buttonView.visibility = GONE
            optionAdapter.clear()
            optionAdapter.notifyDataSetChanged()
        }
    }

    companion object FACTORY {
        private const val KEY_HAS_CURRENT_SCHOOL = "has_current_school"
        /**
         * Stores the flag in the arguments so hasCurrentSchool can read it.
         */
        fun createInstance(hasCurrentSchool: Boolean): SelectSchoolDialog {
            return SelectSchoolDialog().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_HAS_CURRENT_SCHOOL, hasCurrentSchool)
                }
            }
        }
    }
}
