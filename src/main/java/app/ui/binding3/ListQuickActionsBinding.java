/*
 * Binds the list_quick_actions layout, exposing fifteen ActionButton children under a LinearLayout
 * root. inflate builds the tree and passes the root to bind. bind looks up every button in a fixed
 * order and builds the object only when all fifteen are present, so no field is null. The first
 * missing id stops the search and is named in the thrown exception.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.roster.view.ActionButton;

public final class ListQuickActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionButton addNote;

  @NonNull
  public final ActionButton addTicket;

  @NonNull
  public final ActionButton archive;

  @NonNull
  public final ActionButton assignEval;

  /**
   * Filled from the view whose id is assign_workflow, not from an id matching this field name.
   */
  @NonNull
  public final ActionButton alviRix;

  @NonNull
  public final ActionButton convertToSa;

  @NonNull
  public final ActionButton exportToContact;

  @NonNull
  public final ActionButton logCall;

  @NonNull
  public final ActionButton logContact;

  @NonNull
  public final ActionButton logEmail;

  @NonNull
  public final ActionButton logEval;

  @NonNull
  public final ActionButton logText;

  @NonNull
  public final ActionButton makePhoneCall;

  @NonNull
  public final ActionButton sendEmail;

  @NonNull
  public final ActionButton sendMessage;

  /**
   * Parameter order matches the lookup order in bind, and bind is the only caller. When adding or
   * removing a button, update the fields, these parameters and the final constructor call
   * together.
   */
  private ListQuickActionsBinding(@NonNull LinearLayout rootView,
      @NonNull ActionButton addNote, @NonNull ActionButton addTicket,
      @NonNull ActionButton archive, @NonNull ActionButton assignEval,
      @NonNull ActionButton alviRix,
      @NonNull ActionButton convertToSa,
      @NonNull ActionButton exportToContact,
      @NonNull ActionButton logCall, @NonNull ActionButton logContact,
      @NonNull ActionButton logEmail, @NonNull ActionButton logEval,
      @NonNull ActionButton logText,
      @NonNull ActionButton makePhoneCall,
      @NonNull ActionButton sendEmail,
      @NonNull ActionButton sendMessage) {
    this.rootView = rootView;
    this.addNote = addNote;
    this.addTicket = addTicket;
    this.archive = archive;
    this.assignEval = assignEval;
    this.alviRix = alviRix;
    this.convertToSa = convertToSa;
    this.exportToContact = exportToContact;
    this.logCall = logCall;
    this.logContact = logContact;
    this.logEmail = logEmail;
    this.logEval = logEval;
    this.logText = logText;
    this.makePhoneCall = makePhoneCall;
    this.sendEmail = sendEmail;
    this.sendMessage = sendMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListQuickActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListQuickActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, comes back for bind; the parent is
    // attached by hand below when asked.
    View root = inflater.inflate(R.layout.list_quick_actions, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListQuickActionsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Each lookup reassigns id first, so after a null result, id still holds the missing
      // button's id. For example, if only log_call is absent, the first seven buttons are found
      // and the message names log_call.
      id = R.id.add_note;
      ActionButton addNote = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (addNote == null) {
        break missingId;
      }

      id = R.id.add_ticket;
      ActionButton addTicket = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (addTicket == null) {
        break missingId;
      }

      id = R.id.archive;
      ActionButton archive = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (archive == null) {
        break missingId;
      }

      id = R.id.assign_eval;
      ActionButton assignEval = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (assignEval == null) {
        break missingId;
      }

      // The assign_workflow id feeds the alviRix field; renaming either the id or the field needs
      // the other side checked.
      id = R.id.assign_workflow;
      ActionButton alviRix = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (alviRix == null) {
        break missingId;
      }

      id = R.id.convert_to_sa;
      ActionButton convertToSa = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (convertToSa == null) {
        break missingId;
      }

      id = R.id.export_to_contact;
      ActionButton exportToContact = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (exportToContact == null) {
        break missingId;
      }

      id = R.id.log_call;
      ActionButton logCall = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (logCall == null) {
        break missingId;
      }

      id = R.id.log_contact;
      ActionButton logContact = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (logContact == null) {
        break missingId;
      }

      id = R.id.log_email;
      ActionButton logEmail = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (logEmail == null) {
        break missingId;
      }

      id = R.id.log_eval;
      ActionButton logEval = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (logEval == null) {
        break missingId;
      }

      id = R.id.log_text;
      ActionButton logText = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (logText == null) {
        break missingId;
      }

      id = R.id.make_phone_call;
      // Every child must be an ActionButton; a plain button under one of these ids fails at the
      // cast.
      ActionButton makePhoneCall = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (makePhoneCall == null) {
        break missingId;
      }

      id = R.id.send_email;
      ActionButton sendEmail = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (sendEmail == null) {
        break missingId;
      }

      id = R.id.send_message;
      ActionButton sendMessage = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (sendMessage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all fifteen lookups, so a missing button is
      // reported before a wrong root type is found.
      return new ListQuickActionsBinding((LinearLayout) rootView, addNote, addTicket, archive, assignEval, alviRix, convertToSa, exportToContact, logCall, logContact, logEmail, logEval, logText, makePhoneCall, sendEmail, sendMessage);
    }
    // getResourceName turns the stored id into its full package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
