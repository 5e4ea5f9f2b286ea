/*
 * Custom header layout showing the request's creation date, its creator, and an avatar for its
 * request type. The constructor inflates the layout into this view and caches the three child
 * views. showRequestInfo then fills them in and can be called again to replace the shown values.
 */
package jumpforward.feature.dordetra.views.requestinformation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import dordetra.ui.CompTicketDrawableFactory
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.CompTicketRequestType
import jumpforward.foundation.resources.widget.avatar.CircledAvatarImageView

/**
 * A null context throws during construction, because the superclass is given a non-null one.
 */
class RequestInformationHeaderView (context: Context?, attrs: AttributeSet?) : ConstraintLayout(context!!, attrs) {
    private val avatarView: CircledAvatarImageView
    private val createdByView: TextView
    private val createdDateView: TextView

    init {
        // Attaching the inflated layout to this view makes its children part of this view, so the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.comp_tickets_request_info_header_view,this, true)

        createdDateView = findViewById(R.id.request_created_date)
        createdByView = findViewById(R.id.request_created_by)
        avatarView = findViewById(R.id.request_type_avatar)
    }

    fun showRequestInfo(createdDate:String, createdBy: String, requestType: CompTicketRequestType) {
        createdDateView.text = createdDate
        createdByView.text = createdBy
        // A new factory is created on every call, and the avatar drawable is rebuilt from the
        // request type.
        val compTicketDrawableFactory = CompTicketDrawableFactory(context)
        avatarView.setImageDrawable(compTicketDrawableFactory.createDrawable(requestType,true))

    }
}
