/*
 * Inflates and fills a user list row from an ItemModel, keeping a QuickActionRow holder in the
 * root view's tag so recycled rows skip inflation and view lookups. A new row hides its
 * quick-action and multi-check panels and wires the holder to the headshot, name, two
 * descriptions, status and icon views. Every call then tags the headshot with the item, loads the
 * avatar with Picasso and sets the texts. Subclasses such as UserAdapter build the ItemModel and
 * call bindView.
 */
package app.roster.contact

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.quickaction.QuickActionRow
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import jumpforward.feature.compliance.R
import me.grantland.widget.AutofitTextView
import org.apache.commons.lang3.StringUtils

open class UserItemBinder {

    /**
     * convertView must be null or a row this method built, because its tag is cast to
     * QuickActionRow without a check. A null item still gives a row showing "NULL, NULL", blank
     * descriptions and the inactive color.
     */
    fun bindView(convertView: View?, parent: ViewGroup, item: ItemModel?): View {
        val result: View
        if (convertView == null) {
            result = LayoutInflater.from(parent.context).inflate(R.layout.users_list_item, parent, false)
            val contentViewLayout = result.findViewById<View>(R.id.contentViewLayout) as RelativeLayout
            val quickActionsLayout = result.findViewById<View>(R.id.quickActionsLayout) as RelativeLayout
            val multiCheckLayout = result.findViewById<View>(R.id.multiCheckLayout) as RelativeLayout
            quickActionsLayout.visibility = View.INVISIBLE
            multiCheckLayout.visibility = View.INVISIBLE
            val viewHolder = QuickActionRow(parent.context)
            viewHolder.imageView = result.findViewById<View>(R.id.headshot) as RoundedImageView
            viewHolder.titleView = result.findViewById<View>(R.id.name) as AutofitTextView
            viewHolder.subtitleView = result.findViewById<View>(R.id.first_description) as TextView
            viewHolder.detailView = result.findViewById<View>(R.id.second_description) as TextView
            viewHolder.footerView = result.findViewById<View>(R.id.status) as TextView
            viewHolder.iconView = result.findViewById<View>(R.id.quickActionIcon) as ImageView
            // The tag records which item the headshot belongs to, and the reuse branch refreshes
            // it so a recycled row never keeps an earlier item.
            viewHolder.imageView?.tag = item
            viewHolder.contentView = contentViewLayout
            viewHolder.rightActionView = quickActionsLayout
            viewHolder.leftActionView = multiCheckLayout
            result.tag = viewHolder
        } else {
            (convertView.tag as QuickActionRow).imageView?.tag = item
            result = convertView
        }
        val holder = result.tag as QuickActionRow

        // The server's undefined headshot is replaced by the mobile placeholder image
        val targetUrl = if (StringUtils.containsIgnoreCase(item?.avatar, "/undefined.jpg")) {
            "https://media.example/headshots/mobile_undefined.png"
        } else {
            // A null avatar leaves targetUrl null, and the load below then falls back to the
            // placeholder URL.
            item?.avatar
        }
        // An empty or whitespace-only URL is replaced by the placeholder before
        // ServerOverride.rewrite. A new load into the same ImageView replaces any earlier request
        // on it, so a recycled row can't show a stale picture.
        Picasso.with(parent.context)
                .load(app.net.ServerOverride.rewrite(if (StringUtils.isEmpty(targetUrl) || StringUtils.isWhitespace(targetUrl)) {"https://media.example/headshots/mobile_undefined.png"} else {targetUrl}))
                .noFade()
                .placeholder(R.drawable.headshot_gray)
                .error(R.drawable.headshot_gray)
                .resizeDimen(R.dimen.list_headshot_image_size, R.dimen.list_headshot_image_size)
                .centerCrop()
                .into(holder.imageView)

        // For example, lastName "Lee" and firstName "Kim" become "LEE, KIM".
        holder.titleView?.text = StringUtils.upperCase(String.format("%s, %s", item?.lastName, item?.firstName))

        holder.subtitleView?.text = item?.firstDescription
        holder.detailView?.text = item?.secondDescription
        holder.footerView?.text = item?.status
        // Only an exact, case-sensitive "Active" gets the active color, so "active", "ACTIVE" or
        // null all use the inactive color. Context.getColor(int) needs API level 23 or higher.
        holder.footerView?.setTextColor(
                if(item?.status == "Active") {
                    parent.context.getColor(R.color.active)
                } else {
                    parent.context.getColor(R.color.inactive)
                }
        )

        return result
    }

    /**
     * All fields are nullable, and bindView treats each one as optional.
     */
    data class ItemModel(
            val firstName: String?,
            val lastName: String?,
            val avatar: String?,
            val firstDescription: String?,
            val secondDescription: String?,
            val status: String?
    )

}
