package jumpforward.feature.dordetra.framework

import jumpforward.feature.dordetra.domain.models.DordeTraModels.CompTicket

/**
 * Pool of comp tickets: the given addressed tickets plus blank ones. A ticket counts as free only
 * while both compTicketPersonID and transferUserID are null. Assign and transfer change the ticket
 * objects in place.
 */
class TicketPool constructor(availableTicketsNumber: Int, addressedTickets: List<CompTicket>) {

    private val allTickets : MutableList<CompTicket> = mutableListOf()
    private val addressedTransferredTickets: MutableList<Pair<Int,Int>> = mutableListOf()

    init {
        val transferredItems = addressedTickets.filter { it.transferUserID != null }
        // Records a (transferUserID, compTicketID) pair for each ticket already transferred on
        // arrival, skipping those with a null compTicketID. The revoke methods never clear a
        // recorded ticket.
        transferredItems.forEach { it -> it.compTicketID?.let { id -> addressedTransferredTickets.add(Pair(it.transferUserID!!, id)) } }
        //Add the addressed tickets to the core list
        allTickets.addAll(addressedTickets)

        //Add the un addressed tickets count towards the core list
        val unAddressedTicketsCount = addressedTickets.filter { it.compTicketPersonID == null  && it.transferUserID == null}.size
        //Number of tickets total - unaddressed tickets count gives us how many tickets are left
        var availableTicketsCount = availableTicketsNumber - unAddressedTicketsCount
        // Adds blanks so the free count reaches availableTicketsNumber. E.g. 5 available and 3
        // addressed, 1 of them free: 4 blanks are added, giving 7 tickets with 5 free. A result of
        // zero or less adds none.
        while (availableTicketsCount > 0){
            availableTicketsCount--
            allTickets.add(CompTicket())
        }
    }

    fun getAllTickets(): List<CompTicket>{
        // This is the backing list itself, so changes to its tickets change the pool.
        return allTickets
    }

    /**
     * This is the live list, so editing it changes which transfers the revoke methods protect.
     */
    fun getAddressedTransferredTickets() :MutableList<Pair<Int,Int>>{
        return addressedTransferredTickets
    }

    //Get count of tickets that have been assigned/given/transferred
    fun getCountOfValidateTickets(): Int{
        return allTickets.count { it ->
            !(it.compTicketPersonID == null && it.transferUserID == null)
        }
    }

    //Get count of tickets that have not been assigned/given/transferred
    fun getCountOfAvailableTickets(): Int{
        return allTickets.count { it ->
            (it.compTicketPersonID == null && it.transferUserID == null)
        }
    }

    //Gets the first available ticket that has not been assigned/given/transferred
    private fun firstAvailableTicket(): CompTicket?{
        return allTickets.firstOrNull { it ->
            (it.compTicketPersonID == null && it.transferUserID == null)
        }
    }

    //Get count of tickets that are transferred to person based on their user id
    fun countOfTicketsHaveBeenTransferredToPerson(personId: Int):Int{
        return allTickets.count { it ->
            (it.transferUserID == personId)
        }
    }

    //Assign or give a ticket to a person based on their user ID
    fun assignTicketToPerson(personId: Int): Boolean{
        //Check tickets to see out of them if this person already has a ticket assigned
        // If the person has a ticket assigned we do nothing and return false
        var assignedCompTicket = allTickets.firstOrNull { it.compTicketPersonID ==  personId}
        // A person holds at most one assigned ticket. Returns false when they already hold one or
        // no ticket is free.
        if (assignedCompTicket == null){
            //Otherwise we assign the first available ticket to the person with the specified ID
            val assignableCompTicket = firstAvailableTicket()
            if (assignableCompTicket != null){
                assignableCompTicket.compTicketPersonID = personId
                return true
            }
        }
        return false
    }

    //Revoke or remove the ticket assigned to a person based on their user ID
    fun revokeAssignedTicketForPerson(personId: Int):Boolean{
        //Find the ticket assigned to the person
        val assignedCompTicket = allTickets.firstOrNull { it.compTicketPersonID == personId }
        //If the person has a ticket assigned we can revoke or remove it
        if (assignedCompTicket == null){
            return false
        }
        assignedCompTicket.compTicketPersonID = null
        return true
    }

    //Transfer a ticket to a person based on their user ID
    fun transferTicketToPerson(personId: Int): Boolean{
        val transferableCompTicket = firstAvailableTicket()
        return if (transferableCompTicket != null){
            transferableCompTicket.transferUserID = personId
            true
        }else{
            false
        }
    }

    //Revoke or remove a specific transferred ticket from a person based on their user ID
    //Meaning if a person has a list of 4 tickets that have been transferred to them, revoking one of them leaves 3 left
    fun revokeTransferredTicketFromPerson(personId: Int): Boolean{
        // Skips any ticket whose compTicketID matches a recorded pair, whichever person it was
        // recorded for. Clears the last remaining match in list order.
        val validForRevoke = allTickets.filter { it.transferUserID != null && it.transferUserID == personId &&  addressedTransferredTickets.none { addressed -> it.compTicketID == addressed.second } }
        if (validForRevoke.isNotEmpty()){
            validForRevoke.last().transferUserID = null
            return true
        }else{
            return false
        }
    }

    //Revoke or remove all the tickets that have been transferred to a person based on their user ID
    fun revokeAllTicketsTransferredToPerson(personId: Int): Boolean{
        val numberOfTransferredTicketsToPerson = allTickets.filter { it.transferUserID == personId }
        val numberOfAddressedTransferredToPerson = addressedTransferredTickets.count { it.first == personId }
        // Only transfers that were not recorded can be removed. E.g. 5 transferred with 2 recorded
        // gives 3 revocations.
        val numbersOfTicketsToRemove = numberOfTransferredTicketsToPerson.size - numberOfAddressedTransferredToPerson
        if (numbersOfTicketsToRemove > 0){
            var initial = numbersOfTicketsToRemove
            while (initial > 0){
                initial--
                revokeTransferredTicketFromPerson(personId)
            }
            return true
        }else{
            return false
        }
    }

    fun transferTicketsToPersonWithSpecificNumber(personId: Int, number: Int): Boolean{
        //Tickets That Belong to the person based on their user ID who i am about to give tickets to
        val ticketsForPerson = allTickets.filter { it.transferUserID == personId }
        val ticketDifference = number - ticketsForPerson.size
        return if (ticketDifference > 0){
            if (getCountOfAvailableTickets() > 0){
                var initial = ticketDifference
                while ( initial > 0){
                    // Caps the loop at the free count, which drops on each pass. E.g. holding 1,
                    // asking for 4, with 2 free: the person ends up holding 3 and true is still
                    // returned.
                    if (initial > getCountOfAvailableTickets()){
                        initial = getCountOfAvailableTickets()
                    }
                    initial--
                    transferTicketToPerson(personId)
                }
                true
            }else{
                false
            }
        }else if(ticketDifference < 0){
            var initial = 0
            val absoluteNumberOfTickets = Math.abs(ticketDifference)
            while (initial < absoluteNumberOfTickets){
                initial++
                revokeTransferredTicketFromPerson(personId)
            }
            // A decrease never leaves the person with no transfer. If all were revoked, one free
            // ticket, if any, is transferred back, so asking for 0 leaves them with 1.
            val isPersonStillActive = getAllTickets().find { it ->
                it.transferUserID == personId
            }
            if (isPersonStillActive == null){
                transferTicketToPerson(personId)
            }
            true
        }else{
            //Else the ticket difference is 0
            true
        }
    }
}
