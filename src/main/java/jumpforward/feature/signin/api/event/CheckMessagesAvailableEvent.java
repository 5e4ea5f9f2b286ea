/*
 * Carries a session key, user id and type, and an availability flag.
 */
package jumpforward.feature.signin.api.event;

public class CheckMessagesAvailableEvent {
    public String sessionHashKey;
    public int userId;
    public boolean available;
    public int userType;
}
