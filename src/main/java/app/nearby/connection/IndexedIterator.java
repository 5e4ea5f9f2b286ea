/*
 * Bidirectional list iterator over a size fixed at construction, where a subclass supplies only
 * elementAt. One cursor sits between elements and moves forward on next and back on previous.
 */
package app.nearby.connection;

import java.util.NoSuchElementException;

abstract class IndexedIterator extends RegularListIterator {
  private final int size;
  /**
   * next reads at position then increments; previous decrements then reads. Example: starting at
   * 1, next returns elementAt(1) and moves to 2, and previous then returns elementAt(1) again.
   */
  private int position;

  protected IndexedIterator(int listSize, int startIndex) {
    Preconditions.checkPositionIndex(startIndex, listSize, "index");
    size = listSize;
    position = startIndex;
  }

  protected abstract Object elementAt(int index);

  @Override
  public final boolean hasNext() {
    return position < size;
  }

  @Override
  public final boolean hasPrevious() {
    return position > 0;
  }

  @Override
  public final Object next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    return elementAt(position++);
  }

  @Override
  public final int nextIndex() {
    return position;
  }

  @Override
  public final Object previous() {
    if (!hasPrevious()) {
      throw new NoSuchElementException();
    }
    return elementAt(--position);
  }

  @Override
  public final int previousIndex() {
    return position - 1;
  }
}
