/*
 * Binds the single-sign-on layout, a LinearLayout root holding a WebView, a progress view and a
 * login-failed panel with title and message text. bind looks up five child views in order and
 * throws a NullPointerException naming the first missing id. The container field is not looked up,
 * because it is the root itself.
 */
package app.signin.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.signin.R;

public final class SsoSignInBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView errorMessage;

    @NonNull
    public final TextView errorTitle;

    @NonNull
    public final LinearLayout loginFailed;

    /**
     * Holds the same object as root, giving public access to the root besides getRoot.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LinearLayout progress;

    @NonNull
    public final WebView webView;

    /**
     * Private; bind passes the root twice, as root and as container.
     */
    private SsoSignInBinding(@NonNull LinearLayout root, @NonNull TextView errorMessage,
            @NonNull TextView errorTitle, @NonNull LinearLayout loginFailed,
            @NonNull LinearLayout container, @NonNull LinearLayout progress,
            @NonNull WebView webView) {
        this.root = root;
        this.errorMessage = errorMessage;
        this.errorTitle = errorTitle;
        this.loginFailed = loginFailed;
        this.container = container;
        this.progress = progress;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SsoSignInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SsoSignInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params during inflation; the add, if asked for, comes
        // next.
        View root = inflater.inflate(R.layout.activity_sso_signin, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SsoSignInBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Checked first: error message, then error title and login-failed panel, then progress
            // and web view.
            id = R.id.error_message_text_view;
            TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (errorMessage == null) {
                break missingId;
            }

            id = R.id.error_title_text_view;
            TextView errorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (errorTitle == null) {
                break missingId;
            }

            id = R.id.login_failed_view;
            LinearLayout loginFailed = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (loginFailed == null) {
                break missingId;
            }

            // The root needs no lookup, so container can never be the missing view. This cast
            // throws ClassCastException for a non-LinearLayout root before progress is even
            // checked.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.progress;
            LinearLayout progress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new SsoSignInBinding((LinearLayout) rootView, errorMessage, errorTitle,
                    loginFailed, container, progress, webView);
        }
        // If only web_view is absent, every earlier check passed and the message names web_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
