/*
 * Wraps the guest info popup menu layout. inflate builds the layout and hands the root to bind.
 * bind finds three text views by id and stores them, with the LinearLayout root, in final public
 * fields that callers read directly. bind throws a NullPointerException naming the first required
 * id it cannot find.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

public final class PopupMenuGuestInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView archiveUnarchiveTextView;

  @NonNull
  public final TextView editTextView;

  @NonNull
  public final TextView historyTextView;

  private PopupMenuGuestInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView archiveUnarchiveTextView, @NonNull TextView editTextView,
      @NonNull TextView historyTextView) {
    this.rootView = rootView;
    this.archiveUnarchiveTextView = archiveUnarchiveTextView;
    this.editTextView = editTextView;
    this.historyTextView = historyTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMenuGuestInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMenuGuestInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned root equal to the inflated menu rather than the parent,
    // which the inflater uses only for layout params. Attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_menu_guest_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuGuestInfoBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // Lookups run in field order. If archive_unarchive_text_view and history_text_view are both
    // absent, id still holds the first one when the block is left, so only that one is named.
    missingId: {
      id = R.id.archive_unarchive_text_view;
      TextView archiveUnarchiveTextView = ViewBindings.findChildViewById(rootView, id);
      if (archiveUnarchiveTextView == null) {
        break missingId;
      }

      id = R.id.edit_text_view;
      TextView editTextView = ViewBindings.findChildViewById(rootView, id);
      if (editTextView == null) {
        break missingId;
      }

      id = R.id.history_text_view;
      TextView historyTextView = ViewBindings.findChildViewById(rootView, id);
      if (historyTextView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three lookups succeed.
      return new PopupMenuGuestInfoBinding((LinearLayout) rootView, archiveUnarchiveTextView,
          editTextView, historyTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
