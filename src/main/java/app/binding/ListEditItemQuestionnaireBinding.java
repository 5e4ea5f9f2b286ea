/*
 * Inflates the list_edit_item_questionnaire layout and binds five of its views by ID under a
 * RelativeLayout root. inflate feeds bind. bind builds an instance only if every lookup returns
 * non-null; otherwise it throws with the missing resource's name.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.iangclifton.android.floatlabel.FloatLabel;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.feature.fenrovan.R;


/**
 * Each field is non-null for the life of an instance, since bind throws before it would construct
 * one with a gap.
 */
public final class ListEditItemQuestionnaireBinding implements RootViewProvider {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView directItemTitle;

  @NonNull
  public final Spinner editDirectTypeSpinner;

  @NonNull
  public final FloatLabel editEditText;

  @NonNull
  public final LinearLayout editEditTextLayout;

  @NonNull
  public final LinearLayout layoutYesNoItem;

  private ListEditItemQuestionnaireBinding(@NonNull RelativeLayout root,
      @NonNull TextView directItemTitle, @NonNull Spinner editDirectTypeSpinner,
      @NonNull FloatLabel editEditText, @NonNull LinearLayout editEditTextLayout,
      @NonNull LinearLayout layoutYesNoItem) {
    this.root = root;
    this.directItemTitle = directItemTitle;
    this.editDirectTypeSpinner = editDirectTypeSpinner;
    this.editEditText = editEditText;
    this.editEditTextLayout = editEditTextLayout;
    this.layoutYesNoItem = layoutYesNoItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListEditItemQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEditItemQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned View is this layout's root; a parent only
    // contributes LayoutParams.
    View root = inflater.inflate(R.layout.list_edit_item_questionnaire, parent, false);
    // parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEditItemQuestionnaireBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it on the first missing view. With
    // editEditText absent, directItemTitle and editDirectTypeSpinner pass and the error names
    // editEditText.
    missingId: {
      id = R.id.directItemTitle;
      TextView directItemTitle = ViewFinder.findViewByIdRecursive(rootView, id);
      if (directItemTitle == null) {
        break missingId;
      }

      id = R.id.editDirectTypeSpinner;
      Spinner editDirectTypeSpinner = ViewFinder.findViewByIdRecursive(rootView, id);
      if (editDirectTypeSpinner == null) {
        break missingId;
      }

      id = R.id.editEditText;
      FloatLabel editEditText = ViewFinder.findViewByIdRecursive(rootView, id);
      if (editEditText == null) {
        break missingId;
      }

      id = R.id.editEditTextLayout;
      LinearLayout editEditTextLayout = ViewFinder.findViewByIdRecursive(rootView, id);
      if (editEditTextLayout == null) {
        break missingId;
      }

      id = R.id.layoutYesNoItem;
      LinearLayout layoutYesNoItem = ViewFinder.findViewByIdRecursive(rootView, id);
      if (layoutYesNoItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout, after all
      // five lookups have passed.
      return new ListEditItemQuestionnaireBinding((RelativeLayout) rootView, directItemTitle,
          editDirectTypeSpinner, editEditText, editEditTextLayout, layoutYesNoItem);
    }
    // Only a break reaches this line. getResourceName maps the int ID to its package-qualified
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
