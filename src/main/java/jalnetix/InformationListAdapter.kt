/*
 * Shows profile information rows in a RecyclerView and turns a tap on a row into navigation. Rows
 * come from an InformationDataSource by position. onBindViewHolder fills in the label, value and
 * icon, and attaches a listener that runs onItemAction. onItemAction picks one destination in a
 * fixed order: directions or web-link icons first, then the row type (a read-only tab or a
 * repeating list), then the row's nameId (a school or club profile). Large objects reach the next
 * screen as sticky EventBus posts made just before startActivity, and simple values go as Intent
 * extras.
 */
package jalnetix

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import jumpforward.foundation.resources.utils.IconUtils

import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.data.entity.TortaRexCustomEntity
import jumpforward.feature.zentezo.profile.views.clubs.MainClubProfileActivity
import jumpforward.feature.zentezo.profile.views.core.MainRepeatingViewActivity
import jumpforward.feature.zentezo.profile.views.core.ProfileWebViewActivity
import jumpforward.feature.zentezo.profile.views.core.ReadOnlyActivity
import jumpforward.feature.zentezo.profile.views.schools.MainSchoolProfileActivity
import jumpforward.foundation.resources.widget.ActiveIconView

import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.EventBus

import com.google.gson.Gson

import recruiting.models.CustomInfoModels.CustomInfoTabs
import recruiting.models.CustomInfoModels.FormState

import app.dialog.IconGlyph

/**
 * recruitId is passed on to the school and club profile screens. profileCustomGetter is called on
 * each read-only tap, not once at construction.
 */
class InformationListAdapter(
    private val dataSource: InformationDataSource,
    private val recruitId: Int,
    private val profileCustomGetter: () -> TortaRexCustomEntity?
) : RecyclerView.Adapter<InformationListAdapter.InformationViewHolder>() {

    class InformationViewHolder(row: View) : RecyclerView.ViewHolder(row) {

        val titleView: TextView = row.findViewById(R.id.field_name)
        val valueView: TextView = row.findViewById(R.id.field_value)
        val iconView: ActiveIconView = row.findViewById(R.id.field_icon)
    }

    /**
     * The adapter reads rows only through this interface. getCount must match the index range for
     * which getInfoItem returns a row, because item count and binding both rely on it.
     */
    interface InformationDataSource {

        fun getCount(): Int

        fun getInfoItem(index: Int): InformationRowItem?
    }

    /**
     * isOtherInfo becomes true when any CustomOtherInfoTabFields entry has a CPTFID equal to
     * requestCode. The entity is turned into CustomInfoTabs by a JSON round trip, so only fields
     * with matching JSON names carry over. If the getter returns null, nothing is posted and
     * isOtherInfo stays false.
     */
    private fun openReadOnlyView(context: Context, requestCode: Int, filterTitle: String?) {
        var isOtherInfo = false
        val tabs: CustomInfoTabs? = profileCustomGetter()?.let { custom ->
            isOtherInfo = custom.CustomOtherInfoTabFields.any { it.CPTFID == requestCode }
            Gson().fromJson(Gson().toJson(custom), CustomInfoTabs::class.java)
        }
        // The event is posted as sticky before the activity starts, so ReadOnlyActivity can still
        // receive it after it registers.
        tabs?.let { EventBus.getDefault().postSticky(it) }

        val intent = Intent(context, ReadOnlyActivity::class.java).apply {
            putExtra("RequestCode", requestCode)
            putExtra("FilterTitle", filterTitle)
            putExtra("IsOtherInfo", isOtherInfo)
        }

        context.startActivity(intent)
    }

    private fun openRepeatingView(context: Context, info: InformationRowItem) {
        // The value starts with the number of repeated items
        val count = info.value?.split(" ")?.getOrNull(0)?.toIntOrNull() ?: 0
        // For example, "3 items" gives 3 and opens the repeating view, while "None" or a null
        // value gives 0 and only shows the toast.
        if (count > 0) {
            EventBus.getDefault().postSticky(FormState().apply { relatedItems = info.items })
            context.startActivity(Intent(context, MainRepeatingViewActivity::class.java).apply {
                putExtra("RequestCode", info.nameId)
                putExtra("FilterTitle", info.name)
            })
        } else {
            Toast.makeText(context, "No items to display.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Branches are tried from top to bottom and the first match wins. A directions or launch icon
     * with a non-blank value therefore overrides the row's type and nameId. A row that matches no
     * branch does nothing when tapped.
     */
    private fun onItemAction(context: Context, info: InformationRowItem) {
        when {
            info.icon == R.string.ic_directions && !info.value.isNullOrBlank() -> {
                // The encoded value becomes the navigation query, e.g. "google.navigation:q=12%20Oak
                // %20Rd".
                val url = "google.navigation:q=" + Uri.encode(info.value)
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                    setPackage("com.google.android.apps.maps")
                }
                context.startActivity(intent)
            }

            info.icon == R.string.ic_launch && !info.value.isNullOrBlank() -> {
                openProfileWebView(context, info.value ?: "")
            }

            else -> {
                when (info.type) {
                    // Read-only custom tab
                    5 -> {
                        // A type 5 row with a null tabId is ignored. Otherwise tabId becomes the
                        // request code and the row name becomes the filter title.
                        info.tabId?.let { openReadOnlyView(context, it, info.name) }
                    }

                    // Repeating items view
                    6 -> openRepeatingView(context, info)

                    else -> {
                        when (info.nameId) {
                            // High school row
                            82 -> {
                                // Lines of the value are read by position as name, address, state
                                // and coordinates. Missing lines become null extras; for example,
                                // a two-line value leaves state and coordinates null.
                                val parts = info.value?.split("\n")
                                val name = parts?.getOrNull(0)
                                val address = parts?.getOrNull(1)
                                val state = parts?.getOrNull(2)
                                val coords = parts?.getOrNull(3)

                                val intent = Intent(context, MainSchoolProfileActivity::class.java).apply {
                                    putExtra("SchoolId", info.foreignKeyId)
                                    putExtra("SchoolName", name)
                                    putExtra("SchoolCounty", coords)
                                    putExtra("SchoolLocation", state)
                                    putExtra("SchoolAddress", address)
                                    putExtra("RecruitId", recruitId)
                                    putExtra("FromProfile", true)
                                }

                                context.startActivity(intent)
                            }

                            // Club team row
                            67 -> {
                                // The value uses the same line-by-line layout as the school row,
                                // read here as name, league and location.
                                val parts = info.value?.split("\n")
                                val name = parts?.getOrNull(0)
                                val league = parts?.getOrNull(1)
                                val location = parts?.getOrNull(2)

                                val intent = Intent(context, MainClubProfileActivity::class.java).apply {
                                    putExtra("ClubId", info.foreignKeyId)
                                    putExtra("ClubName", name)
                                    putExtra("LeagueName", league)
                                    putExtra("ClubLocation", location)
                                    putExtra("RecruitId", recruitId)
                                    putExtra("FromProfile", true)
                                }

                                context.startActivity(intent)
                            }
                        }
                    }
                }

            }
        }
    }

    private fun openProfileWebView(context: Context, url: String?) {
        if (!StringUtils.isEmpty(url) || !StringUtils.isWhitespace(url)) {
            val intent = Intent(context, ProfileWebViewActivity::class.java).apply {
                putExtra("ProfileUrl", url)
            }

            context.startActivity(intent)
        }
    }

    private fun onRowClicked(context: Context, info: InformationRowItem, view: View) {
        onItemAction(context, info)
    }

    override fun onBindViewHolder(holder: InformationViewHolder, position: Int) {

        // The block runs only when the data source returns a row for this position; otherwise the
        // holder is left as it was.
        dataSource.getInfoItem(position)?.run {
            holder.titleView.text = name
            val context = holder.itemView.context

            // {verified} is checked before {alert}, so a value containing both is wrapped only for
            // {verified}. A value with neither marker is shown as it is.
            holder.valueView.text = value?.let {
                when {
                    value?.contains("{verified}") == true -> IconUtils.wrapText(
                        context = context,
                        origin = it,
                        target = "{verified}",
                        icon = IconGlyph.ic_verified,
                        color = R.color.search_messages_high_light_blue
                    )

                    value?.contains("{alert}") == true -> IconUtils.wrapText(
                        context = context,
                        origin = it,
                        target = "{alert}",
                        icon = IconGlyph.ic_alert,
                        color = R.color.icon_alert
                    )

                    else -> value
                }
            }

            // The icon shows only when the value is non-blank and an icon is set. setIcon still
            // runs whenever icon is non-null, even if the view stays hidden.
            holder.iconView.visibility = if ((!value.isNullOrBlank()) && icon != null) View.VISIBLE else View.GONE
            icon?.let { holder.iconView.setIcon(it) }
            // The listener captures this row item, so each rebind replaces it with the current
            // position's row.
            holder.itemView.setOnClickListener { onRowClicked(context, this, it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InformationViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.information_list_item, parent, false)
        return InformationViewHolder(view)
    }

    /**
     * The count comes from the data source, so no copy of the rows is held here.
     */
    override fun getItemCount() = dataSource.getCount()
}
