/*
 * Describes a roster whose name, code, size and member list are always given, while its rank may
 * be null.
 */
package app.sports.model;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.model2.UserType;

public interface RosterInfo {

  @NotNull
  String getName();

  @Nullable
  Integer getRank();

  @NotNull
  String getCode();

  int getSize();

  @NotNull
  List<UserType> getMembers();
}
