package dordetra.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.dordetra.R;

/**
 * The person list binding.
 */
public final class PersonListBinding implements RootViewProvider {
  /**
   * The root must be a CoordinatorLayout. It is cast only after all three children are found.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final LinearLayout noPersonFoundView;

  @NonNull
  public final RecyclerView personListView;

  /**
   * Bound as a plain View, so any view type carrying this id satisfies bind.
   */
  @NonNull
  public final View searchingNoFilterResultOverlay;

  private PersonListBinding(@NonNull CoordinatorLayout root,
      @NonNull LinearLayout noPersonFoundView, @NonNull RecyclerView personListView,
      @NonNull View searchingNoFilterResultOverlay) {
    this.root = root;
    this.noPersonFoundView = noPersonFoundView;
    this.personListView = personListView;
    this.searchingNoFilterResultOverlay = searchingNoFilterResultOverlay;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Inflate person list binding.
   *
   * @param inflater the inflater
   * @return the person list binding
   */
  @NonNull
  public static PersonListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate person list binding.
   *
   * @param inflater     the inflater
   * @param parent       the parent
   * @param attachToParent the attach to parent
   * @return the person list binding
   */
  @NonNull
  public static PersonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_person_list, parent, false);
    // True with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind person list binding.
   *
   * @param rootView the root view
   * @return the person list binding
   */
  @NonNull
  public static PersonListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in the order noPersonFoundView, personListView, searchingNoFilterResultOverlay.
    // The first missing one is the id named in the exception.
    missingId: {
      id = R.id.noPersonFoundView;
      LinearLayout noPersonFoundView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (noPersonFoundView == null) {
        break missingId;
      }

      id = R.id.personListView;
      RecyclerView personListView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (personListView == null) {
        break missingId;
      }

      id = R.id.searchingNoFilterResultOverlay;
      View searchingNoFilterResultOverlay = ViewFinder.findViewByIdRecursive(rootView, id);
      if (searchingNoFilterResultOverlay == null) {
        break missingId;
      }

      return new PersonListBinding((CoordinatorLayout) rootView, noPersonFoundView, personListView,
          searchingNoFilterResultOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
