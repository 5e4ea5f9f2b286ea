/*
 * Holds the text, colors, size, opacity and typeface used to draw an avatar, built through a
 * nested Builder. The Builder keeps each option as null until its setter is called. The private
 * constructor copies only the options that were set over its own defaults, so an empty Builder
 * yields a bold default-typeface configuration with a grey background and white text.
 */
package jumpforward.foundation.resources.widget.avatar

import android.graphics.Typeface

class AvatarConfiguration private constructor(builder: AvatarConfiguration.Builder) {
    internal var text = ""
    internal var textColor = "white"
    internal var textSize = 30
    internal var backgroundColor = "#FFC1C1C1"
    internal var alpha = 255
    internal var font = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

    init {
        builder.text?.let { text = it }
        builder.textColor?.let { textColor = it }
        builder.textSize?.let { textSize = it }
        builder.backgroundColor?.let { backgroundColor = it }
        // Opacity is a fraction scaled to an alpha byte and truncated. For example, 0.5f gives 127
        // and 1.0f gives 255.
        builder.opacity?.let { alpha = (it * 255).toInt() }
        builder.font?.let { font = it }
    }

    class Builder {
        internal var text: String? = null
        internal var textColor: String? = null
        internal var textSize: Int? = null
        internal var highLighting: Boolean? = null
        internal var backgroundColor: String? = null
        internal var opacity: Float? = null
        internal var font: Typeface? = null

        /**
         * Each setter returns the same Builder so calls can be chained before build().
         */
        fun setText(text: String): Builder {
            this.text = text
            return this
        }

        fun setTextColor(color: String): Builder {
            this.textColor = color
            return this
        }

        fun setTextSize(size: Int): Builder {
            this.textSize = size
            return this
        }

        fun setBackgroundColor(color: String): Builder {
            this.backgroundColor = color
            return this
        }

        fun setOpacity(opacity: Float): Builder {
            this.opacity = opacity
            return this
        }

        fun setFont(font: Typeface): Builder {
            this.font = font
            return this
        }

        fun build(): AvatarConfiguration {
            return AvatarConfiguration(this)
        }
    }
}
