/*
 * Stores one string set under a fixed key in a private SharedPreferences file, opened by name on
 * each call; with a null context, reads give null and writes and removals do nothing.
 */
package active.jfapplicationdata.applicationdata.shareddatasources

import active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces.DataSource

import android.content.Context

class SharedPreferenceStringSetDataSource(
    private val appContext: Context?,
    private val dataName: String,
    private val preferencesKey: String
) : DataSource<Set<String>> {
    /**
     * Passing null as the default makes an absent key read as null.
     */
    override fun getData(): Set<String>? =
        appContext?.getSharedPreferences(dataName, Context.MODE_PRIVATE)
            ?.getStringSet(preferencesKey, null)

    override fun writeData(data: Set<String>) {
        appContext?.getSharedPreferences(dataName, Context.MODE_PRIVATE)
            ?.edit()
            ?.putStringSet(preferencesKey, data)
            ?.apply()
    }

    override fun cleanData() {
        appContext?.getSharedPreferences(dataName, Context.MODE_PRIVATE)
            ?.edit()
            ?.remove(preferencesKey)
            ?.apply()
    }
}
