/*
 * Shows a recruit's log summary and opens the screens that view or add logs. onViewCreated
 * observes the view model's logData and starts a load. A result whose first value is true fills
 * three counters and wires six rows to showAction, and a false result shows a toast. Rows that add
 * a log set hasNewLog, so onResume reloads the summary when the user returns. The fragment expects
 * its recruit id from newInstance.
 */
package jumpforward.feature.tortarex.ui.log

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import jumpforward.feature.tortarex.R
import tortarex.model.TortaRexLogData
import jumpforward.feature.tortarex.ui.viewmodel.TortaRexViewModelStore
import jumpforward.feature.zentezo.api.ZenteZoFeatureApi

internal class LogFragment : Fragment(R.layout.fragment_log) {

    private var hasNewLog = false

    /**
     * Obtained from TortaRexViewModelStore on first use rather than created by the fragment.
     */
    private val viewModel: ProfileLogsViewModel by lazy {
        TortaRexViewModelStore.getViewModel(ProfileLogsViewModel::class.java)
    }
    /**
     * -1 when the fragment was not built through newInstance and has no arguments.
     */
    private val recruitId: Long by lazy { arguments?.getLong(RECRUIT_ID) ?: -1 }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle so the observer stops when the view is destroyed; a success
        // flag with null data changes nothing.
        viewModel.logData.observe(viewLifecycleOwner) { data ->
            if (data.first) {
                data.second?.let { logData -> initLogs(logData) }
            } else {
                showError()
            }
        }
        loadData()
    }

    private fun loadData() {
        viewModel.loadLogs()
        // Cleared after requesting the load, so later resumes do not reload again unless another
        // add row is tapped.
        hasNewLog = false
    }

    private fun initLogs(data: TortaRexLogData) {
        requireView().findViewById<TextView>(R.id.log_recruiting_period).text =
            data.recruitingPeriod
        requireView().findViewById<TextView>(R.id.log_contact_count).text = data.contactsCount
        requireView().findViewById<TextView>(R.id.log_evaluation_count).text = data.evaluationsCount

        requireView().findViewById<LinearLayout>(R.id.log_contacts_view).setOnClickListener {
            showAction(2)
        }
        requireView().findViewById<LinearLayout>(R.id.log_contacts_add).setOnClickListener {
            showAction(5, true)
        }
        requireView().findViewById<LinearLayout>(R.id.log_evaluations_view).setOnClickListener {
            showAction(3)
        }
        requireView().findViewById<LinearLayout>(R.id.log_evaluations_add).setOnClickListener {
            showAction(6, true)
        }
        requireView().findViewById<LinearLayout>(R.id.log_manual_call).setOnClickListener {
            showAction(7, true)
        }
        requireView().findViewById<LinearLayout>(R.id.log_manual_text).setOnClickListener {
            showAction(8, true)
        }
    }

    private fun showAction(logType: Int, hasNewLog: Boolean = false) {
        // With no "jf_data_id" in the host activity's intent, nothing is launched and hasNewLog
        // keeps its previous value.
        val tortaRexId = activity?.intent?.getLongExtra("jf_data_id", -1L) ?: -1L
        if (tortaRexId == -1L) return

        activity?.run {
            ZenteZoFeatureApi.api.startLogActivity(
                this,
                recruitId.toInt(),
                tortaRexId.toInt(),
                logType
            )
        }

        if (hasNewLog) {
            activity?.intent?.putExtra("has_new_log", true)
        }
        // Overwritten rather than combined, so the most recent tap decides the reload: tapping add
        // contacts then view evaluations leaves it false.
        this.hasNewLog = hasNewLog
    }

    override fun onResume() {
        super.onResume()
        // Example: after tapping the manual call row the flag is true, so returning from the log
        // screen reloads the counts.
        if (hasNewLog) loadData()
    }

    private fun showError() {
        context?.run {
            Toast.makeText(this, R.string.load_prospect_log_fail_message, Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        private const val RECRUIT_ID = "recruit_id"
        fun newInstance(recruitId: Long): LogFragment {
            val fragment = LogFragment()

            val args = Bundle()
            args.putLong(RECRUIT_ID, recruitId)
            fragment.arguments = args

            return fragment
        }
    }

}
