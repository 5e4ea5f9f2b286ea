/*
 * A launcher item inflates a layout that holds an icon background, an ActiveIconView and a name
 * label, then fills them from XML attributes. Every shorter constructor delegates down to the
 * four-argument one, so inflation and attribute reading happen exactly once on any construction
 * path.
 */
package jumpforward.foundation.resources.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import jumpforward.foundation.resources.R
import androidx.annotation.AttrRes
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.annotation.StyleRes

class ActionLauncherView : LinearLayout {
    private lateinit var iconBackground: View
    private lateinit var iconView: ActiveIconView
    private lateinit var displayName: TextView

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0) {}

    constructor(
        @NonNull context: Context,
        @Nullable attrs: AttributeSet?,
        @AttrRes defStyleAttr: Int,
        @StyleRes defStyleRes: Int,
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        // The views must be inflated first, because the attribute handling below writes into them.
        inflateViews(context)
        val attributeArray = context.obtainStyledAttributes(attrs, R.styleable.ActionLauncherView)
        val iconBackgroundRes: Int =
            attributeArray.getResourceId(R.styleable.ActionLauncherView_icon_background, 0)
        // getResourceId returns the default 0 when the attribute is absent, so the layout's own
        // background is kept.
        if (iconBackgroundRes > 0) {
            iconBackground.setBackgroundResource(iconBackgroundRes)
        }
        // A null string leaves the layout's default icon or text unchanged.
        val iconTxt = attributeArray.getString(R.styleable.ActionLauncherView_icon_text)
        if (iconTxt != null) {
            iconView.setIcon(iconTxt)
        }
        val text = attributeArray.getString(R.styleable.ActionLauncherView_text)
        if (text != null) {
            displayName.text = (text)
        }
        attributeArray.recycle()
    }

    private fun inflateViews(context: Context) {
        inflate(context, R.layout.action_launcher_view, this)
        iconBackground = findViewById(R.id.icon_background)
        iconView = findViewById(R.id.icon_view)
        displayName = findViewById(R.id.display_name)
    }
}
