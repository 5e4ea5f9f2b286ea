/*
 * Tracks e_2 requests in a weakly held set plus a strongly held pending list, and starts, clears
 * or defers them according to one shared paused flag. runRequest starts a request with i, or
 * clears and queues it while paused. The pause methods set the flag and move requests into
 * pending. resumeRequests clears the flag, starts every tracked request that is neither g nor
 * running, and empties pending.
 */
package app.connectivity;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import ia.e_2;

import ma.n_2;

import w.m1_2;
import w.o0_2;
import w.q0_2;

public class RequestTracker {

    private static final String TAG = "RequestTracker";

    private final Set<e_2> requests = Collections.newSetFromMap(new WeakHashMap<e_2, Boolean>());
    /**
     * An ArrayList holds strong references, so requests queued here stay reachable and therefore
     * stay keys in the weak set until they are removed.
     */
    private final List<e_2> pendingRequests = new ArrayList<>();

    private boolean paused;

    @m1_2
    void trackRequest(e_2 request) {
        // Adds the request to the weak set without starting it or consulting paused, unlike
        // runRequest.
        requests.add(request);
    }

    // remove request
    public boolean removeRequest(@q0_2 e_2 request) {
        // A null request counts as handled and returns true without touching either collection.
        if (request == null) {
            return true;
        }
        boolean isOwnedByUs = requests.remove(request);
        // Both removals always run, because the pending removal sits on the left of the ||. A
        // request is therefore purged from both collections, and clear is called only if either
        // collection held it.
        isOwnedByUs = pendingRequests.remove(request) || isOwnedByUs;

        if (isOwnedByUs) {
            request.clear();
        }
        return isOwnedByUs;
    }

    public void clearRequests() {

        List<e_2> snapshot = n_2.k(requests);
        for (e_2 request : snapshot) {
            removeRequest(request);
        }
        // removeRequest already drops tracked requests from pending; this line also empties any
        // pending entries it did not reach.
        pendingRequests.clear();
    }

    public boolean isPaused() {
        return paused;
    }

    // pause all, clearing running or complete requests into the pending list
    public void pauseAllRequests() {
        paused = true;
        List<e_2> snapshot = n_2.k(requests);
        for (e_2 request : snapshot) {
            // Requests that are neither running nor g are left as they are and are not queued.
            if (request.isRunning() || request.g()) {
                request.clear();
                pendingRequests.add(request);
            }
        }
    }

    public void pauseRunningRequests() {
        paused = true;
        List<e_2> snapshot = n_2.k(requests);
        for (e_2 request : snapshot) {
            if (request.isRunning()) {
                // Unlike pauseAllRequests, a running request gets L instead of clear, and a
                // request that is only g is left alone.
                request.L();
                pendingRequests.add(request);
            }
        }
    }

    public void restartIncompleteRequests() {

        List<e_2> snapshot = n_2.k(requests);
        for (e_2 request : snapshot) {
            // Only requests that are neither g nor e are cleared. Each one is then started with i
            // at once, or queued in pending while paused.
            if (!request.g() && !request.e()) {
                request.clear();
                if (!paused) {
                    request.i();
                } else {
                    pendingRequests.add(request);
                }
            }
        }

    }

    public void resumeRequests() {
        paused = false;
        List<e_2> snapshot = n_2.k(requests);
        for (e_2 request : snapshot) {
            if (!request.g() && !request.isRunning()) {
                request.i();
            }
        }
        // Every entry ever added to pending was first put in requests and stays a key there
        // through pending's strong reference. The loop above has therefore already reached each
        // one, so the list can be emptied wholesale.
        pendingRequests.clear();
    }

    public void runRequest(@o0_2 e_2 request) {
        requests.add(request);
        if (!paused) {
            request.i();
        } else {
            // While paused, the request is tracked but cleared and queued. resumeRequests later
            // calls i on it if it is then neither g nor running.
            request.clear();
            Log.isLoggable(TAG, Log.VERBOSE);
            pendingRequests.add(request);
        }
    }

    @Override
    public String toString() {
        return super.toString() + "{numRequests=" + requests.size() + ", isPaused=" + paused
                + "}";
    }

}
