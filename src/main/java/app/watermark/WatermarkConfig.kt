/*
 * Holds the text, colors, size, opacity and typeface of a watermark. A Builder collects optional
 * values, and build passes them to the private constructor. The constructor keeps each default
 * unless the builder set that value.
 */
package app.watermark

import android.graphics.Typeface

class WatermarkConfig private constructor(builder: Builder) {
    var textColor: String = "white"
    /**
     * WatermarkDrawable reads this as a percentage of its height, not as pixels.
     */
    var textSize: Int = 30
    /**
     * Both colors are later parsed with Color.parseColor, so they must be color names or #RRGGBB
     * or #AARRGGBB strings.
     */
    var backgroundColor: String = "#FFC1C1C1"
    var alpha: Int = 255
    var text: String = ""
    var typeface: Typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

    init {
        builder.text?.let {
            text = it
        }
        builder.textColor?.let {
            textColor = it
        }
        builder.textSize?.let {
            textSize = it
        }
        builder.backgroundColor?.let {
            backgroundColor = it
        }
        builder.alpha?.let {
            // The builder's alpha is a fraction scaled to 0..255 and truncated, so 0.5 becomes
            // 127.
            alpha = (255 * it).toInt()
        }
        builder.typeface?.let {
            typeface = it
        }
    }

    class Builder {
        var text: String? = null
        var textColor: String? = null
        var textSize: Int? = null
        var visible: Boolean? = null
        var alpha: Float? = null
        var backgroundColor: String? = null
        var typeface: Typeface? = null

        fun build(): WatermarkConfig {
            return WatermarkConfig(this)
        }

        fun withBackgroundColor(backgroundColor: String): Builder {
            this.backgroundColor = backgroundColor
            return this
        }

        fun withTypeface(typeface: Typeface): Builder {
            this.typeface = typeface
            return this
        }

        fun withAlpha(alpha: Float): Builder {
            this.alpha = alpha
            return this
        }

        fun withText(text: String): Builder {
            this.text = text
            return this
        }

        fun withTextColor(textColor: String): Builder {
            this.textColor = textColor
            return this
        }

        fun withTextSize(textSize: Int): Builder {
            this.textSize = textSize
            return this
        }
    }
}
