/*
 * Holds one value of type T that can be read, replaced or cleared; reads may return null.
 */
package app.sports.model;

import org.jetbrains.annotations.Nullable;

public interface DataHolder<T> {

  @Nullable
  T getData();

  void setData(T data);

  void clear();
}
