/*
 * Binds the activity_webview layout: a LinearLayout root with a KeyboardWebView and a
 * ProgressBarCircularIndeterminate. bind casts the root first, then finds webview and
 * webviewProgress in that order. It returns the binding, or throws NullPointerException with the
 * first missing id. The root is kept both as rootView and as the public rootLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.KeyboardWebView;

public final class WebviewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Found under the id webview; its type must be KeyboardWebView for the typed lookup to hold.
     */
    @NonNull
    public final KeyboardWebView webView;

    @NonNull
    public final ProgressBarCircularIndeterminate webViewProgress;

    private WebviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
            @NonNull KeyboardWebView webView,
            @NonNull ProgressBarCircularIndeterminate webViewProgress) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.webView = webView;
        this.webViewProgress = webViewProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout root itself, not parent.
        View root = inflater.inflate(R.layout.activity_webview, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebviewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The cast comes first, so a root that is not a LinearLayout throws ClassCastException
            // before any child is checked.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.webview;
            KeyboardWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Reached only when webview was found.
            id = R.id.webviewProgress;
            ProgressBarCircularIndeterminate webViewProgress = ViewBindings.findChildViewById(rootView, id);
            if (webViewProgress == null) {
                break missingId;
            }

            // rootLayout fills both root parameters, so getRoot and the public rootLayout field
            // return the same view.
            return new WebviewBinding(rootLayout, rootLayout, webView, webViewProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
