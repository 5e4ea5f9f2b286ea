/*
 * Builds badge Drawables that label a comp-ticket request type. Each badge is a WatermarkDrawable
 * built from a WatermarkConfig. createDrawable sets the typeface and then passes one builder to a
 * per-type helper, which adds the label text and a color scheme chosen by the selected flag.
 */
package dordetra.ui

import android.content.Context
import android.graphics.drawable.Drawable
import app.fonts.FontLoader
import app.watermark.WatermarkConfig
import app.watermark.WatermarkDrawable
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.CompTicketRequestType

class CompTicketDrawableFactory(private var context: Context) {

    /**
     * Colors are hex strings passed straight to the builder, not color resources.
     */
    private val white = "#FFFFFF"
    private val orangeRed = "#F9552A"
    private val coral = "#F87350"
    private val blue = "#4195FD"
    private val lightBlue = "#559FFA"
    private val purple = "#7C6ADF"
    private val violet = "#7C67EF"
    private val lavender = "#9885FD"

    fun createDrawable(
        requestType: CompTicketRequestType,
        selected: Boolean = false,
    ): Drawable {
        val builder = WatermarkConfig.Builder()

        // The font is loaded again on every call; if it is null, the builder keeps its default
        // typeface.
        val font = FontLoader.loadFont(context, R.font.poppins_semi_bold)

        if (font != null) {
            builder.withTypeface(font)
        }

        return when (requestType) {
            CompTicketRequestType.PSA -> buildPsaDrawable(
                builder,
                selected
            )

            // All three coach request types share one label and one blue scheme.
            CompTicketRequestType.HSCoach,
            CompTicketRequestType.ClubCoach,
            CompTicketRequestType.TwoYearCoach
                -> buildCoachDrawable(
                builder,
                selected
            )

            CompTicketRequestType.Special -> buildSpecialDrawable(
                builder,
                selected
            )

            else -> WatermarkDrawable(builder.build())
        }
    }

    private fun buildPsaDrawable(
        builder: WatermarkConfig.Builder,
        selected: Boolean,
    ): Drawable {
        val text = context.getString(R.string.comp_tickets_request_type_psa)

        builder.withText(text)

        // A selected badge has white text on a solid fill. An unselected badge sets alpha 0.2f,
        // with text and background in the same hue for PSA and coach.
        if (selected) {
            builder.withTextColor(white).withBackgroundColor(coral)
        } else {
            builder.withTextColor(orangeRed)
                .withBackgroundColor(orangeRed)
                .withAlpha(0.2f)
        }

        return WatermarkDrawable(builder.build())
    }

    private fun buildCoachDrawable(
        builder: WatermarkConfig.Builder,
        selected: Boolean,
    ): Drawable {
        val text = context.getString(R.string.comp_tickets_request_type_coach)

        builder.withText(text)

        if (selected) {
            builder.withTextColor(white).withBackgroundColor(lightBlue)
        } else {
            builder.withTextColor(blue)
                .withBackgroundColor(blue)
                .withAlpha(0.2f)
        }

        return WatermarkDrawable(builder.build())
    }

    private fun buildSpecialDrawable(
        builder: WatermarkConfig.Builder,
        selected: Boolean,
    ): Drawable {
        val text = context.getString(R.string.comp_tickets_request_type_Special)

        builder.withText(text)

        if (selected) {
            builder.withTextColor(white).withBackgroundColor(lavender)
        } else {
            // Unlike PSA and coach, the unselected special badge uses two different hues: purple
            // text on a violet background.
            builder.withTextColor(purple)
                .withBackgroundColor(violet)
                .withAlpha(0.2f)
        }

        return WatermarkDrawable(builder.build())
    }
}
