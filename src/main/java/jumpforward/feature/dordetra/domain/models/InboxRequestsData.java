/*
 * Wraps the decoded inbox payload: the list of InboxRequest entries, the requested sports as
 * InboxMainSport items, and two ticket totals, each bound to its JSON key through @SerializedName.
 * All four fields are nullable, and no check here relates them.
 */
package jumpforward.feature.dordetra.domain.models;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class InboxRequestsData {
    @SerializedName("AvailableTicketTotal")
    @Nullable
    private Integer availableTicketTotal;
    /**
     * Null when the key is absent, as opposed to an empty list when the payload sends [], so
     * callers need to handle both.
     */
    @SerializedName("InboxData")
    @Nullable
    private List<InboxRequest> inboxData;
    @SerializedName("RequestedSports")
    @Nullable
    private List<InboxMainSport> requestedSports;
    /**
     * Kept separate from AvailableTicketTotal, and neither is computed from the list of requests.
     */
    @SerializedName("TicketCounts")
    @Nullable
    private Integer ticketCounts;

    @Nullable
    public final Integer getAvailableTicketTotal() {
        return availableTicketTotal;
    }

    @Nullable
    public final List<InboxRequest> getInboxData() {
        return inboxData;
    }

    @Nullable
    public final List<InboxMainSport> getRequestedSports() {
        return requestedSports;
    }

    @Nullable
    public final Integer getTicketCounts() {
        return ticketCounts;
    }

    public final void setAvailableTicketTotal(@Nullable Integer availableTicketTotal) {
        this.availableTicketTotal = availableTicketTotal;
    }

    public final void setInboxData(@Nullable List<InboxRequest> inboxData) {
        this.inboxData = inboxData;
    }

    public final void setRequestedSports(@Nullable List<InboxMainSport> requestedSports) {
        this.requestedSports = requestedSports;
    }

    public final void setTicketCounts(@Nullable Integer ticketCounts) {
        this.ticketCounts = ticketCounts;
    }
}
