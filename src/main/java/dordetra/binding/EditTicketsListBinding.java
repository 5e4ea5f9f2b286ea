/*
 * Holds typed references to the views of the comp_tickets_edit_tickets_list_view layout: a
 * LinearLayout root, an empty-state LinearLayout, a RecyclerView and a NestedScrollView. Callers
 * either pass an already inflated tree to bind, or call inflate or inflateAndAttach, which inflate
 * the layout and then run bind on its root. bind resolves every child before constructing the
 * object, so a returned binding never holds a null reference; if a lookup fails it throws instead.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

/**
 * View binding for layout comp_tickets_edit_tickets_list_view.
 */
public final class EditTicketsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView eventsListView;

  @NonNull
  public final NestedScrollView scrollView;

  private EditTicketsListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyView,
      @NonNull RecyclerView eventsListView, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.eventsListView = eventsListView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTicketsListBinding bind(@NonNull View view) {
    int id;
    // Any null lookup breaks out of this block with id still set to the view that failed; for
    // example, a layout without events_list_view ends with the error naming R.id.events_list_view.
    missingId: {
      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(view, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.events_list_view;
      RecyclerView eventsListView = ViewBindings.findChildViewById(view, id);
      if (eventsListView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(view, id);
      if (scrollView == null) {
        break missingId;
      }

      return new EditTicketsListBinding((LinearLayout) view, emptyView, eventsListView, scrollView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EditTicketsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static EditTicketsListBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the root take layout params from parent
    // while returning the inflated root rather than parent; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.comp_tickets_edit_tickets_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
