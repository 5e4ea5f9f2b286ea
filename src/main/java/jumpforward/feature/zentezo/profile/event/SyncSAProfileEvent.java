/*
 * Immutable event carrying position, playing status and jersey number strings, set in constructor
 * order.
 */
package jumpforward.feature.zentezo.profile.event;

public class SyncSAProfileEvent {
    public final String saPosition, saPlayingStatus, saJerseyNumber;

    public SyncSAProfileEvent(String position, String status, String jersey) {
        this.saPosition = position;
        this.saPlayingStatus = status;
        this.saJerseyNumber = jersey;
    }
}
