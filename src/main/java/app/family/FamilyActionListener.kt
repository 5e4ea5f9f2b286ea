package app.family

/** Told when a family member's card asks to be edited (its position, null for a new member). */
interface FamilyActionListener {
    fun onEditFamilyMember(position: Int?)
}
