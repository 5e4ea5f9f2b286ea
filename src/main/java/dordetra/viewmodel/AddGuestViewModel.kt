/*
 * Drives the add-guest and edit-guest forms. It fetches questions or a saved guest from the
 * DordeTra and CompTicketGuests endpoints, seeds one shared saveGuestRequest with placeholder or
 * saved answers, and posts each network result through a lazily created live value, or null on
 * error. Views put question items into questionItems, report edits through updateAnswer, and check
 * validateQuestions and areRequiredQuestionsFulfilled before saveGuest for a new guest or
 * saveGuestInfo for an existing one. Every request method returns without posting when the session
 * key equals the EMPTY_STRING sentinel. saveGuestInfo parses the userId recorded from the add or
 * fetch response as a Long.
 */
package dordetra.viewmodel

import android.content.Context
import app.base.BaseViewModel
import app.base.MutableLiveValue
import app.download.ApiHelper
import app.download.JsonBodyRequest
import app.download.ResponseCallback
import session.SessionStore
import jumpforward.feature.dordetra.domain.models.Answer
import jumpforward.feature.dordetra.domain.models.DordeTraModels.AddGuestResponse
import jumpforward.feature.dordetra.domain.models.DordeTraModels.Question
import jumpforward.feature.dordetra.domain.models.DordeTraModels.SaveGuestRequest
import jumpforward.feature.dordetra.domain.models.DordeTraModels.SaveGuestResponse
import jumpforward.feature.dordetra.domain.models.CustomQuestion
import jumpforward.feature.dordetra.domain.models.FetchGuestInfoResponse
import jumpforward.feature.dordetra.domain.models.GuestInfoModel
import jumpforward.feature.dordetra.domain.models.GuestInfoSaveData
import jumpforward.feature.dordetra.domain.models.IQuestionItem
import jumpforward.feature.dordetra.domain.models.SaveGuestInfoRequestBody
import jumpforward.feature.dordetra.framework.viewmodels.personTypeIDsForNoNeedToShowCustomQuestions
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class AddGuestViewModel : BaseViewModel() {

    /**
     * Edit flag: updateAnswer sets it, reloadQuestions and resetQuestions clear it, and
     * hasUnsavedChanges reads it back; shouldShowCustomQuestions does not consult it.
     */
    var showCustomQuestions: Boolean = false

    /**
     * Fixed relationship, first-name and last-name questions; their typeIds 9, 7 and 8 are the
     * same keys applyGuestInfoFields uses when it stores those three answers.
     */
    val defaultQuestions =
        listOf(
            Question(
                questionId = 1,
                title = "Relationship",
                isVisible = true,
                isRequired = true,
                type = 3,
                typeId = 9
            ),
            Question(
                questionId = 2,
                title = "First name",
                isVisible = true,
                isRequired = true,
                type = 2,
                typeId = 7
            ),
            Question(
                questionId = 3,
                title = "Last name",
                isVisible = true,
                isRequired = true,
                type = 2,
                typeId = 8
            )
        )


    /**
     * Question views for the current form, filled by callers and emptied on reload or reset; the
     * validation and fulfilment checks walk it in order.
     */
    var questionItems = mutableListOf<IQuestionItem>()
    /**
     * Single request object that gathers every answer through setAnswer, keyed by type and
     * question id, and supplies userId and relationshipId to the other methods.
     */
    private val saveGuestRequest = SaveGuestRequest()

    /**
     * Counts only required items, and drops custom ones while custom questions are hidden. With
     * two required items, one of them a hidden custom question, only the other decides the result.
     * An empty filtered list yields true.
     */
    fun areRequiredQuestionsFulfilled(): Boolean {
        return questionItems
            .filter {
                it.isRequired && !(it.isCustomQuestion() && !shouldShowCustomQuestions())
            }.all { it.isFulfilled() }
    }

    /**
     * A true flag on either response wins, add-guest checked before guest-info. Otherwise custom
     * questions show unless the chosen relationship id matches one of the listed person type ids,
     * ignoring case.
     */
    fun shouldShowCustomQuestions(): Boolean {
        val addGuestResult = addGuestResult.value
        if (addGuestResult?.showCustomQuestionsToImmediateFamily == true) return true
        val guestInfoResult = guestInfoResult.value
        if (guestInfoResult?.showCustomQuestionsToImmediateFamily == true) return true
        return personTypeIDsForNoNeedToShowCustomQuestions.none {
            it.equals(
                saveGuestRequest.relationshipId,
                ignoreCase = true
            )
        }
    }

    /**
     * Holds the last add-guest response, or null after a failed request; reloadQuestions and
     * resetQuestions post it again.
     */
    val addGuestResult by lazy {
        MutableLiveValue<AddGuestResponse?>()
    }

    /**
     * Receives the saveGuest outcome, null when the request fails.
     */
    val saveGuestResult by lazy {
        MutableLiveValue<SaveGuestResponse?>()
    }

    /**
     * Needs both a session key and a sport id; when either is missing the call returns and
     * addGuestResult keeps its old value.
     */
    fun submitAddGuest(context: Context) {
        val sessionHashKey = SessionStore.sessionHashKey
        val sportId = SessionStore.sportId
        if (sessionHashKey == EMPTY_STRING_VALUE || sportId == -1) return

        val requestParams = JsonObject().apply {
            addProperty("SessionHashKey", sessionHashKey)
            addProperty("SportID", sportId)
        }

        ApiHelper().request(
            context = context,
            request = JsonBodyRequest(
                "https://api.example/DordeTra/AddGuest",
                requestParams,
                AddGuestResponse::class.java
            ),
            callback = object : ResponseCallback<AddGuestResponse> {
                override fun onResponse(error: Exception?, response: AddGuestResponse?) {
                    if (error != null || response == null) {
                        addGuestResult.value = null
                        return
                    }

                    // Answers are seeded and userId recorded before posting, so observers find
                    // saveGuestRequest ready. A null response userId becomes the text "null".
                    applyAddGuestResponse(response)
                    saveGuestRequest.userId = "${response.userId}"

                    addGuestResult.value = response
                }
            })
    }

    // Seeds saveGuestRequest with placeholder answers for the returned questions.
    private fun applyAddGuestResponse(response: AddGuestResponse) {
        // All custom questions get placeholders, but default questions only when their typeId is
        // 1, so a returned default with typeId 7 or 9 gets none here.
        response.customQuestions?.forEach { question ->
            applyQuestion(question)
        }

        response.defaultQuestions
            ?.filter { it.typeId?.toInt() == 1 }
            ?.forEach { question ->
                applyQuestion(question)
            }
    }

    /**
     * Sets an empty answer for text questions (type 2) and "-1" for all other
     * questions in [saveGuestRequest].
     */
    private fun applyQuestion(question: Question) {
        // A question missing its id, type or typeId is skipped without any setAnswer call.
        val questionId = question.questionId?.toInt() ?: return
        val questionType = question.type?.toInt() ?: return
        val typeId = question.typeId?.toInt() ?: return

        if (questionType == 2) {
            saveGuestRequest.setAnswer(typeId, questionId, "")
        } else {
            saveGuestRequest.setAnswer(typeId, questionId, "-1")
        }
    }

    // Clears the question items and reapplies the last add-guest response.
    fun reloadQuestions() {
        showCustomQuestions = false
        questionItems.clear()
        val response = addGuestResult.value ?: return
        applyAddGuestResponse(response)
        // Posting the same response again makes observers rebuild their question views from it.
        addGuestResult.value = response
    }

    /**
     * Serializes the whole saveGuestRequest with Gson and adds the session key; only the session
     * key is checked before sending.
     */
    fun saveGuest(context: Context) {
        val sessionHashKey = SessionStore.sessionHashKey
        if (sessionHashKey == EMPTY_STRING_VALUE) return

        val saveGuestRequestType = object :
            TypeToken<SaveGuestRequest>() {}.type
        val builder = Gson().toJsonTree(
            this@AddGuestViewModel.saveGuestRequest,
            saveGuestRequestType
        )
        val requestParams = builder.asJsonObject
        requestParams.addProperty("SessionHashKey", sessionHashKey)

        ApiHelper().request(
            context = context,
            request = JsonBodyRequest(
                "https://api.example/DordeTra/SaveGuest",
                requestParams,
                SaveGuestResponse::class.java
            ),
            callback = object : ResponseCallback<SaveGuestResponse> {
                override fun onResponse(error: Exception?, response: SaveGuestResponse?) {
                    if (error != null || response == null) {
                        saveGuestResult.value = null
                        return
                    }
                    saveGuestResult.value = response
                }
            })
    }

    /**
     * questionType goes into setAnswer's first slot, the one applyGuestInfoFields fills with type
     * ids such as 7, 8 and 9. Any call marks the form as edited.
     */
    fun updateAnswer(questionType: Int, questionId: Int, newAnswer: String) {
        this@AddGuestViewModel.saveGuestRequest.setAnswer(questionType, questionId, newAnswer)
        showCustomQuestions = true
    }

    /** Whether an answer was edited since the questions were loaded or last reset. */
    fun hasUnsavedChanges(): Boolean = showCustomQuestions

    /**
     * Clears the edit flag and the question items, seeds the loaded questions' answers again and
     * posts the loaded questions anew, so observers rebuild their views.
     */
    fun resetQuestions() {
        showCustomQuestions = false
        questionItems.clear()
        // With no add-guest response loaded, only the flag and items are cleared and nothing is
        // posted.
        addGuestResult.value?.let {
            applyAddGuestResponse(it)
            addGuestResult.value = it
        }
    }

    private val answeredTriples = ArrayList<Triple<Int, Int, Int>>()

    /**
     * Clears each valid item's error flag until the first invalid one, which is flagged and whose
     * y location is returned; later items keep their old flags. For [valid, invalid at y 420,
     * invalid] it returns 420 and leaves the third untouched. If all are valid it returns -1.
     */
    fun validateQuestions(): Int {
        for (i in questionItems.indices) {
            if (!questionItems[i].isValidInput()) {
                questionItems[i].setInvalidInput(true)
                return questionItems[i].getYLocation()
            } else {
                questionItems[i].setInvalidInput(false)
            }
        }
        return -1
    }

    // Edit guest
    val guestInfoResult by lazy {
        MutableLiveValue<GuestInfoModel?>()
    }

    // Save after editing the same guest
    val saveGuestInfoResult by lazy {
        MutableLiveValue<SaveGuestResponse?>()
    }

    // Loads the saved guest record.
    fun fetchGuestInfo(context: Context, guestId: Int) {
        // Returns without posting when the session key is the sentinel or guestId is -1.
        val sessionHashKey = SessionStore.sessionHashKey
        if (sessionHashKey == EMPTY_STRING_VALUE || guestId == -1) return

        val requestParams = JsonObject().apply {
            addProperty("SessionHashKey", sessionHashKey)
            addProperty("GuestId", guestId)
        }

        ApiHelper().request(
            context = context,
            request = JsonBodyRequest(
                "https://api.example/CompTicketGuests/GetCompTicketPerson",
                requestParams,
                FetchGuestInfoResponse::class.java
            ),
            callback = object : ResponseCallback<FetchGuestInfoResponse> {
                override fun onResponse(error: Exception?, response: FetchGuestInfoResponse?) {
                    if (error != null || response == null) {
                        guestInfoResult.value = null
                        return
                    }

                    // A response without guestInfo seeds nothing and posts null, the same value an
                    // error posts, so observers cannot tell the two apart.
                    response.guestInfo?.let { guestInfo ->
                        applyGuestInfo(guestInfo)
                        saveGuestRequest.userId = "${guestInfo.userId}"
                    }

                    guestInfoResult.value = response.guestInfo
                }
            })
    }

    /**
     * Fixed fields go in first, then custom answers, then default-question answers, all through
     * setAnswer on the same request.
     */
    private fun applyGuestInfo(guestInfo: GuestInfoModel) {
        applyGuestInfoFields(guestInfo)

        guestInfo.customQuestions?.forEach { question ->
            applyCustomQuestion(question)
        }

        guestInfo.defaultQuestions?.forEach { question ->
            applyCustomQuestion(question)

        }
    }

    /**
     * Copies the raw `GuestInfo` payload into [saveGuestRequest].
     */
    private fun applyGuestInfoFields(guestInfo: GuestInfoModel) {
        // Fixed fields use question id -1 with type ids 9 for relationship, 7 and 8 for names, 3
        // email, 4 mobile, 5 home phone and 6 accommodations. A missing first or last name throws
        // NullPointerException; optional fields are set only when present.
        saveGuestRequest.setAnswer(
            9,
            -1,
            "${guestInfo.compTicketPersonTypeId}"
        )
        saveGuestRequest.setAnswer(
            7,
            -1,
            guestInfo.guestFirstName!!
        )
        saveGuestRequest.setAnswer(
            8,
            -1,
            guestInfo.guestLastName!!
        )
        guestInfo.email?.let {
            saveGuestRequest.setAnswer(3, -1, it)
        }
        guestInfo.mobilePhone?.let {
            saveGuestRequest.setAnswer(4, -1, it)
        }
        guestInfo.homePhone?.let {
            saveGuestRequest.setAnswer(5, -1, it)
        }
        guestInfo.accommodations?.let {
            saveGuestRequest.setAnswer(
                6,
                -1,
                it
            )
        }
    }

    /**
     * A missing id, type or answer skips the question; questionType is used as the setAnswer type
     * key.
     */
    private fun applyCustomQuestion(question: CustomQuestion) {
        val questionId = question.questionId?.toInt() ?: return
        val questionType = question.questionType?.toInt() ?: return
        val answer = question.answer ?: return
        saveGuestRequest.setAnswer(questionType, questionId, answer)
    }

    /**
     * Saves the guest record with the given person id.
     */
    fun saveGuestInfo(context: Context, personId: Int) {
        val sessionHashKey = SessionStore.sessionHashKey
        if (sessionHashKey == EMPTY_STRING_VALUE) return

        // Wraps the flattened save data with the session key, then Gson turns the whole body into
        // the request JSON.
        val requestBody = SaveGuestInfoRequestBody().apply {
            this.sessionHashKey = sessionHashKey
            guestInfoSaveData = buildSaveGuestInfoData(
                sessionHashKey = sessionHashKey,
                personId = personId
            )
        }

        val saveGuestRequestType = object :
            TypeToken<SaveGuestInfoRequestBody>() {}.type
        val builder = Gson().toJsonTree(requestBody, saveGuestRequestType)
        val requestParams = builder.asJsonObject

        ApiHelper().request(
            context = context,
            request = JsonBodyRequest(
                "https://api.example/CompTicketGuests/SaveGuest",
                requestParams,
                SaveGuestResponse::class.java
            ),
            callback = object : ResponseCallback<SaveGuestResponse> {
                override fun onResponse(error: Exception?, response: SaveGuestResponse?) {
                    if (error != null || response == null) {
                        saveGuestInfoResult.value = null
                        return
                    }
                    saveGuestInfoResult.value = response
                }
            })
    }

    /**
     * Builds the flattened `GuestInfoSaveData` payload from [saveGuestRequest].
     */
    private fun buildSaveGuestInfoData(sessionHashKey: String?, personId: Int): GuestInfoSaveData {
        // ignoreDuplicates is always sent as false; the person id comes from the caller and every
        // other field from saveGuestRequest.
        return GuestInfoSaveData().apply {
            ignoreDuplicates = false
            this.sessionHashKey = sessionHashKey
            compTicketPersonTypeID = saveGuestRequest.relationshipId
            firstName = saveGuestRequest.firstName
            lastName = saveGuestRequest.lastName
            email = saveGuestRequest.email
            mobilePhone = saveGuestRequest.mobilePhone
            homePhone = saveGuestRequest.homePhone
            specialAccommodations = saveGuestRequest.specialAccommodations
            compTicketPersonID = personId.toLong()
            // Throws NumberFormatException unless userId holds a number: "123" parses to 123, but
            // the text "null" left by a missing response id fails.
            userId = saveGuestRequest.userId.toLong()
            // Each stored answer is copied into a new Answer carrying only its text and question
            // id.
            answers = ArrayList<Answer>().apply {
                saveGuestRequest.answers.forEach { answer ->
                    add(
                        Answer().apply {
                            this.answer = answer.answer
                            compTicketQuestionId = answer.compTicketQuestionId
                        }
                    )
                }
            }
        }
    }

    /**
     * EMPTY_STRING_VALUE is the sentinel that SessionStore.sessionHashKey is compared against;
     * INVALID_ID equals the literal -1 checked for sportId and guestId.
     */
    companion object {
        const val TAG = "AddGuestViewModel"
        const val EMPTY_STRING_VALUE = "EMPTY_STRING"
        const val INVALID_ID = -1
    }

}
