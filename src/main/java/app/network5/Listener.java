/*
 * Callback receiving one item and one value, both declared not null.
 */
package app.network5;

import app.network5.b_2;
import o6.v_2;

import org.jetbrains.annotations.NotNull;

public interface Listener {
    void onEvent(@NotNull v_2 item, @NotNull b_2 value);
}
