/*
 * Holds the state for a screen that adds a new guest or edits an existing one, talking to the
 * server through JSON HTTP POSTs. loadAddGuestQuestions or loadEditGuestQuestions fetches
 * questions or a guest's saved details, seeds answers into the private saveGuestRequest, records
 * its userId and posts the response. setAnswer then updates that same request as the user edits.
 * saveGuest serializes it for a new guest, while updateGuest maps it into GuestInfoSaveData for an
 * existing one. Every network callback uses postValue and posts null on failure, so observers must
 * treat a null value as an error.
 */
package jumpforward.feature.dordetra.framework.viewmodels

import active.jfapplicationdata.GlobalAppData
import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import jumpforward.feature.dordetra.domain.models.Answer
import jumpforward.feature.dordetra.domain.models.DordeTraModels
import jumpforward.feature.dordetra.domain.models.CustomQuestion
import jumpforward.feature.dordetra.domain.models.FetchGuestInfoResponse
import jumpforward.feature.dordetra.domain.models.GuestInfoModel
import jumpforward.feature.dordetra.domain.models.GuestInfoSaveData
import jumpforward.feature.dordetra.domain.models.IQuestionItem
import jumpforward.feature.dordetra.domain.models.SaveGuestInfoRequestBody
import jumpforward.foundation.network.helper.CompletionHandler
import jumpforward.foundation.network.helper.JsonApiHelper
import jumpforward.foundation.network.helper.JsonApiRequest

class AddGuestViewModel : ViewModel() {

    companion object {
        const val TAG = "AddGuestViewModel"
        /**
         * Sentinel compared with the session sport id and with guest ids. It is also used as the
         * question id for the essential fields in setEssentialQuestionsAnswers.
         */
        const val EMPTY_INT = -1
        /**
         * Sentinel compared with the session hash key. It is a literal word, not an empty string,
         * so only this exact text makes the network methods return early.
         */
        const val EMPTY_STRING = "EMPTY_STRING"
    }

    /**
     * Set by setAnswer and cleared by resetModel; nothing in this class reads it.
     */
    var hasDataModelChanged: Boolean = false


    /**
     * The last number of each entry matches the type id that setEssentialQuestionsAnswers uses for
     * that field: 9 for relationship, 7 for first name and 8 for last name.
     */
    val essentialQuestions =
        listOf(DordeTraModels.Question(1, "Relationship", true, true, 3, 9),
        DordeTraModels.Question(2, "First name", true, true, 2, 7),
        DordeTraModels.Question(3, "Last name", true, true, 2, 8))

    /**
     * Filled by callers. It is read by containsInvalidInput and
     * getHaveAllRequiredQuestionsBeenFulfilled, and emptied by resetModel.
     */
    var questionItems: MutableList<IQuestionItem> = mutableListOf()
    /**
     * One request is shared by the add and edit flows and is never replaced, so answers build up
     * across loads and setAnswer calls.
     */
    private val saveGuestRequest = DordeTraModels.SaveGuestRequest()

    val data by lazy {
        MutableLiveData<DordeTraModels.AddGuestResponse?>()
    }

    val saveResponse by lazy {
        MutableLiveData<DordeTraModels.SaveGuestResponse?>()
    }

    private val requiredFields = mutableListOf<Triple<Int, Int, Int>>()



    val guestDetail by lazy {
        MutableLiveData<GuestInfoModel?>()
    }

    val updateGuestResponse by lazy {
        MutableLiveData<DordeTraModels.SaveGuestResponse?>()
    }

    /**
     * True if either loaded response enables custom questions for immediate family, or if the
     * relationship id is absent from the shared exclusion list (compared ignoring case). For
     * example, relationship "12" with both flags false or missing gives false, and relationship
     * "1" gives true.
     */
    fun getShouldShowCustomQuestion(): Boolean {
        return (data.value?.showCustomQuestionsToImmediateFamily == true)
            || (guestDetail.value?.showCustomQuestionsToImmediateFamily == true)
            || personTypeIDsForNoNeedToShowCustomQuestions.none { it.equals(saveGuestRequest.relationshipId, ignoreCase = true) }
    }

    /**
     * Marks the first invalid item and returns its yLocation. Items after it keep whatever
     * isInvalidInput value they had. Returns -1 when every item is valid or the list is empty.
     */
    fun containsInvalidInput(): Int {
        questionItems.forEach {
            if (!it.isValidInput) {
                it.isInvalidInput = true
                return it.yLocation
            } else {
                it.isInvalidInput = false
            }
        }
        return EMPTY_INT
    }

    fun loadAddGuestQuestions(context: Context) {

        val sessionHashKey = GlobalAppData.getSessionHashKey()
        val sportId = GlobalAppData.getSportId()
        // Returns without posting anything, so observers of data get no callback in this case.
        if (sessionHashKey == EMPTY_STRING || sportId == EMPTY_INT) {
            return
        }
        val jsonData = JsonObject()
        jsonData.addProperty("SessionHashKey", sessionHashKey)
        jsonData.addProperty("SportID", sportId)
        val jsonApiHelper = JsonApiHelper()
        jsonApiHelper.httpPost(
            context,
            JsonApiRequest(
                "https://mobile.compapp.example/DordeTra/AddGuest",
                jsonData,
                DordeTraModels.AddGuestResponse::class.java
            ),
            object : CompletionHandler<DordeTraModels.AddGuestResponse>() {
                override fun onHandle(error: Exception?, result: DordeTraModels.AddGuestResponse?) {
                    if (error == null && result != null) {
                        // complete
                        initializeAnswers(result)
                        saveGuestRequest.userId = result.userId.toString()
                        data.postValue(result)
                    } else {
                        // error
                        data.postValue(null)
                    }
                }
            })
    }


    /**
     * Required custom questions are skipped while custom questions are hidden. An empty item list
     * yields true.
     */
    fun getHaveAllRequiredQuestionsBeenFulfilled(): Boolean {

        for (questionItem in questionItems) {
            if (questionItem.isRequired) {
                if (questionItem.isCustomQuestion && !getShouldShowCustomQuestion()) {
                    continue
                }
                if (!questionItem.isFulfilled) {
                    return false
                }
            }
        }

        return true
    }

    /**
     * Every custom question gets a default answer, but among the default questions only those with
     * typeId 1 do.
     */
    private fun initializeAnswers(result: DordeTraModels.AddGuestResponse) {
        result.customQuestions?.forEach {
            setDefaultAnswer(it)
         }

        result.defaultQuestions?.filter { it.typeId == 1 }?.forEach {
               setDefaultAnswer(it)
        }
    }

    /**
     * A question lacking questionId, type or typeId is skipped. Type 2 is seeded with an empty
     * string and every other type with "-1". The typeId is passed as the first argument and the
     * questionId as the second.
     */
    private fun setDefaultAnswer(it: DordeTraModels.Question) {
        it.questionId?.let {questionId ->
            it.type?.let { questionType ->
                it.typeId?.let { questionTypeId ->
                    when (questionType) {
                        2 -> {
                            saveGuestRequest.setAnswer(questionTypeId, questionId, "")
                        }
                        3 -> {
                            saveGuestRequest.setAnswer(questionTypeId, questionId, "-1")
                        }
                        4 -> {
                            saveGuestRequest.setAnswer(questionTypeId, questionId, "-1")
                        }
                        8 -> {
                            saveGuestRequest.setAnswer(questionTypeId, questionId, "-1")
                        }
                        11 -> {
                            saveGuestRequest.setAnswer(questionTypeId, questionId, "-1")
                        }
                        else -> {
                            saveGuestRequest.setAnswer(questionTypeId, questionId, "-1")
                        }
                    }
                }
            }
        }
    }

    fun setAnswer(questionTypeId: Int, questionId: Int, newAnswer: String) {
        saveGuestRequest.setAnswer(questionTypeId, questionId, newAnswer)
        hasDataModelChanged = true
    }

    /**
     * Resets the change flag and clears the question items, then restores the default answers
     * from the loaded data and re-posts it.
     */
    fun resetModel() {
        hasDataModelChanged = false
        // Items are cleared so callers can rebuild them when data is re-posted. saveGuestRequest
        // itself is not cleared: only answers covered by initializeAnswers go back to defaults.
        questionItems.clear()
        data.value?.let {
            initializeAnswers(it)
            data.postValue(it)
        }
    }

    fun saveGuest(context: Context) {
        val sessionHashKey = GlobalAppData.getSessionHashKey()
        if (sessionHashKey == EMPTY_STRING) {
            return
        }
        // TypeToken supplies the full type to Gson. toJsonTree yields a JsonObject, so the session
        // key can be added alongside the serialized fields.
        val apiType = object : TypeToken<DordeTraModels.SaveGuestRequest>() {}.type
        val jsonObject = Gson().toJsonTree(saveGuestRequest, apiType).asJsonObject
        jsonObject.addProperty("SessionHashKey", sessionHashKey)
        JsonApiHelper().httpPost(
            context,
            JsonApiRequest(
                "https://mobile.compapp.example/DordeTra/SaveGuest",
                jsonObject,
                DordeTraModels.SaveGuestResponse::class.java
            ),
            object : CompletionHandler<DordeTraModels.SaveGuestResponse>() {
                override fun onHandle(error: Exception?, result: DordeTraModels.SaveGuestResponse?) {
                    if (error == null && result != null) {
                        // complete
                        saveResponse.postValue(result)
                        Log.d(TAG, result.toString())
                    } else {
                        // error
                        saveResponse.postValue(null)
                    }
                }
            })
    }


    fun loadEditGuestQuestions(context: Context, guestId: Int) {
        val sessionHashKey = GlobalAppData.getSessionHashKey()
        // Aborts silently for a missing session or the -1 sentinel guest id, so no value is
        // posted.
        if (sessionHashKey == EMPTY_STRING || guestId == EMPTY_INT) {
            return
        }
        val jsonData = JsonObject()
        jsonData.addProperty("SessionHashKey", sessionHashKey)
        jsonData.addProperty("GuestId", guestId)
        val jsonApiHelper = JsonApiHelper()
        jsonApiHelper.httpPost(
            context,
            JsonApiRequest(
                "https://mobile.compapp.example/CompTicketGuests/GetCompTicketPerson",
                jsonData,
                FetchGuestInfoResponse::class.java
            ),
            object : CompletionHandler<FetchGuestInfoResponse>() {
                override fun onHandle(error: Exception?, result: FetchGuestInfoResponse?) {
                    if (error == null && result != null) {
                        // When guestInfo is null, nothing is seeded and null is posted, the same
                        // value observers see on error.
                        result.guestInfo?.let {
                            initExistingAnswers(it)
                            saveGuestRequest.userId = it.userId.toString()
                        }
                        guestDetail.postValue(result.guestInfo)
                    } else {
                        // error
                        guestDetail.postValue(null)
                    }
                }
            })
    }

    private fun initExistingAnswers(result: GuestInfoModel) {
        // Essential fields go first, then custom questions, then default questions. A later
        // setAnswer with the same ids overwrites an earlier one only if SaveGuestRequest.setAnswer
        // replaces existing entries.
        setEssentialQuestionsAnswers(result)
        result.customQuestions?.forEach {
            setExistingAnswer(it)
        }

        result.defaultQuestions?.forEach {
            setExistingAnswer(it)
        }
    }

    private fun setEssentialQuestionsAnswers(result: GuestInfoModel) {
        // Essential fields use their type id with question id -1. The first and last names must be
        // non-null here. Email, phones and accommodations are set only when present.
        saveGuestRequest.setAnswer(9, EMPTY_INT, result.compTicketPersonTypeId.toString())
        saveGuestRequest.setAnswer(7, EMPTY_INT, result.guestFirstName!!)
        saveGuestRequest.setAnswer(8, EMPTY_INT, result.guestLastName!!)
        result.email?.let { saveGuestRequest.setAnswer(3, EMPTY_INT, it) }
        result.mobilePhone?.let { saveGuestRequest.setAnswer(4, EMPTY_INT, it) }
        result.homePhone?.let { saveGuestRequest.setAnswer(5, EMPTY_INT, it) }
        result.accommodations?.let { saveGuestRequest.setAnswer(6, EMPTY_INT, it) }
    }

    private fun setExistingAnswer(it: CustomQuestion) {
        // Returns early when the question has no id. The answer is also skipped when its type or
        // answer text is missing.
        val questionId = it.questionId?.toLong() ?: return
        it.questionType?.let { questionType ->
            it.answer?.let { questionAnswer ->
                saveGuestRequest.setAnswer(questionType, questionId.toInt(), questionAnswer)
            }
        }
    }

    fun updateGuest(context: Context, guestId: Int) {
        val sessionHashKey = GlobalAppData.getSessionHashKey()
        if (sessionHashKey == EMPTY_STRING) {
            return
        }

        // The session hash key is placed both at the top level of the body and inside the nested
        // save data.
        val saveGuestInfoRequestBody = SaveGuestInfoRequestBody()
        saveGuestInfoRequestBody.sessionHashKey = sessionHashKey
        saveGuestInfoRequestBody.guestInfoSaveData = convertSaveGuestData(sessionHashKey, guestId)
        val apiType = object : TypeToken<SaveGuestInfoRequestBody>() {}.type
        val jsonObject = Gson().toJsonTree(saveGuestInfoRequestBody, apiType).asJsonObject

        JsonApiHelper().httpPost(
            context,
            JsonApiRequest(
                "https://mobile.compapp.example/CompTicketGuests/SaveGuest",
                jsonObject,
                DordeTraModels.SaveGuestResponse::class.java
            ),
            object : CompletionHandler<DordeTraModels.SaveGuestResponse>() {
                override fun onHandle(error: Exception?, result: DordeTraModels.SaveGuestResponse?) {
                    if (error == null && result != null) {
                        // complete
                        updateGuestResponse.postValue(result)
                        Log.d(TAG, result.toString())
                    } else {
                        // error
                        updateGuestResponse.postValue(null)
                    }
                }
            })
    }

    /**
     * Copies the fields accumulated in saveGuestRequest into the shape the update endpoint
     * expects, attaching the edited guest's id.
     */
    private fun convertSaveGuestData(sessionHashKey: String, guestId: Int): GuestInfoSaveData {
        val data = GuestInfoSaveData()
        data.ignoreDuplicates = false
        data.sessionHashKey = sessionHashKey
        // The relationship answer becomes the person type id sent to the server.
        data.compTicketPersonTypeID = saveGuestRequest.relationshipId
        data.firstName = saveGuestRequest.firstName
        data.lastName = saveGuestRequest.lastName
        data.email = saveGuestRequest.email
        data.mobilePhone = saveGuestRequest.mobilePhone
        data.homePhone = saveGuestRequest.homePhone
        data.specialAccommodations = saveGuestRequest.specialAccommodations
        data.compTicketPersonID = guestId.toLong()
        // userId is stored as a string by the load callbacks, so it must hold a numeric value by
        // now; otherwise toLong throws NumberFormatException.
        data.userId = saveGuestRequest.userId.toLong()
        // Only the answer text and question id of each accumulated answer are carried into the
        // outgoing Answer objects.
        data.answers = saveGuestRequest.answers.map {
            val answer = Answer()
            answer.answer = it.answer
            answer.compTicketQuestionId = it.compTicketQuestionId
            answer
        }
        return data
    }


}
