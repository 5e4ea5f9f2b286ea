package domain

/**
 * Told when a guest save has finished: true when the server saved the guest, false otherwise.
 */
interface ConfirmCallback {
    fun onConfirmed(isUpdateGuest: Boolean)
}
