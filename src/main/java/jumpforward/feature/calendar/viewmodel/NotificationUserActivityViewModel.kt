/*
 * Exposes the user list as LiveData and keeps one errorData for every request made through this
 * ViewModel.
 */
package jumpforward.feature.calendar.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import jumpforward.feature.calendar.data.CalendarModels

class NotificationUserActivityViewModel : ViewModel()  {

    val errorData : MutableLiveData<String> by lazy { MutableLiveData<String>() }

    fun getUsers(context: Context) : LiveData<List<CalendarModels.OtherUserOption>>{
        // Each call builds a new helper and repo, starting a separate request and returning a
        // separate LiveData, while all errors go to the same errorData.
        return NotificationUserActivityViewModelRepo(NotificationUserActivityApiHelper()).getUsers(context, errorData)
    }
}
