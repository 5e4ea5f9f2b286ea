/*
 * Card listing one row per practice log week. updateCard wraps each model in a PracticeLogCardItem
 * inside a list object and replaces the adapter's contents. setupChildView binds each row and
 * reuses FenneVioItemViewHolder through the view tag. Tapping a week label shows a dialog if the
 * week is overdue; otherwise it opens PracticeLogWeekActivity for that week.
 */
package jumpforward.feature.fenrovan.fennevio.views

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import it.gmariotti.cardslib.library.internal.Card
import it.gmariotti.cardslib.library.internal.CardHeader
import it.gmariotti.cardslib.library.prototypes.CardWithList

import jumpforward.feature.fenrovan.R
import jumpforward.feature.fenrovan.fennevio.data.PracticeLogCardItem
import jumpforward.feature.fenrovan.fennevio.data.FenneVioModels
import jumpforward.feature.fenrovan.fennevio.viewholder.FenneVioItemViewHolder

class PracticeLogItemInfoCard(ctx: FragmentActivity?, private val fragment: Fragment) : CardWithList(ctx) {

    /**
     * Carries the row's item from updateCard to setupChildView.
     */
    internal inner class PracticeLogItemDetailsObject(parentCard: Card, var item: PracticeLogCardItem?) : DefaultListObject(parentCard)

    /**
     * Last list given to updateCard, including null.
     */
    private var data: List<FenneVioModels.FenneVioItemInfoModel>? = null

    override fun initCard() {
        setSwipeable(false)
        useEmptyView = false
    }

    /**
     * There is no header.
     */
    override fun initCardHeader(): CardHeader? {
        return null
    }

    /**
     * There are no initial rows; rows come only from updateCard.
     */
    override fun initChildren(): List<ListObject>? {
        return null
    }

    override fun getChildLayoutId(): Int {
        return R.layout.card_practice_log_item

    }

    override fun setupChildView(
        childPosition: Int,
        listObject: ListObject?,
        view: View?,
        parent: ViewGroup?
    ): View? {

        // The tag is empty on a fresh row, so the holder is created once and stored for later
        // binds.
        var holder = view!!.tag as FenneVioItemViewHolder?

        if (holder == null) {

            holder = FenneVioItemViewHolder()

            holder.txtPracticeLogWeek = view.findViewById(R.id.txtPracticeLogWeek)
            holder.txtPracticeLogSentBy = view.findViewById(R.id.txtPracticeLogSentBy)

            view.tag = holder

        }

        val item = (listObject as PracticeLogItemDetailsObject).item

        holder.txtPracticeLogWeek!!.text = item!!.weekLabel

        // The listener is replaced on every bind, so a recycled row opens its current item.
        holder.txtPracticeLogWeek!!.setOnClickListener { performDetailedInfo(item) }
        holder.txtPracticeLogSentBy!!.text = item.sentBy

        return view

    }

    private fun performDetailedInfo(item: PracticeLogCardItem?) {
        if (item == null) return

        // A null or false isOverdue falls through to open the week. True shows a dialog that must
        // be dismissed with OK, and returns.
        item.isOverdue?.let {
            if (it) {
                AlertDialog.Builder(context)
                    .setTitle("Incomplete")
                    .setMessage("Deadline has passed")
                    .setCancelable(false)
                    .setNegativeButton("OK"
                    ) { dialog, _ -> dialog.cancel() }
                    .create()
                    .show()

            return
            }
        }
        val intent = Intent(context, PracticeLogWeekActivity::class.java)
        intent.putExtra("WeekId", item.weekId)
        intent.putExtra("WeekDesc", item.weekLabel)
        intent.putExtra("WeekStart", item.weekStart)
        intent.putExtra("WeekEnd", item.weekEnd)
        intent.putExtra("AcademicYearId", item.academicYearId)
        // Started through the fragment with request code 0, so the result goes back to that
        // fragment.
        fragment.startActivityForResult(intent, 0)
    }

    fun updateCard(data: List<FenneVioModels.FenneVioItemInfoModel>?) {

        this.data = data

        // Null data leaves the shown rows unchanged even though the field is cleared.
        if (data != null) {
            val detailedItems = ArrayList<ListObject>()
            for (item in data) {
                val detailsObject = PracticeLogItemDetailsObject(this, PracticeLogCardItem(item))
                detailedItems.add(detailsObject)
            }

            // Clearing before adding replaces the rows instead of appending them, and
            // notifyDataSetChanged redraws the list.
            linearListAdapter.clear()
            linearListAdapter.addAll(detailedItems)
            notifyDataSetChanged()
        }
    }
}
