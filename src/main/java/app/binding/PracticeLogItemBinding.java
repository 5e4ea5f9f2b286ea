/*
 * Binds the card_practice_log_item layout: a LinearLayout root with two AutofitTextViews. Either
 * inflate overload ends in bind, which looks up both text views and throws a NullPointerException
 * naming whichever ID is found missing first.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import jumpforward.feature.fenrovan.R;

import me.grantland.widget.AutofitTextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;


public final class PracticeLogItemBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutofitTextView practiceLogSentBy;

  @NonNull
  public final AutofitTextView practiceLogWeek;

  private PracticeLogItemBinding(@NonNull LinearLayout rootView,
      @NonNull AutofitTextView practiceLogSentBy, @NonNull AutofitTextView practiceLogWeek) {
    this.rootView = rootView;
    this.practiceLogSentBy = practiceLogSentBy;
    this.practiceLogWeek = practiceLogWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PracticeLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PracticeLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards lets a parent supply layout
    // params even when the caller does not want attachment.
    View root = inflater.inflate(R.layout.card_practice_log_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PracticeLogItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run sent-by first, then week; if the sent-by view is absent the week view is never
    // looked up, and id keeps R.ViewId.txtPracticeLogSentBy.
    missingId: {
      id = R.ViewId.txtPracticeLogSentBy;
      AutofitTextView practiceLogSentBy = (AutofitTextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (practiceLogSentBy == null) {
        break missingId;
      }
      id = R.ViewId.txtPracticeLogWeek;
      AutofitTextView practiceLogWeek = (AutofitTextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (practiceLogWeek == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; a different root type throws
      // ClassCastException here, after both lookups succeed.
      return new PracticeLogItemBinding((LinearLayout) rootView, practiceLogSentBy, practiceLogWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
