/*
 * Wraps one inflated card_course_schedule_item view, exposing its RecyclerView and four text views
 * as fields. inflate produces the tree and bind resolves the five IDs in a fixed order, returning
 * a binding only when every one is present and otherwise throwing with the name of the first
 * missing ID. The binding has no behaviour beyond holding these references and the root.
 */
package jumpforward.feature.fenrovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.fenrovan.R;

import me.grantland.widget.AutofitTextView;

public final class CardCourseScheduleItemBinding implements ViewBinding {
  /**
   * Root of the card. bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewSchedule;

  @NonNull
  public final TextView txtBuilding;

  @NonNull
  public final TextView txtCourseAbbr;

  @NonNull
  public final AutofitTextView txtCourseTitle;

  @NonNull
  public final AutofitTextView txtInstructor;

  /**
   * Private, so a binding exists only after bind has found all five views.
   */
  private CardCourseScheduleItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewSchedule, @NonNull TextView txtBuilding,
      @NonNull TextView txtCourseAbbr, @NonNull AutofitTextView txtCourseTitle,
      @NonNull AutofitTextView txtInstructor) {
    this.rootView = rootView;
    this.recyclerViewSchedule = recyclerViewSchedule;
    this.txtBuilding = txtBuilding;
    this.txtCourseAbbr = txtCourseAbbr;
    this.txtCourseTitle = txtCourseTitle;
    this.txtInstructor = txtInstructor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCourseScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller must place getRoot() into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCourseScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params here, while attaching is left to the check
    // below.
    View root = inflater.inflate(R.layout.card_course_schedule_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCourseScheduleItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID before searching, so a break leaves id pointing at the view that
    // was missing. For example, a missing txtCourseAbbr stops the search before txtCourseTitle and
    // txtInstructor are checked.
    missingId: {
      id = R.id.recyclerViewSchedule;
      RecyclerView recyclerViewSchedule = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSchedule == null) {
        break missingId;
      }

      id = R.id.txtBuilding;
      TextView txtBuilding = ViewBindings.findChildViewById(rootView, id);
      if (txtBuilding == null) {
        break missingId;
      }

      id = R.id.txtCourseAbbr;
      TextView txtCourseAbbr = ViewBindings.findChildViewById(rootView, id);
      if (txtCourseAbbr == null) {
        break missingId;
      }

      id = R.id.txtCourseTitle;
      AutofitTextView txtCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCourseTitle == null) {
        break missingId;
      }

      id = R.id.txtInstructor;
      AutofitTextView txtInstructor = ViewBindings.findChildViewById(rootView, id);
      if (txtInstructor == null) {
        break missingId;
      }

      // ClassCastException results if the root passed in is not a LinearLayout.
      return new CardCourseScheduleItemBinding((LinearLayout) rootView, recyclerViewSchedule,
          txtBuilding, txtCourseAbbr, txtCourseTitle, txtInstructor);
    }
    // The message carries the resource name of the missing ID, for example
    // "<package>:id/txtBuilding", rather than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
