/*
 * View binding for a layout whose LinearLayout root holds a note button, a note text field, a
 * choices list, a circular progress indicator and a note container. inflate builds the tree
 * detached, optionally adds it to a parent, and hands it to bind. bind resolves all five children
 * by id before building a holder with final fields. If any lookup fails, construction stops and a
 * NullPointerException names the missing resource.
 */
package jumpforward.feature.zentezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.JFButtonRectangle;

public final class ActivityCallEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JFButtonRectangle callendBtnNote;

  @NonNull
  public final EditText callendEtNote;

  @NonNull
  public final ListView callendLvChoices;

  @NonNull
  public final ProgressBarCircularIndeterminate callendProgress;

  @NonNull
  public final RelativeLayout callendRlNote;

  private ActivityCallEndBinding(@NonNull LinearLayout rootView,
      @NonNull JFButtonRectangle callendBtnNote, @NonNull EditText callendEtNote,
      @NonNull ListView callendLvChoices,
      @NonNull ProgressBarCircularIndeterminate callendProgress,
      @NonNull RelativeLayout callendRlNote) {
    this.rootView = rootView;
    this.callendBtnNote = callendBtnNote;
    this.callendEtNote = callendEtNote;
    this.callendLvChoices = callendLvChoices;
    this.callendProgress = callendProgress;
    this.callendRlNote = callendRlNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: there is no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by hand below, which throws
    // NullPointerException if attachToParent is true and the parent is null.
    View root = inflater.inflate(R.layout.activity_call_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallEndBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break id names the first child that
    // was not found, and later children are not checked.
    missingId: {
      id = R.id.callend_btn_note;
      JFButtonRectangle callendBtnNote = ViewBindings.findChildViewById(rootView, id);
      if (callendBtnNote == null) {
        break missingId;
      }

      id = R.id.callend_et_note;
      EditText callendEtNote = ViewBindings.findChildViewById(rootView, id);
      if (callendEtNote == null) {
        break missingId;
      }

      id = R.id.callend_lv_choices;
      ListView callendLvChoices = ViewBindings.findChildViewById(rootView, id);
      if (callendLvChoices == null) {
        break missingId;
      }

      id = R.id.callend_progress;
      ProgressBarCircularIndeterminate callendProgress = ViewBindings.findChildViewById(rootView, id);
      if (callendProgress == null) {
        break missingId;
      }

      id = R.id.callend_rl_note;
      RelativeLayout callendRlNote = ViewBindings.findChildViewById(rootView, id);
      if (callendRlNote == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root cast requires the layout's root to be
      // a LinearLayout.
      return new ActivityCallEndBinding((LinearLayout) rootView, callendBtnNote, callendEtNote,
          callendLvChoices, callendProgress, callendRlNote);
    }
    // Turns the numeric id into its resource name so the message identifies the view; for example,
    // a missing callend_et_note is reported by that name with its package and type prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
