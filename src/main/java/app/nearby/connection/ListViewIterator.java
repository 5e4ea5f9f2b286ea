/*
 * Iterates an IntList by index through get, with the size read once when the iterator is built.
 */
package app.nearby.connection;

final class ListViewIterator extends IndexedIterator {
  private final IntList backingList;

  ListViewIterator(IntList list, int start) {
    super(list.size(), start);
    backingList = list;
  }

  @Override
  protected final Object elementAt(int index) {
    return backingList.get(index);
  }
}
