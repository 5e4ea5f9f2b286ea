/*
 * Wraps the inflated dialog layout that holds a reason input, a reason option title and button,
 * and cancel and submit buttons, and gives typed references to each. Callers either inflate the
 * layout through one of the two inflate methods or pass an already inflated root to bind. Both
 * routes end in bind, which looks up every required child by ID and constructs the instance only
 * when all five are found. The root is kept private and reached through getRoot, while the child
 * views are public final fields fixed at construction.
 */
package jumpforward.feature.zentezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.zentezo.R;

public final class DialogFragmentInadequateNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button inadequateNoticeCancel;

  @NonNull
  public final EditText inadequateNoticeReasonInput;

  @NonNull
  public final Button inadequateNoticeReasonOptionButton;

  @NonNull
  public final TextView inadequateNoticeReasonOptionTitle;

  @NonNull
  public final Button inadequateNoticeSubmit;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found in the layout.
   */
  private DialogFragmentInadequateNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull Button inadequateNoticeCancel, @NonNull EditText inadequateNoticeReasonInput,
      @NonNull Button inadequateNoticeReasonOptionButton,
      @NonNull TextView inadequateNoticeReasonOptionTitle, @NonNull Button inadequateNoticeSubmit) {
    this.rootView = rootView;
    this.inadequateNoticeCancel = inadequateNoticeCancel;
    this.inadequateNoticeReasonInput = inadequateNoticeReasonInput;
    this.inadequateNoticeReasonOptionButton = inadequateNoticeReasonOptionButton;
    this.inadequateNoticeReasonOptionTitle = inadequateNoticeReasonOptionTitle;
    this.inadequateNoticeSubmit = inadequateNoticeSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentInadequateNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentInadequateNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is always false here. The parent still supplies layout
    // parameters for the root, and the call returns the inflated root rather than the parent,
    // which is what bind needs. A true attachToParent requires a non-null parent, because addView
    // is then called on it.
    View root = inflater.inflate(R.layout.dialog_fragment_inadequate_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentInadequateNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookups run in declaration order, so when several views are absent the error names the
    // earliest one. For example, inadequateNoticeCancel is reported before inadequateNoticeSubmit.
    missingId: {
      id = R.id.inadequateNoticeCancel;
      Button inadequateNoticeCancel = ViewBindings.findChildViewById(rootView, id);
      if (inadequateNoticeCancel == null) {
        break missingId;
      }

      id = R.id.inadequateNoticeReasonInput;
      EditText inadequateNoticeReasonInput = ViewBindings.findChildViewById(rootView, id);
      if (inadequateNoticeReasonInput == null) {
        break missingId;
      }

      id = R.id.inadequateNoticeReasonOptionButton;
      Button inadequateNoticeReasonOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (inadequateNoticeReasonOptionButton == null) {
        break missingId;
      }

      id = R.id.inadequateNoticeReasonOptionTitle;
      TextView inadequateNoticeReasonOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (inadequateNoticeReasonOptionTitle == null) {
        break missingId;
      }

      id = R.id.inadequateNoticeSubmit;
      Button inadequateNoticeSubmit = ViewBindings.findChildViewById(rootView, id);
      if (inadequateNoticeSubmit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all five
      // children were found.
      return new DialogFragmentInadequateNoticeBinding((LinearLayout) rootView,
          inadequateNoticeCancel, inadequateNoticeReasonInput, inadequateNoticeReasonOptionButton,
          inadequateNoticeReasonOptionTitle, inadequateNoticeSubmit);
    }
    // id still holds the ID whose lookup failed, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
