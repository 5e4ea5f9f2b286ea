/*
 * Binds the practice-log questionnaire screen, with a RelativeLayout as its root. Under that root
 * sit an editable RecyclerView inside its own frame, approve and deny buttons with their
 * containing rows, a completion message area, a language label and a progress bar. inflate builds
 * fragment_practice_logs_questionnaire and passes its root to bind. bind checks ten IDs in order
 * and returns a holder with final fields only when every one resolves.
 */
package jumpforward.feature.fenrovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import jumpforward.feature.fenrovan.R;

public final class FragmentFenneVioQuestionnaireBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * actionLayout, completeLayout and layoutButton are all LinearLayouts. Only their IDs tell them
   * apart, so swapped IDs in the layout still bind without error.
   */
  public final LinearLayout actionLayout;

  public final Button buttonApprove;

  public final Button buttonDeny;

  public final LinearLayout completeLayout;

  public final TextView completeTextMsg;

  public final TextView language;

  public final LinearLayout layoutButton;

  public final ProgressBarCircularIndeterminate progressBar;

  /**
   * recyclerViewEditLayout and recyclerViewEditList are looked up separately by their own IDs; the
   * holder does not check that one contains the other.
   */
  public final FrameLayout recyclerViewEditLayout;

  public final RecyclerView recyclerViewEditList;

  private FragmentFenneVioQuestionnaireBinding(RelativeLayout rootView,
      LinearLayout actionLayout, Button buttonApprove, Button buttonDeny,
      LinearLayout completeLayout, TextView completeTextMsg, TextView language,
      LinearLayout layoutButton, ProgressBarCircularIndeterminate progressBar,
      FrameLayout recyclerViewEditLayout, RecyclerView recyclerViewEditList) {
    this.rootView = rootView;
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentFenneVioQuestionnaireBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFenneVioQuestionnaireBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand below. With attachToParent true the parent must be
    // non-null, or addView fails.
    View root = inflater.inflate(R.layout.fragment_practice_logs_questionnaire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFenneVioQuestionnaireBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ten lookups run in field order, from actionLayout to recyclerViewEditList, and the first
    // null breaks out with id naming that view. For example, if only buttonDeny is absent,
    // actionLayout and buttonApprove resolve, the break happens at the third check, and the
    // message names buttonDeny.
    missingId: {
      id = R.id.actionLayout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.buttonApprove;
      Button buttonApprove = ViewBindings.findChildViewById(rootView, id);
      if (buttonApprove == null) {
        break missingId;
      }

      id = R.id.buttonDeny;
      Button buttonDeny = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeny == null) {
        break missingId;
      }

      id = R.id.completeLayout;
      LinearLayout completeLayout = ViewBindings.findChildViewById(rootView, id);
      if (completeLayout == null) {
        break missingId;
      }

      id = R.id.completeTextMsg;
      TextView completeTextMsg = ViewBindings.findChildViewById(rootView, id);
      if (completeTextMsg == null) {
        break missingId;
      }

      id = R.id.language;
      TextView language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The declared type is enforced by a cast at assignment, so a view with this ID but another
      // class throws ClassCastException instead of breaking out.
      ProgressBarCircularIndeterminate progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewEditLayout;
      FrameLayout recyclerViewEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEditLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewEditList;
      RecyclerView recyclerViewEditList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEditList == null) {
        break missingId;
      }

      // The root cast needs a RelativeLayout root element; any other root type throws
      // ClassCastException even though all ten views were found.
      return new FragmentFenneVioQuestionnaireBinding((RelativeLayout) rootView, actionLayout,
          buttonApprove, buttonDeny, completeLayout, completeTextMsg, language, layoutButton,
          progressBar, recyclerViewEditLayout, recyclerViewEditList);
    }
    // id still holds the ID whose lookup failed; getResourceName gives its package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
