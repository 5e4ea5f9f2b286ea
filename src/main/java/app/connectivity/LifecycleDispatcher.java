/*
 * Forwards start, stop and destroy events to a weakly held set of p_2 targets, calling m, n or o
 * on each target in turn over a list that n_2.k builds from the set.
 */
package app.connectivity;

import ja.p_2;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import ma.n_2;

import w.o0_2;

public final class LifecycleDispatcher implements Lifecycle {
    /**
     * Backed by a WeakHashMap, so a target nothing else references can drop out without
     * removeListener, and adding the same target twice keeps a single entry.
     */
    private final Set<p_2<?>> listeners =
            Collections.newSetFromMap(new WeakHashMap<p_2<?>, Boolean>());

    public void clearListeners() {
        listeners.clear();
    }

    @o0_2
    public List<p_2<?>> getListeners() {
        return n_2.k(listeners);
    }

    public void addListener(@o0_2 p_2<?> target) {
        listeners.add(target);
    }

    public void removeListener(@o0_2 p_2<?> target) {
        listeners.remove(target);
    }

    @Override
    public void onStart() {
        for (p_2<?> target : n_2.k(listeners)) {
            target.m();
        }
    }

    @Override
    public void onStop() {
        for (p_2<?> target : n_2.k(listeners)) {
            target.n();
        }
    }

    @Override
    public void onDestroy() {
        for (p_2<?> target : n_2.k(listeners)) {
            target.o();
        }
    }

}
