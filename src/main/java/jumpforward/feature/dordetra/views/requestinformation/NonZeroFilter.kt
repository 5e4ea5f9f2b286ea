/*
 * Keeps only guest items whose guestId is not zero.
 */
package jumpforward.feature.dordetra.views.requestinformation

import guestitems.GuestItem

object NonZeroFilter : Function1<GuestItem, Boolean> {
    override fun invoke(it: GuestItem): Boolean = it.guestId != 0L
}
