/*
 * Searches schools by a typed query, shows the results in a paged list and returns the chosen
 * school to the launching activity. Submitting the search view shows a progress dialog and asks
 * SchoolSearchViewModel for page zero, and scrolling to the list end asks it for the next page.
 * Each emission of the view model's schools data closes the dialog, then replaces or extends the
 * list. Tapping a row finishes with RESULT_OK and an intent carrying the row's id, a display text
 * and the position the caller passed in.
 */
package jumpforward.feature.tortarex.ui.information

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable
import jumpforward.feature.coach.api.model.SchoolsModels
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.ui.viewmodel.TortaRexViewModelStore
import jumpforward.foundation.resources.adapter.SimpleItemAdapter
import jumpforward.foundation.resources.extension.onLoadMore
import jumpforward.foundation.resources.widget.JFAlertDialog
import jumpforward.foundation.resources.widget.JFSearchView
import org.apache.commons.lang3.StringUtils

class SchoolSearchActivity : AppCompatActivity() {

    companion object {
        const val SCHOOL_ID = "school_id"
        const val SCHOOL_VALUE = "school_value"
        const val SCHOOL_POSITION = "school_position"
    }

    private var menuSave: MenuItem? = null

    private val viewModel: SchoolSearchViewModel by lazy {
        TortaRexViewModelStore.getViewModel(
            SchoolSearchViewModel::class.java
        )
    }

    private val dialog: Dialog by lazy {
        // Created the first time searchSchools shows it; the schools observer dismisses it on
        // every emission, whether or not the search succeeded.
        JFAlertDialog.showDialog(this, "Search...", duration = JFAlertDialog.Companion.Duration.LENGTH_MAX)
    }

    private val adapter: SimpleItemAdapter<SchoolsModels.SchoolsModel> by lazy {
        SimpleItemAdapter<SchoolsModels.SchoolsModel>(R.layout.school_list_item, bindAction = { view, item, _ ->
            val location = String.format("%s %s, %s", item.hsCity, item.hsState, item.hsZip)
            view.findViewById<TextView>(R.id.high_school_name).text = StringUtils.upperCase(item.hsName)
            view.findViewById<TextView>(R.id.high_school_county).text = item.hsCounty
            view.findViewById<TextView>(R.id.high_school_location).text =
                if (StringUtils.isEmpty(item.hsCity) || StringUtils.isWhitespace(item.hsCity)) "" else location
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_school_search)
        setTitle(R.string.school_information)
        supportActionBar?.run {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
        adapter.clearItems()
        adapter.onItemClick { item ->
            val city = String.format("%s %s, %s", item.hsCity, item.hsState, item.hsZip)
            // Fields are joined with <br /> tags, so the returned value is markup with line breaks
            // between name, address, city line and county.
            val schoolData = String.format("%s <br />%s <br />%s <br />%s", item.hsName, item.hsAddress, city, item.hsCounty)
            // Reads the caller's intent before the local val below shadows the name, and gives -1
            // when no position was passed.
            val schoolPostion = intent?.getIntExtra(SCHOOL_POSITION, -1)

            val intent = Intent()
            // The cast selects the putExtra(String, Serializable) overload, which accepts the
            // nullable Int read above.
            intent.putExtra(SCHOOL_POSITION, schoolPostion as Serializable?)
            intent.putExtra(SCHOOL_ID, item.hsId)
            intent.putExtra(SCHOOL_VALUE, schoolData)

            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        findViewById<RecyclerView>(R.id.school_list).adapter = adapter
        findViewById<RecyclerView>(R.id.school_list).onLoadMore { viewModel.nextPage() }
        val decor = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        getDrawable(R.drawable.schools_divider)?.let { decor.setDrawable(it) }
        findViewById<RecyclerView>(R.id.school_list).addItemDecoration(decor)

        with(findViewById<JFSearchView>(R.id.school_search)) {
            // Hiding the action bar marks search mode, and the observer ignores results while the
            // bar is showing, so pages arriving after cancel are dropped.
            setOnQueryTextFocusChangeListener { _ -> supportActionBar?.hide() }
            setOnCancelListener { supportActionBar?.show() }
            setOnQueryTextChangeListener { query -> menuSave?.isEnabled = !(query.isNullOrBlank()); true }
            // Blank queries never reach the view model, so the dialog only opens when a request
            // will actually be made.
            setOnQueryTextSubmitListener { query -> if (!query.isNullOrBlank()) searchSchools(query); true }
        }

        viewModel.schools.observe(this, {
            val success = it.first
            val data = it.second

            // Dismissed before the checks so that a failed or ignored page does not leave the
            // dialog open.
            dialog.dismiss()

            // Results only matter while searching, i.e. while the action bar is hidden
            if(this.supportActionBar?.isShowing != true) {
                if (success) {
                    val list = data?.schools ?: listOf()

                    // Only page index 0 counts as the first page, so a new search replaces the
                    // list while pages loaded by scrolling are appended.
                    if(viewModel.isFirstPage) {
                        adapter.setItems(list)
                    } else {
                        adapter.addItems(list)
                    }
                }
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                // Returns from onOptionsItemSelected directly, so the up arrow closes the screen.
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun searchSchools(query: String) {
        dialog.show()
        viewModel.search(query)
    }
}
