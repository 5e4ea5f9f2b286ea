/*
 * Binds the transfer_user_item layout, whose root is a ConstraintLayout, to eight required child
 * views. These are a check box, user name and type labels, a nameContainer, a countStepper
 * container, add and subtract text views, and an EditText named transferredTicketsEdit. inflate
 * builds the layout and hands the root to bind, which finds each id in order and throws
 * NullPointerException naming the first missing one. A returned binding therefore has every field
 * set.
 */
package dordetra.binding;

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
  /**
   * The root type is ConstraintLayout, so getRoot returns that type and bind casts the passed view
   * to it.
   */
  @NonNull
  private final ConstraintLayout root;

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

  /**
   * Typed EditText, so the view found under transferredTicketsEdit must be an EditText or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText transferredTicketsEdit;

  @NonNull
  public final TextView userNameLabel;

  @NonNull
  public final TextView userTypeLabel;

  private TransferUserItemBinding(@NonNull ConstraintLayout root,
      @NonNull TextView addTransferTicket, @NonNull CheckBox checkBox,
      @NonNull LinearLayout countStepper, @NonNull LinearLayout nameContainer,
      @NonNull TextView subtractTransferTicket, @NonNull EditText transferredTicketsEdit,
      @NonNull TextView userNameLabel, @NonNull TextView userTypeLabel) {
    this.root = root;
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
    return root;
  }

  /**
   * Lookups run addTransferTicket, checkBox, countStepper, nameContainer, subtractTransferTicket,
   * transferredTicketsEdit, userNameLabel, userTypeLabel; when only userNameLabel is missing,
   * seven lookups run, id ends at R.id.userNameLabel and userTypeLabel is never checked.
   */
  @NonNull
  public static TransferUserItemBinding bind(@NonNull View view) {
    TextView addTransferTicket;
    CheckBox checkBox;
    LinearLayout countStepper;
    LinearLayout nameContainer;
    TextView subtractTransferTicket;
    EditText transferredTicketsEdit;
    TextView userNameLabel;
    TextView userTypeLabel;
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.addTransferTicket;
      addTransferTicket = ViewBindings.findChildViewById(view, id);
      if (addTransferTicket == null) {
        break missingId;
      }
      id = R.id.checkBox;
      checkBox = ViewBindings.findChildViewById(view, id);
      if (checkBox == null) {
        break missingId;
      }
      id = R.id.countStepper;
      countStepper = ViewBindings.findChildViewById(view, id);
      if (countStepper == null) {
        break missingId;
      }
      id = R.id.nameContainer;
      nameContainer = ViewBindings.findChildViewById(view, id);
      if (nameContainer == null) {
        break missingId;
      }
      id = R.id.subtractTransferTicket;
      subtractTransferTicket = ViewBindings.findChildViewById(view, id);
      if (subtractTransferTicket == null) {
        break missingId;
      }
      id = R.id.transferredTicketsEdit;
      transferredTicketsEdit = ViewBindings.findChildViewById(view, id);
      if (transferredTicketsEdit == null) {
        break missingId;
      }
      id = R.id.userNameLabel;
      userNameLabel = ViewBindings.findChildViewById(view, id);
      if (userNameLabel == null) {
        break missingId;
      }
      id = R.id.userTypeLabel;
      userTypeLabel = ViewBindings.findChildViewById(view, id);
      if (userTypeLabel == null) {
        break missingId;
      }
      // Casting the bound view to ConstraintLayout means a view of any other type fails with
      // ClassCastException even though all eight children were found.
      return new TransferUserItemBinding((ConstraintLayout) view, addTransferTicket, checkBox,
          countStepper, nameContainer, subtractTransferTicket, transferredTicketsEdit, userNameLabel,
          userTypeLabel);
    }
    // Turns the failing int id into its resource name for the exception message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TransferUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value for bind; a non-null parent is required when
    // attachToParent is true, because addView is called on it next.
    View root = inflater.inflate(R.layout.transfer_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
