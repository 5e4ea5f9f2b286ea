/*
 * Keeps one string set under key in the file EncryptedPrefs maps dataName to.
 */
package prefs

import android.content.SharedPreferences
import app.sports.model.DataHolder

class StringSetPref(manager: EncryptedPrefs,dataName: String,private val key:String):DataHolder<Set<String>> {
    private val preferences: SharedPreferences? = manager.getPreferences(dataName)

    override fun clear() {
        preferences?.edit()?.remove(key)?.apply()
    }

    override fun getData(): Set<String>? {
        // Null both when key is unset and when dataName is unknown.
        return preferences?.getStringSet(key, null)
    }

    override fun setData(data: Set<String>) {
        preferences?.edit()?.putStringSet(key, data)?.apply()
    }
}
