/*
 * Holds typed references to the inflated messages list screen: its root RelativeLayout and six
 * children, namely the login error view, progress bar, messages view, network status view, message
 * search results and search box. Callers obtain it through inflate or inflateAndAttach, which
 * inflate the layout, or through bind on a tree they already hold. bind looks each child up by id
 * in a fixed order and throws NullPointerException with the resource name of the first one
 * missing. The constructor takes its arguments in a different order from the field declarations.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.pelvivio.chat.R;
import com.pelvivio.chat.views.conversation.widget.LoginErrorView;
import com.pelvivio.chat.views.conversation.widget.NetworkStatusView;
import com.pelvivio.chat.views.conversation.widget.messageview.MessagesView;
import com.pelvivio.chat.views.conversation.widget.searchmessageview.SearchMessageResultsView;
import com.pelvivio.chat.views.widget.ACSearchView;

import app.view.RootViewProvider;
import app.view.ViewFinder;

/**
 * A view binding for {@code fragment_messages_list}.
 */
public final class FragmentMessagesListBinding implements RootViewProvider  {
    @NonNull
    private final RelativeLayout root;

    /**
     * Resolved from login_error_layout.
     */
    @NonNull
    public final LoginErrorView loginErrorView;

    @NonNull
    public final MessagesView messagesView;

    @NonNull
    public final NetworkStatusView networkStatusView;

    /**
     * Resolved from login_progress_bar.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Resolved from search_messages_layout; it is a different view from searchView below.
     */
    @NonNull
    public final SearchMessageResultsView searchMessagesView;

    @NonNull
    public final ACSearchView searchView;

    /**
     * progressBar comes second here, ahead of messagesView, unlike the field order. The argument
     * list in bind follows this order, so a change to either must keep them in step.
     */
    private FragmentMessagesListBinding(@NonNull RelativeLayout root,
            @NonNull LoginErrorView loginErrorView, @NonNull ProgressBar progressBar,
            @NonNull MessagesView messagesView, @NonNull NetworkStatusView networkStatusView,
            @NonNull SearchMessageResultsView searchMessagesView, @NonNull ACSearchView searchView) {
        this.root = root;
        this.loginErrorView = loginErrorView;
        this.progressBar = progressBar;
        this.messagesView = messagesView;
        this.networkStatusView = networkStatusView;
        this.searchMessagesView = searchMessagesView;
        this.searchView = searchView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentMessagesListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static FragmentMessagesListBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the call returns the screen root itself, which bind requires.
        View root = inflater.inflate(R.layout.fragment_messages_list, parent, false);
        // When this is true the parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMessagesListBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id still in id.
        int id;
        // The lookups run in the order below; only the first absent id reaches the error, so
        // fixing one missing view can expose the next.
        missingId: {
            id = R.Ids.login_error_layout;
            LoginErrorView loginErrorView = ViewFinder.findViewByIdRecursive(rootView, id);
            if (loginErrorView == null) {
                break missingId;
            }

            id = R.Ids.login_progress_bar;
            ProgressBar progressBar = ViewFinder.findViewByIdRecursive(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.Ids.messages_list_messages_layout;
            MessagesView messagesView = ViewFinder.findViewByIdRecursive(rootView, id);
            if (messagesView == null) {
                break missingId;
            }

            id = R.Ids.network_warning_layout;
            NetworkStatusView networkStatusView = ViewFinder.findViewByIdRecursive(rootView, id);
            if (networkStatusView == null) {
                break missingId;
            }

            id = R.Ids.search_messages_layout;
            SearchMessageResultsView searchMessagesView = ViewFinder.findViewByIdRecursive(rootView, id);
            if (searchMessagesView == null) {
                break missingId;
            }

            // The id is searchViewInMessageList, in camelCase, unlike the underscore ids above it.
            id = R.Ids.searchViewInMessageList;
            ACSearchView searchView = ViewFinder.findViewByIdRecursive(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            // The root is cast only after all six lookups pass, so a root that is not a
            // RelativeLayout throws ClassCastException instead.
            return new FragmentMessagesListBinding((RelativeLayout) rootView, loginErrorView,
                    progressBar, messagesView, networkStatusView, searchMessagesView, searchView);
        }
        // id still holds the failing lookup, which is converted to its package:id/entry name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
