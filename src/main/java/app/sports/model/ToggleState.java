/*
 * Holds boolean flags that can be read; highlighting is the only flag that can be set.
 */
package app.sports.model;

public interface ToggleState {

  boolean isLocked();

  boolean isActive();

  void setHighlighted(boolean highlighted);

  boolean isSelected();

  boolean isVisible();
}
