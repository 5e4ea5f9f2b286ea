package addfile

import android.content.Context
import app.base.BaseViewModel
import app.base.MutableLiveValue
import androidx.lifecycle.viewModelScope
import util.OlympicEventsStoreImpl
import java.io.File
import java.util.ArrayDeque
import java.util.Queue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import prospect.profile.DocumentUploader

class UploadManager(
    private val profileDoc: DocumentUploader,
) : BaseViewModel() {

    var isPaused = false
    var isActive = false

    private val maxConcurrent = 3  // concurrency limit

    var parentId = -1L
    var folderPath = ""

    val uploadsDone = MutableLiveValue(false)

    /** The screen's rows with their jobs, kept with the jobs across configuration changes. */
    var items: List<UploadItem>? = null

    /** Jobs waiting for execution. */
    private val pendingJobs: Queue<Job> = ArrayDeque()

    /** Jobs currently running. */
    private val runningJobs: Queue<Job> = ArrayDeque()

    /** Starts the given job and handles completion callbacks. */
    private fun startJob(job: Job) {
        // Each finished job hands its slot to the next pending job; uploadsDone is set only when
        // nothing is pending and every running job has completed.
        job.invokeOnCompletion {
            // When a job completes, start the next pending job if any
            pendingJobs.poll()?.let { nextJob ->
                runningJobs.add(nextJob)
                startJob(job = nextJob)
            } ?: run {
                // If all running jobs are completed, mark uploads as done
                if (runningJobs.all { it.isCompleted }) {
                    uploadsDone.postValue(true)
                    runningJobs.clear()
                }
            }
        }
        job.start()
    }

    /** Returns true if the file size exceeds 10MB. */
    fun isLargeFile(uri: String): Boolean {
        val file = File(uri)
        // The threshold is 10 * 1024 * 1024 = 10,485,760 bytes; a missing file reports length 0,
        // so it never counts as large.
        return file.length() > 10 * 1024 * 1024 // 10 MB
    }

    /** Removes the given job from pending queue. */
    fun removePending(job: Job) {
        pendingJobs.remove(job)
    }

    /** Starts pending uploads up to the concurrency limit. */
    fun startPending() {
        // Starts at most maxConcurrent jobs per call, fewer when the pending queue runs out.
        repeat(maxConcurrent) {
            pendingJobs.poll()?.let { job ->
                runningJobs.add(job)
                startJob(job = job)
            }
        }
    }

    /** Enqueues a new upload job. */
    fun enqueueUpload(uri: String, fileName: String, progress: (Float) -> Unit): Job =
        profileDoc.uploadFile(
            File(uri),
            parentId,
            folderPath,
            fileName
        ) { fl -> viewModelScope.launch(Dispatchers.Main) { progress(fl) } }.also {
            // Progress values are relayed on the main dispatcher; the job joins the queue for
            // startPending or a finishing job to take.
            pendingJobs.add(it)
        }

    /** Runs the clean-up of the store created for the given context. */
    fun cleanUp(context: Context) {
        OlympicEventsStoreImpl(context).clear()
    }

    /** Extracts the file name from a given URI string. */
    fun getFileName(uri: String): String = uri.split("/")
        .lastOrNull { it.isNotBlank() }
        ?: "unknown.bat"
}
