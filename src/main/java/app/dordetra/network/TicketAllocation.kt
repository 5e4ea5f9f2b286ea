/*
 * Tracks how a fixed number of comp tickets are split between people and transfer users by
 * mutating the CompTicket objects in place. A ticket counts as unassigned when it has neither a
 * person id nor a transfer user, and the assign and transfer methods always claim the first such
 * ticket. The constructor records the transfers that came with the incoming tickets, and
 * removeTransfer never clears those. The getters return the live lists, so callers see later
 * changes.
 */
package app.dordetra.network

import jumpforward.feature.dordetra.domain.models.DordeTraModels.CompTicket

class TicketAllocation(ticketCount: Int, addressedTickets: List<CompTicket>) {

    private val tickets: MutableList<CompTicket> = arrayListOf()
    /**
     * Holds (transferUserId, compTicketID) for each incoming ticket that already had both values
     * set.
     */
    private val transferPairs: MutableList<Pair<Int, Int>>

    fun setTransferCount(transferUserId: Int, count: Int): Boolean {
        // Example: 1 ticket is transferred, count is 4 and 2 tickets are unassigned; difference 3
        // is capped at 2, two transfers are added, and the method returns true. It returns false
        // only when it needs to add tickets and none are free.
        var difference = count - countTransferredTo(transferUserId)

        if (difference > 0) {
            if (countUnassigned() > 0) {
                if (difference > countUnassigned()) {
                    difference = countUnassigned()
                }

                repeat(difference) {
                    addTransfer(transferUserId)
                }

                return true
            }

            return false
        }

        if (difference < 0) {
            // Removals skip recorded tickets. If the user is left with no ticket, one free ticket
            // is claimed back, so a count of 0 still leaves one transfer whenever a free ticket
            // exists.
            repeat(Math.abs(difference)) {
                removeTransfer(transferUserId)
            }

            // keep at least one ticket transferred to this user
            if (tickets.find { it.transferUserID == transferUserId } == null) {
                addTransfer(transferUserId)
            }

            return true
        }

        return true
    }

    private fun findUnassignedTicket(): CompTicket? {
        return tickets.find { it.compTicketPersonID == null && it.transferUserID == null }
    }

    fun countUnassigned(): Int {
        return tickets.count { it.compTicketPersonID == null && it.transferUserID == null }
    }

    fun countTransferredTo(transferId: Int): Int {
        return tickets.count { it.transferUserID == transferId }
    }

    fun addTransfer(transferUserId: Int): Boolean {
        val unassignedTicket = findUnassignedTicket()
        if (unassignedTicket != null) {
            unassignedTicket.transferUserID = transferUserId
            return true
        }
        return false
    }

    fun removeTransfer(transferUserId: Int): Boolean {
        // Only tickets transferred here after construction qualify, and the last of them in list
        // order is cleared.
        val matching = tickets.filter { it.transferUserID == transferUserId && transferPairs.none { pair -> pair.second == it.compTicketID } }
        if (matching.isNotEmpty()) {
            val last = matching.last()
            last.transferUserID = null
            return true
        }
        return false
    }

    fun clearPersonId(personId: Int): Boolean {
        val ticket = tickets.find { it.compTicketPersonID == personId }
        if (ticket != null) {
            ticket.compTicketPersonID = null
            return true
        }
        return false
    }

    /**
     * Returns false when the person already holds a ticket or when no free ticket is left.
     */
    fun assignPersonId(personId: Int): Boolean {
        val assignedTicket = tickets.find { it.compTicketPersonID == personId }
        if (assignedTicket == null) {
            val ticket = findUnassignedTicket()
            if (ticket != null) {
                ticket.compTicketPersonID = personId
                return true
            }
        }
        return false
    }

    fun trimTransfers(transferUserId: Int): Boolean {
        // Example: 3 tickets are transferred to the user and 1 of them is recorded, so the 2 added
        // later are removed.
        val count = countTransferredTo(transferUserId) - transferPairs.count { it.first == transferUserId }
        if (count > 0) {
            repeat(count) {
                removeTransfer(transferUserId)
            }
            return true
        }
        return false
    }

    fun countAssigned(): Int {
        return tickets.count { it.compTicketPersonID != null || it.transferUserID != null }
    }

    fun getTransferPairs(): List<Pair<Int, Int>> {
        return transferPairs
    }

    fun getTickets(): List<CompTicket> {
        return tickets
    }

    init {
        transferPairs = arrayListOf()

        for (ticket in addressedTickets.filter { it.transferUserID != null }) {
            ticket.compTicketID?.let {
                transferPairs.add(Pair(ticket.transferUserID!!, it))
            }
        }

        tickets.addAll(addressedTickets)

        val addressedCount = addressedTickets.count { it.compTicketPersonID == null && it.transferUserID == null }
        // Example: ticketCount 4 with two incoming tickets, one of them unassigned, adds 3 blanks.
        // A negative count adds none, because repeat does nothing.
        val blankCount = ticketCount - addressedCount

        repeat(blankCount) {
            tickets.add(CompTicket())
        }
    }
}
