/*
 * A settings row that inflates its layout in the constructor and exposes a title, subtitle, status
 * and next icon as properties. Each text setter shows its view only when the text is not blank and
 * hides it otherwise. The status and the next icon exclude each other: a blank status hides the
 * icon, and turning the icon on hides the status. The setting property reads or writes all four
 * values together, in a fixed order.
 */
package jumpforward.feature.setting.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.annotation.StyleRes

import jumpforward.feature.setting.R
import jumpforward.foundation.resources.widget.ActiveIconView

import settings.SettingItem

class SettingView : FrameLayout {
    /**
     * Each lookup runs on first access, after the constructor has inflated the layout, and its
     * result is cached even when it is null.
     */
    private val titleViewLazy = lazy { findViewById<TextView>(R.id.setting_title) }
    private val subtitleViewLazy = lazy { findViewById<TextView>(R.id.setting_subtitle) }
    private val statusViewLazy = lazy { findViewById<TextView>(R.id.setting_status) }
    private val nextViewLazy = lazy { findViewById<ActiveIconView>(R.id.setting_next) }
    private val settingTitle: TextView? get() = titleViewLazy.value
    private val settingSubtitle: TextView? get() = subtitleViewLazy.value
    private val settingStatus: TextView? get() = statusViewLazy.value
    private val settingNext: ActiveIconView? get() = nextViewLazy.value

    /**
     * Returns an empty string when the child view is missing or holds no text.
     */
    var title: String
        get() = settingTitle?.let { readText(it) } ?: ""
        set(value) {
            settingTitle?.let { setTextOrHide(it, value) }
        }

    var subTitle: String
        get() = settingSubtitle?.let { readText(it) } ?: ""
        set(value) {
            settingSubtitle?.let { setTextOrHide(it, value) }
        }

    var status: String
        get() = settingStatus?.let { readText(it) } ?: ""
        set(value) {
            settingStatus?.let { setTextOrHide(it, value) }
            // A blank status also hides the next icon, so clearing the status leaves the row with
            // neither indicator.
            if (value.isBlank()) settingNext?.visibility = GONE
        }

    var hasNext: Boolean
        get() = settingNext?.visibility == VISIBLE
        set(value) {
            settingNext?.visibility = if (value) VISIBLE else GONE
            // Showing the icon hides the status even when the status text is not blank, and
            // setting this to false does not show the status again.
            if (value) settingStatus?.visibility = GONE
        }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)
    constructor(
        @NonNull context: Context,
        @Nullable attrs: AttributeSet?,
        @AttrRes defStyleAttr: Int,
        @StyleRes defStyleRes: Int,
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        inflate(context, R.layout.setting_view, this)
    }

    /**
     * In the setter, hasNext is applied last, so it wins over the status. For example, hasNext
     * true ends with the icon shown and the status hidden. A blank status with hasNext false hides
     * both.
     */
    var setting: SettingItem
        get() = SettingItem(
            title = title,
            subTitle = subTitle,
            status = status,
            hasNext = hasNext,
        )
        set(value) {
            title = value.title
            subTitle = value.subTitle
            status = value.status
            hasNext = value.hasNext
        }

    fun setStatusColor(@ColorInt color: Int) {
        settingStatus?.setTextColor(color)
    }

    fun setStatusColorResource(@ColorRes res: Int) {
        // Looks up the colour resource in this view's resources, then passes the result to
        // setStatusColor.
        setStatusColor(resources.getColor(res))
    }

    private fun readText(view: TextView) = view.text?.toString() ?: ""

    /**
     * The text is assigned even when it is blank, so readText returns exactly the last value that
     * was set.
     */
    private fun setTextOrHide(view: TextView, value: String) {
        view.text = value
        view.visibility = if (value.isNotBlank()) VISIBLE else GONE
    }
}
