package jumpforward.foundation.resources.widget.avatar.image

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.ui.avatar.AvatarDrawable
import com.bumptech.glide.Glide

/**
 * Shows a person's picture from its address, or their initials on a coloured square while there
 * is no picture.
 */
open class AvatarImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * name gives the initials, imageUrl the picture (null or empty: initials only) and
     * backgroundColor the colour behind the initials (null: the default grey).
     */
    fun setAvatar(name: String?, imageUrl: String?, backgroundColor: String?) {
        val placeholder = AvatarDrawable(name, backgroundColor)
        if (imageUrl.isNullOrEmpty()) {
            Glide.with(this).clear(this)
            setImageDrawable(placeholder)
        } else {
            Glide.with(this).load(imageUrl).placeholder(placeholder).error(placeholder).into(this)
        }
    }

    fun setImage(name: String?, imageUrl: String?) {
        setAvatar(name, imageUrl, null)
    }
}
