package app.base;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * View model that keeps named entries in insertion order.
 */
public final class ViewModelStoreRegistry extends androidx.lifecycle.ViewModel {
    /**
     * LinkedHashMap keeps insertion order; getStore returns this same map, so callers' edits
     * change it.
     */
    @NotNull
    private final Map<String, androidx.lifecycle.ViewModelStore> store = new LinkedHashMap();

    @NotNull
    public final Map<String, androidx.lifecycle.ViewModelStore> getStore() {
        return this.store;
    }
}
