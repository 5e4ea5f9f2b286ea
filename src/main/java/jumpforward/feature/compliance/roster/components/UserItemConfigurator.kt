/*
 * Builds or reuses one roster list row and fills it from an ItemModel. A freshly inflated row gets
 * its quick-action and multi-check panels hidden. Its child views are cached in a
 * UserItemViewHolder stored as the row's tag. A reused row reads that holder back from its tag.
 * Then Picasso loads the headshot, and the row shows an uppercased "LAST, FIRST" name, both
 * descriptions and a status whose color depends on whether it reads "Active".
 */
package jumpforward.feature.compliance.roster.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

import jumpforward.feature.compliance.R
import jumpforward.feature.compliance.roster.viewholder.UserItemViewHolder

import me.grantland.widget.AutofitTextView

import org.apache.commons.lang3.StringUtils

open class UserItemConfigurator {

    data class ItemModel(val firstName: String?,
                         val lastName: String?,
                         val avatar: String?,
                         val firstDescription: String?,
                         val secondDescription: String?,
                         val status: String?
                        )

    /**
     * convertView must be null or a row returned earlier by this method, because its tag is cast
     * to UserItemViewHolder. Any other tag throws ClassCastException.
     */
    fun createItemView(convertView: View?, parent: ViewGroup, itemModel: ItemModel?): View {

        val view: View = (convertView ?: run {

            val view = LayoutInflater.from(parent.context).inflate(R.layout.users_list_item, parent, false)

            val contentViewLayout = view.findViewById<View>(R.id.contentViewLayout) as RelativeLayout
            val quickActionsLayout = view.findViewById<View>(R.id.quickActionsLayout) as RelativeLayout
            val multiCheckLayout = view.findViewById<View>(R.id.multiCheckLayout) as RelativeLayout

            // These panels are hidden only when the row is inflated. A reused row keeps whatever
            // visibility it already has.
            quickActionsLayout.visibility = View.INVISIBLE
            multiCheckLayout.visibility = View.INVISIBLE

            val viewHolder = UserItemViewHolder(parent.context).apply {
                this.headShot = view.findViewById<View>(R.id.headshot) as RoundedImageView
                this.name = view.findViewById<View>(R.id.name) as AutofitTextView
                this.firstDescription = view.findViewById<View>(R.id.first_description) as TextView
                this.secondDescription = view.findViewById<View>(R.id.second_description) as TextView
                this.status = view.findViewById<View>(R.id.status) as TextView
                this.actionIcon = view.findViewById<View>(R.id.quickActionIcon) as ImageView
                this.headShot?.tag = itemModel
                this.contentLayout = contentViewLayout
                this.quickActionLayout = quickActionsLayout
                this.multiCheckLayout = multiCheckLayout
            }

            view.tag = viewHolder
            view
        }).apply {
            (tag as UserItemViewHolder).also {
                // This runs for new and reused rows alike, so the headshot's tag always points at
                // the model being shown now, not at the row's previous one.
                it.headShot?.tag = itemModel
            }
        }

        val avatarUrl = "https://headshots.example/mobile_undefined.png"
        /**
         * The check ignores case, and a null avatar gives false. A path such as
         * ".../Undefined.JPG" is swapped for the fallback URL.
         */
        val showUndefined = StringUtils.containsIgnoreCase(itemModel?.avatar, "/undefined.jpg");
        val imageUrl = if(showUndefined) avatarUrl else itemModel?.avatar
        /**
         * A null, empty or whitespace-only URL also falls back. The gray headshot shows while
         * loading and on error, and the image is resized to a list_headshot_image_size square and
         * center-cropped.
         */
        Picasso.with(parent.context)
                .load(app.net.ServerOverride.rewrite(if(StringUtils.isEmpty(imageUrl) || StringUtils.isWhitespace(imageUrl)) avatarUrl else imageUrl))
                .noFade()
                .placeholder(R.drawable.headshot_gray)
                .error(R.drawable.headshot_gray)
                .resizeDimen(R.dimen.list_headshot_image_size, R.dimen.list_headshot_image_size)
                .centerCrop()
                .into(view.tag.let { it as UserItemViewHolder }.headShot)

        view.tag.let { it as UserItemViewHolder }.name?.let {
            // String.format prints null fields as "null". For example, lastName null and firstName
            // "Ann" gives "NULL, ANN".
            it.text = StringUtils.upperCase(String.format("%s, %s", itemModel?.lastName, itemModel?.firstName))
        }

        view.tag.let { it as UserItemViewHolder }.firstDescription?.let {
            it.text = itemModel?.firstDescription
        }

        view.tag.let { it as UserItemViewHolder }.secondDescription?.let {
            it.text = itemModel?.secondDescription
        }

        view.tag.let { it as UserItemViewHolder }.status?.let {
            it.text = itemModel?.status
        }

        view.tag.let { it as UserItemViewHolder }.status?.let {
            // The match is exact and case-sensitive, so "active", or a null model, gets the
            // inactive color.
            val color = (if(itemModel?.status == "Active") {
                parent.context.getColor(R.color.active)
            } else {
                parent.context.getColor(R.color.inactive)
            })
            it.setTextColor(color)
        }

        return view
    }
}
