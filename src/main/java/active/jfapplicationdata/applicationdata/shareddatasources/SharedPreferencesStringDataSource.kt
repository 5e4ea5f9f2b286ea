/*
 * Stores one string under a fixed key in a private SharedPreferences file named by preferenceName;
 * a null context makes reads return null and writes and removals do nothing.
 */
package active.jfapplicationdata.applicationdata.shareddatasources

import active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces.DataSource

import android.content.Context

class SharedPreferencesStringDataSource(
    private val appContext: Context?,
    private val preferenceName: String,
    private val preferencesKey: String
) : DataSource<String> {
    /**
     * Null is the default, so an absent key reads as null rather than as an empty string.
     */
    override fun getData(): String? =
        appContext?.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
            ?.getString(preferencesKey, null)

    override fun writeData(data: String) {
        appContext?.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
            ?.edit()
            ?.putString(preferencesKey, data)
            ?.apply()
    }

    override fun cleanData() {
        appContext?.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
            ?.edit()
            ?.remove(preferencesKey)
            ?.apply()
    }
}
