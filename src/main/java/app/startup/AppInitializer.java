/*
 * Startup component contract: lists the initializer classes it depends on and builds a T from a
 * Context.
 */
package app.startup;

import android.content.Context;

import java.util.List;

import androidx.annotation.NonNull;

public interface AppInitializer<T> {
    @NonNull
    List<Class<? extends AppInitializer<?>>> dependencies();

    @NonNull
    T create(@NonNull Context context);
}
