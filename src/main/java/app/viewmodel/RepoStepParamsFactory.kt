/*
 * Creates the evaluation log tab from an EvaluationInteractor over the evaluation service, plus
 * the recruit id read from the same params.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.base.BaseViewModel
import app.events.LogEvaluationTab
import app.prospect.remote.EvaluationService
import tortarex.model.TortaRexParams
import prospect.profile.EvaluationInteractor

class RepoStepParamsFactory(
    private val repo: EvaluationService,
    private val params: TortaRexParams
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Arguments run left to right, so the interactor is built before RecruitId is converted; if
     * the conversion throws, no tab is returned.
     */
    override fun <T : BaseViewModel> create(modelClass: Class<T>): T {
        return when {
            // LogEvaluationTab takes the recruit id as an Int, so params.RecruitId goes through
            // toInt(). Other classes throw.
            modelClass.isAssignableFrom(LogEvaluationTab::class.java) ->
                LogEvaluationTab(
                    EvaluationInteractor(repo,params),
                    params.RecruitId.toInt()
                ) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }

}
