package prefs

import app.module2.FeatureModule

/** The preferences feature, registered by the app module under its own id. */
class PrefsFeatureApi : FeatureModule("PrefsFeatureApi")
