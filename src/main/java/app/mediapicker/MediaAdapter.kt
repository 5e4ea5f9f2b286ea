/*
 * Binds a list of media items into square grid cells, loading each thumbnail with Glide at
 * itemSize pixels and, for videos, showing a duration read through MediaMetadataRetriever.
 * Selection state lives only in selectedUris. A tap on a cell's image toggles that set in
 * toggleSelection, redraws the tapped cell, then hands the same set instance, not a copy, to the
 * SelectionListener. Check marks appear only when the limit is above one; with a limit of 1 each
 * tap replaces the selection. The item list is kept by reference, so its owner can change the
 * contents and then notify.
 */
package app.mediapicker

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import jumpforward.foundation.resources.R
import jumpforward.foundation.resources.widget.ActiveIconView
import java.util.Locale
import java.util.concurrent.TimeUnit

internal class MediaAdapter(
    private val context: Context,
    private val imageList: List<MediaItem>,
    private val itemSize: Int,
    private val selectionLimit: Int,
    private val selectionListener: SelectionListener
): RecyclerView.Adapter<MediaAdapter.MediaViewHolder>() {

    /**
     * Keyed by URI rather than by position, so a selection is kept when the list is reloaded or
     * reordered, as long as the URIs stay the same.
     */
    private val selectedUris = mutableSetOf<Uri>()

    /**
     * Called after every tap, with the selection as it stands after the toggle.
     */
    interface SelectionListener {
        fun onSelectionChanged(selectedItems: Set<Uri>)
    }

    /**
     * Looks up the child views once per inflated cell, so binding does not search the hierarchy
     * again.
     */
    class MediaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val imageView: ImageView = view.findViewById(R.id.imageView)
        private val checkIcon: ActiveIconView = view.findViewById(R.id.check)
        private val durationContainer: LinearLayout = view.findViewById(R.id.duration_view)
        private val durationText: TextView = view.findViewById(R.id.duration)

        fun getImageView() = imageView

        fun getCheckIcon() = checkIcon

        fun getDurationContainer() = durationContainer

        fun getDurationText() = durationText
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MediaViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.media_image_item, parent, false)
        return MediaViewHolder(view)
    }

    override fun getItemCount(): Int = imageList.size

    override fun onBindViewHolder(
        holder: MediaViewHolder,
        position: Int
    ) {
        // The params are set on every bind, so each recycled view gets the square cell size the
        // grid was built with.
        val layoutParams = FrameLayout.LayoutParams(itemSize, itemSize)
        holder.getImageView().layoutParams = layoutParams
        val item = imageList[position]

        // Glide decodes at itemSize by itemSize rather than at full resolution, and shows the
        // placeholder until the load finishes. Because the request is tied to the ImageView, a
        // recycled cell's earlier load is replaced.
        Glide.with(context)
            .load(item.getUri())
            .apply(RequestOptions().placeholder(R.drawable.media_loading_bg).override(itemSize, itemSize))
            .into(holder.getImageView())

        // In single-pick mode the check icon is hidden, because a tap completes the pick instead
        // of toggling a visible mark.
        holder.getCheckIcon().isVisible = selectionLimit > 1

        if (selectionLimit > 1) {
            // Both icon and color are set on every bind, so a recycled view never keeps the state
            // of the item it showed before.
            if (selectedUris.contains(item.getUri())) {
                holder.getCheckIcon().setIcon(R.string.ic_check_r)
                holder.getCheckIcon().setColor(R.color.JFHintBlue)
            } else {
                holder.getCheckIcon().setIcon(R.string.ic_circle)
                holder.getCheckIcon().setColor(R.color.light_gray)
            }
        }

        // Visibility is reset on each bind for the same recycled-view reason; only videos show a
        // duration.
        holder.getDurationContainer().isVisible = item.getType() == MediaType.Video

        if (item.getType() == MediaType.Video) {
            // The duration is read from the media each time this cell is bound; nothing is cached
            // between binds.
            val durationText = getDurationText(item.getUri())
            holder.getDurationText().text = durationText
        }

        // The listener captures this bind's item and position, and toggleSelection later redraws
        // that position.
        holder.getImageView().setOnClickListener { view: View ->
            onItemClick(item, position, view)
        }
    }

    /**
     * Formats the stored duration as mm:ss, or as hh:mm:ss from one hour up. For example,
     * 3,725,000 ms gives 1 hour and then "01:02:05", while 125,000 ms gives "02:05". Missing or
     * non-numeric metadata counts as 0 ms and gives "00:00", and any exception also yields
     * "00:00".
     */
    private fun getDurationText(uri: Uri): String {
        return MediaMetadataRetriever().let { mediaMetadataRetriever ->
            try {
                mediaMetadataRetriever.setDataSource(
                    context,
                    uri
                )

                (mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toLongOrNull() ?: 0L)
                    .let { durationMillis ->
                        val timeUnit = TimeUnit.MILLISECONDS
                        val hours = timeUnit.toHours(durationMillis)

                        return@let if (hours > 0) {
                            "%02d:%02d:%02d".format(
                                Locale.getDefault(),
                                hours,
                                timeUnit.toMinutes(durationMillis) % 60,
                                timeUnit.toSeconds(durationMillis) % 60
                            )
                        } else {
                            "%02d:%02d".format(
                                Locale.getDefault(),
                                timeUnit.toMinutes(durationMillis),
                                timeUnit.toSeconds(durationMillis) % 60
                            )
                        }
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                "00:00"
            } finally {
                // Released on both the success path and the failure path, since the retriever
                // holds native resources.
                mediaMetadataRetriever.release()
            }
        }
    }

    /**
     * Returns the adapter's own set behind a read-only type, so the caller also sees later
     * toggles.
     */
    fun getSelectedUris(): Set<Uri> = selectedUris

    /**
     * The toggle runs first, so the listener receives the set after the change.
     */
    private fun onItemClick(
        image: MediaItem,
        position: Int,
        view: View
    ) {
        toggleSelection(
            image,
            position
        )
        selectionListener.onSelectionChanged(selectedUris)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun toggleSelection(
        item: MediaItem,
        position: Int
    ) {
        // With a limit of 1 a tap always replaces the selection, so tapping the chosen item keeps
        // it chosen. With a limit of 3 and three items chosen, a tap on a fourth item is ignored,
        // while a tap on a chosen item removes it.
        if (selectionLimit == 1) {
            selectedUris.clear()
            selectedUris.add(item.getUri())
        } else {
            if (selectedUris.contains(item.getUri())) {
                selectedUris.remove(item.getUri())
            } else if (selectedUris.size < selectionLimit) {
                selectedUris.add(item.getUri())
            }
        }

        // Only the tapped cell is redrawn. In single mode the previously chosen cell is not
        // refreshed, but no check icons are visible in that mode.
        notifyItemChanged(position)
    }
}
