/*
 * Binds activity_history_view: a LinearLayout root with five rows and a TextView viewRowTop. Each
 * row has a LinearLayout container plus a key TextView and a value TextView. inflate and
 * inflateAndAttach create the tree and pass it to bind. bind looks up sixteen children in a fixed
 * order and builds the holder only when every one is found. The first missing child stops the
 * search and is named in a NullPointerException. All fields are final and set once by the private
 * constructor.
 */
package app.ui.binding2;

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

public final class HistoryViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * For each row n from 1 to 5, rowNKey and rowNValue form a pair. bind resolves both of a row's
   * views one after the other, from row 1 to row 5.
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
   * Row containers are resolved only after all ten key and value views, so a missing container is
   * reported only when every pair exists.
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
   * This is the last lookup in bind, so it is reported missing only when the other fifteen
   * children were all found.
   */
  @NonNull
  public final TextView viewRowTop;

  /**
   * The parameter order must match the argument order in bind. Keys and values share the TextView
   * type, so swapped arguments still compile but put views in the wrong fields.
   */
  private HistoryViewBinding(@NonNull LinearLayout root,
      @NonNull TextView row1Key, @NonNull TextView row1Value,
      @NonNull TextView row2Key, @NonNull TextView row2Value,
      @NonNull TextView row3Key, @NonNull TextView row3Value,
      @NonNull TextView row4Key, @NonNull TextView row4Value,
      @NonNull TextView row5Key, @NonNull TextView row5Value,
      @NonNull LinearLayout textRow1, @NonNull LinearLayout textRow2,
      @NonNull LinearLayout textRow3, @NonNull LinearLayout textRow4,
      @NonNull LinearLayout textRow5, @NonNull TextView viewRowTop) {
    this.root = root;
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
    return root;
  }

  @NonNull
  public static HistoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout root gets no LayoutParams from a parent and is not attached
    // anywhere.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static HistoryViewBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the result is the layout root. A non-null parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_history_view, parent, false);
    // true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryViewBinding bind(@NonNull View contentView) {
    // id is reassigned before each lookup, so when one fails it still holds that child's id for
    // the message at the end.
    int id;

    id = R.id.row1_key;
    // Returns null when no descendant has this id. A view of another type under the id throws
    // ClassCastException at the cast.
    TextView row1Key = (TextView)ViewBindings.findChildViewById(contentView, id);
    if(row1Key != null) {
        id = R.id.row1_value;
        TextView row1Value = (TextView)ViewBindings.findChildViewById(contentView, id);
        if(row1Value != null) {
            id = R.id.row2_key;
            TextView row2Key = (TextView)ViewBindings.findChildViewById(contentView, id);
            if(row2Key != null) {
                id = R.id.row2_value;
                TextView row2Value = (TextView)ViewBindings.findChildViewById(contentView, id);
                if(row2Value != null) {
                    id = R.id.row3_key;
                    TextView row3Key = (TextView)ViewBindings.findChildViewById(contentView, id);
                    if(row3Key != null) {
                        id = R.id.row3_value;
                        TextView row3Value = (TextView)ViewBindings.findChildViewById(contentView, id);
                        if(row3Value != null) {
                            id = R.id.row4_key;
                            TextView row4Key = (TextView)ViewBindings.findChildViewById(contentView, id);
                            if(row4Key != null) {
                                id = R.id.row4_value;
                                TextView row4Value = (TextView)ViewBindings.findChildViewById(contentView, id);
                                if(row4Value != null) {
                                    id = R.id.row5_key;
                                    TextView row5Key = (TextView)ViewBindings.findChildViewById(contentView, id);
                                    if(row5Key != null) {
                                        id = R.id.row5_value;
                                        TextView row5Value = (TextView)ViewBindings.findChildViewById(contentView, id);
                                        if(row5Value != null) {
                                            // Example: a layout missing both row2_value and
                                            // textRow2 reports row2_value, because the key and
                                            // value views are checked first.
                                            id = R.id.textRow1;
                                            LinearLayout textRow1 = (LinearLayout)ViewBindings.findChildViewById(contentView, id);
                                            if(textRow1 != null) {
                                                id = R.id.textRow2;
                                                LinearLayout textRow2 = (LinearLayout)ViewBindings.findChildViewById(contentView, id);
                                                if(textRow2 != null) {
                                                    id = R.id.textRow3;
                                                    LinearLayout textRow3 = (LinearLayout)ViewBindings.findChildViewById(contentView, id);
                                                    if(textRow3 != null) {
                                                        id = R.id.textRow4;
                                                        LinearLayout textRow4 = (LinearLayout)ViewBindings.findChildViewById(contentView, id);
                                                        if(textRow4 != null) {
                                                            id = R.id.textRow5;
                                                            LinearLayout textRow5 = (LinearLayout)ViewBindings.findChildViewById(contentView, id);
                                                            if(textRow5 != null) {
                                                                id = R.id.view_row_top;
                                                                TextView viewRowTop = (TextView)ViewBindings.findChildViewById(contentView, id);
                                                                if(viewRowTop != null) {
                                                                    // The root is cast to LinearLayout only after all
                                                                    // sixteen lookups succeed. A different root type
                                                                    // throws ClassCastException here.
                                                                    return new HistoryViewBinding((LinearLayout)contentView, row1Key, row1Value, row2Key, row2Value, row3Key, row3Value, row4Key, row4Value, row5Key, row5Value, textRow1, textRow2, textRow3, textRow4, textRow5, viewRowTop);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    // Example: the row 1 to row 4 pairs are found but row5_key is absent. id is left at
    // R.id.row5_key, and the message names that entry.
    String resourceName = contentView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
