/*
 * Caches a practice log row's week and sender text views for reuse.
 */
package jumpforward.feature.fenrovan.fennevio.viewholder

import android.widget.TextView

class FenneVioItemViewHolder {
    var txtPracticeLogWeek: TextView? = null
    var txtPracticeLogSentBy: TextView? = null
}
