/*
 * A compound search box that inflates a rounded row holding an icon label, an edit field and a
 * clear glyph, then styles it from three boolean XML attributes. The constructor wires the views
 * and reads the attributes, so the lateinit fields are set before any other call. Without
 * attributes, as with the one-argument constructor, setViewType never runs and the row keeps its
 * layout's look. Text changes reach callers through listeners or through the flow from
 * queryTextChanges, and focus loss also triggers the deactivate callback. Clearing and closing
 * only reset the edit field, so they fire the text listeners with an empty string.
 */
package jumpforward.foundation.resources.widget

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat

import jumpforward.foundation.resources.R
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class JFSearchView : LinearLayout{

    lateinit var searchField: EditText
    lateinit var searchLabel: TextView
    lateinit var clearText: TextView
    lateinit var root: LinearLayout

    /**
     * Both shorter constructors delegate to the three-argument one, so inflation happens exactly
     * once.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflated with attachToRoot true, so v is this view and the lookups search its new
        // children.
        val v = LayoutInflater.from(context).inflate(R.layout.layout_search_view, this, true)
        root = v.findViewById(R.id.root)
        searchField = v.findViewById(R.id.searchEditText)
        searchLabel = v.findViewById(R.id.searchLabel)
        clearText = v.findViewById(R.id.clearText)
        clearText.text = context.resources.getString(R.string.ic_cross)
        // Default clear action; setOnCancelListener replaces this listener.
        clearText.setOnClickListener {
            searchField.setText("")
        }
        searchLabel.typeface = ResourcesCompat.getFont(context, R.font.active_icon)
        // Missing flags read as false, and the typed array is recycled even when reading throws.
        attrs?.let { attributeSet ->
            context.theme.obtainStyledAttributes(attributeSet, R.styleable.JFSearchView, 0, 0).apply {
                try {
                    val centeredView = getBoolean(R.styleable.JFSearchView_setCentered, false)
                    val fillColor = getBoolean(R.styleable.JFSearchView_setFilled, false)
                    val transparentBackgroundView = getBoolean(R.styleable.JFSearchView_setTransparentBackground, false)
                    setViewType(centeredView, fillColor, transparentBackgroundView)
                    // White text for the transparent style, body text color otherwise.
                    if(transparentBackgroundView) setEditTextColor(ContextCompat.getColor(context, R.color.white))
                    else setEditTextColor(ContextCompat.getColor(context, R.color.JFBodyText))
                } finally {
                    recycle()
                }
            }
        }
    }

    private fun setEditTextColor(color: Int) {
        searchField.setTextColor(color)
    }

    private fun setViewType(centered: Boolean, filled: Boolean, transparentBackground: Boolean) {
        // Children of root animate when they appear or disappear, but size changes are not
        // animated.
        LayoutTransition().apply {
            disableTransitionType(LayoutTransition.CHANGING)
            root.layoutTransition = this
        }

        searchLabel.layoutParams = searchLabel.layoutParams.apply {
            width = expandedLayoutSize
        }
        // Nothing below runs if the drawable fails to load, so padding, margins, tint and
        // centering all depend on it.
        val mDrawable = ResourcesCompat.getDrawable(resources, R.drawable.rounded_rectangle, null)
        val margin = resources.getDimension(R.dimen.margin_small)
        val vertPadding = resources.getDimension(R.dimen.search_padding_top)
        val horzPadding = resources.getDimension(R.dimen.search_padding_horizontal)
        mDrawable?.let {
            root.background = it
            // The end padding is 10 px larger than the start padding, leaving extra room after the
            // clear glyph.
            root.setPaddingRelative(horzPadding.toInt(), vertPadding.toInt(), horzPadding.toInt() + 10, vertPadding.toInt())
            setRoundedChildMargin(searchLabel, margin)
            setRoundedChildMargin(searchField, margin)
            setRoundedChildWidth(clearText, expandedLayoutSize)
            // Transparent wins over filled. Only the plain style adds a 2 px gray stroke.
            when {
                transparentBackground -> {
                    DrawableCompat.setTint(
                        it,
                        ResourcesCompat.getColor(resources, R.color.JFInteractiveBlue, null)
                    )
                }
                filled -> {
                    DrawableCompat.setTint(
                        it,
                        ResourcesCompat.getColor(resources, R.color.light_blue_2, null)
                    )
                }
                else -> {
                    DrawableCompat.setTint(
                        it,
                        ResourcesCompat.getColor(resources, R.color.JFWhite, null)
                    )
                    // The cast expects rounded_rectangle to load as a GradientDrawable; any other
                    // drawable type throws ClassCastException.
                    val mDrawableStroke: GradientDrawable = it as GradientDrawable
                    mDrawableStroke.setStroke(2, resources.getColor(R.color.JFInactiveGray))
                }
            }
            // Centered drops the field's end margin and gives it equal small padding on both
            // sides.
            if (centered) {
                searchField.setPaddingRelative(
                    resources.getDimension(R.dimen.margin_small).toInt(),
                    0,
                    resources.getDimension(R.dimen.margin_small).toInt(),
                    0
                )
                searchField.layoutParams = searchField.layoutParams.apply {
                    (this as MarginLayoutParams).marginEnd = 0
                }
                val st = searchField.layoutParams as MarginLayoutParams
                st.marginEnd = 0
                searchField.requestLayout()
            }
        }
    }

    /**
     * Always WRAP_CONTENT; it is used for the label and clear-glyph widths.
     */
    private val expandedLayoutSize
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

    private fun setRoundedChildWidth(view: View?, width: Int) {
        view?.layoutParams = view?.layoutParams?.apply {
            this.width = width.toInt()
        }
    }

    /**
     * [listener] gets the field's text after each change; its result is not read.
     */
    fun setOnQueryTextChangeListener(listener: (String?) -> Boolean) {
        // Each call adds another watcher and keeps the earlier ones, so listeners accumulate
        // rather than replace each other.
        searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs on every change, including programmatic ones such as clearQuery and
                // closeSearch, which deliver an empty string.
                listener(s?.toString())
            }
        })
    }

    private fun setRoundedChildMargin(view: View?, newMargin: Float) {
        view?.layoutParams = view?.layoutParams?.apply {
            // Only margin-aware params get the start margin; other kinds are left unchanged.
            when(this) {
                is MarginLayoutParams -> this.marginStart = newMargin.toInt()
                else -> {}
            }
        }
    }

    // Written from the form library's calls: the hint, focus, query flow, clearing and the
    // cancel/deactivate callbacks of the search box.
    private var onDeactivate: (() -> Unit)? = null

    /**
     * Backed by the field's hint; an unset hint reads as null.
     */
    var placeholder: String?
        get() = searchField.hint?.toString()
        set(value) { searchField.hint = value }

    /**
     * [listener] gets the field's text when the keyboard's action (search, enter) is pressed.
     */
    fun setOnQueryTextSubmitListener(listener: (String?) -> Boolean) {
        // Fires for any editor action, and the listener's result is returned as handled, so true
        // suppresses the default action.
        searchField.setOnEditorActionListener { _, _, _ -> listener(searchField.text?.toString()) }
    }

    fun setOnQueryTextFocusChangeListener(listener: (Boolean) -> Unit) {
        searchField.setOnFocusChangeListener { _, hasFocus ->
            listener(hasFocus)
            // The deactivate callback runs after the focus listener, and only when focus is lost.
            if (!hasFocus) onDeactivate?.invoke()
        }
    }

    fun expand() {
        searchField.requestFocus()
    }

    /** The field's text after each change, while collected. */
    fun queryTextChanges(): Flow<CharSequence?> = callbackFlow {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                trySend(s?.toString())
            }
        }
        searchField.addTextChangedListener(watcher)
        awaitClose { searchField.removeTextChangedListener(watcher) }
    }

    fun clearQuery() {
        searchField.setText("")
    }

    /** Whether the search is in use: its field holds the focus. */
    fun isSearchOpen(): Boolean = searchField.hasFocus()

    /** Leaves the search: the query is cleared and the field gives up the focus. */
    fun closeSearch() {
        searchField.setText("")
        searchField.clearFocus()
    }

    fun setOnCancelListener(listener: () -> Unit) {
        // Replaces the default clear action. Clearing the focus here also fires the focus and
        // deactivate callbacks when the field had the focus, before the listener runs.
        clearText.setOnClickListener {
            searchField.setText("")
            searchField.clearFocus()
            listener()
        }
    }

    fun setOnDeactivateListener(listener: () -> Unit) {
        // Read at each focus loss, so setting it later still takes effect.
        onDeactivate = listener
    }
}
