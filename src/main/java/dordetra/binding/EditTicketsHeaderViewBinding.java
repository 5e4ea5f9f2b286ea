package dordetra.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.dordetra.R;
import jumpforward.foundation.resources.widget.JFSearchView;

/**
 * The edit tickets header view binding.
 */
public final class EditTicketsHeaderViewBinding implements RootViewProvider {
  /**
   * The root must be a LinearLayout. The only child bound is the JFSearchView with id search_view.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final JFSearchView searchView;

  private EditTicketsHeaderViewBinding(@NonNull LinearLayout root,
      @NonNull JFSearchView searchView) {
    this.root = root;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflate edit tickets header view binding.
   *
   * @param inflater the inflater
   * @return the edit tickets header view binding
   */
  @NonNull
  public static EditTicketsHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the view is left detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate edit tickets header view binding.
   *
   * @param inflater     the inflater
   * @param parent       the parent
   * @param attachToParent the attach to parent
   * @return the edit tickets header view binding
   */
  @NonNull
  public static EditTicketsHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only supplies layout params.
    View root = inflater.inflate(R.layout.comp_tickets_edit_tickets_header_view, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind edit tickets header view binding.
   *
   * @param rootView the root view
   * @return the edit tickets header view binding
   */
  @NonNull
  public static EditTicketsHeaderViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.search_view;
      JFSearchView searchView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a missing search_view is reported before a wrong root
      // type.
      return new EditTicketsHeaderViewBinding((LinearLayout) rootView, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
