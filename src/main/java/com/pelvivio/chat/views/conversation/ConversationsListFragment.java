/*
 * Runs the conversations screen: a list that mixes recent messages with pending contact requests,
 * a search box that swaps that list for search results, a network warning and a login error
 * overlay. The presenter is fetched in onAttach and bound to this fragment on every onResume.
 * onResume also reloads local messages, starts list listening, registers this fragment as login
 * listener, fetches pending requests and checks login. onPause stops listening and onDestroy
 * clears the login listener. During sign-in the whole window ignores touches until loginSuccessful
 * or loginFailed hides the progress bar.
 */
package com.pelvivio.chat.views.conversation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import arch.anmobile.mvp.ActivityMvp;

import com.pelvivio.chat.R;
import com.pelvivio.chat.api.data.JFLoginEssentials;
import com.pelvivio.chat.database.entities.RecentMessage;
import com.pelvivio.chat.models.ACError;
import com.pelvivio.chat.models.Callback;
import com.pelvivio.chat.models.login.ActiveChatLoginListener;
import app.messaging2.ContactRequest;
import com.pelvivio.chat.presenter.MessagesListPresenter;
import com.pelvivio.chat.views.chat.ChatActivity;
import com.pelvivio.chat.views.contact.AddContactActivity;
import com.pelvivio.chat.views.contact.ContactsPickerActivity;
import com.pelvivio.chat.views.contact.UserProfileActivity;
import com.pelvivio.chat.views.contract.IConversationsListContract;
import com.pelvivio.chat.views.conversation.widget.LoginErrorView;
import com.pelvivio.chat.views.conversation.widget.NetworkStatusView;
import com.pelvivio.chat.views.conversation.widget.messageview.MessagesView;
import com.pelvivio.chat.views.conversation.widget.searchmessageview.SearchMessageResultsView;
import app.dialog.IconGlyph;
import com.pelvivio.chat.views.widget.ACSearchView;
import com.joanzapata.iconify.IconDrawable;

import java.util.List;

public class ConversationsListFragment extends Fragment implements IConversationsListContract.View, ActiveChatLoginListener {
    private String TAG = "ActiveChat" + this.getClass().getSimpleName();
    private MessagesView messagesView;
    private SearchMessageResultsView searchMessageResultsView;
    private ACSearchView searchView;
    private NetworkStatusView networkStatusView;
    private LoginErrorView loginErrorView;
    private ProgressBar loginProgressBar;

    /**
     * Set in onAttach. Every other method dereferences it, so nothing may run before the fragment
     * is attached.
     */
    private IConversationsListContract.Presenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the compose button never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_messages_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each setup call assigns a view field. These must all run before onResume, which reads
        // networkStatusView and messagesView.
        setupNetworkStatusView(view);
        setupSearchView(view);
        setupSearchMessageResultsView(view);
        setupMessagesView(view);
        setupLoginErrorView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        networkStatusView.refreshVisibility();
        ((MessagesListPresenter)presenter).bindView(this);
        // Local messages are shown at once, before listening starts or remote requests arrive.
        messagesView.setMessages(presenter.getLocalData());
        presenter.startListChangeListening();
        presenter.setLoginListener(this);

        // This goes through the connectivity check, so a resume while offline finishes the list's
        // remote load with no requests.
        fetchPendingRequests();
        presenter.checkLoginStatus();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Balances the startListChangeListening call made in onResume.
        presenter.stopListChangeListening();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.setLoginListener(null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The presenter comes from the host activity's ActivityMvp at attach time, which is before
        // onViewCreated and onResume use it.
        presenter = ActivityMvp.of(this.getActivity()).create(MessagesListPresenter.class);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.compose_new_chat, menu);

        // The menu's compose icon is replaced with a white edit glyph sized for the action bar.
        final IconDrawable drawable = new IconDrawable(getContext(), IconGlyph.ic_edit_o)
                .colorRes(android.R.color.white)
                .actionBarSize();
        MenuItem item = menu.findItem(R.id.compose_message);
        item.setIcon(drawable);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.compose_message) {
            // The picker opens only when the presenter reports that a new message can be started.
            // Otherwise the tap just falls through.
            if(presenter.isNewMessageAvailable()){
                newMessage();
            }
        }

        // The superclass result is returned for every item, including the compose tap.
        return super.onOptionsItemSelected(item);
    }

    private void fitScreenToSearch(Boolean isSearching)  {
        // Both branches reset system UI visibility to 0. Only showing or hiding the action bar
        // differs.
        if(isSearching) {
            // Hide the toolbar while searching
            getActivity().getWindow().getDecorView().setSystemUiVisibility(0);
            ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
        } else {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(0);
            ((AppCompatActivity) getActivity()).getSupportActionBar().show();
        }
    }

    private void newMessage() {
        Intent intent = new Intent(getContext(), ContactsPickerActivity.class);
        startActivity(intent);
    }

    private void setupNetworkStatusView(final View view) {
        networkStatusView = view.findViewById(R.id.network_warning_layout);
    }

    private void setupSearchView(final View view) {
        searchView = view.findViewById(R.id.searchViewInMessageList);
        // When focus enters the search box, search mode starts and the keyboard is raised. When
        // focus leaves, search mode ends.
        searchView.setOnQueryTextFocusChangeListener(hasFocus -> {
            handleViewsInSearchMode(hasFocus);
            if(hasFocus){
                showInputMethod(searchView.findFocus());
            }
            return null;
        });
        searchView.setOnCancelListener(() -> {
            handleViewsInSearchMode(false);
            return null;
        });
        // Null queries are ignored. Empty text hides the results view. Non-empty text shows it,
        // stores the keyword for the add-contact shortcut and starts a presenter search, whose
        // results come back through onMessagesSearchCompleted.
        searchView.setOnQueryTextChangeListener(query -> {
            if (query != null) {
                if (query.isEmpty()) {
                    updateSearchMessagesEmptyView(true);
                } else {
                    updateSearchMessagesEmptyView(false);
                    searchMessageResultsView.setSearchContactsKeywords(query);
                    presenter.searchMessages(query);
                }
            }
            return null;
        });
        // Submit does nothing extra, because a search already runs on each text change.
        searchView.setOnQueryTextSubmitListener(query -> {
            return false;
        });
    }

    private void setupSearchMessageResultsView(final View view) {
        searchMessageResultsView = view.findViewById((R.id.search_messages_layout));
        searchMessageResultsView.setOnItemClickListener((parent, view1, position, id) -> {
            // The cast assumes the results adapter holds RecentMessage items.
            RecentMessage recentMessage = (RecentMessage)parent.getAdapter().getItem(position);
            presenter.messageItemClicked(recentMessage);
        });
        searchMessageResultsView.setSearchContactsClicked(v -> {
            Intent intent = new Intent(getContext(), AddContactActivity.class);
            // The current keyword is sent under PreloadedQueryText, so the add-contact screen
            // opens with the same query.
            intent.putExtra("PreloadedQueryText", searchMessageResultsView.getSearchedKeywords());
            startActivity(intent);
        });
    }

    private void setupMessagesView(final View view) {
        messagesView = view.findViewById(R.id.messages_list_messages_layout);
        messagesView.setOnItemClickListener((parent, view12, position, id) -> {
            // The main list holds both ContactRequest and RecentMessage items. Any other type is
            // ignored.
            Object object = parent.getAdapter().getItem(position);
            if (object instanceof ContactRequest) {
                ContactRequest contact = (ContactRequest) object;

                Intent intent = new Intent(getContext(), UserProfileActivity.class);

                // Joins the names with one space: first "Ann" and last "Lee" give "Ann Lee".
                String name = contact.getUser().getFirstName() + " " + contact.getUser().getLastName();
                intent.putExtra(getString(R.string.profile_friend_id), contact.getUser().getUserId());
                intent.putExtra(getString(R.string.profile_friend_name), name);
                intent.putExtra(getString(R.string.profile_friend_head_shot), contact.getUser().getHeadshotUrl());
                intent.putExtra(getString(R.string.profile_action_type), 3);

                startActivity(intent);
            } else if (object instanceof RecentMessage) {
                RecentMessage message = (RecentMessage) object;
                presenter.messageItemClicked(message);
            }
        });
        // A remote-load request from the list also goes through the connectivity check in
        // fetchPendingRequests.
        messagesView.setOnLoadRemoteListener(this::fetchPendingRequests);
        messagesView.setOnLoadMoreListener(this::loadNextPage);
        messagesView.setOnItemDeleteClickListener(this::deleteMessage);
        messagesView.setOnRequestAcceptListener(this::handleRequestAccept);
        messagesView.setOnRequestIgnoreListener(this::handleRequestIgnore);
    }

    private void setupLoginErrorView(final View view) {
        loginErrorView = view.findViewById(R.id.login_error_layout);
        loginErrorView.setAlpha(0.9f);
        loginErrorView.setOnButtonClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts sign-in, hides the error overlay and shows a progress bar that blocks
                // touches. Either loginSuccessful or loginFailed undoes the block.
                presenter.signIn();
                loginErrorView.setVisibility(View.GONE);
                showLoginProgressBar();
            }
        });
        loginProgressBar = view.findViewById(R.id.login_progress_bar);
    }

    private void handleViewsInSearchMode(Boolean isSearching) {
        fitScreenToSearch(isSearching);
        updateViewsVisibility(isSearching);
    }

    private void showInputMethod(View view) {
        Context mContext = getActivity();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // A flag value of 0 asks for the keyboard with no extra show options.
            imm.showSoftInput(view, 0);
        }
    }

    private void updateViewsVisibility(boolean isInSearchMode) {
        // Entering search hides the main list and keeps the results view hidden until text is
        // typed. Leaving search only makes the main list visible again.
        if(isInSearchMode){
            messagesView.setVisibility(View.GONE);
            showSearchMessagesListView();
        } else {
            messagesView.setVisibility(View.VISIBLE);
        }
    }

    private void updateSearchMessagesEmptyView(Boolean isEmpty) {
        if (isEmpty) {
            searchMessageResultsView.setVisibility(View.GONE);
        } else {
            searchMessageResultsView.setVisibility(View.VISIBLE);
        }
    }

    private void showSearchMessagesListView() {
        // By default no queried contacts list is shown up.
        searchMessageResultsView.setSearchMessagesListTextFilterEnabled(false);
        updateSearchMessagesEmptyView(true);
    }

    @Override
    public void onMessageItemClicked() {
        Intent intent = new Intent(getContext(), ChatActivity.class);
        startActivity(intent);
    }

    @Override
    public void onMessagesListUpdate(List<RecentMessage> messages) {
        // Null lists are ignored. After showing the messages, the next page is requested if the
        // list view reports unloaded items.
        if (messages != null) {
            messagesView.setMessages(messages);
            if (messagesView.hasUnloadedItems()) {
                presenter.loadNextPageRecentMessages(new Callback() {
                    @Override
                    public <T> void completion(T result, ACError error) {
                        // A non-null result replaces the list and marks that no more pages remain.
                        // A null result leaves hasMore true, so the list may ask again. The cast
                        // of the generic result to List<RecentMessage> is unchecked.
                        if (result != null) {
                            messagesView.setMessages((List<RecentMessage>) result);
                            messagesView.setHasMore(false);
                        } else {
                            messagesView.setHasMore(true);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onMessagesSearchCompleted(List<RecentMessage> messages) {
        if (messages != null) {
            searchMessageResultsView.setSearchResults(messages);
        }
    }

    @Override
    public void onPendingRequestsUpdate(List<ContactRequest> contacts) {
        // Hands the requests to the list and ends its remote load. The offline path in
        // fetchPendingRequests calls the same method with null.
        messagesView.onLoadComplete(contacts);
    }

    @Override
    public void onLoginStatusChange(boolean isLoggedIn) {
        // The overlay is made visible whatever the status is. setup receives the flag to decide
        // what it shows.
        loginErrorView.setup(isLoggedIn);
        loginErrorView.setVisibility(View.VISIBLE);
    }

    private void fetchPendingRequests() {
        // When offline, the presenter is skipped, but the list still gets its completion call.
        if (isNetworkConnected()) {
            presenter.fetchPendingRequests();
        } else {
            // No connection: complete without results
            messagesView.onLoadComplete(null);
        }
    }

    private void loadNextPage() {
        // Uses the same completion handling as the automatic page load in onMessagesListUpdate.
        presenter.loadNextPageRecentMessages(new Callback() {
            @Override
            public <T> void completion(T result, ACError error) {
                if (result != null) {
                    messagesView.setMessages((List<RecentMessage>) result);
                    messagesView.setHasMore(false);
                } else {
                    messagesView.setHasMore(true);
                }
            }
        });
    }

    private void deleteMessage(int position) {
        // The row at this position is cast to RecentMessage and passed to the presenter along with
        // its position.
        RecentMessage message = (RecentMessage) messagesView.getItem(position);
        presenter.deleteMessage(position, message);
    }

    private void handleRequestAccept(int position) {
        // The row at this position is cast to ContactRequest, so this must only be called for
        // request rows.
        ContactRequest contact = (ContactRequest) messagesView.getItem(position);
        presenter.handleRequestAccept(position, contact);
    }

    private void handleRequestIgnore(int position, String ignoreReason) {
        ContactRequest contact = (ContactRequest) messagesView.getItem(position);
        presenter.handleRequestIgnore(position, contact, ignoreReason);
    }

    private Boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as no connection.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return  networkInfo != null && networkInfo.isConnected();
    }

    private void showLoginProgressBar() {
        loginProgressBar.setVisibility(View.VISIBLE);
        // FLAG_NOT_TOUCHABLE stops all touches on the activity's window. hideLoginProgressBar must
        // clear it, or the screen stays unresponsive.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void hideLoginProgressBar() {
        loginProgressBar.setVisibility(View.GONE);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void loginStarted(JFLoginEssentials loginEssentials) { }

    @Override
    public void loginSuccessful(JFLoginEssentials loginEssentials){
        loginErrorView.setVisibility(View.GONE);
        hideLoginProgressBar();
    }

    @Override
    public void loginFailed(ACError error) {
        // Shows the error overlay again so its button can retry sign-in, then clears the touch
        // block through hideLoginProgressBar.
        loginProgressBar.setVisibility(View.GONE);
        loginErrorView.setVisibility(View.VISIBLE);
        hideLoginProgressBar();
    }

    @Override
    public void forceLogout() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The dialog cannot be cancelled by back or an outside tap. Its only exit is the button,
        // which closes it and asks the presenter to check login status again.
        builder.setTitle(getResources().getString(R.string.force_logout_dialog_title))
                .setMessage(getResources().getString(R.string.force_logout_dialog_message))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.force_logout_dialog_button), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        presenter.checkLoginStatus();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
