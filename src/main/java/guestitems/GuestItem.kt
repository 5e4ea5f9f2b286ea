package guestitems

/**
 * A guest row as NonZeroFilter reads it: only its guest id.
 */
class GuestItem(val guestId: Long)
