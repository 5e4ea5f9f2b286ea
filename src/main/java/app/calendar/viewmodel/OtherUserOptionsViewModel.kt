/*
 * Exposes the option fetch to the UI; each call builds a fresh repository and a fresh returned
 * value, while all calls share one lazily created errorData.
 */
package app.calendar.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.base.MutableLiveValue
import jumpforward.feature.calendar.data.CalendarModels

class OtherUserOptionsViewModel: ViewModel() {

    val errorData by lazy {
        MutableLiveValue<String>()
    }

    fun fetchOtherUserOptions(context: Context): LiveData<List<CalendarModels.OtherUserOption>?> {
        val repository =
            OtherUserOptionsRepository(OtherUserOptionsApiHelper())
        return repository.fetchOtherUserOptions(context, errorData)
    }
}
