/*
 * Interface whose single callback is optional, with a default that does nothing.
 */
package app.events2;

import s5.d_2;
import w.o0_2;

public interface Hook {
    default void onHook(@o0_2 d_2 opCallback) {
    }
}
