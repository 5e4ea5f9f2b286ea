/*
 * Holds sport state split into periods: labels and possibly null info are fetched by period
 * number, alongside status, player options, period count and sport ID.
 */
package app.sports.model;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.model2.SportIcon;
import app.model2.SportOption;

public interface SportData {

  @NotNull
  String getStatus();

  void setPeriod(int period);

  @Nullable
  SportIcon getPeriodInfo(int period);

  @NotNull
  String getLabel(int period);

  @NotNull
  List<SportOption> getPlayers();

  int getPeriodCount();

  int getSportId();
}
