/*
 * Turns the helper's suspend call into LiveData: it launches the request on the helper's scope and
 * returns an empty LiveData at once, filling it later.
 */
package jumpforward.feature.calendar.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import jumpforward.feature.calendar.R
import jumpforward.feature.calendar.data.CalendarModels

import kotlinx.coroutines.launch

class NotificationUserActivityViewModelRepo constructor(private val apiHelper: NotificationUserActivityApiHelper) {

    fun getUsers(context: Context,
                 errorData : MutableLiveData<String>) : LiveData<List<CalendarModels.OtherUserOption>> {

        val otherUserOptionList = MutableLiveData<List<CalendarModels.OtherUserOption>>()
        // The api helper is itself the coroutine scope for the request
        apiHelper.launch {
            val userFetchResponse = apiHelper.getUsers(context)
            // A null response becomes a network error message; a response without successInfo
            // changes neither LiveData.
            if (userFetchResponse != null) {
                userFetchResponse.successInfo?.let { successInfo ->
                    if (!successInfo.isSuccess){
                        // Assigning value works only on the main thread, so this relies on the
                        // helper's scope running there; the null branch uses postValue, which
                        // works from any thread.
                        errorData.value = successInfo.message
                    }
                    else{
                        otherUserOptionList.value = userFetchResponse.data
                    }
                }
            } else errorData.postValue(context.getString(R.string.error_check_network))
        }
        // Returned before the request finishes, so observers get nothing until success data
        // arrives.
        return otherUserOptionList
    }
}
