package jumpforward.feature.ixlevex.domain.models;

/**
 * A board's card layout (the board info's ViewTypeId): full cards, or compact cards without the
 * extra rows.
 */
public enum ViewType {
    Full(1),
    Compact(2);

    private final int value;

    ViewType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
