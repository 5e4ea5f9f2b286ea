/*
 * Exposes a set of g_2 values through a single getter and holds no state of its own.
 */
package app.connectivity;

import java.util.Set;

import com.bumptech.glide.g_2;

import w.o0_2;

public interface RequestManagerProvider {

    @o0_2
    Set<g_2> getRequestManagers();
}
