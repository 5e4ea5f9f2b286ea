package com.pelvivio.chat.views.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.SearchView
import android.widget.TextView
import com.pelvivio.chat.R

/**
 * The chat screens' search field (layout active_chat_search_view): the platform SearchView and a
 * cancel label. The screens hand it plain functions for submit, text change, focus change and
 * cancel; cancel clears the query and the focus before telling the screen.
 */
class ACSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val nativeSearchView: SearchView
    private val cancelSearch: TextView

    private var submitListener: ((String?) -> Boolean?)? = null
    private var changeListener: ((String?) -> Boolean?)? = null
    private var focusChangeListener: ((Boolean) -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.active_chat_search_view, this, true)
        nativeSearchView = findViewById(R.id.nativeSearchView)
        cancelSearch = findViewById(R.id.cancelSearch)
        nativeSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean =
                submitListener?.invoke(query) ?: false

            override fun onQueryTextChange(newText: String?): Boolean =
                changeListener?.invoke(newText) ?: false
        })
        nativeSearchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            cancelSearch.visibility = if (hasFocus) View.VISIBLE else View.GONE
            focusChangeListener?.invoke(hasFocus)
        }
        cancelSearch.setOnClickListener {
            nativeSearchView.setQuery("", false)
            nativeSearchView.clearFocus()
            cancelSearch.visibility = View.GONE
            cancelListener?.invoke()
        }
        cancelSearch.visibility = View.GONE
    }

    /** Opens the field for typing at once (the add-contact screen starts in search mode). */
    fun initialize() {
        nativeSearchView.isIconified = false
        cancelSearch.visibility = View.VISIBLE
    }

    /** Opens the field for typing, as the search menu item does. */
    fun active() {
        nativeSearchView.isIconified = false
        nativeSearchView.requestFocus()
        cancelSearch.visibility = View.VISIBLE
    }

    /** Closes the field: the query and the focus are cleared and the cancel label hidden. */
    fun deActive() {
        nativeSearchView.setQuery("", false)
        nativeSearchView.clearFocus()
        cancelSearch.visibility = View.GONE
    }

    fun setQuery(query: String?) {
        nativeSearchView.setQuery(query, false)
    }

    fun setOnQueryTextSubmitListener(listener: (String?) -> Boolean?) {
        submitListener = listener
    }

    fun setOnQueryTextChangeListener(listener: (String?) -> Boolean?) {
        changeListener = listener
    }

    fun setOnQueryTextFocusChangeListener(listener: (Boolean) -> Unit) {
        focusChangeListener = listener
    }

    fun setOnCancelListener(listener: () -> Unit) {
        cancelListener = listener
    }
}
