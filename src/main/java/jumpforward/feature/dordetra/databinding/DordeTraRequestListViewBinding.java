/*
 * Binds the comp_tickets_request_list_view layout: a LinearLayout root containing a LinearLayout,
 * a plain View and a RecyclerView, all required. inflate builds the tree, and bind looks each
 * child up by id, throwing on the first one absent.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

public final class DordeTraRequestListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  /**
   * Declared as plain View, so any view type under this id is accepted.
   */
  @NonNull
  public final View operationButtonEmptyView;

  @NonNull
  public final RecyclerView requestListView;

  private DordeTraRequestListViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull View operationButtonEmptyView,
      @NonNull RecyclerView requestListView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.operationButtonEmptyView = operationButtonEmptyView;
    this.requestListView = requestListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DordeTraRequestListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraRequestListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view stays the layout root; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.comp_tickets_request_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraRequestListViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.operation_button_empty_view;
      // Typed as View, so this lookup cannot fail on type, only on absence.
      View operationButtonEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (operationButtonEmptyView == null) {
        break missingId;
      }

      id = R.id.request_list_view;
      RecyclerView requestListView = ViewBindings.findChildViewById(rootView, id);
      if (requestListView == null) {
        break missingId;
      }

      return new DordeTraRequestListViewBinding((LinearLayout) rootView, emptyView,
          operationButtonEmptyView, requestListView);
    }
    // id holds the last id tried, which is the missing one; if the first two were found, the
    // message names request_list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
