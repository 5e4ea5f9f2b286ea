/*
 * Binds the fragment_guest_list_selection layout, whose root is a CoordinatorLayout, to typed
 * references for a RecyclerView, two TextViews and a Button. Both inflate overloads end in bind,
 * which finds the four views by ID and throws a NullPointerException naming the first one it
 * cannot find.
 */
package dordetra.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.dordetra.R;

public final class GuestListSelectionBinding implements RootViewProvider {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView noResultPrompt;

  @NonNull
  public final TextView noValuesPrompt;

  @NonNull
  public final Button unselectButton;

  private GuestListSelectionBinding(@NonNull CoordinatorLayout root, @NonNull RecyclerView listView,
      @NonNull TextView noResultPrompt, @NonNull TextView noValuesPrompt,
      @NonNull Button unselectButton) {
    this.root = root;
    this.listView = listView;
    this.noResultPrompt = noResultPrompt;
    this.noValuesPrompt = noValuesPrompt;
    this.unselectButton = unselectButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static GuestListSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuestListSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; it is attached below, and only when
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_guest_list_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuestListSelectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The lookup order is listView, noResultPrompt, noValuesPrompt, unselectButton, so a layout
    // missing both prompts reports noResultPrompt.
    missingId: {
      id = R.id.listView;
      RecyclerView listView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.noResultPrompt;
      TextView noResultPrompt = ViewFinder.findViewByIdRecursive(rootView, id);
      if (noResultPrompt == null) {
        break missingId;
      }

      id = R.id.noValuesPrompt;
      TextView noValuesPrompt = ViewFinder.findViewByIdRecursive(rootView, id);
      if (noValuesPrompt == null) {
        break missingId;
      }

      id = R.id.unselectButton;
      Button unselectButton = ViewFinder.findViewByIdRecursive(rootView, id);
      if (unselectButton == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all four views are found, so a root of
      // another type fails with ClassCastException rather than with the missing-ID message.
      return new GuestListSelectionBinding((CoordinatorLayout) rootView, listView, noResultPrompt,
          noValuesPrompt, unselectButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
