/*
 * Shows how many skill evaluations a recruit has, and opens the evaluation inbox on tap. The
 * recruit id travels in the fragment arguments. onViewCreated subscribes to the shared view model,
 * then requests the load. A success fills in the count and wires the ongoing and finished rows; a
 * failure shows a toast.
 */
package jumpforward.feature.tortarex.ui.skilleval

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import jumpforward.feature.evaluationinbox.api.EvaluationInboxFeatureApi
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.ui.viewmodel.TortaRexViewModelStore

class SkillEvaluationsFragment : Fragment(R.layout.fragment_skill_evaluations) {

    private val viewModel: ProfileSkillEvaluationsViewModel by lazy {
        TortaRexViewModelStore.getViewModel(ProfileSkillEvaluationsViewModel::class.java)
    }

    private val recruitId: Long by lazy {
        // Without arguments the id falls back to -1, and that value is passed unchanged to the
        // load and to the inbox.
        arguments?.getLong(RECRUIT_ID) ?: -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The pair's first value selects success or failure; its second value is the evaluation
        // count.
        viewModel.skillEvalData.observe(viewLifecycleOwner, Observer {
            when (it.first) {
                true -> initCount(it.second)
                false -> showError()
            }
        })

        loadData()
    }

    private fun loadData() {
        viewModel.loadData(recruitId)
    }

    @SuppressLint("SetTextI18n")
    private fun initCount(count: Int) {
        view!!.run {
            // A count of 1 leaves the resource text as is; 0 or 2 gets an appended s.
            this.findViewById<TextView>(R.id.evaluations_count).text = "$count ${getString(R.string.record)}${if (count == 1) "" else "s"}"
            this.findViewById<LinearLayout>(R.id.evaluations_ongoing).setOnClickListener { showAction(true) }
            this.findViewById<LinearLayout>(R.id.evaluations_finished).setOnClickListener { showAction(false) }
        }
    }

    /**
     * true opens the inbox on ongoing evaluations and false on finished ones, both filtered to
     * this recruit as assignee.
     */
    private fun showAction(isOngoingShown: Boolean = false) {
        context?.let {
            EvaluationInboxFeatureApi.api.startEvaluationInboxActivity(it, isOngoingShown, assigneeId = recruitId)
        }
    }

    private fun showError() {
        // Nothing is shown once the fragment has no context.
        context?.let {
            Toast.makeText(it, R.string.load_prospect_skill_eval_fail_message, Toast.LENGTH_LONG).show()
        }
    }

    companion object {

        private const val RECRUIT_ID = "recruit_id"

        fun newInstance(recruitId: Long): SkillEvaluationsFragment {
            return SkillEvaluationsFragment().apply {
                arguments = Bundle().apply {
                    putLong(RECRUIT_ID, recruitId)
                }
            }
        }
    }
}
