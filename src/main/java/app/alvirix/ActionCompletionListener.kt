package app.alvirix

/**
 * Told by an inbox screen when an action changed its forms, so the host can report the change to
 * whoever opened it.
 */
interface ActionCompletionListener {
    fun onResultChanged()
}
