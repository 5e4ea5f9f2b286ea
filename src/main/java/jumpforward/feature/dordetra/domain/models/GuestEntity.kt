/*
 * Holds one editable guest record: assignFrom fills it from a Questionnaire, assignTo copies its
 * core values onto a Guest, and reset clears it for reuse. Alongside the data sit per-field
 * required, label and visibility flags plus a displayedName, all declared in the class body.
 * Because they sit outside the constructor, the hand-written equals and hashCode ignore them, as
 * would the data-class copy.
 */
package jumpforward.feature.dordetra.domain.models

data class GuestEntity(
    val localId: Long,
    val guestId: Long,
    var visible: Boolean = false,
    var firstName: String? = null,
    var lastName: String? = null,
    var mobilePhone: String? = null,
    var compTicketPersonTypeId: Int? = null,
    var isADASeating: Boolean = false,
    var fieldPassNeeded: Boolean = false,
    var isStudentHost: Boolean = false,
    var customQuestions: List<CustomQuestion>? = null,
) {

    /**
     * These flags start false or null and are never set inside this class.
     */
    var firstNameRequired = false
    var firstNameLabel: String? = null
    var lastNameRequired = false
    var lastNameLabel: String? = null
    var mobilePhoneRequired = false
    var mobilePhoneLabel: String? = null
    var compTicketPersonTypeRequired = false
    var compTicketPersonTypeLabel: String? = null
    var adaSeatingRequired = false
    var adaSeatingLabel: String? = null

    var firstNameVisible = true
    var lastNameVisible = true
    var mobilePhoneVisible = true
    var compTicketPersonTypeVisible = true
    var adaSeatingVisible = true

    var displayedName: String? = null

    /**
     * Built fresh on every read from the current first and last names. For example, firstName
     * "Ann" with lastName "No Information" gives "Ann " with a trailing space. With both names
     * invalid the result is null.
     */
    val newDisplayName: String?
        get() {
            val nameBuilder = StringBuilder()
            var hasFirstName = false
            var hasLastName = false

            // add the first name if available
            if (isValidValue(firstName)) {
                nameBuilder.append(firstName)
                nameBuilder.append(" ")
                hasFirstName = true
            }
            // add the last name if available
            if (isValidValue(lastName)) {
                nameBuilder.append(lastName)
                hasLastName = true
            }

            return if (hasFirstName || hasLastName) nameBuilder.toString() else null
        }

    /**
     * The placeholder text is matched ignoring case, so "no information" is also treated as
     * absent.
     */
    private fun isValidValue(value: String?): Boolean =
        !value.isNullOrEmpty() && !value.equals("No Information", true)

    fun assignFrom(questionnaire: Questionnaire) {
        this.visible = true
        // A null relationship value becomes type id 1. A non-numeric string makes toInt throw.
        this.compTicketPersonTypeId = questionnaire.relationship.value?.toInt() ?: 1
        this.firstName = questionnaire.firstName.value
        this.lastName = questionnaire.lastName.value
        this.mobilePhone = questionnaire.mobilePhone.value
        val toBoolean = questionnaire.adaSeatRequest.value
        // String.toBoolean returns true only for "true" in any letter case. Any other text, or
        // null, gives false.
        this.isADASeating = toBoolean?.toBoolean() ?: false
        // Answers go only into questions this entity already holds, matched by id. Questionnaire
        // entries with no match are dropped, and held questions with no match keep their old
        // answer.
        customQuestions?.forEach { customQuestionEntity ->
            questionnaire.customQuestions?.find {
                it.id == customQuestionEntity.questionId
            }?.let {
                customQuestionEntity.answer = it.value
            }
        }

        // Always false after an assign, whatever the guest had before.
        this.fieldPassNeeded = false
    }

    /**
     * Copies neither the two ids nor customQuestions, so answers must reach the Guest some other
     * way.
     */
    fun assignTo(guestData: Guest) {
        guestData.compTicketPersonTypeId = this.compTicketPersonTypeId
        guestData.fieldPassNeeded = this.fieldPassNeeded
        guestData.firstName = this.firstName
        guestData.lastName = this.lastName
        guestData.isVisible = this.visible
        guestData.mobilePhone = this.mobilePhone
        guestData.isADASeating = this.isADASeating
        guestData.isStudentHost = this.isStudentHost
    }

    /**
     * Compares exactly the eleven constructor properties. customQuestions uses List equality, so
     * its order and each element's equals both count.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GuestEntity) return false

        if (localId != other.localId) return false
        if (guestId != other.guestId) return false
        if (visible != other.visible) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (mobilePhone != other.mobilePhone) return false
        if (compTicketPersonTypeId != other.compTicketPersonTypeId) return false
        if (isADASeating != other.isADASeating) return false
        if (fieldPassNeeded != other.fieldPassNeeded) return false
        if (isStudentHost != other.isStudentHost) return false
        if (customQuestions != other.customQuestions) return false

        return true
    }

    /**
     * Mixes the same eleven properties as equals, with a null adding 0, so equal objects hash
     * alike. The hash changes whenever a var field changes.
     */
    override fun hashCode(): Int {
        var result = localId.hashCode()
        result = 31 * result + guestId.hashCode()
        result = 31 * result + visible.hashCode()
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (mobilePhone?.hashCode() ?: 0)
        result = 31 * result + (compTicketPersonTypeId?.hashCode() ?: 0)
        result = 31 * result + isADASeating.hashCode()
        result = 31 * result + fieldPassNeeded.hashCode()
        result = 31 * result + isStudentHost.hashCode()
        result = 31 * result + (customQuestions?.hashCode() ?: 0)
        return result
    }

    /**
     * Keeps both ids and the question list itself and clears only the answers. Here
     * compTicketPersonTypeId becomes null rather than the 1 that assignFrom falls back to.
     */
    fun reset() {
        this.visible = false
        this.firstName = null
        this.lastName = null
        this.mobilePhone = null
        this.compTicketPersonTypeId = null
        this.isADASeating = false
        this.fieldPassNeeded = false
        this.isStudentHost = false
        customQuestions?.forEach {
            it.answer = null
        }
    }

}
