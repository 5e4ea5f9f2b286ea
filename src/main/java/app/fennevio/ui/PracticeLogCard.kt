/*
 * Shows a card listing practice-log weeks, each row with its week label and sender. setFenneVio
 * wraps each model in a PracticeLogCardItem and a PracticeLogCardDetails row, then replaces the
 * adapter's contents. setupChildView binds each row and makes its week label clickable. A click
 * either shows a blocking "deadline has passed" dialog or, through the hosting fragment, opens the
 * week screen.
 */
package app.fennevio.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import it.gmariotti.cardslib.library.internal.Card
import it.gmariotti.cardslib.library.internal.CardHeader
import app.ui.holders.DualTextHolder
import it.gmariotti.cardslib.library.prototypes.CardWithList
import jumpforward.feature.fenrovan.R
import jumpforward.feature.fenrovan.fennevio.data.PracticeLogCardItem
import jumpforward.feature.fenrovan.fennevio.data.FenneVioModels
import jumpforward.feature.fenrovan.fennevio.views.PracticeLogWeekActivity

/**
 * Card with no header and no swiping, whose rows come only from setFenneVio, since initChildren
 * supplies none.
 */
class PracticeLogCard(
    context: FragmentActivity?,
    private val fragment: Fragment
) : CardWithList(context) {

    //region Variables
    private var practiceLogItems: List<FenneVioModels.FenneVioItemInfoModel>? = null
    //endregion

    //region Classes
    inner class PracticeLogCardDetails(
        parentCard: Card,
        var cardItem: PracticeLogCardItem?
    ): CardWithList.DefaultListObject(parentCard)
    //endregion

    //region Methods
    override fun initChildren(): List<CardWithList.ListObject>? { return null }


    override fun initCardHeader(): CardHeader? { return null }

    /**
     * Layout used for each row; it must contain txtPracticeLogWeek and txtPracticeLogSentBy, which
     * setupChildView looks up by id.
     */
    override fun getChildLayoutId(): Int{ return R.layout.card_practice_log_item }

    override fun initCard() {
        isSwipeable = false
        // Turns off the library's empty view, so an empty list shows no placeholder.
        setUseEmptyView(false)
    }


    override fun setupChildView(position: Int, child: CardWithList.ListObject?, view: View?, viewGroup: ViewGroup?): View {
        // The view's tag caches the holder, so the findViewById lookups run only once per row
        // view; later binds reuse the cached holder.
        var droidHolder: DualTextHolder? =
            view!!.tag as DualTextHolder?
        if (droidHolder == null) {
            droidHolder = DualTextHolder()
            droidHolder.subtitle = view.findViewById(R.id.txtPracticeLogWeek)
            droidHolder.title = view.findViewById(R.id.txtPracticeLogSentBy)
            view.tag = droidHolder
        }

        // The cast holds because setFenneVio only ever adds PracticeLogCardDetails rows.
        val customDroid = child as PracticeLogCardDetails
        val droid = customDroid.cardItem

        droidHolder.subtitle!!.text = droid!!.weekLabel
        // Only the week label is clickable, not the whole row. The lambda captures this row's
        // item, so each label opens its own week.
        droidHolder.subtitle!!.setOnClickListener { v: View -> onCardClick(this, droid, v) }
        droidHolder.title!!.text = droid!!.sentBy
        return view
    }

    fun setFenneVio(fenneVio: List<FenneVioModels.FenneVioItemInfoModel>?) {
        practiceLogItems = fenneVio
        // A null argument leaves the current rows on screen, while an empty list clears them.
        if (practiceLogItems != null) {
            val cardItems: MutableList<PracticeLogCardDetails> = ArrayList()
            for (item in practiceLogItems!!) {
                val cardItem = PracticeLogCardItem(item)
                cardItems.add(PracticeLogCardDetails(this, cardItem))
            }
            // Clearing before addAll makes each call replace the rows instead of appending to
            // them.
            linearListAdapter.clear()
            linearListAdapter.addAll(cardItems)
            this.notifyDataSetChanged()
        }
    }

    private fun onCardClick(row: PracticeLogCard, droid: PracticeLogCardItem?, view: View) {
        row.openPracticeLogWeek(droid)
    }

    private fun openPracticeLogWeek(droid: PracticeLogCardItem?) {
        if (droid == null) return
        // isOverdue is a nullable Boolean, so both null and false lead to the week screen.
        if (droid.isOverdue != null && droid.isOverdue!!) {
            AlertDialog.Builder(context)
                .setTitle("Incomplete")
                .setMessage("Deadline has passed")
                .setCancelable(false)
                .setNegativeButton(
                    "OK"
                ) { dialog, id -> cancelDialog(dialog, id) }
                .create().show()
        } else {
            // Five extras carry the week's id, label, start, end and academic year to the week
            // screen under these exact keys.
            val practiceWeekActivity = Intent(context, PracticeLogWeekActivity::class.java)
            practiceWeekActivity.putExtra("WeekId", droid.weekId)
            practiceWeekActivity.putExtra("WeekDesc", droid.weekLabel)
            practiceWeekActivity.putExtra("WeekStart", droid.weekStart)
            practiceWeekActivity.putExtra("WeekEnd", droid.weekEnd)
            practiceWeekActivity.putExtra("AcademicYearId", droid.academicYearId)
            // Launching through the fragment sends the result back to that fragment, with request
            // code 0.
            fragment.startActivityForResult(practiceWeekActivity, 0)
        }
    }

    private fun cancelDialog(dialog: DialogInterface, id: Int) {
        // The dialog is not cancelable, so the OK button is the only way to close it.
        dialog.cancel()
    }
    //endregion
}
