package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;

/** A view binding class for the layout <code>load_failed_view.xml</code>. */
public final class LoadFailedViewBinding implements ViewBinding {
  /**
   * The root view of this binding class, which is always a {@link ConstraintLayout} instance.
   */
  @NonNull
  private final ConstraintLayout container;

  /** The same {@link ConstraintLayout} as the {@link #getRoot() root view}. */
  @NonNull public final ConstraintLayout root;
  /** The view of type {@link TextView} with ID `message`. */
  @NonNull public final TextView message;
  /** The view of type {@link ImageView} with ID `refresh`. */
  @NonNull public final ImageView refresh;

  /**
   * Private. bind always passes the same ConstraintLayout for container and root.
   */
  private LoadFailedViewBinding(
      @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout root,
      @NonNull TextView message,
      @NonNull ImageView refresh) {
    this.container = container;
    this.root = root;
    this.message = message;
    this.refresh = refresh;
  }

  /**
   * Returns the same object as the public root field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return container;
  }

  /**
   * Binds the given view.
   *
   * @param view The target view to be bound.
   * @return A newly-created binding instance for the target view.
   */
  @NonNull
  public static LoadFailedViewBinding bind(@NonNull View view) {
    // Cast before any lookup, so a root of another type throws ClassCastException first. The one
    // reference then fills both container and root.
    ConstraintLayout root = (ConstraintLayout) view;
    int id;
    // id holds the lookup in progress, so after a break it names the missing child. message is
    // checked before refresh.
    unresolvedId:
    {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(view, id);
      if (message == null) {
        break unresolvedId;
      }
      id = R.id.refresh;
      ImageView refresh = ViewBindings.findChildViewById(view, id);
      if (refresh == null) {
        break unresolvedId;
      }
      return new LoadFailedViewBinding(root, root, message, refresh);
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
  public static LoadFailedViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no container, so the root is unattached and has no parent layout params.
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
  public static LoadFailedViewBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      boolean attachToParent) {
    // attachToParent is always false here, so the result is the layout root. If attachToParent is
    // true, container must be non-null. Attachment happens before bind, so the view stays in
    // container if bind throws.
    View root = inflater.inflate(R.layout.load_failed_view, container, false);
    if (attachToParent) {
      container.addView(root);
    }
    return bind(root);
  }
}
