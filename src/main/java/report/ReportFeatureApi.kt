package report

import app.module2.FeatureModule

/** The report feature, registered by the app module under its own id. */
class ReportFeatureApi : FeatureModule("ReportFeatureApi")
