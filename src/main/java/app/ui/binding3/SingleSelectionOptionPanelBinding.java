/*
 * Binds the single-choice option panel, whose root is a `CoordinatorLayout`. `inflate` creates the
 * tree from its layout and calls `bind`. `bind` resolves the option list, the done button and the
 * hint text by id and keeps them in a final holder. Every lookup must succeed before the holder is
 * built. The first one that fails makes `bind` throw a `NullPointerException` carrying that view's
 * resource name.
 */
package app.ui.binding3;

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
  public final RecyclerView recyclerView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView hintView;

  private SingleSelectionOptionPanelBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull Button doneButton,
      @NonNull TextView hintView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.doneButton = doneButton;
    this.hintView = hintView;
  }

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run `list_view`, `options_done_button`, `options_hint`; if the button and the hint are
   * both absent, only the button is reported.
   */
  @NonNull
  public static SingleSelectionOptionPanelBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.list_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.options_done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.options_hint;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      // Reached only when all three children were found. A root that is not a `CoordinatorLayout`
      // then throws `ClassCastException`.
      return new SingleSelectionOptionPanelBinding((CoordinatorLayout) rootView, recyclerView, doneButton, hintView);
    }
    // A missing hint, for example, yields a message ending in `id/options_hint`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SingleSelectionOptionPanelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleSelectionOptionPanelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view itself; when `attachToParent` is true, `addView` does
    // it and needs a non-null `parent`.
    View root = inflater.inflate(jumpforward.foundation.resources.R.layout.single_selection_option_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
