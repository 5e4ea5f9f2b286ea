/*
 * Immutable event holding one message string, set once at construction.
 */
package jumpforward.feature.zentezo.api.event;

public class RefreshClubProspectsEvent {
  private final String message;

  public RefreshClubProspectsEvent(String msg) {
    message = msg;
  }
}
