/*
 * Binds the single_selection_option_panel layout. The layout has a CoordinatorLayout root with a
 * RecyclerView list, a done Button and a hint TextView. inflate builds the view tree from the
 * layout resource, optionally attaches it, and passes the root to bind. bind looks up the three
 * children in order and breaks out at the first missing one. The message then names the missing
 * view's resource name. Only a root where all three are found, and which is itself a
 * CoordinatorLayout, yields a binding.
 */
package jumpforward.foundation.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;

public final class SingleSelectionOptionPanelBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final Button optionsDoneButton;

  @NonNull
  public final TextView optionsHint;

  private SingleSelectionOptionPanelBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView listView, @NonNull Button optionsDoneButton,
      @NonNull TextView optionsHint) {
    this.rootView = rootView;
    this.listView = listView;
    this.optionsDoneButton = optionsDoneButton;
    this.optionsHint = optionsHint;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleSelectionOptionPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleSelectionOptionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only shapes layout params. Real attaching
    // is the explicit addView below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.single_selection_option_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleSelectionOptionPanelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Checked first, so a layout missing both list_view and options_hint reports list_view.
      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.options_done_button;
      // The generic result is cast to Button on assignment. A view of another class under this id
      // throws ClassCastException rather than breaking out.
      Button optionsDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsDoneButton == null) {
        break missingId;
      }

      id = R.id.options_hint;
      TextView optionsHint = ViewBindings.findChildViewById(rootView, id);
      if (optionsHint == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout happens only after the three lookups succeed, and it throws
      // ClassCastException for any other root class.
      return new SingleSelectionOptionPanelBinding((CoordinatorLayout) rootView, listView,
          optionsDoneButton, optionsHint);
    }
    // The id is left from the failed lookup and turned into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
