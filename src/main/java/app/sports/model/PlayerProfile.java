/*
 * Exposes player attributes as getters; the nickname is the only value that can be set.
 */
package app.sports.model;

import org.jetbrains.annotations.NotNull;

public interface PlayerProfile {

  @NotNull
  String getPhone();

  @NotNull
  String getName();

  int getAge();

  int getRank();

  int getScore();

  int getLevel();

  @NotNull
  String getBio();

  void setNickname(@NotNull String nickname);
}
