/*
 * Registers or unregisters this device's Firebase Cloud Messaging token for a user with the
 * notification service, driven by the TimeRangeListener callbacks. Each call fetches the token
 * asynchronously, wraps it with the user id in FCMData, serializes it to JSON with Gson and
 * enqueues a POST through ApiHelper. PostResultCallback only prints the outcome.
 */
package app.notification2

import android.content.Context
import app.download.ApiHelper
import app.download.JsonBodyRequest
import app.download.ResponseCallback
import app.timing.TimeRangeListener
import com.google.firebase.messaging.FirebaseMessaging
import notification2.FCMData
import com.google.gson.Gson

open class DeviceTokenRegistrar(private val context: Context): TimeRangeListener {

    private fun updateDeviceToken(action: String, userId: Long) {
        // The token task completes later in a callback; a failed fetch ends the update silently,
        // with no retry.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { fcm ->

                if (!fcm.isSuccessful) {
                    return@addOnCompleteListener
                }

                val token = fcm.result
                val fcmData = FCMData(userId, token)
                // Only the exact string "Register" picks the register endpoint; any other action,
                // including a misspelling, unregisters.
                val id = when(action) {
                    "Register" -> "https://notification.service.example/api/UserDeviceToken/RegisterUserDeviceToken"
                    else -> "https://notification.service.example/api/UserDeviceToken/UnregisterUserDeviceToken"
                }
                val params = Gson().toJsonTree(fcmData).asJsonObject

                // Inside this block `this` is the JSON object, which becomes the request body.
                with(params) {

                    val apiRequest = JsonBodyRequest(
                        url = id,
                        headerValue = mapOf(Pair("x-api-token","API_TOKEN_PLACEHOLDER"),
                            Pair("Content-Length", "0")),
                        params = this,
                        responseClass = String::class.java
                    ).apply {
                        method = "POST"
                    }

                    val postResult = PostResultCallback()
                    ApiHelper().enqueue(context, apiRequest, postResult)

                }
            }
    }

    class PostResultCallback: ResponseCallback<String> {
        override fun onResponse(e: Exception?, s: String?) {
            e?.run {
                println(printStackTrace())
            }
            s?.run {
                println("Posted Message: $this")
            }
        }

    }

    /**
     * onStart unregisters the token for the given user and onEnd registers it.
     */
    override fun onStart(userId: Long) {
        updateDeviceToken("Unregister", userId)
    }

    override fun onEnd(userId: Long) {
        updateDeviceToken("Register", userId)
    }

}
