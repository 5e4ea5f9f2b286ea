/*
 * Builds one roster list row for a FenroVan, using the root view's tag as a cache for the
 * SwipeActionItem holder. The first call for a row inflates the layout, hides the quick-action and
 * multi-check panels and wires the holder to the row's views and its three panels. Every call then
 * tags the headshot with the current model, picks a headshot URL, starts a Picasso load and fills
 * the name and sayt labels. The caller supplies convertView, so the holder cast only holds if
 * every recycled row came from this method.
 */
package app.roster.contact

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import app.quickaction.SwipeActionItem
import app.sports.SportsModels
import app.ui.factory.ViewFactory
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import jumpforward.feature.compliance.R
import me.grantland.widget.AutofitTextView
import org.apache.commons.lang3.StringUtils

/**
 * Binds a FenroVan into a recycled row. Each row's view holder lives in the root view's tag,
 * so a reused row skips inflation and lookups.
 */
internal class FenroVanAdapter : ViewFactory<SportsModels.FenroVan> {
    /**
     * A null student still yields a row, because each read is null-safe: the name shows as "NULL,
     * NULL" and the headshot falls back to the placeholder URL.
     */
    override fun createView(position: Int, convertView: View?, parent: ViewGroup, student: SportsModels.FenroVan?): View {
        val result: View
        if (convertView == null) {
            result = LayoutInflater.from(parent.context).inflate(R.layout.roster_studentathletes_list_item, parent, false)
            val contentViewLayout = result.findViewById<View>(R.id.contentViewLayout) as RelativeLayout
            val quickActionsLayout = result.findViewById<View>(R.id.quickActionsLayout) as RelativeLayout
            val multiCheckLayout = result.findViewById<View>(R.id.multiCheckLayout) as RelativeLayout
            // Both side panels start hidden, so a fresh row shows only its content panel.
            quickActionsLayout.visibility = View.INVISIBLE
            multiCheckLayout.visibility = View.INVISIBLE
            val viewHolder = SwipeActionItem(parent.context)
            viewHolder.imageView = result.findViewById<View>(R.id.sa_headshot) as RoundedImageView
            viewHolder.setTitleView(result.findViewById<View>(R.id.athlete_name) as AutofitTextView)
            viewHolder.setLabelView(result.findViewById<View>(R.id.athlete_grade) as AutofitTextView)
            viewHolder.setIconView(result.findViewById<View>(R.id.quickActionIcon) as ImageView)
            // The image view's tag points at the student this row shows now, and the reuse branch
            // sets it again so a recycled row never names an earlier student.
            viewHolder.imageView?.tag = student
            viewHolder.setCenterPanel(contentViewLayout)
            viewHolder.setEndPanel(quickActionsLayout)
            viewHolder.setStartPanel(multiCheckLayout)
            // The holder stored here is what the reuse branch and the cast below read back.
            result.tag = viewHolder
        } else {
            (convertView.tag as SwipeActionItem).imageView?.tag = student
            result = convertView
        }
        val holder = result.tag as SwipeActionItem

        // The server's undefined headshot is replaced by the mobile placeholder image
        val targetUrl: String? = if (StringUtils.containsIgnoreCase(student?.hs, "/undefined.jpg")) {
            "https://media.example/headshots/mobile_undefined.png"
        } else {
            // A null student or null hs leaves targetUrl null, and the empty check in the load
            // handles that case.
            student?.hs
        }

        // A null, empty or whitespace-only URL such as " " is swapped for the placeholder URL
        // before ServerOverride.rewrite. Loading into the same ImageView replaces any earlier
        // Picasso request on it, so a recycled row doesn't get a stale picture. The gray drawable
        // shows while loading and on error.
        Picasso.with(parent.context)
                .load(app.net.ServerOverride.rewrite(if (StringUtils.isEmpty(targetUrl) || StringUtils.isWhitespace(targetUrl)) {"https://media.example/headshots/mobile_undefined.png"} else {targetUrl}))
                .noFade()
                .placeholder(R.drawable.headshot_gray)
                .error(R.drawable.headshot_gray)
                .resizeDimen(R.dimen.list_headshot_image_size, R.dimen.list_headshot_image_size)
                .centerCrop()
                .into(holder.imageView)

        // For example, lastName "Smith" and firstName "Ann" give "SMITH, ANN".
        holder.getTitleView()?.text = StringUtils.upperCase(String.format("%s, %s", student?.lastName, student?.firstName))
        holder.getLabelView()?.text = student?.sayt

        return result
    }
}
