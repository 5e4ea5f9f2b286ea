package jumpforward.foundation.resources.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Written from its callers: shows a server timestamp ("yyyy-MM-ddTHH:mm:ss", fractions of a second
 * ignored) in the given pattern, both read in the given time zone; empty when it is missing or
 * does not parse.
 */
class TimestampConverter {

    fun convert(pattern: String, timestamp: String?, timeZone: TimeZone = TimeZone.getDefault()): String {
        if (timestamp.isNullOrBlank()) return ""
        val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { this.timeZone = timeZone }
        val date = try {
            parser.parse(timestamp.replace(' ', 'T'))
        } catch (e: ParseException) {
            return ""
        }
        return SimpleDateFormat(pattern, Locale.US).apply { this.timeZone = timeZone }.format(date!!)
    }
}
