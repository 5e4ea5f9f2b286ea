/*
 * Binds the comp_search_bar layout, a RelativeLayout root holding one JFSearchView under the id
 * dordeTraSearchView. inflate builds the tree and bind looks that view up, so a binding exists
 * only when the search view is present.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;
import jumpforward.foundation.resources.widget.JFSearchView;

public final class CompSearchBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final JFSearchView dordeTraSearchView;

  private CompSearchBarBinding(@NonNull RelativeLayout rootView,
      @NonNull JFSearchView dordeTraSearchView) {
    this.rootView = rootView;
    this.dordeTraSearchView = dordeTraSearchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: with no parent the root is neither added nor given layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; with attachToParent set, a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.comp_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompSearchBarBinding bind(@NonNull View rootView) {
    // With a single required view no labelled block is needed; a failed lookup goes straight to
    // the exception, whose message carries the resource name of dordeTraSearchView.
    int id = R.id.dordeTraSearchView;
    JFSearchView dordeTraSearchView = ViewBindings.findChildViewById(rootView, id);
    if (dordeTraSearchView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Only a RelativeLayout root passes this cast.
    return new CompSearchBarBinding((RelativeLayout) rootView, dordeTraSearchView);
  }
}
