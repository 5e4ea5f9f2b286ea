/*
 * Drives the contacts screen's pinned-header list, alphabet index and loading spinner found in the
 * given activity. The constructor shows the spinner and hides both lists. showContacts later swaps
 * the spinner for the lists and installs a SectionedContactsAdapter as both list adapter and
 * scroll listener. Row taps toggle the row's checkbox and report to the ContactSelectionListener,
 * while profile-icon taps from the adapter arrive in onContactClick and go out as
 * onContactSelected. Every method that touches the adapter needs showContacts to have run first.
 */
package app.contacts.ui;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.pelvivio.chat.R;
import com.pelvivio.chat.models.contacts.ContactItem;
import com.pelvivio.chat.thirdparty.external.AlphabetListView;
import com.pelvivio.chat.thirdparty.external.PinnedHeaderListView;

import java.util.LinkedHashMap;
import java.util.List;

public class ContactsListController implements SectionedContactsAdapter.ContactClickListener {

    /**
     * Null until showContacts runs; refreshAdapter, notifyContactsChanged, scrollToPosition and
     * row taps all dereference it.
     */
    private SectionedContactsAdapter<ContactItem> adapter;
    private AlphabetListView alphabetListView;
    private LinearLayout contactsLayout;
    private PinnedHeaderListView listView;
    private ProgressBar progressBar;
    private final ContactSelectionListener selectionListener;

    public ContactsListController(Activity activity, ContactSelectionListener listener) {
        selectionListener = listener;

        contactsLayout = activity.findViewById(R.id.contacts_list_layout);

        listView = activity.findViewById(R.id.contacts_pinned_header_list_view);
        // Inflated with the list as parent only for layout params; attachToRoot false leaves
        // adding it to setPinnedHeaderView.
        listView.setPinnedHeaderView(activity.getLayoutInflater()
                .inflate(R.layout.pinned_header_list_view_header_layout, listView, false));

        alphabetListView = activity.findViewById(R.id.alphabet_list_view);

        listView.setOnItemClickListener(this::onItemClick);

        hideListViews();

        progressBar = activity.findViewById(R.id.loading_contacts_progress);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideListViews() {
        listView.setVisibility(View.GONE);
        alphabetListView.setVisibility(View.GONE);
    }

    @SuppressWarnings("unchecked")
    private void onItemClick(AdapterView inAdapterView, View inView, int inPos, long inId) {
        toggleItemChecked(inView, inPos);
    }

    private void registerClickListener() {
        adapter.setClickListener(this);
    }

    private void showListViews() {
        listView.setVisibility(View.VISIBLE);
        alphabetListView.setVisibility(View.VISIBLE);
    }

    private void toggleItemChecked(View inView, int inPos) {
        @SuppressWarnings("unchecked")
        SectionedContactsAdapter.ContactViewHolder holder = (SectionedContactsAdapter.ContactViewHolder) inView.getTag();

        // Toggling first means the list's checked state and the listener both get the new value.
        holder.selectedCheckBox.toggle();
        listView.setItemChecked(inPos, holder.selectedCheckBox.isChecked());

        selectionListener.onItemChecked(holder.selectedCheckBox.isChecked(), inPos);
        // The rebind sets each checkbox from the item's marked flag, so the toggle survives only
        // if the listener updated that flag.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onContactClick(ContactItem contactItem) {
        selectionListener.onContactSelected(contactItem);
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    public void hideContactsLayout() {
        contactsLayout.setVisibility(View.GONE);
        listView.smoothScrollBy(0, 0);
    }

    public boolean isListHidden() {
        return listView.getVisibility() == View.GONE;
    }

    public void notifyContactsChanged() {
        adapter.notifyDataSetChanged();
    }

    public void scrollToPosition(int inPos) {
        listView.smoothScrollToPosition(inPos);
        adapter.notifyDataSetChanged();
    }

    public void showContacts(Activity activity, LinkedHashMap<String, List<ContactItem>> inContacts) {
        progressBar.setVisibility(View.GONE);
        showListViews();
        // A new adapter is built on each call, so the click listener is registered again right
        // after.
        adapter = new SectionedContactsAdapter<>(activity, inContacts, listView, alphabetListView);
        listView.setOnScrollListener(adapter);
        listView.setAdapter(adapter);
        registerClickListener();
    }

    public void showContactsLayout() {
        contactsLayout.setVisibility(View.VISIBLE);
    }
}
