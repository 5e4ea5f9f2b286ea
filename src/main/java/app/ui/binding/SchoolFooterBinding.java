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

/** A view binding class for the layout <code>school_footer_view.xml</code>. */
public final class SchoolFooterBinding implements ViewBinding {
  /** The root view of this binding class, which is always a {@link LinearLayout} instance. */
  @NonNull private final LinearLayout container;
  /** The same {@link LinearLayout} as the {@link #getRoot() root view}. */
  @NonNull public final LinearLayout root;
  /** The view of type {@link ActiveIconView} with ID `action_icon`. */
  @NonNull public final ActiveIconView actionIcon;
  /** The view of type {@link TextView} with ID `action_label`. */
  @NonNull public final TextView actionLabel;

  /**
   * Private, so instances come only from bind, which passes the same LinearLayout as both
   * container and root.
   */
  private SchoolFooterBinding(
      @NonNull LinearLayout container,
      @NonNull LinearLayout root,
      @NonNull ActiveIconView actionIcon,
      @NonNull TextView actionLabel) {
    this.container = container;
    this.root = root;
    this.actionIcon = actionIcon;
    this.actionLabel = actionLabel;
  }

  /**
   * Returns the view given to bind, the same object as the public root field.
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
  public static SchoolFooterBinding bind(@NonNull View view) {
    // The root is cast before any child lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before any missing-child error.
    LinearLayout root = (LinearLayout) view;
    int id;
    // id is set before each lookup, so after a break it still holds the ID that was not found.
    // Lookups run in field order, so only the first missing child is reported.
    unresolvedId:
    {
      id = R.id.action_icon;
      ActiveIconView actionIcon = ViewBindings.findChildViewById(view, id);
      if (actionIcon == null) {
        break unresolvedId;
      }
      id = R.id.action_label;
      TextView actionLabel = ViewBindings.findChildViewById(view, id);
      if (actionLabel == null) {
        break unresolvedId;
      }
      return new SchoolFooterBinding((LinearLayout) view, root, actionIcon, actionLabel);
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
  public static SchoolFooterBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static SchoolFooterBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      boolean attachToParent) {
    // attachToParent is always false here, so the inflater returns the layout's own root, which
    // bind needs. A non-null container still supplies the root's layout params. If attachToParent
    // is true, container must be non-null or addView throws. The view is attached before bind
    // runs, so it stays attached if bind throws.
    View root = inflater.inflate(R.layout.school_footer_view, container, false);
    if (attachToParent) {
      container.addView(root);
    }
    return bind(root);
  }
}
