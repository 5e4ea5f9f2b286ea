package com.pelvivio.chat.views.contact.widget

/**
 * Status ID of a contact; its ordinal is compared with the contact's status id.
 * Adding marks a contact whose add request is still in progress.
 */
enum class ContactStatusId {
    /**
     * Order matters: statusId values are compared with these ordinals.
     */
    None,
    Pending,
    Approved,
    Rejected,
    Adding,
}
