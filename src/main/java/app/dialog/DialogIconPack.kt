package app.dialog

import com.joanzapata.iconify.Icon
import com.joanzapata.iconify.IconFontDescriptor

/**
 * Iconify's descriptor of the [IconGlyph] icons: their characters in the app's icon font
 * (assets/active/active-icon.ttf). Icons draw only once this is registered with Iconify.with.
 */
class DialogIconPack : IconFontDescriptor {

    override fun ttfFileName(): String = "active/active-icon.ttf"

    override fun characters(): Array<out Icon> = IconGlyph.values()
}
