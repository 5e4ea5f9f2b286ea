package app.alvirix

/**
 * The actions a form-inbox or evaluation-inbox selection can take. The action bars list them in
 * this order, and the icon mappers give each one its glyph.
 */
enum class FormAction {
    Approve,
    Reject,
    Deny,
    Reassign,
    Delete
}
