/*
 * Turns one profile field value into a display string, choosing the format by the field's type id.
 * format compares the id with DataType values in order and hands the value to one private helper;
 * ids it does not recognise give "N/A". Structured values are converted to a Gson JSON tree, and
 * named members are read from it. Missing members become empty strings, and the parts are joined
 * with ", ". Dates are rewritten as MM/dd/yyyy, and plain text passes through, with blank text
 * replaced by "N/A". buildSocialLinkJsonInternal separately builds a small JSON string that pairs
 * a social link with an icon or image resource.
 */
package app.format

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jumpforward.feature.ixlevex.R
import jumpforward.feature.ixlevex.domain.models.DataType
import com.google.gson.Gson
import com.google.gson.JsonObject

class ProfileFieldFormatter {
    companion object {
        private const val VERIFIED_LABEL = "{Verified}"
    }

    /**
     * The branches are tested top to bottom and the first match wins; school coach and club coach
     * ids share one formatter. For example, a Text id with value "" yields "N/A".
     */
    fun format(profileFieldId: Int, dto: Any?): String {
        val display: String
        if (profileFieldId == DataType.HeightWeight.value) {
            // Height & Weight
            display = formatHeightWeight(dto)
        } else if (profileFieldId == DataType.SchoolInfo.value) {
            // School
            display = formatSchool(dto)
        } else if (profileFieldId == DataType.SchoolCoachInfo.value
            || profileFieldId == DataType.ClubCoachInfo.value
        ) {
            // Coach
            display = formatPersonContact(dto)
        } else if (profileFieldId == DataType.ClubInfo.value) {
            // Club
            display = formatClub(dto)
        } else if (profileFieldId == DataType.GuardianInfo.value) {
            // Guardian
            display = formatGuardian(dto)
        } else if (profileFieldId == DataType.ContactInfo.value) {
            // Contact
            display = formatContactInfo(dto)
        } else if (profileFieldId == DataType.CityState.value) {
            // City State
            display = formatCityState(dto)
        } else if (profileFieldId == DataType.Address.value) {
            // Address
            display = formatAddress(dto)
        } else if (profileFieldId == DataType.TextArray.value) {
            // Text array
            display = formatTextArray(dto)
        } else if (profileFieldId == DataType.Date.value) {
            // Date
            display = formatDate(dto)
        } else if (profileFieldId == DataType.Text.value
            || profileFieldId == DataType.PhoneNumber.value
            || profileFieldId == DataType.Email.value
            || profileFieldId == DataType.TextArea.value
        ) {
            // Text
            display = formatText(dto)
        } else {
            display = "N/A"
        }
        return display
    }

    private fun formatHeightWeight(dto: Any?): String {
        var heightText = ""
        var weightText = ""
        // If the value does not convert to a JSON object, for example a plain string or null,
        // asJsonObject throws IllegalStateException. The same holds for every formatter here that
        // calls it.
        val json = Gson().toJsonTree(dto).asJsonObject
        val height = json.get("Height")?.asString
        val heightType = json.get("CustomHeightType")?.asString
        val isHeightVerified = json.get("HeightIsVerified")?.asBoolean
        val weight = json.get("Weight")?.asString
        val isWeightVerified = json.get("WeightIsVerified")?.asBoolean
        val customHeightDescription = json.get("CustomHeightDescription")?.asString
        val customWeightDescription = json.get("CustomWeightDescription")?.asString
        // Height parts are appended in the order type, verified label, description. For example,
        // Height "6'2", CustomHeightType "ft" and HeightIsVerified true give "6'2 ft {Verified}".
        if (height != null) {
            heightText = height
            if (heightType != null && heightType.isNotEmpty()) {
                heightText += " $heightType"
            }
            if (isHeightVerified != null && isHeightVerified) {
                heightText += " $VERIFIED_LABEL"
            }
            if (customHeightDescription != null && customHeightDescription.isNotEmpty()) {
                heightText += " $customHeightDescription"
            }
        }
        if (weight != null) {
            weightText = weight
            if (isWeightVerified != null && isWeightVerified) {
                weightText += " $VERIFIED_LABEL"
            }
            if (customWeightDescription != null && customWeightDescription.isNotEmpty()) {
                weightText += " $customWeightDescription"
            }
        }
        // With no weight only the height text is returned. If height is missing but weight is
        // "180", the result is " - 180". A full example is "6'2 ft {Verified} - 180".
        if (weightText.isBlank()) {
            return heightText
        }
        return "$heightText - $weightText"
    }

    private fun formatSchool(dto: Any?): String {
        val json = Gson().toJsonTree(dto).asJsonObject
        val name = json.get("SchoolName")?.asString ?: ""
        val address = json.get("Address")?.asString ?: ""
        val city = json.get("City")?.asString ?: ""
        val state = json.get("State")?.asString ?: ""
        val postalCode = json.get("PostalCode")?.asString ?: ""
        // A missing field is shown empty, so each slot stays in place. The other formatters here
        // behave the same way.
        return "$name, $address, $city, $state, $postalCode"
    }

    /**
     * Returns seven slots, including both address lines. Only a ClubName of "Eagles" gives
     * "Eagles, , , , , , ".
     */
    private fun formatClub(dto: Any?): String {
        val json = Gson().toJsonTree(dto).asJsonObject
        val name = json.get("ClubName")?.asString ?: ""
        val teamName = json.get("TeamName")?.asString ?: ""
        val address = json.get("Address1")?.asString ?: ""
        val address2 = json.get("Address2")?.asString ?: ""
        val city = json.get("City")?.asString ?: ""
        val state = json.get("State")?.asString ?: ""
        val postalCode = json.get("PostalCode")?.asString ?: ""
        return "$name, $teamName, $address, $address2, $city, $state, $postalCode"
    }

    /**
     * Serves both the school coach and the club coach ids.
     */
    private fun formatPersonContact(dto: Any?): String {
        val json = Gson().toJsonTree(dto).asJsonObject
        val firstName = json.get("FirstName")?.asString ?: ""
        val lastName = json.get("LastName")?.asString ?: ""
        val mobilePhone = json.get("MobilePhone")?.asString ?: ""
        val homePhone = json.get("HomePhone")?.asString ?: ""
        val officePhone = json.get("OfficePhone")?.asString ?: ""
        val email = json.get("Email")?.asString ?: ""
        return "$firstName, $lastName, $mobilePhone, $homePhone, $officePhone, $email"
    }

    /**
     * Reads guardian-specific keys (GuardianMobilePhone, GuardianHomePhone, EmailAddress), so it
     * cannot share formatPersonContact.
     */
    private fun formatGuardian(dto: Any?): String {
        val json = Gson().toJsonTree(dto).asJsonObject
        val firstName = json.get("FirstName")?.asString ?: ""
        val lastName = json.get("LastName")?.asString ?: ""
        val mobilePhone = json.get("GuardianMobilePhone")?.asString ?: ""
        val homePhone = json.get("GuardianHomePhone")?.asString ?: ""
        val email = json.get("EmailAddress")?.asString ?: ""
        return "$firstName, $lastName, $mobilePhone, $homePhone, $email"
    }

    private fun formatContactInfo(dto: Any?): String {
        val json = Gson().toJsonTree(dto).asJsonObject
        val mobilePhone = json.get("MobilePhone")?.asString ?: ""
        val homePhone = json.get("HomePhone")?.asString ?: ""
        val email = json.get("PreferredEmail")?.asString ?: ""
        val twitter = json.get("Twitter")?.asString ?: ""
        return "$mobilePhone, $homePhone, $email, $twitter"
    }

    /**
     * Null returns "", and a value that is not a String throws ClassCastException. The string must
     * also begin with the timestamp, because parse reads from its start: a match found later in
     * the text makes parse throw, and the result stays "".
     */
    private fun formatDate(dto: Any?): String {
        // e.g. "2019-02-18T11:38:31.000Z" or "2019-02-18T11:38:31Z"
        var strDate = ""
        if (dto != null) {
            val date = dto as String
            // A ParseException is caught and ignored, so any parse failure yields "".
            try {
                var date1: Date? = null
                // The seconds-only pattern is tried first. "2019-02-18T11:38:31.000Z" fails it
                // because "." follows the seconds, so it falls through to the fractional pattern.
                // Since 'Z' is quoted, it is parsed and formatted in the default time zone, and
                // the day stays as written, giving "02/18/2019".
                if (hasMatch("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}Z", date)) {
                    date1 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).parse(date)
                } else if (hasMatch("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}\\.\\d{1,3}Z", date)) {
                    date1 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).parse(date)
                }
                if (date1 != null) {
                    strDate = SimpleDateFormat("MM/dd/yyyy", Locale.US).format(date1.time)
                }
            } catch (e: ParseException) {
            }
        }
        return strDate
    }

    /**
     * Type and Link must both be present, because a missing member makes get return null and the
     * following asString throw. Type is lowercased, so "YouTube" matches "youtube". The result
     * looks like {"url":…,"type":"icon","value":<resource id>}, where value is a resource id
     * number. Hudl uses an image drawable rather than a string icon. Any other type returns null.
     */
    fun buildSocialLinkJsonInternal(dto: Any?): String? {
        val json = Gson().toJsonTree(dto).asJsonObject
        val type = json.get("Type").asString.lowercase()
        val profilePageLink = json.get("Link").asString
        val link = JsonObject()
        link.addProperty("url", profilePageLink)
        when (type) {
            "youtube" -> {
                link.addProperty("type", "icon")
                link.addProperty("value", R.string.ic_youtube)
            }
            "twitter" -> {
                link.addProperty("type", "icon")
                link.addProperty("value", R.string.ic_twitter)
            }
            "hudl" -> {
                link.addProperty("type", "image")
                link.addProperty("value", R.drawable.ic_hudl_d)
            }
            "instagram" -> {
                link.addProperty("type", "icon")
                link.addProperty("value", R.string.ic_instagram)
            }
            "facebook" -> {
                link.addProperty("type", "icon")
                link.addProperty("value", R.string.ic_facebook)
            }
            else -> return null
        }
        return link.toString()
    }

    private fun formatText(dto: Any?): String {
        var value: String
        // A blank string gives "N/A" and a Double is truncated toward zero, so 72.9 becomes "72".
        // Any other non-null value uses toString, and null gives "N/A".
        value = if (dto is String) {
            if (dto.isBlank()) {
                "N/A"
            } else {
                dto as String
            }
        } else if (dto is Double) {
            dto.toInt().toString()
        } else {
            dto?.toString() ?: "N/A"
        }
        return value
    }

    private fun formatTextArray(dto: Any?): String {
        // An empty list gives "". A null value, a value that is not a List, or an element that is
        // not a String throws on the cast.
        return (dto as List<*>).joinToString(", ") { it as String }
    }

    /**
     * For example, "Austin" and "TX" give "Austin, TX", and both missing give ", ".
     */
    private fun formatCityState(dto: Any?): String {
        val json = Gson().toJsonTree(dto).asJsonObject
        val city = json.get("City")?.asString ?: ""
        val state = json.get("State")?.asString ?: ""
        return "$city, $state"
    }

    private fun formatAddress(dto: Any?): String {
        val json = Gson().toJsonTree(dto).asJsonObject
        val address1 = json.get("Address1")?.asString ?: ""
        val address2 = json.get("Address2")?.asString ?: ""
        val city = json.get("City")?.asString ?: ""
        val state = json.get("State")?.asString ?: ""
        val postalCode = json.get("PostalCode")?.asString ?: ""
        // A missing Address2 leaves an empty slot, as in "1 Main St, , Austin, TX, 78701".
        return "$address1, $address2, $city, $state, $postalCode"
    }

    // True when the pattern occurs anywhere in the input
    private fun hasMatch(pattern: String, input: String): Boolean {
        // Builds a new Regex on every call, and find scans the whole input instead of requiring a
        // full match.
        return Regex(pattern).find(input) != null
    }
}
