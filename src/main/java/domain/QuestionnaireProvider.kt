package domain

import jumpforward.feature.dordetra.domain.models.Questionnaire

/**
 * Hands a guest's questionnaire from the request form to the add-guest screen and back: the form
 * sets it before opening that screen and reads it again when the screen returns.
 */
object QuestionnaireProvider {

    var questionnaire: Questionnaire? = null

    /** The questionnaire last set. */
    fun provide(): Questionnaire? = questionnaire
}
