/*
 * Describes an item through favorite and availability flags plus a non-null title, description and
 * image URL.
 */
package app.sports.model;

import org.jetbrains.annotations.NotNull;

public interface ItemDetails {

  boolean isFavorite();

  boolean isAvailable();

  @NotNull
  String getTitle();

  @NotNull
  String getDescription();

  @NotNull
  String getImageUrl();
}
