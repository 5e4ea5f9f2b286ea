package roster.actions

/** What a row's swipe button (an ActionLabel) does when tapped, given the row's adapter position. */
interface ItemActionListener {
    fun onActionSelected(position: Int)
}
