/*
 * Moves files between device and server with OkHttp and builds intents to open or share a local
 * file. A download runs a blocking POST whose JSON body comes from the URL's query parameters,
 * then streams the response into a file on a GlobalScope IO coroutine; an upload sends a multipart
 * form on a lazily started one. Both report progress as a fraction of content length and stop when
 * their Job is cancelled.
 */
package app.download

import android.content.Context
import android.content.Intent
import android.util.Log
import android.webkit.WebResourceRequest
import androidx.core.content.FileProvider
import session.SessionStore
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okio.BufferedSink
import okio.BufferedSource
import okio.buffer
import okio.sink
import org.json.JSONObject
import app.net.ServerOverride
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

object FileTransfer {

    private val TAG: String? = FileTransfer::class.simpleName

    /**
     * Runs the request on the calling thread and returns null when the URL cannot be parsed, the
     * call throws, the status is not 2xx or there is no body; only the file copy runs in the Job.
     */
    fun download(
        url: String,
        destination: File,
        onProgress: ((percentage: Float) -> Unit)? = null
    ): Job? {
        val response = fetchResponse(url) ?: return null
        if (!response.isSuccessful) {
            response.close()
            return null
        }
        val body = response.body ?: return null

        return downloadTo(body.source(), destination) {
            // Progress is bytes so far over content length, e.g. 512 of 2048 gives 0.25; with an
            // unknown length (-1) no progress is reported.
            onProgress?.run { if (body.contentLength() >= 0) invoke(it.toFloat() / body.contentLength()) }
        }
    }

    /**
     * Opens destination for overwrite rather than append, copies in reads of up to 1024 bytes and
     * reports the running total after each read.
     */
    private fun downloadTo(source: BufferedSource, destination: File, onProgress: ((downloaded: Long) -> Unit)? = null): Job =
        GlobalScope.launch(Dispatchers.IO) {
            var sink: BufferedSink? = null
            try {
                sink = destination.sink(false).buffer()

                val downloadBuffer = 1024L
                var totalRead = 0L

                while (true) {
                    // Bytes are read straight into the sink's buffer and written to the file when
                    // the sink is closed in finally.
                    val read = source.read(sink.buffer, downloadBuffer)

                    // Checking isActive here lets cancelling the Job stop the copy between reads.
                    if (read == -1L || !isActive) {
                        break
                    }

                    totalRead += read
                    onProgress?.invoke(totalRead)
                }

            } catch (e: Exception) {
                Log.e(TAG, "Download attachment failed", e)
                sink?.close()
                // On any read or write failure the partly written file is removed.
                destination.delete()
            } finally {
                if (sink?.isOpen == true) {
                    sink.close()
                }
                source.close()
                // A cancelled download leaves no partial file behind
                if (!isActive) {
                    destination.delete()
                }
            }
        }

    private fun fetchForRequest(request: WebResourceRequest): Response? {
        val url = request.url
        return if (url != null) fetchResponse(url.toString()) else null
    }

    private fun fetchResponse(url: String): Response? {
        val httpUrl = url.toHttpUrlOrNull()
        return if (httpUrl != null) {
            // The query parameters are posted as a flat JSON object
            val headers = httpUrl.queryParameterNames.joinToString(",", "{", "}") {
                val value = httpUrl.queryParameter(it)
                "${JSONObject.quote(it)}: ${JSONObject.quote(value ?: "")}"
            }
            postJson(httpUrl.toString(), headers)
        } else null
    }

    private fun postJson(url: String, body: String): Response? {

        var httpResponse: Response? = null
        try {
            // Each call carries the user id and session id from SessionStore as headers and posts
            // body as UTF-8 JSON.
            val request = Request
                .Builder()
                .url(ServerOverride.rewrite(url))
                .addHeader("x-loggedinuserid", "${SessionStore.getUserId()}")
                .addHeader("X-JFSessionId", SessionStore.getSessionId()!!)
                .post(body.toRequestBody("application/json; charset=utf-8".toMediaType()))
                .build()

            httpResponse = FirebasePerfOkHttpClient.execute(OkHttpClient().newCall(request))
        } catch (e: Exception) {
            Log.e(TAG, "download attachment error:", e)
        }
        return httpResponse
    }

    fun upload(
        url: String,
        file: File,
        headers: List<Pair<String, String>>,
        onProgress: ((percentage: Float) -> Unit)? = null
    ): Job {
        // The Job is created LAZY, so nothing is sent until the caller starts or joins it.
        return GlobalScope.launch(Dispatchers.IO, CoroutineStart.LAZY) {
            try {
                val requestBodyBuilder = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)

                headers.forEach {
                    requestBodyBuilder.addFormDataPart(it.first, it.second)
                }

                val body = requestBodyBuilder
                    .addFormDataPart("UploadFile", file.name,
                        file.asRequestBody(MultipartBody.FORM))
                    .build()

                // Declared before the progress body so its callback can cancel the request, which
                // is in flight while the blocking execute writes the body.
                var call: Call? = null
                val contentLength = body.contentLength()
                // Progress is the value ProgressRequestBody passes divided by the multipart
                // length, e.g. 300 of 1200 is 0.25.
                val countingRequestBody = ProgressRequestBody(body, onProgress = {
                    // Abort the request once the job has been cancelled
                    if (!isActive) {
                        call?.cancel()
                    }
                    onProgress?.invoke(it.toFloat() / contentLength)
                })

                val request = Request.Builder()
                    .url(ServerOverride.rewrite(url))
                    .post(countingRequestBody)
                    .build()

                call = OkHttpClient().newCall(request)
                val response = FirebasePerfOkHttpClient.execute(call)
                val successful = response.isSuccessful

                // A non-2xx code becomes an IOException so it takes the same path as a network
                // failure.
                response.body?.close()
                if (!successful) throw IOException("upload file error: ${response.code}")
            } catch (e: Exception) {
                Log.e(TAG, "upload file error:", e)
                // Cancelling the Job with the error as cause lets a caller tell a failed upload
                // from a completed one.
                cancel("upload file error", e)
            }
        }
    }

    fun viewFileIntent(context: Context, file: File, mimeType: String): Intent {
        // The authority, package name plus .provider, must match a FileProvider declared in the
        // manifest, or getUriForFile throws.
        val fileUri = FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(fileUri, mimeType)

        // The read grant lets the receiving app open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        return intent
    }

    fun shareFileIntent(context: Context, file: File, mimeType: String): Intent {
        val fileUri = FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
        val intent = Intent(Intent.ACTION_SEND)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // NEW_TASK allows the intent to be started from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(Intent.EXTRA_STREAM, fileUri)
        intent.type = mimeType

        return intent
    }
}
