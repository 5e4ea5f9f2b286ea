/*
 * Shows one week's schedule as a list of days with a total-hours line, loaded by a single web
 * request whose JSON body arrives through the fragment arguments. newInstance stores that body as
 * a string, onCreate parses it back, and onCreateView wires the list to the shared days list
 * before starting the request. The response callback refills that same list and the total, then
 * redraws the adapter, so the views must exist before the request returns.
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
import app.fennevio.ui.FenneVioDayAdapter
import jumpforward.feature.fenrovan.R
import jumpforward.feature.fenrovan.fennevio.data.FenneVioModels
import app.download.ApiHelper
import app.download.JsonBodyRequest
import app.download.RequestTask
import app.download.ResponseCallback
import base.BaseFragment

class EventListFragment: BaseFragment() {

    private var position = 0
    private lateinit var post: JsonObject

    private var loadTask: RequestTask? = null

    /**
     * The adapter is built on this same list instance, so it is changed in place by clearing and
     * refilling it; assigning a new list here would leave the adapter showing the old one.
     */
    private var days: ArrayList<FenneVioModels.FenneVioDayModel> = arrayListOf()

    private lateinit var adapter: FenneVioDayAdapter

    private lateinit var recyclerViewEventDays: RecyclerView
    private lateinit var txtTotalHours: TextView
    private lateinit var totalLayout: View
    private lateinit var progressBar: View

    companion object {
        @JvmStatic
        private val KEY_POSITION = "position"

        @JvmStatic
        private val KEY_POST = "post"

        @JvmStatic
        fun newInstance(position: Int, post: JsonObject): EventListFragment {
            val fragment = EventListFragment()
            val args = Bundle().apply {
                putInt(KEY_POSITION, position)
                // The body is put in the Bundle as its JSON text, since Bundle has no JsonObject
                // type, and onCreate parses it back.
                putString(KEY_POST, post.toString())
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onScrollPositionChanged(offset: Int, height: Int) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        position = arguments!!.getInt(KEY_POSITION)
        // Parsing builds a new JsonObject, so nothing done to it here reaches the caller's object;
        // a body that is not a JSON object fails the cast.
        post = JsonParser.parseString(arguments!!.getString(KEY_POST)) as JsonObject
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_practice_logs_event_list, container, false)

        recyclerViewEventDays = view.findViewById(R.id.recyclerViewEventDays)
        txtTotalHours = view.findViewById(R.id.txtTotalHours)
        totalLayout = view.findViewById(R.id.layoutTotalHours)
        progressBar = view.findViewById(R.id.progressBar)
        recyclerViewEventDays.layoutManager = LinearLayoutManager(activity)
        adapter = FenneVioDayAdapter(days)
        recyclerViewEventDays.adapter = adapter

        loadWeekSchedule(activity!!)

        return view
    }

    /**
     * The progress bar and the total-hours block are shown in turn, never both at once.
     */
    private fun showLoading(isLoading: Boolean) {
        progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        totalLayout.visibility = if (!isLoading) View.VISIBLE else View.GONE
    }

    private fun loadWeekSchedule(context: Context) {
        if (loadTask != null && !loadTask!!.isDone()) {
            if (loadTask!!.isCancelled()) return
        }

        showLoading(true)
        val task = ApiHelper()
        loadTask = task.execute(context,
            JsonBodyRequest<FenneVioModels.FenneVioWeekResponse>(
                "https://mobile.example/FenneVio/GetSaWeekSchedule",
                post,
                FenneVioModels.FenneVioWeekResponse::class.java
            ), object : ResponseCallback<FenneVioModels.FenneVioWeekResponse> {
                override fun onResponse(
                    ex: Exception?,
                    response: FenneVioModels.FenneVioWeekResponse?
                ) {
                    showLoading(false)
                    // Loading is hidden before anything else; if the fragment no longer has a
                    // context, the callback stops there and shows no toast.
                    val ctx = this@EventListFragment.context ?: return

                    if (ex != null) {
                        Toast.makeText(ctx, "Error loading data", Toast.LENGTH_LONG).show()
                        return
                    }

                    // An exception, a null response or a false success flag all end in the same
                    // toast; on success the total text and the day list are replaced and the
                    // adapter redraws every row.
                    if (response != null && response.successInfo!!.success) {
                        val data = response.data
                        txtTotalHours.text = data!!.totalHours
                        days.clear()
                        days.addAll(data.weekDays!!)
                        adapter.notifyDataSetChanged()

                        return
                    }

                    Toast.makeText(ctx, "Error loading data", Toast.LENGTH_LONG).show()
                }
            })

    }
}
