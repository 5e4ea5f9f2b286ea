/*
 * Shows one tab's weekly schedule. The request body arrives as JSON in the arguments and is posted
 * to the schedule service when the view is created; the reply fills a total-hours label and a list
 * of week days. newInstance writes the position and the JSON string into the arguments, onCreate
 * reads them back, and onCreateView wires up the list before calling load. While a request runs,
 * the progress view replaces the totals area, and the callback swaps them back before it handles
 * the result.
 */
package jumpforward.feature.fenrovan.fennevio.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import jumpforward.feature.fenrovan.R
import jumpforward.feature.fenrovan.fennevio.data.FenneVioModels
import jumpforward.foundation.network.helper.ApiJob
import jumpforward.foundation.network.helper.CompletionHandler
import jumpforward.foundation.network.helper.JsonApiHelper
import jumpforward.foundation.network.helper.JsonApiRequest
import jumpforward.foundation.resources.widget.scrolltab.ScrollTabHolderFragment

class FenneVioEventsFragment : ScrollTabHolderFragment() {
    private var position: Int = 0
    /**
     * Request body parsed back from the string that newInstance stored; it is sent unchanged on
     * every load.
     */
    private lateinit var post: JsonObject

    private lateinit var txtTotalHours : TextView

    private lateinit var progressBar: View
    private lateinit var totalLayout: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        position = requireArguments().getInt("position")
        // The cast requires the stored string to be a JSON object; the literal "position" is the
        // same key as ARG_POSITION.
        post = JsonParser.parseString(requireArguments().getString(ARG_JSON)) as JsonObject
    }

    /**
     * The load callback refills this list in place and then notifies the adapter that was built
     * from it.
     */
    private val allWeekDays = ArrayList<FenneVioModels.FenneVioDayModel>()

    private lateinit var adapter: FenneVioWeekDaysAdapter
    private lateinit var recyclerViewEventDays: RecyclerView
    /**
     * The last request job; load checks it so that a second request is not started while one is
     * still running.
     */
    private var loading: ApiJob? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_practice_logs_event_list, container, false)

        recyclerViewEventDays = rootView.findViewById(R.id.recyclerViewEventDays)
        txtTotalHours = rootView.findViewById(R.id.txtTotalHours)
        totalLayout = rootView.findViewById(R.id.layoutTotalHours)
        progressBar = rootView.findViewById(R.id.progressBar)

        recyclerViewEventDays.layoutManager = LinearLayoutManager(requireActivity())
        adapter = FenneVioWeekDaysAdapter(allWeekDays)
        recyclerViewEventDays.adapter = adapter

        load(requireActivity())
        return rootView
    }

    override fun adjustScroll(scrollHeight: Int, headerTranslationY: Int) {

    }

    private fun load(ctx: Context?) {
        // Skips while the previous request is still running
        if (loading != null && !loading!!.isDone() && !loading!!.isCancelled()) {
            return
        }
        showProgress(true)
        // The field post is the request body. Inside the callback, the parameter named post is the
        // response, and it shadows the field.
        loading = JsonApiHelper().httpPost(ctx!!, JsonApiRequest("https://mobile.api-host.example/FenneVio/GetSaWeekSchedule", post, FenneVioModels.FenneVioWeekResponse::class.java), object : CompletionHandler<FenneVioModels.FenneVioWeekResponse> {
            override fun onHandle(e: Exception?, post: FenneVioModels.FenneVioWeekResponse?) {
                showProgress(false)
                // Progress is hidden first. If the fragment is no longer attached, context is null
                // and the result is dropped.
                val ctx = context ?: return
                if (e != null) {
                    Toast.makeText(ctx, "Error loading data", Toast.LENGTH_LONG).show()
                } else if (post != null && post.successInfo!!.isSuccess) {
                    val data = post.data

                    txtTotalHours.text = data!!.totalHours

                    // Clearing before adding keeps a repeated load from appending duplicate days.
                    allWeekDays.clear()
                    allWeekDays.addAll(data.weekDays!!)
                    adapter.notifyDataSetChanged()
                } else {
                    Toast.makeText(ctx, "Error loading data", Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    private fun showProgress(show: Boolean) {
        // Progress and totals are always shown opposite to each other: true shows progress and
        // hides totals.
        progressBar.visibility = if (show) View.VISIBLE else View.GONE
        totalLayout.visibility = if (show) View.GONE else View.VISIBLE
    }

    companion object {

        private const val ARG_POSITION = "position"
        private const val ARG_JSON = "post"

        @JvmStatic
        fun newInstance(position: Int, post: JsonObject): FenneVioEventsFragment {
            return FenneVioEventsFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_POSITION, position)
                    putString(ARG_JSON, post.toString())
                }
            }
        }
    }
}
