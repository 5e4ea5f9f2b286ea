/*
 * Defines the contract of the workflow feature: fragment factories, intent builders, anchored
 * popups and an unread-count fetch, plus enums that pair each case with a numeric code. Callers
 * get the implementation through workflowFeatureApi, which looks up the module registered as
 * API_NAME in AppModuleHolder on every access. The popup methods follow one pattern: they take an
 * anchor view and a lifecycle owner, report visibility through onShown and onHidden, and answer
 * through a callback that receives a Pair<Boolean, String>.
 */
package workflow

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.form.MenuItemType
import app.module2.AppModuleHolder
import app.module2.FeatureModule
import optionsdialog.OptionsPicker
import workflowdata.FilterSelection
import workflowdata.UnreadCounts

interface WorkflowFeatureApi {

    fun showFilterSheet(context: Context,
                        selectedIndex: Int,
                        isInboxFlow: Boolean,
                        callback: (FilterSelection) -> Unit)

    fun createInboxFragment(type: WorkflowStatus,
                            title: String,
                            items: List<OptionsPicker.OptionsItem<MenuItemType>>,
                            optionsListener: OptionsPicker.OnChangeListener<MenuItemType>): Fragment

    /**
     * Unlike createInboxFragment, the title, items and listener here all default to null, so only
     * the status is required.
     */
    fun createEvaluationInboxFragment(type: WorkflowStatus,
                                      title: String? = null,
                                      items: List<OptionsPicker.OptionsItem<MenuItemType>>? = null,
                                      optionsListener: OptionsPicker.OnChangeListener<MenuItemType>? = null): Fragment

    fun createRenreTiaFragment(title: String,
                                items: List<OptionsPicker.OptionsItem<MenuItemType>>,
                                optionsListener: OptionsPicker.OnChangeListener<MenuItemType>): Fragment

    /**
     * onResult defaults to a no-op, so a caller can start the fetch without handling the result.
     * The counts it receives may be null.
     */
    fun fetchRenreTiaCount(context: Context, onResult: (UnreadCounts?) -> Unit = {})

    /**
     * This popup receives the selected instance ids, while showMultiSelectPopup receives only
     * their count.
     */
    fun showSelectionPopup(activity: FragmentActivity?,
                                  anchor: View,
                                  lifecycle: androidx.lifecycle.LifecycleOwner,
                                  status: List<WorkflowRecipientType>,
                                  userType: WorkflowUserType,
                                  selectedInstances: List<Int>,
                                  onShown: () -> Unit,
                                  onHidden: () -> Unit,
                                  callback: (Pair<Boolean, String>, SelectionState) -> Unit)

    fun showMultiSelectPopup(activity: FragmentActivity?,
                             anchor: View,
                             lifecycle: androidx.lifecycle.LifecycleOwner,
                             status: List<WorkflowRecipientType>,
                             selectedCount: Int,
                             onShown: () -> Unit,
                             onHidden: () -> Unit,
                             callback: (Pair<Boolean, String>, SelectionState) -> Unit)

    /**
     * This is the only popup that also needs a FragmentManager, and its callback gets no
     * SelectionState.
     */
    fun showBulkAction(activity: FragmentActivity?,
                       anchor: View,
                       lifecycle: androidx.lifecycle.LifecycleOwner,
                       fragmentManager: FragmentManager,
                          status: List<WorkflowRecipientType>,
                          userType: WorkflowUserType,
                          selectedCount: Int,
                          onShown: () -> Unit,
                          onHidden: () -> Unit,
                          callback: (Pair<Boolean, String>) -> Unit)

    fun createWorkflowListIntent(context: Context, status: WorkflowStatus, sportId: Int, userType: WorkflowUserType): Intent


    fun createWorkflowIntent(context: Context, status: WorkflowStatus, instance: Long, userType: WorkflowUserType): Intent

    /**
     * rating defaults to null and isFeedbackOnly defaults to false.
     */
    fun createWorkflowDetailsIntent(context: Context, workflowId: Long, instance: Long, rating: Int? = null, isFeedbackOnly: Boolean = false): Intent

    fun openWorkflowDetails(context: Context, status: WorkflowStatus, instance: Long, userType: WorkflowUserType)

    /**
     * The instance is an Int here but a Long in the intent builders above.
     */
    fun launchWorkflowFlow(context: Context, status: WorkflowStatus, instance: Int, userType: WorkflowUserType)

    /**
     * The codes skip 4, so code and ordinal differ: Deleted has ordinal 3 but code 5. Any mapping
     * must use code.
     */
    enum class WorkflowStatus(val code: Int, val label: String) {
        AssignedToMe(1, "Assigned to me"),
        Ongoing(2, "Ongoing"),
        Finished(3, "Finished"),
        Deleted(5, "Deleted")
    }

    enum class WorkflowUserType(val code: Int) {
        Prospect(1),
        User(2)
    }

    /**
     * The codes run 1, 2, 7, 8, 9, so ordinals cannot stand in for them.
     */
    enum class WorkflowRecipientType(val code: Int) {
        Evaluation(1),
        Others(2),
        ProspectsGeneral(7),
        StudentAthletes(8),
        Staffs(9)
    }

    /**
     * This is the second argument of the showSelectionPopup and showMultiSelectPopup callbacks.
     */
    enum class SelectionState {
        All,
        Partially,
        None
    }

    companion object {
        const val API_NAME = "WorkflowFeatureApi"

        /**
         * Nothing is cached. Each read repeats the lookup and throws if no app module is set or
         * the registered feature does not implement WorkflowFeatureApi.
         */
        val workflowFeatureApi: WorkflowFeatureApi
            get() {
                val appModule = AppModuleHolder.getAppModule()!!
                return appModule.getFeature<FeatureModule>(API_NAME) as WorkflowFeatureApi
            }
    }

}
