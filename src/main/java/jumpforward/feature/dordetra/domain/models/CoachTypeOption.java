package jumpforward.feature.dordetra.domain.models;

import org.jetbrains.annotations.Nullable;

/**
 * One choice of a comp-ticket request's coach type: its key (the coach type id the request's
 * CoachType holds) and the text shown for it.
 */
public final class CoachTypeOption {
    @Nullable
    private Long Key;
    @Nullable
    private String Value;

    @Nullable
    public final Long getKey() {
        return Key;
    }

    @Nullable
    public final String getValue() {
        return Value;
    }
}
