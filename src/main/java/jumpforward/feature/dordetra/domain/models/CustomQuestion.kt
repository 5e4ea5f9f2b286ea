package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

/**
 * A custom or default question of a comp-ticket guest or request, with the answer given to it.
 */
class CustomQuestion {

    @SerializedName("QuestionId")
    var questionId: Long? = null

    @SerializedName("QuestionType")
    var questionType: Int? = null

    @SerializedName("QuestionText")
    var questionText: String? = null

    @SerializedName("Answer")
    var answer: String? = null

    @SerializedName("IsVisible")
    var isVisible: Boolean? = null

    @SerializedName("IsRequired")
    var isRequired: Boolean = false

    @SerializedName("IsDirect")
    var isDirect: Boolean = false
}
