package app.actions

/**
 * A form screen that tells its host whether the host's header should stay hidden while it shows.
 */
interface FormActionHandler {
    fun isHeaderHidden(): Boolean
}
