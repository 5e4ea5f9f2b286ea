/*
 * Produces a placeholder avatar Drawable labelled with a string for the request type. createAvatar
 * sets the font on a fresh builder, then hands it to a per-type helper that sets the text and
 * colours and builds an AvatarPlaceholder. A highlighted avatar uses white text on a solid
 * highlight colour. A normal one uses the type colour for both text and background, with opacity
 * 0.2.
 */
package jumpforward.feature.dordetra.views.common

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.res.ResourcesCompat

import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.CompTicketRequestType
import jumpforward.foundation.resources.widget.avatar.AvatarConfiguration
import jumpforward.foundation.resources.widget.avatar.AvatarPlaceholder

class DordeTraRequestAvatarCreator(private var context: Context) {

    /**
     * The text colour for every highlighted avatar, whatever the type.
     */
    private val textColor: String = "#FFFFFF"
    private val psaOrange: String = "#F9552A"
    private val psaHighlightOrange: String = "#F87350"
    private val coachBlue: String = "#4195FD"
    private val coachHighlightBlue: String = "#559FFA"
    private val specialPurple: String = "#7C6ADF"
    private val specialBackgroundPurple: String = "#7C67EF"
    private val specialHighlightPurple: String = "#9885FD"

    /**
     * Each call uses a new builder, so settings from one avatar never carry into the next. If the
     * font cannot be loaded, getFont returns null and the builder keeps its default font.
     */
    fun createAvatar(requestType: CompTicketRequestType, highLighting: Boolean = false) : Drawable {
        val avatarBuilder = AvatarConfiguration.Builder()
        val typeface = ResourcesCompat.getFont(context, R.font.proxima_nova_semi_bold)
        if (typeface != null) {
            avatarBuilder.setFont(typeface)
        }
        // The three coach types share one avatar. Any other type gets a placeholder with only the
        // font set: no text and no colours.
        val drawable: Drawable = when (requestType) {
            CompTicketRequestType.PSA -> createPSAAvatar(avatarBuilder,highLighting)
            CompTicketRequestType.HSCoach, CompTicketRequestType.ClubCoach, CompTicketRequestType.TwoYearCoach -> createCoachAvatar(avatarBuilder, highLighting)
            CompTicketRequestType.Special -> createSpecialAvatar(avatarBuilder, highLighting)
            else ->  AvatarPlaceholder(avatarBuilder.build())
        }
        return drawable
    }

    private fun createPSAAvatar(builder: AvatarConfiguration.Builder, highLighting: Boolean) : Drawable{
        val psaText = context.getString(R.string.comp_tickets_request_type_psa)
        builder.setText(psaText)
        if (highLighting) {
            builder.setTextColor(textColor).setBackgroundColor(psaHighlightOrange)
        } else {
            // setOpacity(0.2f) is called only in this non-highlighted branch. The highlighted
            // branch sets no opacity and leaves the builder's default.
            builder.setTextColor(psaOrange).setBackgroundColor(psaOrange).setOpacity(0.2f)
        }
        return AvatarPlaceholder(builder.build())
    }

    private fun createCoachAvatar(builder: AvatarConfiguration.Builder, highLighting: Boolean) : Drawable {
        val coachText = context.getString(R.string.comp_tickets_request_type_coach)
        builder.setText(coachText)
        if (highLighting) {
            builder.setTextColor(textColor).setBackgroundColor(coachHighlightBlue)
        } else {
            builder.setTextColor(coachBlue).setBackgroundColor(coachBlue).setOpacity(0.2f)
        }
        return AvatarPlaceholder(builder.build())
    }

    private fun createSpecialAvatar(builder: AvatarConfiguration.Builder, highLighting: Boolean) : Drawable {
        val specialText = context.getString(R.string.comp_tickets_request_type_Special)
        builder.setText(specialText)
        if (highLighting) {
            builder.setTextColor(textColor).setBackgroundColor(specialHighlightPurple)
        } else {
            // Unlike PSA and coach, the normal Special avatar uses a separate background constant
            // instead of its text colour.
            builder.setTextColor(specialPurple).setBackgroundColor(specialBackgroundPurple).setOpacity(0.2f)
        }
        return AvatarPlaceholder(builder.build())
    }
}
