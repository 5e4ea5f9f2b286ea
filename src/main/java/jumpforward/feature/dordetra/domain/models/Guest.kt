/*
 * Gson fills this mutable holder through its no-argument constructor, so any key missing from the
 * payload keeps the initializer shown: booleans false, text fields null, labels their English
 * defaults and visibility flags true.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

/**
 * Represents a Guest entry for comp ticket request.
 * Contains backend-provided field labels and visibility / required flags
 * for the guest's inputs.
 */
class Guest {

    /**
     * Whether the ADA seating input must be answered; the guest's actual answer is held in
     * isADASeating.
     */
    @SerializedName("ADASeatingRequired")
    var adaSeatingRequired: Boolean = false

    /**
     * Null means no relationship type is chosen or sent.
     */
    @SerializedName("CompTicketPersonTypeId")
    var compTicketPersonTypeId: Int? = null

    @SerializedName("CompTicketPersonTypeRequired")
    var compTicketPersonTypeRequired: Boolean = false

    /**
     * Gson matches this key exactly, including its lowercase t; a missing key leaves the id at 0.
     */
    @SerializedName("CompticketRequestGuestId")
    var compTicketRequestGuestId: Long = 0

    /**
     * Null when the payload omits CustomQuestions, which is distinct from an empty list.
     */
    @SerializedName("CustomQuestions")
    var customQuestions: List<CustomQuestion>? = null

    @SerializedName("FieldPassNeeded")
    var fieldPassNeeded: Boolean = false

    @SerializedName("FirstName")
    var firstName: String? = null

    @SerializedName("FirstNameRequired")
    var firstNameRequired: Boolean = false

    @SerializedName("IsADASeating")
    var isADASeating: Boolean = false

    @SerializedName("IsStudentHost")
    var isStudentHost: Boolean = false

    @SerializedName("IsVisible")
    var isVisible: Boolean = false

    @SerializedName("LastName")
    var lastName: String? = null

    @SerializedName("LastNameRequired")
    var lastNameRequired: Boolean = false

    @SerializedName("MobilePhone")
    var mobilePhone: String? = null

    @SerializedName("MobilePhoneRequired")
    var mobilePhoneRequired: Boolean = false

    /**
     * An explicit JSON null here still overwrites the default, since Gson sets fields reflectively
     * and ignores Kotlin's non-null type.
     */
    @SerializedName("FirstNameLabel")
    var firstNameLabel: String = "Guest First Name"

    /**
     * Defaults to true, so a payload without this flag shows the field.
     */
    @SerializedName("FirstNameVisible")
    var firstNameVisible: Boolean = true

    @SerializedName("LastNameLabel")
    var lastNameLabel: String = "Guest Last Name"

    @SerializedName("LastNameVisible")
    var lastNameVisible: Boolean = true

    @SerializedName("MobilePhoneLabel")
    var mobilePhoneLabel: String = "Guest Mobile Phone"

    @SerializedName("MobilePhoneVisible")
    var mobilePhoneVisible: Boolean = true

    @SerializedName("CompTicketPersonTypeLabel")
    var compTicketPersonTypeLabel: String = "Relationship"

    @SerializedName("CompTicketPersonTypeVisible")
    var compTicketPersonTypeVisible: Boolean = true

    @SerializedName("ADASeatingLabel")
    var adaSeatingLabel: String = "ADA Seating Request"

    @SerializedName("ADASeatingVisible")
    var adaSeatingVisible: Boolean = true
}
