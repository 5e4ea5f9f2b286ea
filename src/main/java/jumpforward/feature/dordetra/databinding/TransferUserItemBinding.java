/*
 * Holds typed references to the views of the transfer_user_item layout: a ConstraintLayout root
 * with a check box, name and type labels, a name container, add and subtract text views, an edit
 * field and a stepper container. A caller gets an instance from an inflate overload, which always
 * ends in bind, or by calling bind on a root it already has. bind looks up each child once, and
 * the constructor stores it in a final field, so later access needs no further lookups.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

public final class TransferUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addTransferTicket;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout countStepper;

  @NonNull
  public final LinearLayout nameContainer;

  @NonNull
  public final TextView subtractTransferTicket;

  @NonNull
  public final EditText transferredTicketsEdit;

  @NonNull
  public final TextView userNameLabel;

  @NonNull
  public final TextView userTypeLabel;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has already
   * checked are non-null.
   */
  private TransferUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addTransferTicket, @NonNull CheckBox checkBox,
      @NonNull LinearLayout countStepper, @NonNull LinearLayout nameContainer,
      @NonNull TextView subtractTransferTicket, @NonNull EditText transferredTicketsEdit,
      @NonNull TextView userNameLabel, @NonNull TextView userTypeLabel) {
    this.rootView = rootView;
    this.addTransferTicket = addTransferTicket;
    this.checkBox = checkBox;
    this.countStepper = countStepper;
    this.nameContainer = nameContainer;
    this.subtractTransferTicket = subtractTransferTicket;
    this.transferredTicketsEdit = transferredTicketsEdit;
    this.userNameLabel = userNameLabel;
    this.userTypeLabel = userTypeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was handed to bind, whether it came from inflate or from the
    // caller.
    return rootView;
  }

  @NonNull
  public static TransferUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no layout params from a parent and
    // is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks to attach. With true, inflate
    // would return the parent instead of the new root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.transfer_user_item, parent, false);
    if (attachToParent) {
      // Attaching is only requested together with a non-null parent; the view is added after
      // inflation so that root still refers to the new layout.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferUserItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    // Each lookup that finds nothing breaks out of this block, so lookups stop at the first
    // missing view; the block's only other exit is the return below.
    missingId: {
      id = R.id.addTransferTicket;
      TextView addTransferTicket = ViewBindings.findChildViewById(rootView, id);
      if (addTransferTicket == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.countStepper;
      LinearLayout countStepper = ViewBindings.findChildViewById(rootView, id);
      if (countStepper == null) {
        break missingId;
      }

      id = R.id.nameContainer;
      LinearLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.subtractTransferTicket;
      TextView subtractTransferTicket = ViewBindings.findChildViewById(rootView, id);
      if (subtractTransferTicket == null) {
        break missingId;
      }

      id = R.id.transferredTicketsEdit;
      EditText transferredTicketsEdit = ViewBindings.findChildViewById(rootView, id);
      if (transferredTicketsEdit == null) {
        break missingId;
      }

      id = R.id.userNameLabel;
      TextView userNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (userNameLabel == null) {
        break missingId;
      }

      id = R.id.userTypeLabel;
      TextView userTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (userTypeLabel == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast requires the root view to be a
      // ConstraintLayout.
      return new TransferUserItemBinding((ConstraintLayout) rootView, addTransferTicket, checkBox,
          countStepper, nameContainer, subtractTransferTicket, transferredTicketsEdit,
          userNameLabel, userTypeLabel);
    }
    // getResourceName gives the full name in package:id/entry form. If addTransferTicket and
    // checkBox are found but countStepper is not, id still holds R.id.countStepper, and the
    // message ends with ":id/countStepper".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
