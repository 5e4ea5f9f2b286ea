package jumpforward.feature.signin.api.event;

/**
 * Event fired when some part of user info might be updated.
 */
public class RefreshUserInfoEvent {
  private final String message;

  /**
   * Keeps the message as given; null is stored unchanged.
   */
  public RefreshUserInfoEvent(String message) {
    this.message = message;
  }
}
