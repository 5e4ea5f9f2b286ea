package app.pool;

import java.lang.ref.SoftReference;
import java.util.Collection;
import java.util.Iterator;
import java.util.Queue;

import filter.FilterStateCopier;

/**
 * A queue that stores objects using {@link SoftReference}. Once an object is nulled by the Garbage
 * Collector it will be discarded from the queue.
 */
class SoftReferenceQueue implements Queue<FilterStateCopier> {
    /**
     * Holds references, not objects; cleared references stay here until poll() reaches them.
     */
    private Queue<SoftReference<FilterStateCopier>> references;

    @Override
    public Object[] toArray() {
        // Only add, offer, poll, clear, isEmpty, size and contains are supported; the pool uses
        // just offer, poll, clear and size.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean remove(final Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public <T>T[] toArray(final T[] a) {
        throw new UnsupportedOperationException();
    }

    /**
     * Create a new {SoftReferenceQueue} that stores its references in the given queue.
     */
    @SuppressWarnings("unchecked")
    public SoftReferenceQueue(final Queue<?> queue) {
        // Unchecked cast: the given queue must contain only SoftReference entries, or poll() fails
        // with a ClassCastException.
        references = (Queue<SoftReference<FilterStateCopier>>)queue;
    }

    @Override
    public boolean addAll(final Collection<? extends FilterStateCopier> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        references.clear();
    }

    @Override
    public boolean contains(final Object o) {
        for (final SoftReference<FilterStateCopier> ref : references) {
            final FilterStateCopier object = ref.get();
            if (object != null && object.equals(o)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean containsAll(final Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean add(final FilterStateCopier e) {
        // Each object is wrapped, so the collector may clear it while it sits in the queue.
        return references.add(new SoftReference<FilterStateCopier>(e));
    }

    @Override
    public FilterStateCopier element() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(final Object o) {
        return references.equals(o);
    }

    @Override
    public boolean offer(final FilterStateCopier e) {
        return references.offer(new SoftReference<FilterStateCopier>(e));
    }

    @Override
    public FilterStateCopier peek() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int hashCode() {
        return references.hashCode();
    }

    @Override
    public FilterStateCopier poll() {
        // Loops past references the collector has cleared, discarding them as it goes, until it
        // finds a live object or the queue is empty.
        while (true) {
            // Get a SoftReference from the queue. If all the objects in the queue have been
            // garbage collected then there are none available.
            final SoftReference<FilterStateCopier> ref = references.poll();
            if (ref == null) {
                return null;
            }

            // Get the FilterStateCopier from the reference. If the object has not been garbage
            // collected then it will still be available.
            final FilterStateCopier object = ref.get();
            if (object != null) {
                return object;
            }

            // The object has been garbage collected. Discard the reference and try and get
            // another object from the queue.
        }
    }

    @Override
    public boolean isEmpty() {
        // May report false even when poll() would return null, because cleared references still
        // count.
        return references.isEmpty();
    }

    @Override
    public Iterator<FilterStateCopier> iterator() {
        throw new UnsupportedOperationException();
    }

    @Override
    public FilterStateCopier remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean removeAll(final Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean retainAll(final Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int size() {
        // Counts cleared references too, so the pool's size() can overstate how many objects are
        // really available.
        return references.size();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + super.toString();
    }
}
