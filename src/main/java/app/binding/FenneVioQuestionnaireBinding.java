/*
 * Inflates the fragment_practice_logs_questionnaire layout and keeps typed references to ten of
 * its views plus the RelativeLayout root. Both inflate overloads end in bind, which looks up each
 * view by ID and passes them to the private constructor. bind can also be called on its own for a
 * view inflated elsewhere. Fields are final and set once, and a missing view throws during binding
 * instead of turning up later as a null.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.feature.fenrovan.R;


/**
 * Only bind creates instances, and it throws before construction if any lookup returns null, so
 * every public field is non-null.
 */
public final class FenneVioQuestionnaireBinding implements RootViewProvider {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final Button buttonApprove;

  @NonNull
  public final Button buttonDeny;

  @NonNull
  public final LinearLayout completeLayout;

  @NonNull
  public final TextView completeTextMsg;

  @NonNull
  public final TextView language;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final ProgressBarCircularIndeterminate progressBar;

  @NonNull
  public final FrameLayout recyclerViewEditLayout;

  @NonNull
  public final RecyclerView recyclerViewEditList;

  private FenneVioQuestionnaireBinding(@NonNull RelativeLayout root,
      @NonNull LinearLayout actionLayout, @NonNull Button buttonApprove,
      @NonNull Button buttonDeny, @NonNull LinearLayout completeLayout,
      @NonNull TextView completeTextMsg, @NonNull TextView language,
      @NonNull LinearLayout layoutButton, @NonNull ProgressBarCircularIndeterminate progressBar,
      @NonNull FrameLayout recyclerViewEditLayout, @NonNull RecyclerView recyclerViewEditList) {
    this.root = root;
    this.actionLayout = actionLayout;
    this.buttonApprove = buttonApprove;
    this.buttonDeny = buttonDeny;
    this.completeLayout = completeLayout;
    this.completeTextMsg = completeTextMsg;
    this.language = language;
    this.layoutButton = layoutButton;
    this.progressBar = progressBar;
    this.recyclerViewEditLayout = recyclerViewEditLayout;
    this.recyclerViewEditList = recyclerViewEditList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FenneVioQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FenneVioQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build the root's LayoutParams. Attaching is
    // false here so the call returns the layout root rather than the parent, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.fragment_practice_logs_questionnaire, parent, false);
    // A true attachToParent dereferences parent, so parent must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FenneVioQuestionnaireBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed. Each break follows an assignment, which keeps id definitely assigned.
    int id;
    // Lookups run in order and the first null stops them. If buttonApprove is absent, id is
    // R.id.buttonApprove at the break, and the error names it even if later views are missing too.
    missingId: {
      id = R.id.actionLayout;
      LinearLayout actionLayout = ViewFinder.findViewByIdRecursive(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.buttonApprove;
      Button buttonApprove = ViewFinder.findViewByIdRecursive(rootView, id);
      if (buttonApprove == null) {
        break missingId;
      }

      id = R.id.buttonDeny;
      Button buttonDeny = ViewFinder.findViewByIdRecursive(rootView, id);
      if (buttonDeny == null) {
        break missingId;
      }

      id = R.id.completeLayout;
      LinearLayout completeLayout = ViewFinder.findViewByIdRecursive(rootView, id);
      if (completeLayout == null) {
        break missingId;
      }

      id = R.id.completeTextMsg;
      TextView completeTextMsg = ViewFinder.findViewByIdRecursive(rootView, id);
      if (completeTextMsg == null) {
        break missingId;
      }

      id = R.id.language;
      TextView language = ViewFinder.findViewByIdRecursive(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      LinearLayout layoutButton = ViewFinder.findViewByIdRecursive(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBarCircularIndeterminate progressBar = ViewFinder.findViewByIdRecursive(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewEditLayout;
      FrameLayout recyclerViewEditLayout = ViewFinder.findViewByIdRecursive(rootView, id);
      if (recyclerViewEditLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewEditList;
      RecyclerView recyclerViewEditList = ViewFinder.findViewByIdRecursive(rootView, id);
      if (recyclerViewEditList == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a RelativeLayout fails here
      // with ClassCastException.
      return new FenneVioQuestionnaireBinding((RelativeLayout) rootView, actionLayout,
          buttonApprove, buttonDeny, completeLayout, completeTextMsg, language, layoutButton,
          progressBar, recyclerViewEditLayout, recyclerViewEditList);
    }
    // Reached only through a break. getResourceName turns the int ID into its package-qualified
    // name, ending for example in id/buttonApprove.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
