/*
 * Binds the fragment_person_list layout: a CoordinatorLayout root with a "no person found" view, a
 * RecyclerView for people, and an overlay view. inflate creates the tree and bind resolves the
 * three children by id before building the binding. Any child that cannot be found makes bind
 * throw, naming its resource id.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

public final class FragmentPersonListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout noPersonFoundView;

  @NonNull
  public final RecyclerView personListView;

  @NonNull
  public final View searchingNoFilterResultOverlay;

  private FragmentPersonListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout noPersonFoundView, @NonNull RecyclerView personListView,
      @NonNull View searchingNoFilterResultOverlay) {
    this.rootView = rootView;
    this.noPersonFoundView = noPersonFoundView;
    this.personListView = personListView;
    this.searchingNoFilterResultOverlay = searchingNoFilterResultOverlay;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root for bind. When attachToParent
    // is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_person_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id tracks the current lookup, so after a break it names the view that was absent. Later
      // views are skipped.
      id = R.id.noPersonFoundView;
      LinearLayout noPersonFoundView = ViewBindings.findChildViewById(rootView, id);
      if (noPersonFoundView == null) {
        break missingId;
      }

      id = R.id.personListView;
      RecyclerView personListView = ViewBindings.findChildViewById(rootView, id);
      if (personListView == null) {
        break missingId;
      }

      id = R.id.searchingNoFilterResultOverlay;
      // Typed as a plain View, so any view class with this id satisfies the lookup; only its
      // absence fails.
      View searchingNoFilterResultOverlay = ViewBindings.findChildViewById(rootView, id);
      if (searchingNoFilterResultOverlay == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all three children are found. Any other
      // root type throws a ClassCastException.
      return new FragmentPersonListBinding((CoordinatorLayout) rootView, noPersonFoundView,
          personListView, searchingNoFilterResultOverlay);
    }
    // A missing overlay gives a message ending in "id/searchingNoFilterResultOverlay".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
