/*
 * Lists the sport names from the Items string-array extra as rows of a single card. onCreate
 * stores the array in sportItems before building SportsCard. As an inner class, SportsCard reads
 * that array in initChildren and wraps each name in a SportItem. setupChildView then writes each
 * item's name into its row's text view.
 */
package jumpforward.feature.compliance.roster.views

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import it.gmariotti.cardslib.library.internal.Card
import it.gmariotti.cardslib.library.prototypes.CardWithList
import it.gmariotti.cardslib.library.prototypes.CardWithList.DefaultListObject
import it.gmariotti.cardslib.library.prototypes.CardWithList.ListObject
import it.gmariotti.cardslib.library.view.CardViewNative
import jumpforward.feature.compliance.R
import jumpforward.foundation.resources.widget.JFBaseActivity

class UserSportsActivity : JFBaseActivity() {
    private lateinit var sportsCard: CardViewNative
    /**
     * Null when the extra is absent, in which case the card has no rows.
     */
    private var sportItems: Array<String?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rosters_user_sports)
        setupEdgeToEdge(R.id.main_layout)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Sports"

        sportsCard = findViewById(R.id.sportsCard)
        sportItems = intent.getStringArrayExtra("Items")

        val card = SportsCard(this)
        card.init()

        sportsCard.card = card
        sportsCard.visibility = View.VISIBLE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    inner class SportsCard(context: Context?) : CardWithList(context) {
        override fun getChildLayoutId(): Int {
            return R.layout.card_roster_user_sport_item
        }

        override fun initCard() {
            // Rows cannot be swiped away and no empty view is used, so an empty array shows an
            // empty card.
            isSwipeable = false
            setUseEmptyView(false)
        }

        override fun initChildren(): List<SportItem> {
            val count = sportItems?.size ?: 0
            val items: MutableList<SportItem> = ArrayList(count)
            for (i in 0 until count) {
                // A null entry in the array becomes an empty name rather than failing.
                items.add(SportItem(this, sportItems?.get(i) ?: ""))
            }
            return items
        }

        /**
         * Returning null leaves the card without a header.
         */
        override fun initCardHeader(): Nothing? {
            return null
        }

        override fun setupChildView(position: Int, listObject: ListObject, convertView: View, parent: ViewGroup?): View {
            val p = convertView.findViewById<View>(R.id.sportNameText) as TextView
            // The cast relies on initChildren producing only SportItem objects. The recycled convertView is
            // filled and returned.
            p.text = (listObject as SportItem).sportName
            return convertView
        }

        inner class SportItem(card: Card?, var sportName: String) : DefaultListObject(card)
    }
}
