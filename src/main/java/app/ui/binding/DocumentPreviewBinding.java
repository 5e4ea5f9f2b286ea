/*
 * Binds the document preview layout under a FrameLayout root: a file icon, name and time, a
 * holder, a progress bar, a retry area and a WebView. Inflate builds the layout and calls bind.
 * Bind takes the root as previewFrame first, then looks up eight children in order and returns a
 * holder only when each is present. All fields are final and set once in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class DocumentPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Refers to the root view itself, not a child; bind sets it from the same cast as root.
   */
  @NonNull
  public final FrameLayout previewFrame;

  @NonNull
  public final LinearLayout previewDocument;

  @NonNull
  public final ActiveIconView previewFileIcon;

  @NonNull
  public final TextView previewFileName;

  @NonNull
  public final TextView previewFileTime;

  @NonNull
  public final LinearLayout previewHolder;

  @NonNull
  public final ProgressBar previewProgressBar;

  @NonNull
  public final LinearLayout previewRetry;

  @NonNull
  public final WebView previewWebview;

  private DocumentPreviewBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout previewFrame,
      @NonNull LinearLayout previewDocument,
      @NonNull ActiveIconView previewFileIcon,
      @NonNull TextView previewFileName,
      @NonNull TextView previewFileTime,
      @NonNull LinearLayout previewHolder,
      @NonNull ProgressBar previewProgressBar,
      @NonNull LinearLayout previewRetry,
      @NonNull WebView previewWebview) {
    this.root = root;
    this.previewFrame = previewFrame;
    this.previewDocument = previewDocument;
    this.previewFileIcon = previewFileIcon;
    this.previewFileName = previewFileName;
    this.previewFileTime = previewFileTime;
    this.previewHolder = previewHolder;
    this.previewProgressBar = previewProgressBar;
    this.previewRetry = previewRetry;
    this.previewWebview = previewWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DocumentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates R.layout.activity_document_preview; if a layout change removes any of the eight
    // ids, bind throws.
    View root = inflater.inflate(R.layout.activity_document_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentPreviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException ahead of any missing-id error.
      FrameLayout previewFrame = (FrameLayout) rootView;

      id = R.id.preview_document;
      LinearLayout previewDocument = ViewBindings.findChildViewById(rootView, id);
      if (previewDocument == null) {
        break missingId;
      }

      id = R.id.preview_file_icon;
      ActiveIconView previewFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (previewFileIcon == null) {
        break missingId;
      }

      id = R.id.preview_file_name;
      TextView previewFileName = ViewBindings.findChildViewById(rootView, id);
      if (previewFileName == null) {
        break missingId;
      }

      id = R.id.preview_file_time;
      TextView previewFileTime = ViewBindings.findChildViewById(rootView, id);
      if (previewFileTime == null) {
        break missingId;
      }

      id = R.id.preview_holder;
      LinearLayout previewHolder = ViewBindings.findChildViewById(rootView, id);
      if (previewHolder == null) {
        break missingId;
      }

      id = R.id.preview_progress_bar;
      ProgressBar previewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (previewProgressBar == null) {
        break missingId;
      }

      id = R.id.preview_retry;
      LinearLayout previewRetry = ViewBindings.findChildViewById(rootView, id);
      if (previewRetry == null) {
        break missingId;
      }

      id = R.id.preview_webview;
      // The WebView is the last id checked. If only it is absent, all seven earlier lookups
      // succeed and the exception names preview_webview.
      WebView previewWebview = ViewBindings.findChildViewById(rootView, id);
      if (previewWebview == null) {
        break missingId;
      }

      return new DocumentPreviewBinding((FrameLayout) rootView, previewFrame, previewDocument,
          previewFileIcon, previewFileName, previewFileTime, previewHolder, previewProgressBar,
          previewRetry, previewWebview);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
