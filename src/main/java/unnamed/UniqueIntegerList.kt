package unnamed

import java.util.LinkedList

// Ignores values that are already queued
class UniqueIntegerList: LinkedList<Int>() {
    /**
     * A duplicate returns false and is not queued. Each check scans the whole list.
     */
    override fun add(element: Int) = if(!super.contains(element)) super.add(element) else false
}
