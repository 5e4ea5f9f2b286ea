/*
 * Binds the practice log card, which has two auto-fitting text views, to typed fields under a
 * LinearLayout root. Inflation delegates to bind, which resolves both ids in turn and either
 * returns the binding or throws an exception naming the missing id.
 */
package jumpforward.feature.fenrovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.fenrovan.R;

import me.grantland.widget.AutofitTextView;

public final class CardPracticeLogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutofitTextView txtPracticeLogSentBy;

  @NonNull
  public final AutofitTextView txtPracticeLogWeek;

  private CardPracticeLogItemBinding(@NonNull LinearLayout rootView,
      @NonNull AutofitTextView txtPracticeLogSentBy, @NonNull AutofitTextView txtPracticeLogWeek) {
    this.rootView = rootView;
    this.txtPracticeLogSentBy = txtPracticeLogSentBy;
    this.txtPracticeLogWeek = txtPracticeLogWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPracticeLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the card unattached and without parent-derived layout parameters; the caller places
    // getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPracticeLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; a true attachToParent adds the root below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.card_practice_log_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPracticeLogItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be reported by name.
    int id;
    // If txtPracticeLogSentBy is found but txtPracticeLogWeek is not, the second break leaves id
    // at R.id.txtPracticeLogWeek, and the message ends with that entry's name.
    missingId: {
      id = R.id.txtPracticeLogSentBy;
      AutofitTextView txtPracticeLogSentBy = ViewBindings.findChildViewById(rootView, id);
      if (txtPracticeLogSentBy == null) {
        break missingId;
      }

      id = R.id.txtPracticeLogWeek;
      AutofitTextView txtPracticeLogWeek = ViewBindings.findChildViewById(rootView, id);
      if (txtPracticeLogWeek == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; a different root class throws
      // ClassCastException here.
      return new CardPracticeLogItemBinding((LinearLayout) rootView, txtPracticeLogSentBy,
          txtPracticeLogWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
