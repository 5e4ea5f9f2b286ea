package http2

/**
 * HTTP/2 settings values, each with a flag telling whether it has been set.
 */
class Settings2 {
    /**
     * Bit i is set exactly when values[i] has been set. Ids stay below COUNT, so the flags fit in
     * an Int.
     */
    private var presentFlags: Int = 0
    private val values: IntArray = IntArray(COUNT)

    fun clear() {
        presentFlags = 0
        values.fill(0)
    }

    /**
     * Returns the raw slot whether or not it is set, which is 0 for an unset id. Throws for ids
     * outside 0 until COUNT.
     */
    fun getValue(id: Int): Int {
        return values[id]
    }

    fun getEnablePush(defaultValue: Boolean): Boolean {
        return if (presentFlags and (1 shl ENABLE_PUSH) != 0) {
            // Only a stored 1 counts as enabled. Any other set value reads as false.
            values[ENABLE_PUSH] == 1
        } else defaultValue
    }

    fun getHeaderTableSize(): Int {
        return if (presentFlags and (1 shl HEADER_TABLE_SIZE) != 0) {
            values[HEADER_TABLE_SIZE]
        } else -1
    }

    fun getInitialWindowSize(): Int {
        return if (presentFlags and (1 shl INITIAL_WINDOW_SIZE) != 0) {
            values[INITIAL_WINDOW_SIZE]
        } else DEFAULT_INITIAL_WINDOW_SIZE
    }

    fun getMaxConcurrentStreams(): Int {
        return if (presentFlags and (1 shl MAX_CONCURRENT_STREAMS) != 0) {
            // An unset limit means no limit.
            values[MAX_CONCURRENT_STREAMS]
        } else Int.MAX_VALUE
    }

    fun getMaxFrameSize(defaultValue: Int): Int {
        return if (presentFlags and (1 shl MAX_FRAME_SIZE) != 0) {
            values[MAX_FRAME_SIZE]
        } else defaultValue
    }

    fun getMaxHeaderListSize(defaultValue: Int): Int {
        return if (presentFlags and (1 shl MAX_HEADER_LIST_SIZE) != 0) {
            values[MAX_HEADER_LIST_SIZE]
        } else defaultValue
    }

    /**
     * On the JVM, shl uses only the low 5 bits of id, so ids 10 to 31 always read false.
     */
    fun isSet(id: Int): Boolean = presentFlags and (1 shl id) != 0

    /**
     * Only settings present in other overwrite this one. Settings unset in other keep their
     * current values and flags.
     */
    fun merge(other: Settings2): Unit {
        for (i in 0 until COUNT) {
            if (!other.isSet(i)) {
                continue
            }
            set(i, other.getValue(i))
        }
    }

    fun set(id: Int, value: Int): Settings2 {
        // Out-of-range ids are ignored without error. The return of this allows chained calls.
        if (id < 0 || id >= values.size) {
            return this
        }
        presentFlags = presentFlags or (1 shl id)
        values[id] = value
        return this
    }

    fun size(): Int {
        // For example, setting ids 4 and 7 gives 2, whatever their values.
        return Integer.bitCount(presentFlags)
    }

    companion object {
        /** Peer request header compression table size. May be -1 for unset. */
        const val HEADER_TABLE_SIZE = 1

        /** Peer allows pushed streams. */
        const val ENABLE_PUSH = 2

        /**
         * The maximum number of concurrent streams that the sender will allow.
         * Defaults to `Integer.MAX_VALUE`.
         */
        const val MAX_CONCURRENT_STREAMS = 4

        /** Size in bytes of the largest frame payload the sender will accept. */
        const val MAX_FRAME_SIZE = 5

        /** Size in bytes of the largest header list the sender will accept. */
        const val MAX_HEADER_LIST_SIZE = 6

        /** Size in bytes of the largest window that the sender will accept. */
        const val INITIAL_WINDOW_SIZE = 7

        const val DEFAULT_INITIAL_WINDOW_SIZE = 0xffff

        /** Total number of settings. */
        const val COUNT = 10
    }
}
