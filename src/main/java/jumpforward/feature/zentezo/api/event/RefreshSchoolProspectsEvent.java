/*
 * Immutable event holding one message string, fixed when it is constructed.
 */
package jumpforward.feature.zentezo.api.event;

public class RefreshSchoolProspectsEvent {
  private final String message;

  public RefreshSchoolProspectsEvent(String msg) {
    message = msg;
  }
}
