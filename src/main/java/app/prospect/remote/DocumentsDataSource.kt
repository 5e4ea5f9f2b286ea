/*
 * Declares four suspend calls for a prospect's documents: one read and three writes (rename,
 * remove and add a folder).
 */
package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.AddDocumentsFolderRequestBody
import jumpforward.feature.tortarex.data.entity.GetTortaRexCommonRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.OperateFilesRequestBody
import jumpforward.feature.tortarex.data.entity.RecruitDocumentEntity

/**
 * The calls of DocumentsRemoteSource, the remote source of this part of the prospect profile.
 */
interface DocumentsDataSource {
    /**
     * Rename and remove take the same body type. Their star-projected wrapper gives callers no
     * typed payload; only getDocuments returns a typed entity.
     */
    suspend fun renameFiles(requestBody: OperateFilesRequestBody): GetRecruitBaseResponse<*>?

    suspend fun removeFiles(requestBody: OperateFilesRequestBody): GetRecruitBaseResponse<*>?

    suspend fun getDocuments(requestBody: GetTortaRexCommonRequestBody): GetRecruitBaseResponse<RecruitDocumentEntity>?

    suspend fun addFolder(requestBody: AddDocumentsFolderRequestBody): GetRecruitBaseResponse<*>?
}
