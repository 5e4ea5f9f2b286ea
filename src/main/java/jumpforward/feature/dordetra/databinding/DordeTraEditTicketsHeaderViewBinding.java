/*
 * Wraps the search header layout so callers get its views as typed fields. inflate builds the
 * views from the layout resource and passes the root to bind. bind looks up the one search child
 * and returns a holder with the root and that child, or throws if the child is absent. Callers
 * then use searchView directly and place the header through getRoot.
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

public final class DordeTraEditTicketsHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JFSearchView searchView;

  private DordeTraEditTicketsHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull JFSearchView searchView) {
    this.rootView = rootView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DordeTraEditTicketsHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraEditTicketsHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters and the attach step
    // below stays under this method's control. Passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.comp_tickets_edit_tickets_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraEditTicketsHeaderViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.search_view;
      // The lookup searches only the root's descendants. A view with this ID but of another class
      // fails with a ClassCastException at this assignment instead of taking the missing-view
      // path.
      JFSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new DordeTraEditTicketsHeaderViewBinding((LinearLayout) rootView, searchView);
    }
    // This line is reached only through the break, so id still holds the absent child's ID.
    // getResourceName turns that ID into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
