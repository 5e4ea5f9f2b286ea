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

/** A view binding for {@code popup_comp_person_edit_history_item} */
public final class PersonEditHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changedDateTime;

  @NonNull
  public final TextView changesLog;

  private PersonEditHistoryItemBinding(@NonNull LinearLayout rootView,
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

  /**
   * Inflate a new instance of this binding.
   */
  @NonNull
  public static PersonEditHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of this binding.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param parent The parent view used to create the LayoutParams of the root view, and the view
   *     the layout is attached to if requested.
   * @param attachToParent Whether the inflated hierarchy should be added to the parent view.
   */
  @NonNull
  public static PersonEditHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams; attaching is done separately below.
    View root = inflater.inflate(R.layout.popup_comp_person_edit_history_item, parent, false);
    // With a null parent, attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code view} to a new binding object, or throws a
   * {@link NullPointerException} if a required child view is missing.
   *
   * @param view The inflated view
   * @return A new binding instance
   */
  @NonNull
  public static PersonEditHistoryItemBinding bind(@NonNull View view) {
    // Keeps the id of the current lookup so the exception can name the missing view.
    int id;
    // Both children are required; the first one absent ends the block.
    missingId: {
      id = R.id.changed_date_time;
      TextView changedDateTime = ViewBindings.findChildViewById(view, id);
      if (changedDateTime == null) {
        break missingId;
      }

      id = R.id.changes_log;
      TextView changesLog = ViewBindings.findChildViewById(view, id);
      if (changesLog == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new PersonEditHistoryItemBinding((LinearLayout) view, changedDateTime, changesLog);
    }
    // Resolves the failing id to a readable resource name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
