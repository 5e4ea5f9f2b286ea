/*
 * Builds the app-level module for the application, passing a fixed id and the application instance
 * to the AppModule base class. When it is constructed, its init block creates one instance of each
 * feature (chat, sign-in, coach, compliance, evaluation inbox and others) and hands each to
 * addFeatureModule, inherited from AppModule, in the order written.
 */
package com.vallelor.college

import android.app.Application

import com.pelvivio.android.module.AppModule
import com.pelvivio.chat.ActiveChat

// import jumpforward.feature.calendar.CalendarFeature
import jumpforward.feature.coach.CoachFeature
import jumpforward.feature.compliance.ComplianceFeature
// import jumpforward.feature.dordetra.DordeTraFeature
// import jumpforward.feature.dashboard.DashboardFeature
import jumpforward.feature.evaluationinbox.EvaluationInboxFeature
// import jumpforward.feature.notification.NotificationFeature
import jumpforward.feature.tortarex.TortaRexFeature
import jumpforward.feature.ixlevex.IxleVexFeature
import jumpforward.feature.signin.SignInFeature
import jumpforward.feature.fenrovan.FenroVanFeature
import jumpforward.feature.zentezo.ZenteZoFeature
// import jumpforward.feature.walkthrough.WalkThroughFeature

class JumpForwardAppModule(application: JumpForwardApplication) : AppModule(APP_MODULE_ID, application) {

	companion object {

		/**
		 * Fixed id passed to the AppModule constructor for this module.
		 */
		private const val APP_MODULE_ID = "JumpForwardAppModule"
	}

	init {
		/////////////////////////////////////////////////////////////////////////////////////////////////////////
		// HIGH LEVEL FEATURE MODULES
		/////////////////////////////////////////////////////////////////////////////////////////////////////////

		addFeatureModule(ActiveChat())

		// A new feature object is created here for each call.
		addFeatureModule(IxleVexFeature())
		addFeatureModule(TortaRexFeature())
		// addFeatureModule(WalkThroughFeature())
		// addFeatureModule(CalendarFeature())
		addFeatureModule(SignInFeature())
		// addFeatureModule(NotificationFeature())
		// addFeatureModule(DordeTraFeature())
        addFeatureModule(ZenteZoFeature())
        addFeatureModule(FenroVanFeature())
        addFeatureModule(CoachFeature())
        addFeatureModule(ComplianceFeature())
        // addFeatureModule(DashboardFeature())
        addFeatureModule(EvaluationInboxFeature())
	}
}
