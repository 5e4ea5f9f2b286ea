/*
 * Looks up the footer's details text and progress view once from the footer view and exposes
 * setters and state queries on them.
 */
package app.quickaction

import android.view.View
import android.widget.TextView
import jumpforward.feature.compliance.R

/**
 * Used in
 * - ListFooterController
 */
class FooterViewHolder(parentView: View) {
    private val detailsView: TextView = parentView.findViewById(R.id.footerListDetails)
    private val progressView: View = parentView.findViewById(R.id.footerListProgress)

    fun setDetailsText(value: String) {
        detailsView.setText(value)
    }

    fun getDetailsText() = detailsView.text.toString()
    fun isDetailsGone() = detailsView.visibility == View.GONE
    fun isProgressVisible() = progressView.visibility == View.VISIBLE

    fun setDetailsVisible(visible: Boolean) {
        detailsView.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * True shows the progress view; false hides it with GONE, so it takes no layout space.
     */
    fun setProgressVisible(visible: Boolean) {
        progressView.visibility = when (visible) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }
}
