package app.download

import android.content.Context
import android.content.Intent
import android.util.Log
import android.webkit.WebResourceRequest
import androidx.core.content.FileProvider
import session.SessionStore
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.File
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import lz.h0_2
import lz.k_2
import lz.l_2
import org.json.JSONObject
import vy.b0_2
import vy.d0_2
import vy.e0_2
import vy.e_2
import vy.f0_2
import vy.v_2
import vy.x_2
import vy.y_2

object FileTransfer {

    private val TAG: String? = FileTransfer::class.simpleName

    /**
     * The request executes synchronously on the calling thread, and only the copy runs on
     * Dispatchers.IO. Returns null if the request fails or has no body.
     */
    fun download(
        url: String,
        destination: File,
        onProgress: ((percentage: Float) -> Unit)? = null
    ): Job? {
        val response = fetchResponse(url) ?: return null
        val body = response.n() ?: return null

        return downloadTo(body.q(), destination) {
            // This is float division, so a zero divisor gives Infinity or NaN instead of throwing.
            onProgress?.run { invoke(it.toFloat() / body.g()) }
        }
    }

    private fun downloadTo(source: l_2, destination: File, onProgress: ((downloaded: Long) -> Unit)? = null): Job =
        GlobalScope.launch(Dispatchers.IO) {
            var sink: k_2? = null
            try {
                sink = h0_2.d(h0_2.s(destination, false))

                // At most 1024 bytes are read per step.
                val downloadBuffer = 1024L
                var totalRead = 0L

                while (true) {
                    val read = source.m1(sink.X(), downloadBuffer)

                    // -1 ends the stream. Cancellation also exits the loop, and the finally block
                    // then deletes the file.
                    if (read == -1L || !isActive) {
                        break
                    }

                    totalRead += read
                    onProgress?.invoke(totalRead)
                }

            } catch (e: Exception) {
                // The error is swallowed, so the job still completes normally, but the partial
                // file is deleted.
                Log.e(TAG, "Download attachment failed", e)
                sink?.close()
                destination.delete()
            } finally {
                if (sink?.isOpen == true) {
                    sink.close()
                }
                // A cancelled download leaves no partial file behind
                if (!isActive) {
                    destination.delete()
                }
            }
        }

    private fun fetchForRequest(request: WebResourceRequest): f0_2? {
        val url = request.url
        return if (url != null) fetchResponse(url.toString()) else null
    }

    private fun fetchResponse(url: String): f0_2? {
        val httpUrl = v_2.k.l(url)
        return if (httpUrl != null) {
            // The query parameters are posted as a flat JSON object
            val headers = httpUrl.R().joinToString(",", "{", "}") {
                val value = httpUrl.P(it)
                "${JSONObject.quote(it)}: ${JSONObject.quote(value ?: "")}"
            }
            // The full url, query included, is still the target.
            postJson(httpUrl.toString(), headers)
        } else null
    }

    /**
     * Any exception is logged and turns into null, the same result as a missing response.
     */
    private fun postJson(url: String, body: String): f0_2? {

        var httpResponse: f0_2? = null
        try {
            val request = d0_2
                .a_2()
                .B(url)
                .a("x-loggedinuserid", "${SessionStore.getUserId()}")
                .a("X-JFSessionId", SessionStore.getSessionId())
                .r(e0_2.a.b(body, x_2.e.d("application/json; charset=utf-8")))
                .b()

            httpResponse = FirebasePerfOkHttpClient.execute(b0_2().c(request))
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
        // Nothing is sent until the caller starts or joins the job.
        return GlobalScope.launch(Dispatchers.IO, CoroutineStart.LAZY) {
            try {
                val requestBodyBuilder = y_2.a_2()
                    .g(y_2.l)

                headers.forEach {
                    requestBodyBuilder.a(it.first, it.second)
                }

                val body = requestBodyBuilder
                    .b("UploadFile", file.name,
                        e0_2.a.a(file, y_2.l))
                    .f()

                // Assigned before execute writes the body, so the progress callback can cancel the
                // call.
                var call: e_2? = null
                val contentLength = body.a()
                val countingRequestBody = ProgressRequestBody(body, onProgress = {
                    // Abort the request once the job has been cancelled
                    if (!isActive) {
                        call?.cancel()
                    }
                    onProgress?.invoke(it.toFloat() / contentLength)
                })

                val request = d0_2.a_2()
                    .B(url)
                    .r(countingRequestBody)
                    .b()

                call = b0_2().c(request)
                val response = FirebasePerfOkHttpClient.execute(call)

                response.n()?.r()
            } catch (e: Exception) {
                Log.e(TAG, "upload file error:", e)
            }
        }
    }

    fun viewFileIntent(context: Context, file: File, mimeType: String): Intent {
        // The authority must match a FileProvider declared as packageName plus ".provider", and
        // the file must lie under its configured paths, or this throws.
        val fileUri = FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(fileUri, mimeType)

        // Without this grant the receiving app cannot open the content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        return intent
    }

    fun shareFileIntent(context: Context, file: File, mimeType: String): Intent {
        val fileUri = FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
        val intent = Intent(Intent.ACTION_SEND)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // NEW_TASK allows starting this from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(Intent.EXTRA_STREAM, fileUri)
        intent.type = mimeType

        return intent
    }
}
