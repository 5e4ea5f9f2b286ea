/*
 * Binds the fragment_guest_list_selection layout, whose root is a CoordinatorLayout holding a
 * RecyclerView list, two prompt texts and an unselect button. Callers get an instance from inflate
 * or bind. bind checks the four children in order and constructs the binding only when all of them
 * resolve. The first missing id becomes the text of a NullPointerException.
 */
package jumpforward.feature.dordetra.databinding;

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

import jumpforward.feature.dordetra.R;

public final class FragmentGuestListSelectionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView noResultPrompt;

  @NonNull
  public final TextView noValuesPrompt;

  @NonNull
  public final Button unselectButton;

  private FragmentGuestListSelectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView listView, @NonNull TextView noResultPrompt,
      @NonNull TextView noValuesPrompt, @NonNull Button unselectButton) {
    this.rootView = rootView;
    this.listView = listView;
    this.noResultPrompt = noResultPrompt;
    this.noValuesPrompt = noValuesPrompt;
    this.unselectButton = unselectButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuestListSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience overload with a null parent, so no layout params come from a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuestListSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout root even when parent
    // is non-null. Attachment happens separately, and only when asked for, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_guest_list_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuestListSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The id is stored before every lookup so that the failure path can report which view was
      // missing. Lookups stop at the first null.
      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.noResultPrompt;
      TextView noResultPrompt = ViewBindings.findChildViewById(rootView, id);
      if (noResultPrompt == null) {
        break missingId;
      }

      id = R.id.noValuesPrompt;
      TextView noValuesPrompt = ViewBindings.findChildViewById(rootView, id);
      if (noValuesPrompt == null) {
        break missingId;
      }

      id = R.id.unselectButton;
      // The button is the last of the four checks. Past it, every field the constructor needs is
      // known to be non-null.
      Button unselectButton = ViewBindings.findChildViewById(rootView, id);
      if (unselectButton == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; another root type throws a ClassCastException after
      // the children were found.
      return new FragmentGuestListSelectionBinding((CoordinatorLayout) rootView, listView,
          noResultPrompt, noValuesPrompt, unselectButton);
    }
    // If noValuesPrompt is absent, id is R.id.noValuesPrompt, and the message ends in
    // "id/noValuesPrompt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
