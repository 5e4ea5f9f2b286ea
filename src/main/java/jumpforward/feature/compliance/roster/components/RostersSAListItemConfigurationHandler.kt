/*
 * Builds and binds one roster row for a RosterModel.FenroVan item. A new row is inflated with its
 * quick-action and multi-check layouts hidden, and its child views are gathered into an
 * SAViewHolder kept in the row's tag; a recycled row reuses that holder. Each call then loads the
 * headshot with Picasso and fills in the name and grade.
 */
package jumpforward.feature.compliance.roster.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.squareup.picasso.Picasso

import jumpforward.feature.compliance.R
import jumpforward.feature.compliance.api.delegate.ItemViewCreationDelegate
import jumpforward.feature.compliance.api.model.RosterModel
import jumpforward.feature.compliance.roster.viewholder.SAViewHolder

import org.apache.commons.lang3.StringUtils

class RostersSAListItemConfigurationHandler : ItemViewCreationDelegate<RosterModel.FenroVan> {
    override fun onCreateItemView(position: Int, convertView: View?, parent: ViewGroup, itemModel: RosterModel.FenroVan?): View? {
        var convertView = convertView
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.context).inflate(R.layout.roster_studentathletes_list_item, parent, false)
            val contentViewLayout = convertView.findViewById<RelativeLayout>(R.id.contentViewLayout)
            val quickActionsLayout = convertView.findViewById<RelativeLayout>(R.id.quickActionsLayout)
            val multiCheckLayout = convertView.findViewById<RelativeLayout>(R.id.multiCheckLayout)
            quickActionsLayout.visibility = View.INVISIBLE
            multiCheckLayout.visibility = View.INVISIBLE
            val viewHolder = SAViewHolder(parent.context).apply {
                headShot = convertView!!.findViewById(R.id.sa_headshot)
                saName = convertView.findViewById(R.id.athlete_name)
                saGrade = convertView.findViewById(R.id.athlete_grade)
                actionIcon = convertView.findViewById(R.id.quickActionIcon)
                headShot?.tag = itemModel
                contentLayout = contentViewLayout
                this.quickActionLayout = quickActionsLayout
                this.multiCheckLayout = multiCheckLayout
            }
            convertView.tag = viewHolder
        } else {
            // On reuse only the headshot tag is refreshed, so it points at this call's item rather
            // than the one the row showed before.
            val holder = convertView.tag as SAViewHolder
            holder.headShot?.tag = itemModel
        }
        val holder = convertView!!.tag as SAViewHolder
        var headshot: String? = null
        // A null item or headshot fails this check and leaves headshot null, which the next line
        // maps to the fallback image, as it does any empty or blank value.
        if (StringUtils.containsIgnoreCase(itemModel?.headShot, "/undefined.jpg")) {
            headshot = "https://images.example/headshots/mobile_undefined.png"
        } else if (null != itemModel) {
            headshot = itemModel.headShot
        }
        val headshotUrl = if (StringUtils.isEmpty(headshot) || StringUtils.isWhitespace(headshot)) "https://images.example/headshots/mobile_undefined.png" else headshot
        // The gray headshot drawable shows while loading and if the load fails; the image is
        // resized to the list headshot dimension on both sides and center-cropped.
        Picasso.with(parent.context).load(app.net.ServerOverride.rewrite(headshotUrl)).noFade().placeholder(R.drawable.headshot_gray).error(R.drawable.headshot_gray).resizeDimen(R.dimen.list_headshot_image_size, R.dimen.list_headshot_image_size).centerCrop().into(holder.headShot)
        // Yields "LAST, FIRST" in upper case; with a null item String.format prints null, giving
        // "NULL, NULL".
        holder.saName?.text = StringUtils.upperCase(String.format("%s, %s", itemModel?.lastName, itemModel?.firstName))
        holder.saGrade?.text = itemModel?.yearType
        return convertView
    }
}
