/*
 * Manages a recruit's documents for DocumentsDataSource: it loads the document listing, adds
 * folders, and renames or removes files. Every method posts its body through the inherited helper
 * together with a Gson type token. Rename and remove share the OperateFilesRequestBody type, and
 * only the listing declares a concrete payload type.
 */
package app.tortarex.api

import android.content.Context
import app.download.ApiHelper
import com.google.gson.reflect.TypeToken
import app.prospect.remote.DocumentsDataSource
import jumpforward.feature.tortarex.data.entity.AddDocumentsFolderRequestBody
import jumpforward.feature.tortarex.data.entity.GetTortaRexCommonRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.OperateFilesRequestBody
import jumpforward.feature.tortarex.data.entity.RecruitDocumentEntity

class DocumentsRemoteSource(context: Context?, apiHelper: ApiHelper) :
    BaseApiService(context, apiHelper), DocumentsDataSource {

    override suspend fun renameFiles(requestBody: OperateFilesRequestBody): GetRecruitBaseResponse<*>? =
        post(
            "https://mobile.recruitportal.example/Prospect/RenameFiles",
            requestBody,
            RenameFilesType()
        )

    override suspend fun removeFiles(requestBody: OperateFilesRequestBody): GetRecruitBaseResponse<*>? =
        post(
            "https://mobile.recruitportal.example/Prospect/RemoveFiles",
            requestBody,
            RemoveFilesType()
        )

    /**
     * The listing is a single RecruitDocumentEntity, not a list, as the DocumentsType token
     * declares.
     */
    override suspend fun getDocuments(requestBody: GetTortaRexCommonRequestBody): GetRecruitBaseResponse<RecruitDocumentEntity>? =
        post(
            "https://mobile.recruitportal.example/Prospect/GetDocuments",
            requestBody,
            DocumentsType()
        )

    override suspend fun addFolder(requestBody: AddDocumentsFolderRequestBody): GetRecruitBaseResponse<*>? =
        post(
            "https://mobile.recruitportal.example/Prospect/AddFolder",
            requestBody,
            AddFolderType()
        )

    /**
     * The star projection leaves the payload type open, so any data these rename, remove and
     * add-folder calls return is not mapped to a model class.
     */
    class RenameFilesType : TypeToken<GetRecruitBaseResponse<*>>()
    class RemoveFilesType : TypeToken<GetRecruitBaseResponse<*>>()
    class DocumentsType : TypeToken<GetRecruitBaseResponse<RecruitDocumentEntity>>()
    class AddFolderType : TypeToken<GetRecruitBaseResponse<*>>()

}
