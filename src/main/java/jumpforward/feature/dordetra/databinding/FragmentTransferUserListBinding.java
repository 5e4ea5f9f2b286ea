/*
 * Binds the fragment_transfer_user_list layout. Its root is an InputDetectedLayout, and its four
 * required children are a RecyclerView, a no-result prompt, a no-values prompt and an unselect
 * button. inflate builds the tree and bind looks the children up in order. The first child that is
 * absent stops the lookups and is named in a NullPointerException.
 */
package jumpforward.feature.dordetra.databinding;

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

public final class FragmentTransferUserListBinding implements ViewBinding {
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

  private FragmentTransferUserListBinding(@NonNull InputDetectedLayout rootView,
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
  public InputDetectedLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root needed by bind. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_transfer_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferUserListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each search, so the failure path reports the first absent view, and
      // nothing after it is looked up.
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

      // The root is cast to InputDetectedLayout only once all four children exist. A root of
      // another type throws a ClassCastException.
      return new FragmentTransferUserListBinding((InputDetectedLayout) rootView, listView,
          noResultPrompt, noValuesPrompt, unselectButton);
    }
    // A missing unselect button yields a message ending in "id/unselectButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
