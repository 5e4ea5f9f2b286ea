/*
 * Lists the review states, each carrying an int value, and maps each state to a ReviewStatusStyle
 * of icon string, color and background drawable resource ids. The values run 1, 2, 3, 5, 6, so a
 * state's value and its ordinal differ.
 */
package jumpforward.feature.dordetra.domain.models;

import jumpforward.feature.dordetra.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ReviewStatus {
    Pending(1),
    Approved(2),
    Denied(3),
    ReviewPending(5),
    Reviewed(6);

    /**
     * Built once at class initialization from values(), and returned to Kotlin callers as the
     * entries list.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    ReviewStatus(int value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<ReviewStatus> getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final ReviewStatusStyle getStyle() {
        int icon;
        int color;
        int bg;
        ReviewStatus status = this;

        // The bg local first holds the ordinal and is overwritten with the drawable id later. The
        // switch keys on declaration order: Pending is 0, Approved 1, Denied 2, ReviewPending 3
        // and Reviewed 4. Reordering or inserting constants shifts these numbers and mismatches
        // the styles.
        bg = status.ordinal();
        switch (bg) {
            case 0 -> {

                icon = R.string.ic_question;
                color = R.color.pendingLabel;
                bg = R.drawable.review_status_pending_bg;
            }

            // Ordinal 3 is ReviewPending, which shares Pending's question icon and pending colors.
            case 3 -> {

                icon = R.string.ic_question;
                color = R.color.pendingLabel;
                bg = R.drawable.review_status_pending_bg;
            }

            case 1 -> {

                icon = R.string.ic_check_bold;
                color = R.color.approvedLabel;
                bg = R.drawable.review_status_approved_bg;
            }
            case 2 -> {

                icon = R.string.ic_block;
                color = R.color.JFDenied;
                bg = R.drawable.review_status_denied_bg;
            }
            // Ordinal 4 is Reviewed, which is styled the same as Approved.
            case 4 -> {

                icon = R.string.ic_check_bold;
                color = R.color.approvedLabel;
                bg = R.drawable.review_status_approved_bg;
            }
            // Unreachable with the five current constants, but a new constant without a case
            // reaches it and throws.
            default -> throw new NoWhenBranchMatchedException();
        }

        return new ReviewStatusStyle(icon, color, bg);
    }

    /**
     * Returns the declared code rather than the ordinal, so ReviewPending gives 5 even though its
     * ordinal is 3.
     */
    public final int getValue() {
        return value;
    }
}
