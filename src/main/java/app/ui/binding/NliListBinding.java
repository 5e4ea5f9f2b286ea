package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;

/** A view binding class for the layout <code>compliance_nli_list.xml</code>. */
public final class NliListBinding implements ViewBinding {
  /**
   * The root view of this binding class, which is always a {@link ConstraintLayout} instance.
   */
  @NonNull
  private final ConstraintLayout container;

  /** The view of type {@link LinearLayout} with ID `nli_header`. */
  @NonNull public final LinearLayout nliHeader;
  /** The view of type {@link RecyclerView} with ID `nli_list_view`. */
  @NonNull public final RecyclerView nliListView;
  /** The same {@link ConstraintLayout} as the {@link #getRoot() root view}. */
  @NonNull public final ConstraintLayout root;

  /**
   * container and root always receive the same ConstraintLayout, so getRoot() and the root field
   * are the same object.
   */
  private NliListBinding(
      @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout root,
      @NonNull LinearLayout nliHeader,
      @NonNull RecyclerView nliListView) {
    this.container = container;
    this.nliHeader = nliHeader;
    this.nliListView = nliListView;
    this.root = root;
  }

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
  public static NliListBinding bind(@NonNull View view) {
    // id tracks the lookup in progress. After a break it names the missing child, and nli_header
    // is checked before nli_list_view.
    int id;
    unresolvedId:
    {
      id = R.id.nli_header;
      // The found view is cast to LinearLayout on assignment, so an nli_header of another class
      // throws ClassCastException here.
      LinearLayout nliHeader = ViewBindings.findChildViewById(view, id);
      if (nliHeader == null) {
        break unresolvedId;
      }
      id = R.id.nli_list_view;
      RecyclerView nliListView = ViewBindings.findChildViewById(view, id);
      if (nliListView == null) {
        break unresolvedId;
      }
      // The view is cast twice to fill container and root. A root that is not a ConstraintLayout
      // fails here, only after both children were found.
      return new NliListBinding(
          (ConstraintLayout) view, (ConstraintLayout) view, nliHeader, nliListView);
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
  public static NliListBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root's layout params are not applied and nothing is attached.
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
  public static NliListBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout root. If attachToParent
    // is true, container must be non-null or addView throws. The view is added before bind, so it
    // remains attached if bind throws.
    View root = inflater.inflate(R.layout.compliance_nli_list, container, false);
    if (attachToParent) {
      container.addView(root);
    }
    return bind(root);
  }
}
