package jumpforward.feature.dordetra.domain.models;

import org.jetbrains.annotations.Nullable;

/**
 * A key/value choice as the comp-ticket endpoints send it (for example a guest's person types).
 */
public final class Option {
    @Nullable
    private String Key;
    @Nullable
    private String Value;

    @Nullable
    public final String getKey() {
        return Key;
    }

    public final void setKey(@Nullable String key) {
        Key = key;
    }

    @Nullable
    public final String getValue() {
        return Value;
    }

    public final void setValue(@Nullable String value) {
        Value = value;
    }
}
