/*
 * Base for read-only collections: add, remove, their bulk forms and clear all throw
 * UnsupportedOperationException. toArray is built on hooks a subclass supplies, either a range of
 * an internal array or copyIntoArray, and iteration goes through iteratorImpl.
 */
package app.nearby.connection;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Spliterator;
import java.util.Spliterators;

import javax.annotation.CheckForNull;

public abstract class ImmutableCollection extends AbstractCollection implements Serializable {
  private static final Object[] EMPTY_ARRAY = new Object[0];

  @Override
  public final Object[] toArray() {
    // The empty array only fixes the component type; when size() is 0 neither branch below
    // allocates, so this shared empty array itself is returned.
    return toArray(EMPTY_ARRAY);
  }

  @Override
  public final Object[] toArray(Object[] other) {
    Objects.requireNonNull(other);
    int size = size();
    // Too small: a new array of the argument's runtime type is made. Example: size 5, a String[2]
    // and no internal array give String[0], then String[5], which copyIntoArray fills.
    if (other.length < size) {
      Object[] internal = internalArray();
      if (internal != null) {
        // getStartIndex is the inclusive start and getOffset the exclusive end of the range
        // copied, and the result takes the argument's array class.
        return Arrays.copyOfRange(internal, getStartIndex(), getOffset(), other.getClass());
      }
      if (other.length != 0) {
        // Shrinking to length zero keeps the component type while dropping the caller's elements,
        // so the next copy yields a fresh null-filled array of that type.
        other = Arrays.copyOf(other, 0);
      }
      other = Arrays.copyOf(other, size);
    } else if (other.length > size) {
      // Larger than needed: the slot right after the last element is set to null, as the
      // Collection.toArray contract asks; later slots keep their old values.
      other[size] = null;
    }
    copyIntoArray(other, 0);
    return other;
  }

  @CheckForNull
  Object[] internalArray() {
    throw null;
  }

  int getOffset() {
    throw null;
  }

  int getStartIndex() {
    throw null;
  }

  public abstract UnmodifiableIterator iteratorImpl();

  @Override
  public Iterator iterator() {
    return iteratorImpl();
  }

  /**
   * Package-private, so only classes in this package can subclass it.
   */
  ImmutableCollection() {}

  abstract boolean isPartial();

  @Override
  @Deprecated
  public final boolean add(Object obj) {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  public final boolean addAll(Collection c) {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  public final boolean remove(@CheckForNull Object object) {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  public final boolean removeAll(Collection c) {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  public final boolean retainAll(Collection c) {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  public final void clear() {
    throw new UnsupportedOperationException();
  }

  int copyIntoArray(Object[] dst, int offset) {
    throw null;
  }

  public IntList asList() {
    throw null;
  }

  @Override
  public final Spliterator spliterator() {
    return Spliterators.spliterator(this, 1296);
  }
}
