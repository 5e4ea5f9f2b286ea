/*
 * Turns raw profile field values into display strings, choosing a formatter by numeric data type
 * id. It also turns a social-link object into a small JSON descriptor that holds a resource id.
 * Structured values are converted to a Gson JsonObject and read by fixed capitalized keys; a
 * missing key becomes an empty piece, so the separators stay in place. The class keeps no state,
 * and each call builds its own Gson and date formatters.
 */
package jumpforward.feature.ixlevex.framework.adapters

import com.google.gson.Gson
import com.google.gson.JsonObject

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import jumpforward.feature.ixlevex.R
import jumpforward.feature.ixlevex.domain.models.DataType

class JalneTixFieldValueConverter {

    /**
     * Compares dataTypeId with each DataType value in order. An id that matches none of them
     * yields "N/A", while a null date yields an empty string instead.
     */
    fun convert(dataTypeId: Int, value: Any?): String {
        return when {
            dataTypeId == DataType.HeightWeight.value -> {
                convertHeightWeight(value)
            }

            dataTypeId == DataType.SchoolInfo.value -> {
                convertSchoolInfo(value)
            }

            // School and club coach values share one layout, so both ids use the same formatter.
            dataTypeId == DataType.SchoolCoachInfo.value || dataTypeId == DataType.ClubCoachInfo.value -> {
                convertCoachInfo(value)
            }

            dataTypeId == DataType.ClubInfo.value -> {
                convertClubInfo(value)
            }

            dataTypeId == DataType.GuardianInfo.value -> {
                convertGuardianInfo(value)
            }

            dataTypeId == DataType.ContactInfo.value -> {
                convertContactInfo(value)
            }

            dataTypeId == DataType.CityState.value -> {
                convertCityState(value)
            }

            dataTypeId == DataType.Address.value -> {
                convertAddress(value)
            }

            dataTypeId == DataType.TextArray.value -> {
                convertTextArray(value)
            }

            dataTypeId == DataType.Date.value -> {
                convertDate(value)
            }

            // Four plain-text ids share convertString, which handles strings, doubles and other
            // scalars.
            dataTypeId == DataType.Text.value ||
                dataTypeId == DataType.PhoneNumber.value ||
                dataTypeId == DataType.Email.value ||
                dataTypeId == DataType.TextArea.value -> {
                convertString(value)
            }

            else -> {
                "N/A"
            }
        }
    }

    /**
     * Builds a string such as {"type":"icon","value":<string resource id>}. It matches the link's
     * "Type" field after lowercasing, so "YouTube" matches, and an unknown type returns null. The
     * value must serialize to a JSON object with a string "Type", or Gson throws.
     */
    fun convertLink(value: Any?): String? {
        val socialLink = Gson().toJsonTree(value).asJsonObject
        val type = socialLink.get("Type")
            .asString.lowercase()

        val json = JsonObject()

        when (type) {
            "hudl" -> {
                // Hudl is the only type that gets a drawable id, marked "image"; the others carry
                // string resource ids marked "icon".
                json.addProperty("type", "image")
                json.addProperty("value", R.drawable.ic_hudl_d)
            }

            "facebook" -> {
                json.addProperty("type", "icon")
                json.addProperty("value", R.string.ic_facebook)
            }

            "instagram" -> {
                json.addProperty("type", "icon")
                json.addProperty("value", R.string.ic_instagram)
            }

            "twitter" -> {
                json.addProperty("type", "icon")
                json.addProperty("value", R.string.ic_twitter)
            }

            "youtube" -> {
                json.addProperty("type", "icon")
                json.addProperty("value", R.string.ic_youtube)
            }

            else -> {
                return null
            }
        }

        return json.toString()
    }

    /**
     * Joins the pieces with single spaces. For example, Height "6'2", CustomHeightType "in",
     * HeightIsVerified true and Weight "180" give "6'2 in {Verified} - 180". With no weight, only
     * the height part is returned. With no height but a weight, the result starts with the
     * separator, as in " - 180".
     */
    private fun convertHeightWeight(value: Any?): String {
        var heightValue = ""
        var weightValue = ""

        // The value must serialize to a JSON object, or asJsonObject throws; the same applies to
        // every structured formatter below.
        val heightWeight = Gson().toJsonTree(value).asJsonObject
        val height = heightWeight.get("Height")?.asString
        val customHeightType = heightWeight.get("CustomHeightType")?.asString
        val heightVerified = heightWeight.get("HeightIsVerified")?.asBoolean
        val weight = heightWeight.get("Weight")?.asString
        val weightVerified = heightWeight.get("WeightIsVerified")?.asBoolean
        val customHeightDescription = heightWeight.get("CustomHeightDescription")?.asString
        val customWeightDescription = heightWeight.get("CustomWeightDescription")?.asString

        if (height != null) {
            var displayedHeight = height

            // The unit suffix, verified marker and description are appended in this fixed order,
            // and each only when present.
            if (!customHeightType.isNullOrEmpty()) {
                displayedHeight += " $customHeightType"
            }

            if (heightVerified == true) {
                displayedHeight += " $VERIFIED"
            }

            if (!customHeightDescription.isNullOrEmpty()) {
                displayedHeight += " $customHeightDescription"
            }

            heightValue = displayedHeight
        }

        if (weight != null) {
            var displayedWeight = weight

            if (weightVerified == true) {
                displayedWeight += " $VERIFIED"
            }

            if (!customWeightDescription.isNullOrEmpty()) {
                displayedWeight += " $customWeightDescription"
            }

            weightValue = displayedWeight
        }

        // Weight counts as absent when its built text is blank, so no dangling separator is added.
        return if (weightValue.isBlank()) {
            heightValue
        } else heightValue + " - " + weightValue
    }

    private fun convertSchoolInfo(value: Any?): String {
        val schoolInfo = Gson().toJsonTree(value).asJsonObject

        // Every slot is emitted with its ", " separator, so a school with only SchoolName "North
        // High" becomes "North High, , , , ".
        return (schoolInfo.get("SchoolName")?.asString ?: "") + ", " +
            (schoolInfo.get("Address")?.asString ?: "") + ", " +
            (schoolInfo.get("City")?.asString ?: "") + ", " +
            (schoolInfo.get("State")?.asString ?: "") + ", " +
            (schoolInfo.get("PostalCode")?.asString ?: "")
    }

    private fun convertCoachInfo(value: Any?): String {
        val coachInfo = Gson().toJsonTree(value).asJsonObject

        return (coachInfo.get("FirstName")?.asString ?: "") + ", " +
            (coachInfo.get("LastName")?.asString ?: "") + ", " +
            (coachInfo.get("MobilePhone")?.asString ?: "") + ", " +
            (coachInfo.get("HomePhone")?.asString ?: "") + ", " +
            (coachInfo.get("OfficePhone")?.asString ?: "") + ", " +
            (coachInfo.get("Email")?.asString ?: "")
    }

    /**
     * Guardian data uses its own key names (GuardianMobilePhone, GuardianHomePhone, EmailAddress),
     * not the coach keys.
     */
    private fun convertGuardianInfo(value: Any?): String {
        val guardianInfo = Gson().toJsonTree(value).asJsonObject

        return (guardianInfo.get("FirstName")?.asString ?: "") + ", " +
            (guardianInfo.get("LastName")?.asString ?: "") + ", " +
            (guardianInfo.get("GuardianMobilePhone")?.asString ?: "") + ", " +
            (guardianInfo.get("GuardianHomePhone")?.asString ?: "") + ", " +
            (guardianInfo.get("EmailAddress")?.asString ?: "")
    }

    private fun convertContactInfo(value: Any?): String {
        val contactInfo = Gson().toJsonTree(value).asJsonObject

        return (contactInfo.get("MobilePhone")?.asString ?: "") + ", " +
            (contactInfo.get("HomePhone")?.asString ?: "") + ", " +
            (contactInfo.get("PreferredEmail")?.asString ?: "") + ", " +
            (contactInfo.get("Twitter")?.asString ?: "")
    }

    private fun convertClubInfo(value: Any?): String {
        val clubInfo = Gson().toJsonTree(value).asJsonObject

        return (clubInfo.get("ClubName")?.asString ?: "") + ", " +
            (clubInfo.get("TeamName")?.asString ?: "") + ", " +
            (clubInfo.get("Address1")?.asString ?: "") + ", " +
            (clubInfo.get("Address2")?.asString ?: "") + ", " +
            (clubInfo.get("City")?.asString ?: "") + ", " +
            (clubInfo.get("State")?.asString ?: "") + ", " +
            (clubInfo.get("PostalCode")?.asString ?: "")
    }

    private fun convertCityState(value: Any?): String {
        val cityState = Gson().toJsonTree(value).asJsonObject

        return (cityState.get("City")?.asString ?: "") + ", " + (cityState.get("State")?.asString ?: "")
    }

    private fun convertAddress(value: Any?): String {
        val address = Gson().toJsonTree(value).asJsonObject

        // Uses the same keys as the address part of convertClubInfo, without the club or team
        // names.
        return (address.get("Address1")?.asString ?: "") + ", " +
            (address.get("Address2")?.asString ?: "") + ", " +
            (address.get("City")?.asString ?: "") + ", " +
            (address.get("State")?.asString ?: "") + ", " +
            (address.get("PostalCode")?.asString ?: "")
    }

    /**
     * Expects a List whose elements are all Strings; any other value or element throws
     * ClassCastException. For example, ["QB", "WR"] becomes "QB, WR", and an empty list becomes
     * "".
     */
    private fun convertTextArray(value: Any?): String {
        val list = value as List<*>

        return list.joinToString(", ") { it as String }
    }

    /**
     * Reformats a UTC-style timestamp as MM/dd/yyyy. It returns "" for null, unrecognized or
     * unparsable text. A non-null value must be a String.
     */
    private fun convertDate(value: Any?): String {
        if (value == null) {
            return ""
        }

        val dateString = value as String
        var date: Date? = null

        try {
            // The whole-second form is tested first. Its pattern requires Z right after the
            // seconds, so a fractional timestamp falls through to the second check. Regex.find
            // searches anywhere in the string, but parse still reads from the start.
            if (isValidUTCFormat("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}Z", dateString)) {
                date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).parse(dateString)
            } else if (isValidUTCFormat("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}\\.\\d{1,3}Z", dateString)) {
                // The parsers and the output formatter all use the device's default time zone, so
                // the literal 'Z' is not applied as UTC and the date written in the string is
                // kept. For example, "2021-03-07T15:04:05.120Z" becomes "03/07/2021".
                date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).parse(dateString)
            }

            if (date == null) {
                return ""
            }

            return SimpleDateFormat(
                "MM/dd/yyyy",
                Locale.US
            ).format(date.time)
        } catch (exception: ParseException) {
            // Text that matched a pattern but cannot be parsed from its first character ends here
            // as an empty result.
            return ""
        }
    }

    private fun isValidUTCFormat(format: String, value: String): Boolean {
        return Regex(format).find(value) != null
    }

    /**
     * Blank strings and null become "N/A". A Double is truncated toward zero, so 3.0 and 3.9 both
     * print "3". Any other type uses its toString; for example, true becomes "true".
     */
    private fun convertString(value: Any?): String {
        return when (value) {
            is String -> {
                return if (value.isNullOrBlank()) {
                    "N/A"
                } else {
                    value.toString()
                }
            }

            is Double -> {
                value.toInt().toString()
            }

            else -> {
                value?.toString() ?: "N/A"
            }
        }
    }

    companion object {
        /**
         * A literal marker appended after a verified height or weight.
         */
        private const val VERIFIED = "{Verified}"
    }
}
