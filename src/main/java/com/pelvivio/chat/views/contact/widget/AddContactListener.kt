package com.pelvivio.chat.views.contact.widget

/**
 * A callback interface to interact with the UI stuffs of any adapter item
 */
interface AddContactListener {
    /**
     * Positions are the adapter positions captured when the row was last bound.
     */
    fun onItemClickAt(position: Int)
    fun onAddContactAt(position: Int)
}
