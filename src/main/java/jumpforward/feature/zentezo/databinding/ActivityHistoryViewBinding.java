/*
 * Binds a history layout made of five numbered key/value text pairs, five row containers and one
 * top text view, all under a LinearLayout root. inflate builds the layout and calls bind, which
 * looks up sixteen children one by one in a fixed order: the ten key and value TextViews, then the
 * five row containers, then the top view. Each step stores its id before searching, so the first
 * null stops the chain and that id is the one reported. The binding is constructed only after
 * every lookup succeeded, so every public field is non-null once an instance exists.
 */
package jumpforward.feature.zentezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.zentezo.R;

public final class ActivityHistoryViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Row fields come in numbered key/value pairs from 1 to 5; nothing in this class ties a pair to
   * its textRowN container.
   */
  @NonNull
  public final TextView row1Key;

  @NonNull
  public final TextView row1Value;

  @NonNull
  public final TextView row2Key;

  @NonNull
  public final TextView row2Value;

  @NonNull
  public final TextView row3Key;

  @NonNull
  public final TextView row3Value;

  @NonNull
  public final TextView row4Key;

  @NonNull
  public final TextView row4Value;

  @NonNull
  public final TextView row5Key;

  @NonNull
  public final TextView row5Value;

  /**
   * The row containers are typed LinearLayout; because findChildViewById returns a generic type, a
   * view of another class under a textRowN id fails with ClassCastException at the assignment in
   * bind, not with the missing-view exception.
   */
  @NonNull
  public final LinearLayout textRow1;

  @NonNull
  public final LinearLayout textRow2;

  @NonNull
  public final LinearLayout textRow3;

  @NonNull
  public final LinearLayout textRow4;

  @NonNull
  public final LinearLayout textRow5;

  /**
   * Typed TextView despite the row-like name, and looked up last, after all ten texts and five
   * rows.
   */
  @NonNull
  public final TextView viewRowTop;

  /**
   * Parameters follow the field order and bind passes them in that same order, so adding or
   * removing a view means changing the field, this signature and the final constructor call
   * together.
   */
  private ActivityHistoryViewBinding(@NonNull LinearLayout rootView, @NonNull TextView row1Key,
      @NonNull TextView row1Value, @NonNull TextView row2Key, @NonNull TextView row2Value,
      @NonNull TextView row3Key, @NonNull TextView row3Value, @NonNull TextView row4Key,
      @NonNull TextView row4Value, @NonNull TextView row5Key, @NonNull TextView row5Value,
      @NonNull LinearLayout textRow1, @NonNull LinearLayout textRow2,
      @NonNull LinearLayout textRow3, @NonNull LinearLayout textRow4,
      @NonNull LinearLayout textRow5, @NonNull TextView viewRowTop) {
    this.rootView = rootView;
    this.row1Key = row1Key;
    this.row1Value = row1Value;
    this.row2Key = row2Key;
    this.row2Value = row2Value;
    this.row3Key = row3Key;
    this.row3Value = row3Value;
    this.row4Key = row4Key;
    this.row4Value = row4Value;
    this.row5Key = row5Key;
    this.row5Value = row5Value;
    this.textRow1 = textRow1;
    this.textRow2 = textRow2;
    this.textRow3 = textRow3;
    this.textRow4 = textRow4;
    this.textRow5 = textRow5;
    this.viewRowTop = viewRowTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the inflated root; attaching to a parent happens only
    // through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_history_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order; if several views are missing, only the first in this
      // sequence is reported, starting with row1_key.
      id = R.id.row1_key;
      TextView row1Key = ViewBindings.findChildViewById(rootView, id);
      if (row1Key == null) {
        break missingId;
      }

      id = R.id.row1_value;
      TextView row1Value = ViewBindings.findChildViewById(rootView, id);
      if (row1Value == null) {
        break missingId;
      }

      id = R.id.row2_key;
      TextView row2Key = ViewBindings.findChildViewById(rootView, id);
      if (row2Key == null) {
        break missingId;
      }

      id = R.id.row2_value;
      TextView row2Value = ViewBindings.findChildViewById(rootView, id);
      if (row2Value == null) {
        break missingId;
      }

      id = R.id.row3_key;
      TextView row3Key = ViewBindings.findChildViewById(rootView, id);
      if (row3Key == null) {
        break missingId;
      }

      id = R.id.row3_value;
      TextView row3Value = ViewBindings.findChildViewById(rootView, id);
      if (row3Value == null) {
        break missingId;
      }

      id = R.id.row4_key;
      TextView row4Key = ViewBindings.findChildViewById(rootView, id);
      if (row4Key == null) {
        break missingId;
      }

      id = R.id.row4_value;
      TextView row4Value = ViewBindings.findChildViewById(rootView, id);
      if (row4Value == null) {
        break missingId;
      }

      id = R.id.row5_key;
      TextView row5Key = ViewBindings.findChildViewById(rootView, id);
      if (row5Key == null) {
        break missingId;
      }

      id = R.id.row5_value;
      TextView row5Value = ViewBindings.findChildViewById(rootView, id);
      if (row5Value == null) {
        break missingId;
      }

      // Row containers are checked after all ten text views, so a layout missing both row2_value
      // and textRow1 reports row2_value.
      id = R.id.textRow1;
      LinearLayout textRow1 = ViewBindings.findChildViewById(rootView, id);
      if (textRow1 == null) {
        break missingId;
      }

      id = R.id.textRow2;
      LinearLayout textRow2 = ViewBindings.findChildViewById(rootView, id);
      if (textRow2 == null) {
        break missingId;
      }

      id = R.id.textRow3;
      LinearLayout textRow3 = ViewBindings.findChildViewById(rootView, id);
      if (textRow3 == null) {
        break missingId;
      }

      id = R.id.textRow4;
      LinearLayout textRow4 = ViewBindings.findChildViewById(rootView, id);
      if (textRow4 == null) {
        break missingId;
      }

      id = R.id.textRow5;
      LinearLayout textRow5 = ViewBindings.findChildViewById(rootView, id);
      if (textRow5 == null) {
        break missingId;
      }

      id = R.id.view_row_top;
      TextView viewRowTop = ViewBindings.findChildViewById(rootView, id);
      if (viewRowTop == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null; the root cast assumes the
      // layout's root is a LinearLayout.
      return new ActivityHistoryViewBinding((LinearLayout) rootView, row1Key, row1Value, row2Key,
          row2Value, row3Key, row3Value, row4Key, row4Value, row5Key, row5Value, textRow1, textRow2,
          textRow3, textRow4, textRow5, viewRowTop);
    }
    // getResourceName turns the stored int back into a package:type/name string, e.g. a missing
    // view_row_top yields a name ending in id/view_row_top, which becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
