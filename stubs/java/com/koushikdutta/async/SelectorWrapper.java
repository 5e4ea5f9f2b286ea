/*
 * Stand-in for AndroidAsync 3.1.0's SelectorWrapper (com.koushikdutta.async), compiled over the served
 * class: the selector of an AsyncServer thread, such as the one behind Ion's shared client. The served
 * class loses wakeups. A post from another thread (the address lookup's answer for a new connection)
 * wakes the server thread through wakeupOnce(); when that lands after the thread last looked at its
 * queue but before its selectNow(), selectNow() clears the wakeup and the thread sleeps in select()
 * until its next timer (the request's 60 s timeout), the post unrun. Here a wakeup is also kept as a
 * flag, and the next select() returns at once.
 */
package com.koushikdutta.async;

import java.io.Closeable;
import java.io.IOException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

class SelectorWrapper implements Closeable {

    private final Selector selector;
    private final AtomicBoolean woken = new AtomicBoolean();

    public SelectorWrapper(Selector selector) {
        this.selector = selector;
    }

    public Selector getSelector() {
        return selector;
    }

    public int selectNow() throws IOException {
        return selector.selectNow();
    }

    public void select() throws IOException {
        select(0);
    }

    /** Waits up to [timeout] ms (0: no limit) for a ready key or a wakeup, one since the last select included. */
    public void select(long timeout) throws IOException {
        if (!woken.getAndSet(false)) {
            selector.select(timeout);
        }
    }

    public Set<SelectionKey> keys() {
        return selector.keys();
    }

    public Set<SelectionKey> selectedKeys() {
        return selector.selectedKeys();
    }

    @Override
    public void close() throws IOException {
        selector.close();
    }

    public boolean isOpen() {
        return selector.isOpen();
    }

    public void wakeupOnce() {
        woken.set(true);
        selector.wakeup();
    }
}
