/*
 * Fetches the other-user option list through OtherUserOptionsApiHelper in a coroutine and reports
 * it through two live values: the returned one receives the list on success, and the caller's
 * errorData receives a failure message.
 */
package app.calendar.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import app.base.MutableLiveValue
import jumpforward.feature.calendar.R
import jumpforward.feature.calendar.data.CalendarModels
import kotlinx.coroutines.launch

class OtherUserOptionsRepository(private val apiHelper: OtherUserOptionsApiHelper) {

    fun fetchOtherUserOptions(
        context: Context,
        errorData: MutableLiveValue<String>
    ): LiveData<List<CalendarModels.OtherUserOption>?> {
        val result = MutableLiveValue<List<CalendarModels.OtherUserOption>?>()
        apiHelper.launch {
            val response = apiHelper.getOtherUserOptions(context)
            if (response != null) {
                // If successInfo is null, nothing is posted to either value, so the returned value
                // stays unset.
                response.successInfo?.let {
                    if (!it.success) { // case false
                        errorData.postValue(it.message)
                    } else { // case true
                        result.postValue(response.data)
                    }
                }
            } else {
                // A null response counts as a network failure and gets the check-network text.
                errorData.setValue(context.getString(R.string.error_check_network))
            }
        }

        return result
    }
}
