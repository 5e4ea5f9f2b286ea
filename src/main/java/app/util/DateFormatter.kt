package app.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Reads the dates that the servers send ("2024-03-05T14:30:00", with or without fractional
 * seconds, "2024-03-05 14:30:00", or "03/05/2024" with or without a 12-hour time) and writes them
 * in a display pattern, in the device's time zone.
 */
class DateFormatter {

    /** The raw date read in [sourceTimeZone]; null when it is missing or in none of the forms. */
    fun parse(rawDate: String?, sourceTimeZone: TimeZone = TimeZone.getDefault()): Date? {
        if (rawDate.isNullOrBlank()) return null
        for (form in RAW_FORMS) {
            val format = SimpleDateFormat(form, Locale.US).apply {
                timeZone = sourceTimeZone
                isLenient = false
            }
            try {
                return format.parse(rawDate.trim()) ?: continue
            } catch (e: ParseException) {
                // next form
            }
        }
        return null
    }

    fun parseDate(rawDate: String?): Date? = parse(rawDate)

    fun format(pattern: String, date: Date?): String? =
        date?.let { SimpleDateFormat(pattern, Locale.US).format(it) }

    /** The raw date in [pattern]; empty when it does not parse. */
    fun format(pattern: String, rawDate: String?, sourceTimeZone: TimeZone = TimeZone.getDefault()): String =
        format(pattern, parse(rawDate, sourceTimeZone)) ?: ""

    /** The raw date in [pattern]; null when it does not parse. */
    fun formatDate(pattern: String, rawDate: String?): String? = format(pattern, parse(rawDate))

    private companion object {
        val RAW_FORMS = listOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss",
            "MM/dd/yyyy hh:mm a",
            "MM/dd/yyyy",
            "yyyy-MM-dd"
        )
    }
}
