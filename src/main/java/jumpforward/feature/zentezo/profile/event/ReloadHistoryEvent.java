/*
 * Immutable event holding one message string, fixed at construction.
 */
package jumpforward.feature.zentezo.profile.event;

public class ReloadHistoryEvent {
    private final String message;

    public ReloadHistoryEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
