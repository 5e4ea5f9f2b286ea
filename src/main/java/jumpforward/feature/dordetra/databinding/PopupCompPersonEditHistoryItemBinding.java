/*
 * Binds the popup_comp_person_edit_history_item layout, a LinearLayout that holds two TextViews.
 * inflate builds the tree and delegates to bind, which finds changed_date_time and then
 * changes_log by id and returns an instance only when both exist.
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

public final class PopupCompPersonEditHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changedDateTime;

  @NonNull
  public final TextView changesLog;

  private PopupCompPersonEditHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changedDateTime, @NonNull TextView changesLog) {
    this.rootView = rootView;
    this.changedDateTime = changedDateTime;
    this.changesLog = changesLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCompPersonEditHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCompPersonEditHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens below through addView, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.popup_comp_person_edit_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCompPersonEditHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for any missing view; for example, if changed_date_time is
    // present but changes_log is not, id equals R.id.changes_log at the break and the exception
    // names it.
    missingId: {
      id = R.id.changed_date_time;
      TextView changedDateTime = ViewBindings.findChildViewById(rootView, id);
      if (changedDateTime == null) {
        break missingId;
      }

      id = R.id.changes_log;
      TextView changesLog = ViewBindings.findChildViewById(rootView, id);
      if (changesLog == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException after both children are found.
      return new PopupCompPersonEditHistoryItemBinding((LinearLayout) rootView, changedDateTime,
          changesLog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
