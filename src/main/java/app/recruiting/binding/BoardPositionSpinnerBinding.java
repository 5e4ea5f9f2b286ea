/*
 * Finds the board name label and the left and right button containers inside the board position
 * spinner layout, and keeps them beside its LinearLayout root. Both inflate paths end in bind.
 * bind resolves the three children in the order board_name_label, left_button, right_button, and
 * fails on the first one that is absent.
 */
package app.recruiting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.ixlevex.R;

public final class BoardPositionSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView boardNameLabel;

  @NonNull
  public final LinearLayout leftButton;

  @NonNull
  public final LinearLayout rightButton;

  private BoardPositionSpinnerBinding(@NonNull LinearLayout root,
      @NonNull TextView boardNameLabel, @NonNull LinearLayout leftButton,
      @NonNull LinearLayout rightButton) {
    this.root = root;
    this.boardNameLabel = boardNameLabel;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BoardPositionSpinnerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Because id is reassigned before each lookup, breaking out of this block leaves it on the
    // child that was just not found; the code after the block only runs on failure.
    missingId: {
      id = R.id.board_name_label;
      TextView boardNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (boardNameLabel == null) {
        break missingId;
      }

      id = R.id.left_button;
      LinearLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.right_button;
      LinearLayout rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // Reached only when all three children exist; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new BoardPositionSpinnerBinding((LinearLayout) rootView, boardNameLabel, leftButton,
          rightButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BoardPositionSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoardPositionSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the parent only supplies layout params; the optional
    // add below is the only attach, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.view_board_position_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
