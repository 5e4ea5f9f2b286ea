/*
 * Runs the contact search UI: the ACSearchView, the search menu item and a results ListView.
 * Showing the search through updateSearchViewVisibility(true) installs a new SearchContactsAdapter
 * built from the listener's unselected contacts. Typed text then filters that adapter. Focus
 * changes, cancel and result picks are all reported to the ContactSearchListener. The activity is
 * held through a WeakReference, so methods that need a Context read it again on each use.
 */
package com.pelvivio.chat.views.contact.widget;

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
import app.dialog.IconGlyph;
import com.pelvivio.chat.views.widget.ACSearchView;
import com.joanzapata.iconify.IconDrawable;

import java.lang.ref.WeakReference;

public class ContactSearchViewHelper {
    private ListView searchContactsListView;
    private LinearLayout searchContactsLayout;
    private WeakReference<Activity> weakContext;
    private ACSearchView mSearchView;
    /**
     * Both heights start as the search view's inflated layout height. updateSearchViewVisibility
     * restores one of them.
     */
    private int searchViewLastHeight;
    private int searchViewOriginHeight;
    private ContactSearchListener searchListener;

    private static final int FULL_TRANSPARENT = 0;

    public ContactSearchViewHelper(Activity activity, ContactSearchListener mSearchListener) {
        weakContext = new WeakReference<>(activity);
        searchListener = mSearchListener;
        setupSearchView(activity);
    }

    private void setupSearchView(Activity activity) {
        mSearchView = activity.findViewById(R.id.contacts_search_view);

        // On gaining focus the soft keyboard is requested for whichever child of the search view
        // now holds focus.
        mSearchView.setOnQueryTextFocusChangeListener((hasFocus) -> {
                searchListener.changeSearchBoxStatus(hasFocus);
                if (hasFocus) {
                    showInputMethod(mSearchView.findFocus());
                }
                return null;
        });

        mSearchView.setOnCancelListener(() -> {
            searchListener.changeSearchBoxStatus(false);
            return null;
        });

        // Relies on createSearchResultsListView having installed a SearchContactsAdapter before
        // any non-empty text arrives, because the cast reads whatever adapter the list holds. An
        // empty query only hides the results layout and leaves the last filtered list in place.
        mSearchView.setOnQueryTextChangeListener((newText) -> {
            if (newText != null) {
                if (newText.isEmpty()) {
                    updateSearchContactsEmptyView(true);
                } else {
                    updateSearchContactsEmptyView(false);
                    searchContactsListView.setFilterText(newText);
                    SearchContactsAdapter adapter = (SearchContactsAdapter) searchContactsListView.getAdapter();
                    adapter.getFilter().filter(newText);
                }
            }

            return null;
        });

        searchViewLastHeight = searchViewOriginHeight = mSearchView.getLayoutParams().height;

        searchContactsLayout = activity.findViewById(R.id.search_contacts_layout);
        searchContactsListView = activity.findViewById(R.id.search_contacts_list_view);
        // The clicked item comes from the filtered adapter, so the position maps to the shown
        // results and not to the full contact list. The search view is deactivated and its
        // inactive state reported after the pick is handed on.
        searchContactsListView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            ContactItem selectedItem = (ContactItem) (searchContactsListView.getAdapter()).getItem(position);
            searchListener.selectSearchContactItem(selectedItem);
            mSearchView.deActive();
            searchListener.changeSearchBoxStatus(false);
        });
    }

    /**
     * The icon starts fully transparent and the item disabled, so it neither shows nor responds
     * until its alpha and enabled state are changed. Returning false from the click listener lets
     * normal menu item handling continue.
     */
    public void setupSearchMenuItem(Menu menu) {
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchItem.setIcon(new IconDrawable(weakContext.get(), IconGlyph.ic_search).actionBarSize().colorRes(android.R.color.white));
        searchItem.getIcon().setAlpha(FULL_TRANSPARENT);
        searchItem.setEnabled(false);

        searchItem.setOnMenuItemClickListener((MenuItem item) -> {
            searchListener.changeSearchBoxStatus(true);
            changeSearchViewActive(true);
            return false;
        });
    }

    public void changeSearchViewActive(Boolean active) {
        if (active) {
            mSearchView.active();
        } else {
            mSearchView.deActive();
        }
    }

    private void updateSearchContactsEmptyView(Boolean hide) {
        if (hide) {
            searchContactsLayout.setVisibility(View.GONE);
        } else {
            searchContactsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The activity may already have been collected, so the weak reference is checked before asking
     * for the input method service. Flag 0 requests the keyboard with no extra flags.
     */
    private void showInputMethod(View view) {
        if (weakContext.get() == null) {
            return;
        }

        InputMethodManager manager = (InputMethodManager) weakContext.get().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, 0);
        }
    }

    /**
     * Showing the search builds a new results adapter each time, so the search always covers the
     * listener's current unselected contacts. Hiding clears focus and hides the results layout.
     * The height change only takes effect through setLayoutParams at the end.
     */
    public void updateSearchViewVisibility(Boolean visible){
        ViewGroup.LayoutParams lp = mSearchView.getLayoutParams();
        if (visible) {
            lp.height = searchViewOriginHeight;
            createSearchResultsListView();
        } else {
            lp.height = (searchViewLastHeight);
            mSearchView.clearFocus();
            searchContactsLayout.setVisibility(View.GONE);
        }
        mSearchView.setLayoutParams(lp);
    }

    /**
     * The results layout starts hidden and only appears once a non-empty query is typed.
     */
    private void createSearchResultsListView() {
        SearchContactsAdapter adapter = new SearchContactsAdapter(weakContext.get(), searchListener.getUnselectedContactItems());
        searchContactsListView.setAdapter(adapter);
        searchContactsListView.setTextFilterEnabled(false);
        searchContactsListView.setEmptyView(weakContext.get().findViewById(R.id.search_contacts_empty_view));

        updateSearchContactsEmptyView(true);
    }
}
