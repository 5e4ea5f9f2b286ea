/*
 * Binds nineteen child views of the olympic_event_list_item layout to final fields on a
 * ConstraintLayout root. They are the text fields for event, distance, pool type, season and two
 * record values with their dates, the layouts around them, a bottom line and a trash-can icon.
 * inflate passes no parent to inflateAndAttach, which inflates the layout, adds it to a parent if
 * asked, and calls bind. bind resolves the children one at a time in a fixed sequence and
 * constructs the binding only once all nineteen are non-null. The first lookup that returns null
 * ends the sequence with a NullPointerException naming that view's resource.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class OlympicEventListItemBinding implements RootViewProvider {
  @NonNull
  private final ConstraintLayout root;

  /**
   * bottomLine is typed as a plain View, so callers get only the methods View offers on it.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView distance;

  @NonNull
  public final LinearLayout distanceLayout;

  @NonNull
  public final TextView event;

  @NonNull
  public final LinearLayout eventLayout;

  @NonNull
  public final LinearLayout eventView;

  @NonNull
  public final TextView poolType;

  @NonNull
  public final LinearLayout poolTypeLayout;

  @NonNull
  public final TextView primaryRecord;

  @NonNull
  public final TextView primaryRecordDate;

  @NonNull
  public final LinearLayout primaryRecordDateLayout;

  @NonNull
  public final LinearLayout primaryRecordLayout;

  @NonNull
  public final TextView season;

  @NonNull
  public final LinearLayout seasonLayout;

  @NonNull
  public final TextView secondaryRecord;

  @NonNull
  public final TextView secondaryRecordDate;

  @NonNull
  public final LinearLayout secondaryRecordDateLayout;

  @NonNull
  public final LinearLayout secondaryRecordLayout;

  @NonNull
  public final ActiveIconView trashCan;

  /**
   * Private; the arguments must follow this order in bind, because many parameters share a type
   * and a swap would still compile but bind the wrong views.
   */
  private OlympicEventListItemBinding(@NonNull ConstraintLayout root,
      @NonNull View bottomLine, @NonNull TextView distance,
      @NonNull LinearLayout distanceLayout, @NonNull TextView event,
      @NonNull LinearLayout eventLayout,
      @NonNull LinearLayout eventView, @NonNull TextView poolType,
      @NonNull LinearLayout poolTypeLayout,
      @NonNull TextView primaryRecord,
      @NonNull TextView primaryRecordDate,
      @NonNull LinearLayout primaryRecordDateLayout,
      @NonNull LinearLayout primaryRecordLayout,
      @NonNull TextView season, @NonNull LinearLayout seasonLayout,
      @NonNull TextView secondaryRecord,
      @NonNull TextView secondaryRecordDate,
      @NonNull LinearLayout secondaryRecordDateLayout,
      @NonNull LinearLayout secondaryRecordLayout,
      @NonNull ActiveIconView trashCan) {
    this.root = root;
    this.bottomLine = bottomLine;
    this.distance = distance;
    this.distanceLayout = distanceLayout;
    this.event = event;
    this.eventLayout = eventLayout;
    this.eventView = eventView;
    this.poolType = poolType;
    this.poolTypeLayout = poolTypeLayout;
    this.primaryRecord = primaryRecord;
    this.primaryRecordDate = primaryRecordDate;
    this.primaryRecordDateLayout = primaryRecordDateLayout;
    this.primaryRecordLayout = primaryRecordLayout;
    this.season = season;
    this.seasonLayout = seasonLayout;
    this.secondaryRecord = secondaryRecord;
    this.secondaryRecordDate = secondaryRecordDate;
    this.secondaryRecordDateLayout = secondaryRecordDateLayout;
    this.secondaryRecordLayout = secondaryRecordLayout;
    this.trashCan = trashCan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static OlympicEventListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A binding made this way has a detached root; the caller adds getRoot() to a hierarchy
    // itself.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static OlympicEventListItemBinding inflateAndAttach(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false the parent only supplies layout params to the inflated root; when
    // it is true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.olympic_event_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OlympicEventListItemBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id so the error can name it.
    int id;
    // id is set before every lookup, so a break leaves the failing id in it; if the first eight
    // views resolve and primary_record is missing, the message names primary_record and the
    // remaining ten lookups are skipped.
    missingId: {
      id = R.ViewIds.bottom_line;
      View bottomLine = ViewFinder.findViewByIdRecursive(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.ViewIds.distance;
      TextView distance = ViewFinder.findViewByIdRecursive(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.ViewIds.distance_layout;
      LinearLayout distanceLayout = ViewFinder.findViewByIdRecursive(rootView, id);
      if (distanceLayout == null) {
        break missingId;
      }

      id = R.ViewIds.event;
      TextView event = ViewFinder.findViewByIdRecursive(rootView, id);
      if (event == null) {
        break missingId;
      }

      id = R.ViewIds.event_layout;
      LinearLayout eventLayout = ViewFinder.findViewByIdRecursive(rootView, id);
      if (eventLayout == null) {
        break missingId;
      }

      id = R.ViewIds.event_view;
      LinearLayout eventView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (eventView == null) {
        break missingId;
      }

      id = R.ViewIds.pool_type;
      TextView poolType = ViewFinder.findViewByIdRecursive(rootView, id);
      if (poolType == null) {
        break missingId;
      }

      id = R.ViewIds.pool_type_layout;
      LinearLayout poolTypeLayout = ViewFinder.findViewByIdRecursive(rootView, id);
      if (poolTypeLayout == null) {
        break missingId;
      }

      // Order matters only for which missing id gets reported: within each record group the value
      // is checked first, then its date, then the date layout, then the record layout.
      id = R.ViewIds.primary_record;
      TextView primaryRecord = ViewFinder.findViewByIdRecursive(rootView, id);
      if (primaryRecord == null) {
        break missingId;
      }

      id = R.ViewIds.primary_record_date;
      TextView primaryRecordDate = ViewFinder.findViewByIdRecursive(rootView, id);
      if (primaryRecordDate == null) {
        break missingId;
      }

      id = R.ViewIds.primary_record_date_layout;
      LinearLayout primaryRecordDateLayout = ViewFinder.findViewByIdRecursive(rootView, id);
      if (primaryRecordDateLayout == null) {
        break missingId;
      }

      id = R.ViewIds.primary_record_layout;
      LinearLayout primaryRecordLayout = ViewFinder.findViewByIdRecursive(rootView, id);
      if (primaryRecordLayout == null) {
        break missingId;
      }

      id = R.ViewIds.season;
      TextView season = ViewFinder.findViewByIdRecursive(rootView, id);
      if (season == null) {
        break missingId;
      }

      id = R.ViewIds.season_layout;
      LinearLayout seasonLayout = ViewFinder.findViewByIdRecursive(rootView, id);
      if (seasonLayout == null) {
        break missingId;
      }

      id = R.ViewIds.secondary_record;
      TextView secondaryRecord = ViewFinder.findViewByIdRecursive(rootView, id);
      if (secondaryRecord == null) {
        break missingId;
      }

      id = R.ViewIds.secondary_record_date;
      TextView secondaryRecordDate = ViewFinder.findViewByIdRecursive(rootView, id);
      if (secondaryRecordDate == null) {
        break missingId;
      }

      id = R.ViewIds.secondary_record_date_layout;
      LinearLayout secondaryRecordDateLayout = ViewFinder.findViewByIdRecursive(rootView, id);
      if (secondaryRecordDateLayout == null) {
        break missingId;
      }

      id = R.ViewIds.secondary_record_layout;
      LinearLayout secondaryRecordLayout = ViewFinder.findViewByIdRecursive(rootView, id);
      if (secondaryRecordLayout == null) {
        break missingId;
      }

      // trash_can is the last lookup, so a missing trash can is reported only when all eighteen
      // earlier views were found.
      id = R.ViewIds.trash_can;
      ActiveIconView trashCan = ViewFinder.findViewByIdRecursive(rootView, id);
      if (trashCan == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and the arguments follow the constructor's
      // parameter order exactly.
      return new OlympicEventListItemBinding((ConstraintLayout) rootView, bottomLine, distance,
          distanceLayout, event, eventLayout, eventView, poolType, poolTypeLayout, primaryRecord,
          primaryRecordDate, primaryRecordDateLayout, primaryRecordLayout, season, seasonLayout,
          secondaryRecord, secondaryRecordDate, secondaryRecordDateLayout, secondaryRecordLayout,
          trashCan);
    }
    // Only a break reaches here; getResourceName expands the numeric id into its package, type and
    // entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
