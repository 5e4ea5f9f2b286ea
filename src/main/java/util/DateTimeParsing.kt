package util

import app.util.DateFormatter
import java.util.Date

/** The date a server sends, read as DateFormatter reads it; the epoch when it is in no known form. */
val String.parseDateTime: Date
    get() = DateFormatter().parse(this) ?: Date(0)
