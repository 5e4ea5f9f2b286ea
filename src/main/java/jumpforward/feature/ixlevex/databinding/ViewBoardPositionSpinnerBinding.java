/*
 * Wraps the board position spinner layout, a LinearLayout root with a board name TextView between
 * left and right LinearLayout buttons. The inflate overloads inflate it detached and pass the root
 * to bind. bind looks up the three children in order and either builds the binding with all of
 * them or throws naming the first id it could not find.
 */
package jumpforward.feature.ixlevex.databinding;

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

/**
 * A view binding of {@link LinearLayout} from the {@code view_board_position_spinner.xml}
 * layout file.
 */
public final class ViewBoardPositionSpinnerBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final TextView boardNameLabel;

  public final LinearLayout leftButton;

  public final LinearLayout rightButton;

  private ViewBoardPositionSpinnerBinding(LinearLayout rootView,
      TextView boardNameLabel, LinearLayout leftButton, LinearLayout rightButton) {
    this.rootView = rootView;
    this.boardNameLabel = boardNameLabel;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBoardPositionSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBoardPositionSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False returns the spinner's own root, the view bind casts, while the parent may still
    // provide layout parameters. Attaching is a separate addView call and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_board_position_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBoardPositionSpinnerBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view currently being looked up, so a break leaves the absent one in id for the
    // message. If left_button is missing, right_button is never checked and the message ends with
    // the package-qualified name of id/left_button.
    missingId: {
      id = R.id.board_name_label;
      TextView boardNameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (boardNameLabel == null) {
        break missingId;
      }

      id = R.id.left_button;
      LinearLayout leftButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.right_button;
      LinearLayout rightButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // The root cast has no lookup behind it, so a root other than a LinearLayout throws
      // ClassCastException after all children were found.
      return new ViewBoardPositionSpinnerBinding((LinearLayout) rootView, boardNameLabel, leftButton,
          rightButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
