/*
 * A status with a numeric code, a label string and a display style. The codes skip 4, so
 * ReviewPending has ordinal 4 but value 5, and Reviewed has ordinal 5 but value 6. Use getValue,
 * not ordinal(), wherever the number matters.
 */
package jumpforward.feature.dordetra.domain.models;

import jumpforward.feature.dordetra.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum WelnoRioStatus {

   Watchlist(0),
   Pending(1),
   Approved(2),
   Denied(3),
   ReviewPending(5),
   Reviewed(6);



   /**
    * Built once from values() when the enum loads, and getEntries returns this same object on
    * every call.
    */
   @NotNull
   private static final EnumEntries<WelnoRioStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
   private final int value;

   private WelnoRioStatus(int value) {
      this.value = value;
   }

   @NotNull
   public static EnumEntries<WelnoRioStatus> getEntries() {
      return $ENTRIES;
   }

   /**
    * Pending and ReviewPending both map to R.string.pending, so the two can't be told apart by
    * label. The default branch is unreachable for the current constants and throws only if a
    * constant is added without a case.
    */
   public final int getLabelText() {
      int labelText;
      switch (this) {
         case Pending:
            labelText = R.string.pending;
            break;
         case Watchlist:
            labelText = R.string.watchlist;
            break;
         case Approved:
            labelText = R.string.approved;
            break;
         case ReviewPending:
            labelText = R.string.pending;
            break;
         case Denied:
            labelText = R.string.denied;
            break;
         case Reviewed:
            labelText = R.string.reviewed;
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }
      return labelText;
   }

   /**
    * Builds a new style on each call from an icon string, a colour and a background drawable.
    * Approved and Reviewed share the check style, and Pending and ReviewPending share the question
    * style. Watchlist and Denied share colour and background but differ in icon.
    */
   @NotNull
   public final WelnoRioStatusStyle getStyle() {
      WelnoRioStatusStyle style;
      switch (this) {
         case Pending:
            style = new WelnoRioStatusStyle(R.string.ic_question, R.color.pendingLabel, R.drawable.guest_status_pending_bg);
            break;
         case Watchlist:
            style = new WelnoRioStatusStyle(R.string.ic_report_o, R.color.JFDenied, R.drawable.guest_status_denied_bg);
            break;
         case Reviewed:
            style = new WelnoRioStatusStyle(R.string.ic_check_bold, R.color.approvedLabel, R.drawable.guest_status_approved_bg);
            break;
         case Approved:
            style = new WelnoRioStatusStyle(R.string.ic_check_bold, R.color.approvedLabel, R.drawable.guest_status_approved_bg);
            break;
         case ReviewPending:
            style = new WelnoRioStatusStyle(R.string.ic_question, R.color.pendingLabel, R.drawable.guest_status_pending_bg);
            break;
      case Denied:
         style = new WelnoRioStatusStyle(
                 R.string.ic_block,
                 R.color.JFDenied,
                 R.drawable.guest_status_denied_bg
         );
         break;
      default:
         throw new NoWhenBranchMatchedException();
      }
      return style;
   }

   public final int getValue() {
      return this.value;
   }
}
