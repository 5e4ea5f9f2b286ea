/*
 * Wraps tile-loading callbacks so that callers on any thread hand work off as queued messages.
 * Background calls go into a linked message queue that at most one AsyncTask pool job drains at a
 * time. Newer refresh and range requests jump the queue and discard stale ones there. Main-thread
 * calls go into a second queue drained by a runnable posted to the main looper. Queue nodes are
 * pooled Message2 objects: they are reused through obtain and returned through recycle.
 */
package app.threading;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

class DefaultThreadUtil<T> implements ThreadUtil<T> {
    /**
     * Each call returns a wrapper with its own queue and running flag, forwarding to callback on a
     * pool thread.
     */
    public ThreadUtil.BackgroundCallback<T> wrapBackgroundCallback(final ThreadUtil.BackgroundCallback<T> callback) {
        return new ThreadUtil.BackgroundCallback<T>() {
            // Message kinds for this queue only; the main-thread wrapper reuses the same numbers
            // in its separate queue.
            static final int REFRESH = 1;
            static final int UPDATE_RANGE = 2;
            static final int LOAD_TILE = 3;
            static final int RECYCLE_TILE = 4;
            final MessageQueue queue = new MessageQueue();
            // A shared pool, but the running flag allows only one drain at a time, so callback
            // methods never overlap, though successive drains may use different threads.
            private final Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
            // True while a drain is scheduled or running; only a false-to-true compareAndSet may
            // schedule one.
            AtomicBoolean running = new AtomicBoolean(false);
            private Runnable backgroundRunnable = new Runnable() {
                @Override
                public void run() {
                    // Drains the queue; the running flag is cleared once it is empty.
                    while (true) {
                        Message2 msg = queue.poll();
                        if (msg == null) {
                            running.set(false);
                            // Handles a message enqueued after poll saw an empty queue: its
                            // producer saw running still true and scheduled nothing. For example,
                            // poll returns null, a loadTile is put, then running becomes false;
                            // the queue is not empty, the compareAndSet wins, and the loop
                            // continues. If a new drain already won the flag, this one returns.
                            if (queue.isEmpty() || !running.compareAndSet(false, true)) {
                                return;
                            }
                            continue;
                        }
                        switch (msg.what) {
                            case REFRESH: {
                                // refresh puts its message first, so the message just polled is
                                // the newest; older queued refreshes are dropped and recycled.
                                queue.removeMessages(REFRESH);
                                callback.refresh(msg.arg1);
                                break;
                            }
                            case UPDATE_RANGE: {
                                // A new range replaces any older queued range and discards every
                                // pending tile load.
                                queue.removeMessages(UPDATE_RANGE);
                                queue.removeMessages(LOAD_TILE);
                                callback.updateRange(msg.arg1, msg.arg2, msg.arg3, msg.arg4, msg.arg5);
                                break;
                            }
                            case LOAD_TILE: {
                                // Tile loads are not merged; they run in the order they were
                                // queued.
                                callback.loadTile(msg.arg1, msg.arg2);
                                break;
                            }
                            case RECYCLE_TILE: {
                                TileList.Tile2<T> tile = (TileList.Tile2<T>) msg.obj;
                                callback.recycleTile(tile);
                                break;
                            }
                            default: {
                                Log.e("ThreadUtil", "Unsupported message, what=" + msg.what);
                                break;
                            }
                        }
                    }
                }
            };

            private void scheduleIfNeeded() {
                if (running.compareAndSet(false, true)) {
                    executor.execute(backgroundRunnable);
                }
            }

            private void enqueue(Message2 msg) {
                queue.put(msg);
                scheduleIfNeeded();
            }

            private void enqueueFirst(Message2 msg) {
                queue.putFirst(msg);
                scheduleIfNeeded();
            }

            @Override
            public void updateRange(int rangeStart, int rangeEnd, int extRangeStart, int extRangeEnd, int scrollHint) {
                // Put first so the new range runs before queued tile loads, which its handling
                // then removes.
                enqueueFirst(Message2.obtain(UPDATE_RANGE, rangeStart, rangeEnd, extRangeStart, extRangeEnd, scrollHint, null));
            }

            @Override
            public void loadTile(int position, int scrollHint) {
                // Appended, so loads keep their request order behind any range or refresh.
                enqueue(Message2.obtain(LOAD_TILE, position, scrollHint));
            }

            @Override
            public void refresh(int generation) {
                enqueueFirst(Message2.obtain(REFRESH, generation, null));
            }

            @Override
            public void recycleTile(TileList.Tile2<T> tile) {
                enqueue(Message2.obtain(RECYCLE_TILE, 0, tile));
            }
        };
    }

    /**
     * Each call returns a wrapper whose messages run on the main looper, in the order they were
     * sent.
     */
    public ThreadUtil.MainThreadCallback<T> wrapMainThreadCallback(final ThreadUtil.MainThreadCallback<T> callback) {
        return new ThreadUtil.MainThreadCallback<T>() {
            static final int REMOVE_TILE = 1;
            static final int ADD_TILE = 2;
            static final int UPDATE_ITEM_COUNT = 3;
            final MessageQueue queue = new MessageQueue();
            private final Handler handler = new Handler(Looper.getMainLooper());
            private Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    Message2 msg;
                    // One run drains everything queued. Each enqueue posts the runnable again, so
                    // later runs may find the queue already empty and do nothing.
                    while ((msg = queue.poll()) != null) {
                        switch (msg.what) {
                            case ADD_TILE: {
                                TileList.Tile2<T> tile = (TileList.Tile2<T>) msg.obj;
                                callback.addTile(msg.arg1, tile);
                                break;
                            }
                            case REMOVE_TILE: {
                                callback.removeTile(msg.arg1, msg.arg2);
                                break;
                            }
                            case UPDATE_ITEM_COUNT: {
                                callback.updateItemCount(msg.arg1, msg.arg2);
                                break;
                            }
                            default: {
                                Log.e("ThreadUtil", "Unsupported message, what=" + msg.what);
                                break;
                            }
                        }
                    }
                }
            };

            private void enqueue(Message2 msg) {
                queue.put(msg);
                handler.post(runnable);
            }

            @Override
            public void updateItemCount(int generation, int itemCount) {
                enqueue(Message2.obtain(UPDATE_ITEM_COUNT, generation, itemCount));
            }

            @Override
            public void addTile(int generation, TileList.Tile2<T> tile) {
                enqueue(Message2.obtain(ADD_TILE, generation, tile));
            }

            @Override
            public void removeTile(int generation, int position) {
                enqueue(Message2.obtain(REMOVE_TILE, generation, position));
            }
        };
    }

    /**
     * Singly linked list from head, with all access under lock so producer threads and the drain
     * thread can share it.
     */
    static class MessageQueue {
        private Message2 head;
        private final Object lock = new Object();

        private boolean isEmpty() {
            synchronized (lock) {
                return head == null;
            }
        }

        Message2 poll() {
            synchronized (lock) {
                if (head == null) {
                    return null;
                }
                Message2 msg = head;
                head = msg.next;
                return msg;
            }
        }

        /**
         * First strips matching messages at the head, then unlinks matching ones further on,
         * recycling each. For example, [A, A, B, A, C] with what A becomes [B, C]. Because the
         * head run has already been removed, prev always starts on a non-matching node.
         */
        void removeMessages(int what) {
            Message2 curr;
            synchronized (lock) {
                while ((curr = head) != null && curr.what == what) {
                    head = curr.next;
                    curr.recycle();
                }
                if (curr != null) {
                    for (Message2 prev = curr, msg = curr.next; msg != null; msg = prev.next) {
                        if (msg.what == what) {
                            prev.next = msg.next;
                            msg.recycle();
                        } else {
                            prev = msg;
                        }
                    }
                }
            }
        }

        /**
         * Walks to the tail on every put, so appending costs time proportional to queue length.
         */
        void put(Message2 msg) {
            synchronized (lock) {
                if (head == null) {
                    head = msg;
                    return;
                }
                Message2 tail;
                for (tail = head; tail.next != null; tail = tail.next) {
                }
                tail.next = msg;
            }
        }

        /**
         * Overwrites msg.next, so msg must not still be linked in another list.
         */
        void putFirst(Message2 msg) {
            synchronized (lock) {
                msg.next = head;
                head = msg;
            }
        }
    }

    /**
     * Message node with up to five int arguments and an object; free nodes are shared across all
     * queues through a static pool under poolLock.
     */
    static class Message2 {
        private static final Object poolLock = new Object();
        // Recycled messages, linked through next.
        private static Message2 pool;
        public int what;
        public int arg1;
        public int arg2;
        public int arg3;
        public int arg4;
        public int arg5;
        public Object obj;
        Message2 next;

        static Message2 obtain(int what, int arg1, int arg2) {
            return obtain(what, arg1, arg2, 0, 0, 0, null);
        }

        /**
         * Takes the pool head if there is one, otherwise allocates; next is cleared so a reused
         * node arrives unlinked.
         */
        static Message2 obtain(int what, int arg1, int arg2, int arg3, int arg4, int arg5, Object obj) {
            synchronized (poolLock) {
                Message2 result;
                if (pool == null) {
                    result = new Message2();
                } else {
                    result = pool;
                    pool = pool.next;
                    result.next = null;
                }
                result.what = what;
                result.arg1 = arg1;
                result.arg2 = arg2;
                result.arg3 = arg3;
                result.arg4 = arg4;
                result.arg5 = arg5;
                result.obj = obj;
                return result;
            }
        }

        static Message2 obtain(int what, int arg1, Object obj) {
            return obtain(what, arg1, 0, 0, 0, 0, obj);
        }

        /**
         * Clears every field, including obj so the tile is not held, before pushing this node onto
         * the pool.
         */
        void recycle() {
            this.next = null;
            this.arg5 = 0;
            this.arg4 = 0;
            this.arg3 = 0;
            this.arg2 = 0;
            this.arg1 = 0;
            this.what = 0;
            this.obj = null;
            synchronized (poolLock) {
                if (pool != null) {
                    this.next = pool;
                }
                pool = this;
            }
        }
    }
}
