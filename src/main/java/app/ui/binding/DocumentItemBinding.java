/*
 * Binds the seven child views of the document_item layout, among them its icons, label, lock
 * status, selection indicator and timestamp, to final fields on a LinearLayout root. inflate and
 * inflateAndAttach both end in bind, which does the lookups in a fixed order. It constructs the
 * binding only when none of them came back null. A null result stops the sequence and raises a
 * NullPointerException that carries that view's resource name, so a layout that matches only in
 * part never yields a binding.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class DocumentItemBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ActiveIconView folderArrow;

  @NonNull
  public final ActiveIconView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final ActiveIconView lockStatus;

  @NonNull
  public final ActiveIconView selectIcon;

  @NonNull
  public final FrameLayout selectIndicator;

  @NonNull
  public final TextView timestamp;

  /**
   * Private; bind is its only caller, and calls it only after all seven lookups succeed.
   */
  private DocumentItemBinding(@NonNull LinearLayout root,
      @NonNull ActiveIconView folderArrow, @NonNull ActiveIconView icon,
      @NonNull TextView label, @NonNull ActiveIconView lockStatus,
      @NonNull ActiveIconView selectIcon,
      @NonNull FrameLayout selectIndicator,
      @NonNull TextView timestamp) {
    this.root = root;
    this.folderArrow = folderArrow;
    this.icon = icon;
    this.label = label;
    this.lockStatus = lockStatus;
    this.selectIcon = selectIcon;
    this.selectIndicator = selectIndicator;
    this.timestamp = timestamp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DocumentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static DocumentItemBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params; the addView below does the attaching,
    // and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.document_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentItemBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id so the error can name it.
    int id;
    // Each step assigns id before its lookup, so a break leaves the failing id behind; with
    // folder_arrow and icon present but label missing, the exception names the label resource and
    // no later lookups run.
    missingId: {
      id = R.ViewIds.folder_arrow;
      ActiveIconView folderArrow = ViewFinder.findViewByIdRecursive(rootView, id);
      if (folderArrow == null) {
        break missingId;
      }

      id = R.ViewIds.icon;
      ActiveIconView icon = ViewFinder.findViewByIdRecursive(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.ViewIds.label;
      TextView label = ViewFinder.findViewByIdRecursive(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.ViewIds.lockStatus;
      ActiveIconView lockStatus = ViewFinder.findViewByIdRecursive(rootView, id);
      if (lockStatus == null) {
        break missingId;
      }

      id = R.ViewIds.select_icon;
      ActiveIconView selectIcon = ViewFinder.findViewByIdRecursive(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.ViewIds.select_indicator;
      FrameLayout selectIndicator = ViewFinder.findViewByIdRecursive(rootView, id);
      if (selectIndicator == null) {
        break missingId;
      }

      id = R.ViewIds.timestamp;
      TextView timestamp = ViewFinder.findViewByIdRecursive(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException, even after
      // all lookups have succeeded.
      return new DocumentItemBinding((LinearLayout) rootView, folderArrow, icon, label, lockStatus,
          selectIcon, selectIndicator, timestamp);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
