/*
 * Manages a prospect's documents through DocumentsDataSource: adding a folder, listing documents
 * and two file operations. Each is a suspend call whose response is returned as received.
 */
package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.AddDocumentsFolderRequestBody
import jumpforward.feature.tortarex.data.entity.GetTortaRexCommonRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.OperateFilesRequestBody
import jumpforward.feature.tortarex.data.entity.RecruitDocumentEntity

class ProspectDocumentsRepository internal constructor(
    private val dataSource: DocumentsDataSource
) {

    /**
     * Because the response type is star-projected, callers can inspect the response but cannot
     * read its payload as any specific type.
     */
    suspend fun addDocumentsFolder(request: AddDocumentsFolderRequestBody): GetRecruitBaseResponse<*>? {
        return dataSource.addFolder(request)
    }

    /**
     * Takes the shared common request body.
     */
    suspend fun getDocuments(request: GetTortaRexCommonRequestBody): GetRecruitBaseResponse<RecruitDocumentEntity>? {
        return dataSource.getDocuments(request)
    }

    suspend fun operateFiles(request: OperateFilesRequestBody): GetRecruitBaseResponse<*>? {
        return dataSource.removeFiles(request)
    }

    suspend fun operateFilesBatch(request: OperateFilesRequestBody): GetRecruitBaseResponse<*>? {
        return dataSource.renameFiles(request)
    }
}
