/*
 * Maps an AppUserData to a string key and finds users by free query or by key; either lookup may
 * return null.
 */
package app.sports.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.user.AppUserData;

public interface ItemLookup {

  @NotNull
  String keyOf(@NotNull AppUserData user);

  @Nullable
  AppUserData findItem(@NotNull String query);

  @Nullable
  AppUserData findItemByKey(@NotNull String key);
}
