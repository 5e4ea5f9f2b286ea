/*
 * Keeps a prospect's documents in step between local storage and a remote service. FileTransfer
 * moves the bytes, and the repository handles folder, listing and file-operation requests built
 * from params. Downloads land in a per-version folder keyed by grade, file path and document id,
 * so a cached copy skips the network and older versions are purged before a fetch. The last
 * download job is the only mutable state, and clearCache cancels it.
 */
package prospect.profile

import android.content.Context
import app.download.FileTransfer
import app.prospect.remote.ProspectDocumentsRepository
import app.util.DocumentStorage
import session.SessionStore
import jumpforward.feature.tortarex.data.entity.AddDocumentsFolderRequestBody
import jumpforward.feature.tortarex.data.entity.FileBody
import jumpforward.feature.tortarex.data.entity.GetTortaRexCommonRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.OperateFilesRequestBody
import jumpforward.feature.tortarex.data.entity.RecruitDocumentEntity
import tortarex.model.TortaRexParams
import java.io.File
import java.net.URLEncoder
import kotlinx.coroutines.Job

class ProspectDocumentManager(
    private val context: Context,
    private val repository: ProspectDocumentsRepository,
    private val params: TortaRexParams
) : DocumentUploader {

    /**
     * Only the latest download is kept here; a later downloadFile call replaces it, so clearCache
     * can reach just that one.
     */
    private var downloadJob: Job? = null

    companion object {
        const val documentsRoot = "/Documents"
    }

    /**
     * Reports the usable space of the volume holding the documents root, not a fixed limit.
     */
    override fun getMaxFileSize(): Long {
        return DocumentStorage.resolvePath(context, documentsRoot).usableSpace
    }

    override suspend fun hasPendingUploads(): Boolean {
        return DocumentStorage.hasFiles(context, documentsRoot)
    }

    override fun getCacheFile(path: String): File {
        return DocumentStorage.resolvePath(context, path)
    }

    /**
     * Only the running download is cancelled; files already written stay on disk.
     */
    override fun clearCache() {
        downloadJob?.cancel()
    }

    override suspend fun downloadFile(
        gradeId: Long,
        sportId: Long,
        filePath: String,
        documentId: Long,
        onProgress: ((Float) -> Unit)?
    ): File? {
        // Only the file path is URL-encoded, so slashes and spaces travel as one query value; the
        // numeric ids are appended as they are.
        val url = "https://mobile.prospects.example/Prospect/DownloadDocument?institutionId=" + gradeId +
            "&path=" + URLEncoder.encode(filePath, "UTF-8") + "&jfDataId=" + sportId

        // Blank segments are skipped, so "a/report.pdf/" still yields "report.pdf".
        val fileName = filePath.split("/").lastOrNull { it.isNotBlank() } ?: "unknown.bat"
        // Example: gradeId 7, filePath "a/report.pdf" and documentId 42 give
        // "/Documents/7/a/report.pdf/42/report.pdf", so the file path itself becomes a folder
        // holding one subfolder per version.
        val directoryPath =  "$documentsRoot/$gradeId/$filePath"
        val gradeRoot = DocumentStorage.resolvePath(context, "$documentsRoot/$gradeId")
        val versionDir = DocumentStorage.resolvePath(context, "$directoryPath/$documentId")
        // A path whose canonical form climbs out of the grade folder or the version folder, as
        // ".." segments can, returns null before anything is deleted or fetched.
        if (!isInside(DocumentStorage.resolvePath(context, directoryPath), gradeRoot) ||
            !isInside(File(versionDir, fileName), versionDir)
        ) {
            return null
        }
        // Each document version is stored in its own subfolder named after the document id
        val file = DocumentStorage.resolveFile(
            context = context,
            fileName = fileName,
            directoryPath = "$directoryPath/$documentId"
        )
        // A copy of this exact version already on disk is returned without a network request.
        if (file.exists()) {
            return file
        }
        // Runs before the download so that only this version's folder survives under the file
        // path; every sibling is removed recursively.
        deleteOtherFiles(parentPath = directoryPath, sparedName = documentId.toString())
        val job = FileTransfer.download(url = url, destination = file, onProgress = onProgress)
        downloadJob = job
        // Suspends until the transfer ends; if FileTransfer returns no job, the file is returned
        // without waiting.
        job?.join()
        return file
    }

    /**
     * Returns true only when the repository reports success for creating folder name under
     * parentPath; a null response gives false.
     */
    override suspend fun checkFileExists(parentPath: String, name: String): Boolean {
        val request =AddDocumentsFolderRequestBody(
            sessionHashKey = params.SessionHashKey,
            jfDataId = params.SportID,
            parentPath = parentPath,
            folderName = name
        )
        val response = repository.addDocumentsFolder(request)
        return response?.SuccessInfo?.success == true
    }

    override fun uploadFile(
        file: File,
        jfDataId: Long,
        parentPath: String,
        filename: String,
        onProgress: ((Float) -> Unit)?
    ): Job {
        // Returns without waiting, so the caller owns the job; the session key comes from
        // SessionStore rather than params and is sent empty when absent.
        return FileTransfer.upload(
            url = "https://mobile.prospects.example/Prospect/UploadFile",
            file = file,
            headers = listOf(
                "SessionHashKey" to SessionStore.getSessionHashKey().orEmpty(),
                "ParentPath" to parentPath,
                "NewFileName" to filename,
                "JFDataId" to jfDataId.toString()
            ),
            onProgress = onProgress
        )
    }

    override suspend fun getRecruitDocument(): Pair<Boolean, RecruitDocumentEntity?> {
        val result = repository.getDocuments(
            GetTortaRexCommonRequestBody(
                SessionHashKey = params.SessionHashKey,
                RecruitId = params.RecruitId
            )
        )
        // The data is passed back even when the success flag is false.
        val success = result != null && (result.SuccessInfo?.success == true)
            && (result.Data != null)
        return success to result?.Data
    }

    override suspend fun submitFiles(list: List<FileBody>): Pair<Boolean, String> {
        return executeOperation(list) { body ->
            repository.operateFilesBatch(body)
        }
    }

    override suspend fun submitDocuments(list: List<FileBody>): Pair<Boolean, String> {
        return executeOperation(list) { body ->
            repository.operateFiles(body)
        }
    }

    private suspend fun executeOperation(
        list: List<FileBody>,
        doOnExecute: suspend (OperateFilesRequestBody) -> GetRecruitBaseResponse<*>?
    ): Pair<Boolean, String> {
        // Both submit methods share this path and differ only in which repository call receives
        // the body.
        val body = OperateFilesRequestBody(
            SessionHashKey = params.SessionHashKey,
            Files = list
        )
        val result: GetRecruitBaseResponse<*>? = doOnExecute.invoke(body)

        // A null response counts as failure, and a missing message becomes an empty string.
        return (result != null && (result.SuccessInfo?.success == true)) to
                (result?.SuccessInfo?.message ?: "")
    }

    private fun isInside(child: File, parent: File): Boolean {
        // The appended separator stops "/Documents/70" from matching the parent "/Documents/7" and
        // keeps the parent itself from counting as inside.
        return child.canonicalPath.startsWith(parent.canonicalPath + File.separator)
    }

    private fun deleteOtherFiles(parentPath: String, sparedName: String) {
        val files = DocumentStorage.resolvePath(
            context = context,
            directoryPath = parentPath
        ).listFiles()
        files?.forEach { file ->
            if (file.name != sparedName) {
                file.deleteRecursively()
            }
        }
    }
}
