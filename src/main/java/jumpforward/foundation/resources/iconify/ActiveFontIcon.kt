/*
 * Registers the icon font with Iconify, pairing every ActiveFontIcons value with the bundled font
 * file; it must run before any of those icons are drawn.
 */
package jumpforward.foundation.resources.iconify

import com.joanzapata.iconify.Icon
import com.joanzapata.iconify.IconFontDescriptor
import com.joanzapata.iconify.Iconify

class ActiveFontIcon {
    companion object {
        @JvmStatic
        fun setupIconify() {
            Iconify.with(
                object : IconFontDescriptor {
                    override fun characters(): Array<out Icon> {
                        return ActiveFontIcons.values()
                    }

                    override fun ttfFileName(): String {
                        return "active/active-icon.ttf"
                    }
                }
            )
        }
    }
}
