package prospect

/** An action on one or more prospects, chosen in the quick-actions sheet or on a row's swipe buttons. */
enum class ProspectAction {
    PHONE_CALL,
    SEND_MESSAGE,
    SEND_EMAIL,
    ADD_NOTE,
    MORE,
    ASSIGN_WORKFLOW,
    ASSIGN_EVAL,
    LOG_CONTACT,
    LOG_TEXT,
    LOG_EVAL,
    LOG_PHONE_CALL,
    LOG_EMAIL,
    ARCHIVE,
    CONVERT_SA,
    EXPORT_CONTACT,
}
