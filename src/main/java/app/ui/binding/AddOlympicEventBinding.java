/*
 * Holds typed references to the views of the add-event layout so callers read fields instead of
 * searching the view tree. Callers either call inflate, which builds the layout from its resource
 * and passes the new root to bind, or call bind directly on a tree they already have. bind looks
 * up each child by resource id in a fixed order. At the first lookup that returns null it stops
 * and throws a NullPointerException naming that id, so a returned instance never holds a null
 * view. Every field is final and is set once by the private constructor, which in this class is
 * called only from bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.CalendarInputView;

/**
 * Implements ViewBinding so generic code can reach the top view through getRoot. After
 * construction an instance does no work and keeps no state beyond these view references.
 */
public final class AddOlympicEventBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; it is the same object as rootLayout.
   */
  @NonNull private final LinearLayout root;

  @NonNull public final LinearLayout distanceLayout;

  @NonNull public final Spinner editDistanceDropdown;

  @NonNull public final Spinner editEventDropdown;

  @NonNull public final Spinner editPoolTypeDropdown;

  /**
   * The primary* and secondary* fields form two parallel sets (date, description, feet, inches,
   * minutes, record, score, seconds, seconds_hundred). Each field is filled from its own
   * edit_primary_* or edit_secondary_* id, so a change to one set's ids does not affect the other.
   */
  @NonNull public final CalendarInputView primaryDateInput;

  @NonNull public final EditText primaryDescription;

  @NonNull public final EditText primaryFeet;

  @NonNull public final EditText primaryInches;

  @NonNull public final EditText primaryMinutes;

  @NonNull public final EditText primaryRecord;

  @NonNull public final EditText primaryScore;

  @NonNull public final EditText primarySeconds;

  @NonNull public final EditText primarySecondsHundred;

  @NonNull public final Spinner seasonDropdown;

  @NonNull public final CalendarInputView secondaryDateInput;

  @NonNull public final EditText secondaryDescription;

  @NonNull public final EditText secondaryFeet;

  @NonNull public final EditText secondaryInches;

  @NonNull public final EditText secondaryMinutes;

  @NonNull public final EditText secondaryRecord;

  @NonNull public final EditText secondaryScore;

  @NonNull public final EditText secondarySeconds;

  @NonNull public final EditText secondarySecondsHundred;

  @NonNull public final LinearLayout eventLayout;

  /**
   * Not a child found by id: bind assigns rootView itself here, so rootLayout and getRoot() return
   * the same LinearLayout.
   */
  @NonNull public final LinearLayout rootLayout;

  @NonNull public final LinearLayout poolTypeLayout;

  @NonNull public final LinearLayout primaryDistanceImperialLayout;

  @NonNull public final LinearLayout primaryRecordLayout;

  @NonNull public final LinearLayout primaryScoreLayout;

  @NonNull public final LinearLayout primaryTimeLayout;

  /**
   * Declared as LinearLayout, not as a progress widget, because bind assigns the lookup to a
   * LinearLayout variable. A view of another class under progress_bar makes that assignment throw
   * ClassCastException.
   */
  @NonNull public final LinearLayout progressBar;

  @NonNull public final LinearLayout recordInputLayout;

  @NonNull public final LinearLayout seasonLayout;

  @NonNull public final LinearLayout secondaryDistanceImperialLayout;

  @NonNull public final LinearLayout secondaryRecordLayout;

  @NonNull public final LinearLayout secondaryScoreLayout;

  @NonNull public final LinearLayout secondaryTimeLayout;

  /**
   * Private, so an instance can only come from bind after every lookup has succeeded. It stores
   * each argument unchanged and checks nothing itself.
   */
  private AddOlympicEventBinding(
      @NonNull LinearLayout root,
      @NonNull LinearLayout distanceLayout,
      @NonNull Spinner editDistanceDropdown,
      @NonNull Spinner editEventDropdown,
      @NonNull Spinner editPoolTypeDropdown,
      @NonNull CalendarInputView primaryDateInput,
      @NonNull EditText primaryDescription,
      @NonNull EditText primaryFeet,
      @NonNull EditText primaryInches,
      @NonNull EditText primaryMinutes,
      @NonNull EditText primaryRecord,
      @NonNull EditText primaryScore,
      @NonNull EditText primarySeconds,
      @NonNull EditText primarySecondsHundred,
      @NonNull Spinner seasonDropdown,
      @NonNull CalendarInputView secondaryDateInput,
      @NonNull EditText secondaryDescription,
      @NonNull EditText secondaryFeet,
      @NonNull EditText secondaryInches,
      @NonNull EditText secondaryMinutes,
      @NonNull EditText secondaryRecord,
      @NonNull EditText secondaryScore,
      @NonNull EditText secondarySeconds,
      @NonNull EditText secondarySecondsHundred,
      @NonNull LinearLayout eventLayout,
      @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout poolTypeLayout,
      @NonNull LinearLayout primaryDistanceImperialLayout,
      @NonNull LinearLayout primaryRecordLayout,
      @NonNull LinearLayout primaryScoreLayout,
      @NonNull LinearLayout primaryTimeLayout,
      @NonNull LinearLayout progressBar,
      @NonNull LinearLayout recordInputLayout,
      @NonNull LinearLayout seasonLayout,
      @NonNull LinearLayout secondaryDistanceImperialLayout,
      @NonNull LinearLayout secondaryRecordLayout,
      @NonNull LinearLayout secondaryScoreLayout,
      @NonNull LinearLayout secondaryTimeLayout) {
    this.root = root;
    this.distanceLayout = distanceLayout;
    this.editDistanceDropdown = editDistanceDropdown;
    this.editEventDropdown = editEventDropdown;
    this.editPoolTypeDropdown = editPoolTypeDropdown;
    this.primaryDateInput = primaryDateInput;
    this.primaryDescription = primaryDescription;
    this.primaryFeet = primaryFeet;
    this.primaryInches = primaryInches;
    this.primaryMinutes = primaryMinutes;
    this.primaryRecord = primaryRecord;
    this.primaryScore = primaryScore;
    this.primarySeconds = primarySeconds;
    this.primarySecondsHundred = primarySecondsHundred;
    this.seasonDropdown = seasonDropdown;
    this.secondaryDateInput = secondaryDateInput;
    this.secondaryDescription = secondaryDescription;
    this.secondaryFeet = secondaryFeet;
    this.secondaryInches = secondaryInches;
    this.secondaryMinutes = secondaryMinutes;
    this.secondaryRecord = secondaryRecord;
    this.secondaryScore = secondaryScore;
    this.secondarySeconds = secondarySeconds;
    this.secondarySecondsHundred = secondarySecondsHundred;
    this.eventLayout = eventLayout;
    this.rootLayout = rootLayout;
    this.poolTypeLayout = poolTypeLayout;
    this.primaryDistanceImperialLayout = primaryDistanceImperialLayout;
    this.primaryRecordLayout = primaryRecordLayout;
    this.primaryScoreLayout = primaryScoreLayout;
    this.primaryTimeLayout = primaryTimeLayout;
    this.progressBar = progressBar;
    this.recordInputLayout = recordInputLayout;
    this.seasonLayout = seasonLayout;
    this.secondaryDistanceImperialLayout = secondaryDistanceImperialLayout;
    this.secondaryRecordLayout = secondaryRecordLayout;
    this.secondaryScoreLayout = secondaryScoreLayout;
    this.secondaryTimeLayout = secondaryTimeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, LayoutInflater ignores the
   * layout_* attributes on the layout's root, and nothing is attached.
   */
  @NonNull
  public static AddOlympicEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to LayoutInflater only so the root's layout params can be resolved, and always
   * with attach set to false. With true, LayoutInflater would return the parent instead of the
   * layout root, and bind must receive the layout root.
   */
  @NonNull
  public static AddOlympicEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_new_olympic_event, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, since it is cast for both root and rootLayout. All other
   * required views are searched for among its descendants.
   */
  @NonNull
  public static AddOlympicEventBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, for the message below.
    int id;
    // The labeled block serves as a forward jump. Any null lookup breaks out to the throw after
    // the block, and the only normal exit is the return at its end.
    missingId: {
      id = R.id.distance_layout;
      // findChildViewById returns null when no descendant has the id. The type of the receiving
      // variable fixes the class expected, so a view of the wrong class throws ClassCastException
      // here instead of the missing-id error.
      LinearLayout distanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceLayout == null) {
        break missingId;
      }

      id = R.id.edit_distance_dropdown;
      Spinner editDistanceDropdown = ViewBindings.findChildViewById(rootView, id);
      if (editDistanceDropdown == null) {
        break missingId;
      }

      id = R.id.edit_event_dropdown;
      Spinner editEventDropdown = ViewBindings.findChildViewById(rootView, id);
      if (editEventDropdown == null) {
        break missingId;
      }

      id = R.id.edit_pool_type_dropdown;
      Spinner editPoolTypeDropdown = ViewBindings.findChildViewById(rootView, id);
      if (editPoolTypeDropdown == null) {
        break missingId;
      }

      id = R.id.edit_primary_date;
      CalendarInputView primaryDateInput = ViewBindings.findChildViewById(rootView, id);
      if (primaryDateInput == null) {
        break missingId;
      }

      id = R.id.edit_primary_description;
      EditText primaryDescription = ViewBindings.findChildViewById(rootView, id);
      if (primaryDescription == null) {
        break missingId;
      }

      id = R.id.edit_primary_feet;
      EditText primaryFeet = ViewBindings.findChildViewById(rootView, id);
      if (primaryFeet == null) {
        break missingId;
      }

      id = R.id.edit_primary_inches;
      EditText primaryInches = ViewBindings.findChildViewById(rootView, id);
      if (primaryInches == null) {
        break missingId;
      }

      id = R.id.edit_primary_minutes;
      EditText primaryMinutes = ViewBindings.findChildViewById(rootView, id);
      if (primaryMinutes == null) {
        break missingId;
      }

      id = R.id.edit_primary_record;
      EditText primaryRecord = ViewBindings.findChildViewById(rootView, id);
      if (primaryRecord == null) {
        break missingId;
      }

      id = R.id.edit_primary_score;
      EditText primaryScore = ViewBindings.findChildViewById(rootView, id);
      if (primaryScore == null) {
        break missingId;
      }

      id = R.id.edit_primary_seconds;
      EditText primarySeconds = ViewBindings.findChildViewById(rootView, id);
      if (primarySeconds == null) {
        break missingId;
      }

      id = R.id.edit_primary_seconds_hundred;
      EditText primarySecondsHundred = ViewBindings.findChildViewById(rootView, id);
      if (primarySecondsHundred == null) {
        break missingId;
      }

      // The season spinner's id is edit_season_dropdown, not season_dropdown; the id must match
      // the layout exactly.
      id = R.id.edit_season_dropdown;
      Spinner seasonDropdown = ViewBindings.findChildViewById(rootView, id);
      if (seasonDropdown == null) {
        break missingId;
      }

      id = R.id.edit_secondary_date;
      CalendarInputView secondaryDateInput = ViewBindings.findChildViewById(rootView, id);
      if (secondaryDateInput == null) {
        break missingId;
      }

      id = R.id.edit_secondary_description;
      EditText secondaryDescription = ViewBindings.findChildViewById(rootView, id);
      if (secondaryDescription == null) {
        break missingId;
      }

      id = R.id.edit_secondary_feet;
      EditText secondaryFeet = ViewBindings.findChildViewById(rootView, id);
      if (secondaryFeet == null) {
        break missingId;
      }

      id = R.id.edit_secondary_inches;
      EditText secondaryInches = ViewBindings.findChildViewById(rootView, id);
      if (secondaryInches == null) {
        break missingId;
      }

      id = R.id.edit_secondary_minutes;
      EditText secondaryMinutes = ViewBindings.findChildViewById(rootView, id);
      if (secondaryMinutes == null) {
        break missingId;
      }

      id = R.id.edit_secondary_record;
      EditText secondaryRecord = ViewBindings.findChildViewById(rootView, id);
      if (secondaryRecord == null) {
        break missingId;
      }

      id = R.id.edit_secondary_score;
      EditText secondaryScore = ViewBindings.findChildViewById(rootView, id);
      if (secondaryScore == null) {
        break missingId;
      }

      id = R.id.edit_secondary_seconds;
      EditText secondarySeconds = ViewBindings.findChildViewById(rootView, id);
      if (secondarySeconds == null) {
        break missingId;
      }

      id = R.id.edit_secondary_seconds_hundred;
      EditText secondarySecondsHundred = ViewBindings.findChildViewById(rootView, id);
      if (secondarySecondsHundred == null) {
        break missingId;
      }

      id = R.id.event_layout;
      LinearLayout eventLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventLayout == null) {
        break missingId;
      }

      // rootLayout is rootView itself, so no lookup happens here and id keeps the value edit's
      // previous lookup left, event_layout. If rootView is not a LinearLayout, this cast throws
      // ClassCastException before the remaining ids are checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.pool_type_layout;
      LinearLayout poolTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (poolTypeLayout == null) {
        break missingId;
      }

      id = R.id.primary_distance_imperial_layout;
      LinearLayout primaryDistanceImperialLayout = ViewBindings.findChildViewById(rootView, id);
      if (primaryDistanceImperialLayout == null) {
        break missingId;
      }

      id = R.id.primary_record_layout;
      LinearLayout primaryRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (primaryRecordLayout == null) {
        break missingId;
      }

      id = R.id.primary_score_layout;
      LinearLayout primaryScoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (primaryScoreLayout == null) {
        break missingId;
      }

      id = R.id.primary_time_layout;
      LinearLayout primaryTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (primaryTimeLayout == null) {
        break missingId;
      }

      // Lookups after rootLayout continue in the same way. If, for example, progress_bar is
      // absent, the break leaves id equal to R.id.progress_bar and the exception names that view.
      id = R.id.progress_bar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.record_input_layout;
      LinearLayout recordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordInputLayout == null) {
        break missingId;
      }

      id = R.id.season_layout;
      LinearLayout seasonLayout = ViewBindings.findChildViewById(rootView, id);
      if (seasonLayout == null) {
        break missingId;
      }

      id = R.id.secondary_distance_imperial_layout;
      LinearLayout secondaryDistanceImperialLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryDistanceImperialLayout == null) {
        break missingId;
      }

      id = R.id.secondary_record_layout;
      LinearLayout secondaryRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryRecordLayout == null) {
        break missingId;
      }

      id = R.id.secondary_score_layout;
      LinearLayout secondaryScoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryScoreLayout == null) {
        break missingId;
      }

      id = R.id.secondary_time_layout;
      LinearLayout secondaryTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTimeLayout == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. Arguments must follow the
      // constructor's parameter order exactly. Many parameters share a type, so swapping two of
      // them still compiles but silently binds the wrong views.
      return new AddOlympicEventBinding((LinearLayout) rootView, distanceLayout,
          editDistanceDropdown, editEventDropdown, editPoolTypeDropdown, primaryDateInput,
          primaryDescription, primaryFeet, primaryInches, primaryMinutes, primaryRecord,
          primaryScore, primarySeconds, primarySecondsHundred, seasonDropdown, secondaryDateInput,
          secondaryDescription, secondaryFeet, secondaryInches, secondaryMinutes, secondaryRecord,
          secondaryScore, secondarySeconds, secondarySecondsHundred, eventLayout, rootLayout,
          poolTypeLayout, primaryDistanceImperialLayout, primaryRecordLayout, primaryScoreLayout,
          primaryTimeLayout, progressBar, recordInputLayout, seasonLayout,
          secondaryDistanceImperialLayout, secondaryRecordLayout, secondaryScoreLayout,
          secondaryTimeLayout);
    }
    // getResourceName turns the failing id into its full package:type/entry name, for example
    // ending in id/progress_bar. Only the first missing id in lookup order is reported, even when
    // several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
