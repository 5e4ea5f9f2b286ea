/*
 * Exposes a list layout whose root is an InputDetectedLayout, with a RecyclerView, two prompt
 * TextViews and an unselect Button. inflate creates the tree and passes it to bind. bind resolves
 * the four ids in declared order and throws, naming the first absent one, rather than returning a
 * partly filled binding.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;
import jumpforward.foundation.resources.widget.InputDetectedLayout;

public final class TransferUserListBinding implements ViewBinding {
  /**
   * Kept with its concrete type, so getRoot() returns InputDetectedLayout instead of a generic
   * View and callers need no cast.
   */
  @NonNull
  private final InputDetectedLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView noResultPrompt;

  @NonNull
  public final TextView noValuesPrompt;

  @NonNull
  public final Button unselectButton;

  private TransferUserListBinding(@NonNull InputDetectedLayout rootView,
      @NonNull RecyclerView listView,
      @NonNull TextView noResultPrompt,
      @NonNull TextView noValuesPrompt,
      @NonNull Button unselectButton) {
    this.rootView = rootView;
    this.listView = listView;
    this.noResultPrompt = noResultPrompt;
    this.noValuesPrompt = noValuesPrompt;
    this.unselectButton = unselectButton;
  }

  @Override
  @NonNull
  public InputDetectedLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens by hand below, so
    // a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_transfer_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferUserListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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
      Button unselectButton = ViewBindings.findChildViewById(rootView, id);
      if (unselectButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be an InputDetectedLayout; any other root type fails
      // here with a ClassCastException.
      return new TransferUserListBinding((InputDetectedLayout) rootView, listView, noResultPrompt,
          noValuesPrompt, unselectButton);
    }
    // Example: if listView exists but noResultPrompt does not, id equals R.id.noResultPrompt. Its
    // full resource name is reported, and the last two ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
