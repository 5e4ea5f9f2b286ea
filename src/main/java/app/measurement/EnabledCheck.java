/*
 * Single-method contract answering an on-or-off query through isEnabled.
 */
package app.measurement;

public interface EnabledCheck {
    boolean isEnabled();
}
