package app.tortarex.api

import android.content.Context
import app.download.ApiHelper
import app.download.JsonBodyRequest
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

abstract class BaseApiService(
    val context: Context?,
    private val apiHelper: ApiHelper
) {
    /**
     * Serializes [body] to JSON when present and sends it to [url]; returns null when there is no context.
     */
    suspend fun <T, R> post(
        url: String,
        body: T?,
        responseType: TypeToken<R>
    ): R? {
        // With a null context the block is skipped, nothing is sent and the caller gets null.
        return context?.run {
            val builder = GsonBuilder().serializeNulls()
            // A null body gives null request params, so nothing is serialized.
            val requestParams = body?.let { builder.create().toJsonTree(it).asJsonObject }
            apiHelper.execute(this, JsonBodyRequest(url, requestParams, responseType))
        }
    }
}
