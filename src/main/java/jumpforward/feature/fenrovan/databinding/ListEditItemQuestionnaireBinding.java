/*
 * Binds the list_edit_item_questionnaire layout: a RelativeLayout root with a title TextView, a
 * Spinner, a FloatLabel, a LinearLayout named editEditTextLayout and a second LinearLayout named
 * layoutYesNoItem. Both inflate paths reach bind, which requires all five children. bind builds
 * the binding only if each lookup finds its view and throws with the first missing ID otherwise.
 */
package jumpforward.feature.fenrovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iangclifton.android.floatlabel.FloatLabel;

import jumpforward.feature.fenrovan.R;

public final class ListEditItemQuestionnaireBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the RelativeLayout type, so callers get the root without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView directItemTitle;

  @NonNull
  public final Spinner editDirectTypeSpinner;

  /**
   * Typed as FloatLabel, not EditText. The assignment in bind casts the found view to that class,
   * so a different view type under this ID throws ClassCastException.
   */
  @NonNull
  public final FloatLabel editEditText;

  @NonNull
  public final LinearLayout editEditTextLayout;

  @NonNull
  public final LinearLayout layoutYesNoItem;

  private ListEditItemQuestionnaireBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView directItemTitle, @NonNull Spinner editDirectTypeSpinner,
      @NonNull FloatLabel editEditText, @NonNull LinearLayout editEditTextLayout,
      @NonNull LinearLayout layoutYesNoItem) {
    this.rootView = rootView;
    this.directItemTitle = directItemTitle;
    this.editDirectTypeSpinner = editDirectTypeSpinner;
    this.editEditText = editEditText;
    this.editEditTextLayout = editEditTextLayout;
    this.layoutYesNoItem = layoutYesNoItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEditItemQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEditItemQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_edit_item_questionnaire, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEditItemQuestionnaireBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves id set to the ID just searched for, which the code after the block turns
    // into the error message.
    missingId: {
      id = R.id.directItemTitle;
      TextView directItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (directItemTitle == null) {
        break missingId;
      }

      id = R.id.editDirectTypeSpinner;
      Spinner editDirectTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (editDirectTypeSpinner == null) {
        break missingId;
      }

      id = R.id.editEditText;
      FloatLabel editEditText = ViewBindings.findChildViewById(rootView, id);
      if (editEditText == null) {
        break missingId;
      }

      id = R.id.editEditTextLayout;
      LinearLayout editEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (editEditTextLayout == null) {
        break missingId;
      }

      id = R.id.layoutYesNoItem;
      LinearLayout layoutYesNoItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutYesNoItem == null) {
        break missingId;
      }

      return new ListEditItemQuestionnaireBinding((RelativeLayout) rootView, directItemTitle,
          editDirectTypeSpinner, editEditText, editEditTextLayout, layoutYesNoItem);
    }
    // Example: a layout with editEditText but no editEditTextLayout stops at the fourth lookup,
    // and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
