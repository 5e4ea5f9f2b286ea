/*
 * Gives typed access to a person search layout: its LinearLayout root and one JFSearchView found
 * by id. inflate builds the tree and hands it to bind, which either returns the binding or throws
 * an exception naming the missing view.
 */
package dordetra.binding;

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

public final class PersonSelectionSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JFSearchView personSearchView;

  private PersonSelectionSearchBinding(@NonNull LinearLayout rootView,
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
  public static PersonSelectionSearchBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSelectionSearchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens by hand below, so
    // a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_person_selection_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSelectionSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.personSearchView;
      JFSearchView personSearchView = ViewBindings.findChildViewById(rootView, id);
      if (personSearchView == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root fails here with a ClassCastException.
      return new PersonSelectionSearchBinding((LinearLayout) rootView, personSearchView);
    }
    // Only one lookup exists, so reaching this line means personSearchView was not found below the
    // root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
