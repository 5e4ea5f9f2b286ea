/*
 * Connects the activity's search view, search results list and results layout to a
 * ContactsDataSource. Focus, cancel and menu callbacks report search state to the data source, and
 * query changes feed SearchContactsAdapter's filter. setSearchExpanded(true) builds a fresh
 * results adapter over the data source's selected contacts, while false clears focus and hides the
 * results layout. Tapping a result toggles that contact in the data source and ends the search.
 * The activity is held weakly so this controller does not keep it alive.
 */
package app.contacts.ui;

import android.app.Activity;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pelvivio.chat.R;
import com.pelvivio.chat.models.contacts.ContactItem;
import com.pelvivio.chat.views.widget.ACSearchView;
import com.joanzapata.iconify.IconDrawable;

import app.dialog.IconGlyph;

import java.lang.ref.WeakReference;

import kotlin.Unit;

public class SearchContactsController {
    /**
     * Passed to showSoftInput as "no extra flags".
     */
    private static final int DEFAULT_FLAG = 0;
    private int collapsedHeight;
    private int expandedHeight;
    private ContactsDataSource dataSource;
    private LinearLayout searchLayout;
    private ACSearchView searchView;
    private ListView searchListView;
    private WeakReference<Activity> activityRef;

    @SuppressWarnings("unused")
    public SearchContactsController(Activity inActivity, ContactsDataSource inSource) {
        super();

        activityRef = new WeakReference<Activity>(inActivity);
        dataSource = inSource;

        bindViews(inActivity);
    }

    private void setupSearchResults() {
        // Each expansion creates a new adapter, dropping any earlier results; the list is taken
        // from getSelectedContacts at this moment.
        SearchContactsAdapter adapter = new SearchContactsAdapter(activityRef.get(), dataSource.getSelectedContacts());
        searchListView.setAdapter(adapter);
        searchListView.setTextFilterEnabled(false);
        // The ListView shows this view while the adapter count is zero, which covers both no query
        // yet and no matches.
        searchListView.setEmptyView(activityRef.get().findViewById(R.id.search_contacts_empty_view));
        setSearchLayoutVisible(true);
    }

    private boolean onSearchMenuItemClick(MenuItem inItem) {
        dataSource.onSearchStateChanged(true);
        setSearchActive(true);

        // Returning false leaves the click unconsumed, so normal menu handling still runs.
        return false;
    }

    private Unit onSearchFocusChanged(Boolean isFocused) {
        dataSource.onSearchStateChanged(isFocused);

        // findFocus returns the focused view inside the search view, which is the view the
        // keyboard targets.
        if (isFocused) showKeyboard(searchView.findFocus());

        return null;
    }

    private Unit onSearchCancelled() {
        dataSource.onSearchStateChanged(false);
        return null;
    }

    private Boolean onSearchQueryChanged(String inSearchText) {
        if (inSearchText != null) {
            // Empty text hides the results layout; any other text shows it and refilters.
            if (inSearchText.isEmpty()) {
                setSearchLayoutVisible(true);
            } else {
                setSearchLayoutVisible(false);
                searchListView.setFilterText(inSearchText);

                // This cast needs setupSearchResults to have run via setSearchExpanded(true);
                // before that the list has no adapter.
                SearchContactsAdapter adapter = (SearchContactsAdapter) searchListView.getAdapter();
                adapter.getFilter().filter(inSearchText);
            }
        }

        return null;
    }

    private void onSearchItemClick(AdapterView inAdapterView, View inView, int inItem, long inId) {
        // The position indexes the adapter's current filtered matches.
        ContactItem item = (ContactItem) searchListView.getAdapter().getItem(inItem);

        dataSource.onContactToggled(item);

        searchView.deActive();
        dataSource.onSearchStateChanged(false);
    }

    private void bindViews(Activity inActivity) {
        searchView = inActivity.findViewById(R.id.contacts_search_view);
        searchView.setOnQueryTextFocusChangeListener(this::onSearchFocusChanged);
        searchView.setOnCancelListener(this::onSearchCancelled);
        searchView.setOnQueryTextChangeListener(this::onSearchQueryChanged);

        ViewGroup.LayoutParams params = searchView.getLayoutParams();
        // Both heights are read once from the layout params when the views are bound.
        expandedHeight = params.height;
        collapsedHeight = expandedHeight;

        searchLayout = inActivity.findViewById(R.id.search_contacts_layout);

        searchListView = inActivity.findViewById(R.id.search_contacts_list_view);
        searchListView.setOnItemClickListener(this::onSearchItemClick);
    }

    private void showKeyboard(View searchView) {
        // The activity may already have been collected, in which case no keyboard is requested.
        if (activityRef.get() == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) activityRef.get().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.showSoftInput(searchView, DEFAULT_FLAG);
        }
    }

    private void setSearchLayoutVisible(Boolean inVisible) {
        if (inVisible) {
            searchLayout.setVisibility(View.GONE);
        } else {
            searchLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setSearchActive(Boolean inIsActive) {
        if (inIsActive) {
            searchView.active();
        } else {
            searchView.deActive();
        }
    }

    public void setupMenu(Menu inMenu) {
        MenuItem searchMenu = inMenu.findItem(R.id.action_search);

        IconDrawable addUserDrawable = new IconDrawable(activityRef.get(), IconGlyph.ic_search)
                .actionBarSize()
                .colorRes(android.R.color.white);
        searchMenu.setIcon(addUserDrawable);
        // The icon starts fully transparent and the item starts disabled.
        searchMenu.getIcon().setAlpha(0);
        searchMenu.setEnabled(false);
        searchMenu.setOnMenuItemClickListener(this::onSearchMenuItemClick);
    }

    public void setSearchExpanded(Boolean inIsExpanded) {
        ViewGroup.LayoutParams params = searchView.getLayoutParams();

        if (inIsExpanded) {
            params.height = expandedHeight;
            setupSearchResults();
        } else {
            params.height = collapsedHeight;
            searchView.clearFocus();
            searchLayout.setVisibility(View.GONE);
        }

        // Reassigning the mutated params makes the view request a new layout with the chosen
        // height.
        searchView.setLayoutParams(params);
    }
}
