/*
 * Binds the popup_menu_guest_info layout, whose LinearLayout root holds three TextViews. Inflation
 * always goes through bind, which checks the three ids in field order. The binding is built only
 * when all three are present; otherwise bind throws a NullPointerException naming the first
 * missing id.
 */
package jumpforward.feature.dordetra.databinding;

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
    // Inflates detached so the parent can supply layout params; the addView below then attaches
    // it, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_menu_guest_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuGuestInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order affects only the error: lookups stop at the first null, so if both edit_text_view
      // and history_text_view are absent, only edit_text_view is reported.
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

      return new PopupMenuGuestInfoBinding((LinearLayout) rootView, archiveUnarchiveTextView,
          editTextView, historyTextView);
    }
    // Converts the failed id to its resource name; getResourceName throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
