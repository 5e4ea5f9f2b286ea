/*
 * Keeps one String under key in the file EncryptedPrefs maps dataName to.
 */
package prefs

import android.content.SharedPreferences
import app.sports.model.DataHolder

class StringPref(manager: EncryptedPrefs,dataName:String,private val key:String):DataHolder<String> {

    private val preferences: SharedPreferences? = manager.getPreferences(dataName)

    override fun clear() {
        preferences?.edit()?.remove(key)?.apply()
    }

    override fun getData(): String? {
        // Null both when key is unset and when dataName is unknown.
        return preferences?.getString(key, null)
    }

    override fun setData(data: String) {
        preferences?.edit()?.putString(key, data)?.apply()
    }
}
