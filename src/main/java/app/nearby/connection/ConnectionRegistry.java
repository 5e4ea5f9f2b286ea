/*
 * Per-client registry of listener keys, with all instance state guarded by the instance lock.
 * register and registerByEndpoint file each holder's key under a string, connect marks a key
 * active, and disconnectEndpoint and disconnectKey undo both. disconnectKey also drops the
 * matching endpoint lock object, which getLock creates lazily for each endpoint id.
 */
package app.nearby.connection;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Tracks listener registrations made through a client, together with the lock objects used as
 * listeners for endpoints, and removes them again on unregistration.
 */
public final class ConnectionRegistry {

    /**
     * Registries keyed by a ClientKey built from the client, guarded by the class lock through
     * getInstance, which creates one on the first request for a key.
     */
    private static final Map instances = new q0.a_2<>();

    /**
     * Maps a string (a connection key or endpoint id, as passed in) to the set of listener keys
     * filed under it.
     */
    private final Map endpointKeys = new q0.a_2<>();

    /**
     * Keys that have passed through connect and have not yet been removed by disconnectKey.
     */
    private final Set activeKeys = new q0.c_2<>();

    /**
     * Maps an endpoint id to the lock object used as that endpoint's listener, and the same id
     * yields the same object until disconnectKey drops it.
     */
    private final Map endpointLocks = new q0.a_2<>();

    private ConnectionRegistry() {
    }

    public static synchronized ConnectionRegistry getInstance(com.google.android.gms.common.api.b_2 gClient,
            @w.q0_2 com.google.android.gms.common.api.a_2.d_2 aOptions) {
        ClientKey key = new ClientKey(gClient, null);
        if (!instances.containsKey(key)) {
            instances.put(key, new ConnectionRegistry());
        }
        return (ConnectionRegistry) instances.get(key);
    }

    // Accessor for the set of registered listener keys.
    static Set getActiveKeys(ConnectionRegistry registry) {
        return registry.activeKeys;
    }

    public final synchronized com.google.android.gms.common.api.internal.f_2.a_2 lockForConnection(String endpointId, String connectionKey) {
        // Creates the endpoint's lock if needed, so this works even before any registration for
        // that endpoint.
        return com.google.android.gms.common.api.internal.g_2.c(getLock(endpointId), "connection");
    }

    public final synchronized com.google.android.gms.common.api.internal.f_2 register(com.google.android.gms.common.api.b_2 gClient,
            Object listener, String connectionKey) {
        ec.o_2.r(listener);
        com.google.android.gms.common.api.internal.f_2 holder = gClient.X0(listener, connectionKey);
        com.google.android.gms.common.api.internal.f_2.a_2 key = ec.o_2.s(holder.b(), "Key must not be null");
        // The set is created on first use, and adding the same key twice leaves one entry.
        Set connectionKeys = (Set) endpointKeys.get(connectionKey);
        if (connectionKeys == null) {
            connectionKeys = new q0.c_2<>();
            endpointKeys.put(connectionKey, connectionKeys);
        }
        connectionKeys.add(key);
        return holder;
    }

    public final synchronized com.google.android.gms.common.api.internal.f_2 registerByEndpoint(com.google.android.gms.common.api.b_2 gClient,
            String endpointId, String connectionKey) {
        // The endpoint's lock object acts as the listener, and its key is filed under the string
        // "connection" rather than under endpointId.
        return register(gClient, getLock(endpointId), "connection");
    }

    public final synchronized zd.k_2 connect(com.google.android.gms.common.api.b_2 gClient,
            com.google.android.gms.common.api.internal.i_2 gListener) {
        com.google.android.gms.common.api.internal.f_2.a_2 key = ec.o_2.s(gListener.a.b(), "Key must not be null");
        // add returns false when the key was already active, and that flag is passed to
        // ClubAdapter with the client and the key.
        boolean newConnection = activeKeys.add(key);
        zd.k_2 result = gClient.M0(gListener);
        return result.i(new ClubAdapter(this, gClient, key, newConnection));
    }

    public final synchronized zd.k_2 disconnectEndpoint(com.google.android.gms.common.api.b_2 gClient, String endpointId) {
        Set disconnectResults = new q0.c_2<>();
        Set connectionKeys = (Set) endpointKeys.get(endpointId);
        if (connectionKeys == null) {
            return zd.n_2.h(disconnectResults);
        }
        // Iterates over a copy because disconnectKey removes the key from this same set, which
        // would break iteration of the original.
        for (com.google.android.gms.common.api.internal.f_2.a_2 key
                : new q0.c_2<com.google.android.gms.common.api.internal.f_2.a_2>(connectionKeys)) {
            // Keys never passed to connect, or already disconnected, are skipped, and the whole
            // entry is still removed afterwards.
            if (activeKeys.contains(key)) {
                zd.k_2 result = disconnectKey(gClient, key);
                disconnectResults.add(result);
            }
        }
        endpointKeys.remove(endpointId);
        return zd.n_2.h(disconnectResults);
    }

    public final synchronized zd.k_2 disconnectKey(com.google.android.gms.common.api.b_2 gClient,
            com.google.android.gms.common.api.internal.f_2.a_2 key) {
        activeKeys.remove(key);

        String endpointId = null;
        Set connectionKeys;

        for (Object endpoint : endpointKeys.keySet()) {
            connectionKeys = (Set) endpointKeys.get(endpoint);
            if (connectionKeys.contains(key)) {
                connectionKeys.remove(key);
                endpointId = (String) endpoint;
                break;
            }
        }

        if (endpointId != null) {
            // Drop the lock whose listener key matches the removed key.
            Iterator iterator = endpointLocks.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                if (com.google.android.gms.common.api.internal.g_2.c(entry.getValue(), endpointId).equals(key)) {
                    // The break right after the removal keeps the iterator from advancing over a
                    // map that has just changed.
                    endpointLocks.remove(entry.getKey());
                    break;
                }
            }
        }

        return gClient.N0(key);
    }

    private final Object getLock(String endpointId) {
        if (!endpointLocks.containsKey(endpointId)) {
            endpointLocks.put(endpointId, new Object());
        }
        return endpointLocks.get(endpointId);
    }
}
