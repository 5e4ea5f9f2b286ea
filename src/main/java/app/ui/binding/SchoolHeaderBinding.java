package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

/** A view binding class for the layout <code>school_header.xml</code>. */
public final class SchoolHeaderBinding implements ViewBinding {
  /** The root view of this binding class, which is always a {@link LinearLayout} instance. */
  @NonNull private final LinearLayout container;
  /** The view of type {@link TextView} with ID `school_name`. */
  @NonNull public final TextView schoolName;
  /** The view of type {@link ActiveIconView} with ID `view_school_info`. */
  @NonNull public final ActiveIconView viewSchoolInfo;

  /**
   * Private. bind supplies the root and both required children.
   */
  private SchoolHeaderBinding(
      @NonNull LinearLayout container,
      @NonNull TextView schoolName,
      @NonNull ActiveIconView viewSchoolInfo) {
    this.container = container;
    this.schoolName = schoolName;
    this.viewSchoolInfo = viewSchoolInfo;
  }

  /**
   * Returns the view given to bind. There is no public root field here.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return container;
  }

  /**
   * Binds the given view.
   *
   * @param view The target view to be bound.
   * @return A newly-created binding instance for the target view.
   */
  @NonNull
  public static SchoolHeaderBinding bind(@NonNull View view) {
    // id is set before each lookup, so a break leaves it on the missing child. school_name is
    // checked first, so if both children are missing only school_name is reported.
    int id;
    unresolvedId:
    {
      id = R.id.school_name;
      TextView schoolName = ViewBindings.findChildViewById(view, id);
      if (schoolName == null) {
        break unresolvedId;
      }
      id = R.id.view_school_info;
      ActiveIconView viewSchoolInfo = ViewBindings.findChildViewById(view, id);
      if (viewSchoolInfo == null) {
        break unresolvedId;
      }
      // The root is cast only after both children are found, so a wrong root type shows up after
      // missing-child checks.
      return new SchoolHeaderBinding((LinearLayout) view, schoolName, viewSchoolInfo);
    }
    // Reached only when a required child view is missing.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Inflate an instance of the binding class.
   *
   * @param inflater A layout inflater that is used to inflate the view.
   * @return A newly-created binding instance.
   */
  @NonNull
  public static SchoolHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a container, the root's layout params are not applied and the view is not attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate an instance of the binding class.
   *
   * @param inflater A layout inflater that is used to inflate the view.
   * @param container The container object that the generated view will be attached to.
   * @param attachToParent True to attach the generated view to {@code container}, or false
   *     otherwise.
   * @return A newly-created binding instance.
   */
  @NonNull
  public static SchoolHeaderBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      boolean attachToParent) {
    // attachToParent is always false here, so bind receives the layout root. If attachToParent is
    // true, container must be non-null. addView precedes bind, so a bind failure leaves the view
    // attached.
    View root = inflater.inflate(R.layout.school_header, container, false);
    if (attachToParent) {
      container.addView(root);
    }
    return bind(root);
  }
}
