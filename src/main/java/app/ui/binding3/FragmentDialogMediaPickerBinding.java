/*
 * Binds a media picker dialog layout with a LinearLayout root. bind resolves eight children by ID:
 * the header and title containers, the close icon, the action labels, an empty-state text and a
 * RecyclerView. It builds the binding only when every one is found. The first missing ID ends the
 * lookup and is named in a NullPointerException, so later IDs are never checked. inflate creates
 * the layout unattached, adds it to a parent if asked, and then binds it, so the binding always
 * refers to the layout root and not the parent.
 */
package app.ui.binding3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class FragmentDialogMediaPickerBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView addSelect;

  @NonNull
  public final ActiveIconView closeIcon;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final TextView manage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout titleView;

  private FragmentDialogMediaPickerBinding(@NonNull LinearLayout root,
      @NonNull TextView addSelect,
      @NonNull ActiveIconView closeIcon,
      @NonNull TextView emptyTextView,
      @NonNull LinearLayout headerView, @NonNull TextView manage,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView,
      @NonNull LinearLayout titleView) {
    this.root = root;
    this.addSelect = addSelect;
    this.closeIcon = closeIcon;
    this.emptyTextView = emptyTextView;
    this.headerView = headerView;
    this.manage = manage;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDialogMediaPickerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be reported by name.
    int id;
    // Lookups follow the constructor's parameter order; e.g. with add_select and close_icon
    // present but empty_text_view absent, the third check breaks and the message names
    // empty_text_view.
    missingId: {
      id = R.IdRes.add_select;
      TextView addSelect = ViewFinder.findViewByIdRecursive(rootView, id);
      if (addSelect == null) {
        break missingId;
      }

      id = R.IdRes.close_icon;
      ActiveIconView closeIcon = ViewFinder.findViewByIdRecursive(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.IdRes.empty_text_view;
      TextView emptyTextView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.IdRes.header_view;
      LinearLayout headerView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.IdRes.manage;
      TextView manage = ViewFinder.findViewByIdRecursive(rootView, id);
      if (manage == null) {
        break missingId;
      }

      id = R.IdRes.recycler_view;
      RecyclerView recyclerView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.IdRes.text_view;
      TextView textView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.IdRes.title_view;
      LinearLayout titleView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views; the root must still be a
      // LinearLayout for the cast.
      return new FragmentDialogMediaPickerBinding((LinearLayout) rootView, addSelect, closeIcon, emptyTextView, headerView, manage, recyclerView, textView, titleView);
    }
    // id is definitely assigned here because every break follows an assignment, which is what lets
    // the compiler accept its use after the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentDialogMediaPickerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogMediaPickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params for the root without the inflater attaching it, so bind
    // receives the layout root.
    View root = inflater.inflate(R.layout.fragment_dialog_media_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
