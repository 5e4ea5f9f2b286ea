/*
 * Sets up the application's top-level module. The constructor passes a fixed module name and the
 * application to BaseAppModule. The init block then registers a new instance of each feature
 * module through registerFeature, eighteen in all.
 */
package app.module

import app.appcore.MessageFeatureApi
import app.compliance2.ComplianceFeatureApiImpl
import app.config.SettingFeatureApi
import app.config5.FenroVanFeatureApiImpl
import app.dashboard.feature.DashboardFeature
import app.module2.BaseAppModule
import app.zentezo.config.ZenteZoFeatureApiImpl
import coach2.CoachFeatureApiImpl
import ixlevex.IxleVexFeature
import com.vallelor.college.JumpForwardApplication
import dordetra.api.DordeTraFeatureApi
import jumpforward.feature.calendar.CalendarFeature
import jumpforward.feature.contactsmanagement.ContactsManagementFeature
import jumpforward.feature.workflow.WorkflowFeatureApiImpl
import notification3.NotificationFeatureApi
import prefs.PrefsFeatureApi
import tortarex.TortaRexFeatureImpl
import report.ReportFeatureApi
import signin.SignInFeature
import walkthrough.WalkThroughFeatureApiImpl

class JumpForwardAppModule(application: JumpForwardApplication) :
    BaseAppModule(MODULE_NAME, application) {
    /**
     * Kotlin runs the BaseAppModule constructor before this block, so registerFeature is called on
     * an already constructed base.
     */
    init {

        // Register Features:
        registerFeature(MessageFeatureApi())
        registerFeature(PrefsFeatureApi())
        registerFeature(TortaRexFeatureImpl())
        registerFeature(WalkThroughFeatureApiImpl())
        registerFeature(ReportFeatureApi())
        registerFeature(SignInFeature())
        registerFeature(NotificationFeatureApi())
        // This is the concrete DordeTraFeatureApi from dordetra.api, not the contract interface
        // with the same simple name in app.velviren.
        registerFeature(DordeTraFeatureApi())
        registerFeature(ZenteZoFeatureApiImpl())
        registerFeature(FenroVanFeatureApiImpl())
        registerFeature(CoachFeatureApiImpl())
        registerFeature(ComplianceFeatureApiImpl())
        registerFeature(DashboardFeature())
        registerFeature(CalendarFeature())
        registerFeature(SettingFeatureApi())
        registerFeature(WorkflowFeatureApiImpl())
        registerFeature(ContactsManagementFeature())
        registerFeature(IxleVexFeature())
    }


    companion object {
        /**
         * Passed to the base constructor above; as a compile-time constant it is inlined there.
         */
        private const val MODULE_NAME = "JumpForwardAppModule"
    }

}
