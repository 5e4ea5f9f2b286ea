/*
 * Binds the fragment_person_selection_search layout: a LinearLayout root and its one required
 * child, a JFSearchView. With a single child, bind needs no chain of lookups. It throws at once if
 * the search view is absent and otherwise wraps both views.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;
import jumpforward.foundation.resources.widget.JFSearchView;

public final class FragmentPersonSelectionSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JFSearchView personSearchView;

  private FragmentPersonSelectionSearchBinding(@NonNull LinearLayout rootView,
      @NonNull JFSearchView personSearchView) {
    this.rootView = rootView;
    this.personSearchView = personSearchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonSelectionSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonSelectionSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root rather than parent. Attaching by hand requires parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_person_selection_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonSelectionSearchBinding bind(@NonNull View rootView) {
    int id = R.id.personSearchView;
    JFSearchView personSearchView = ViewBindings.findChildViewById(rootView, id);
    if (personSearchView == null) {
      // The message carries the resource name of the missing id, ending in "id/personSearchView".
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout, or this cast throws a ClassCastException.
    return new FragmentPersonSelectionSearchBinding((LinearLayout) rootView, personSearchView);
  }
}
