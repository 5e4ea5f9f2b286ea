/*
 * Groups a session's item, roster, profile, flags and sport data, each possibly null, with start,
 * finish and reset calls and a per-user joined check.
 */
package app.sports.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SportSession {

  @Nullable
  ItemDetails getItemDetails();

  @Nullable
  RosterInfo getRosterInfo();

  @Nullable
  PlayerProfile getPlayerProfile();

  @Nullable
  ToggleState getStatusFlags();

  @Nullable
  SportData getSportData();

  void start();

  void finish();

  boolean isJoined(@NotNull String userId);

  void reset();
}
