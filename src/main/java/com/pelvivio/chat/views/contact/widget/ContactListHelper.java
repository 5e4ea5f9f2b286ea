/*
 * Drives the pinned-header contact picker on an activity. The constructor finds the views, hides
 * the list and alphabet index and shows a progress bar. setupContactData later hides the progress,
 * shows the list and builds the adapter. Every method that touches the adapter, such as
 * updateContactSelected, selectSearchContact, dataUpdated and notifyDataSetChanged, needs
 * setupContactData to have run first, because the adapter is null until then. Row toggles and
 * profile-button clicks coming from the adapter are passed on to the ContactListListener given at
 * construction.
 */
package com.pelvivio.chat.views.contact.widget;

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

public class ContactListHelper implements ContactsPinnedHeaderListViewAdapter.ProfileClickedListener {
    private LinearLayout contactsListLayout;
    private PinnedHeaderListView contactsListView;
    /**
     * Built only in setupContactData and replaced each time that method runs.
     */
    private ContactsPinnedHeaderListViewAdapter<ContactItem> adapter;
    private final ContactListListener mContactListListener;
    private ProgressBar loadingProgress;
    private AlphabetListView alphabetListView;

    public ContactListHelper(Activity activity, ContactListListener contactListListener){
        this.mContactListListener = contactListListener;
        contactsListLayout = activity.findViewById(R.id.contacts_list_layout);
        contactsListView = activity.findViewById(R.id.contacts_pinned_header_list_view);
        // The header view is inflated against the list for its layout params but not attached
        // (false). The list itself places it as the pinned header.
        View pinnedHeaderView = activity.getLayoutInflater().inflate(
                R.layout.pinned_header_list_view_header_layout, contactsListView, false);
        contactsListView.setPinnedHeaderView(pinnedHeaderView);
        alphabetListView = activity.findViewById(R.id.alphabet_list_view);

        contactsListView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            updateContactSelected(view, position);
        });

        hideContactsList();

        loadingProgress = activity.findViewById(R.id.loading_contacts_progress);
        loadingProgress.setVisibility(View.VISIBLE);
    }

    /**
     * The view's tag is the ViewHolder that the adapter's getListView stored. The checkbox is
     * toggled first and then read, so the ListView check state and the listener both get the new
     * value. The listener is told before the adapter is notified, so it can update the item's
     * selection before the rows redraw.
     */
    private void updateContactSelected(View view, int position){
        ContactsPinnedHeaderListViewAdapter.ViewHolder holder = (ContactsPinnedHeaderListViewAdapter.ViewHolder) view.getTag();
        holder.checkBox.toggle();
        contactsListView.setItemChecked(position, holder.checkBox.isChecked());
        mContactListListener.itemDidSelectChange(holder.checkBox.isChecked(), position);
        adapter.notifyDataSetChanged();
    }

    /**
     * The position is a position in the list's adapter. The refresh rebinds rows so that any
     * change the caller made to the item's selection shows up.
     */
    public void selectSearchContact(int position){
        contactsListView.smoothScrollToPosition(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Calling this again builds a new adapter over the new map and reattaches the scroll listener
     * and the profile listener to it. The adapter is also the scroll listener so that it can
     * update the pinned header while the list scrolls.
     */
    public void setupContactData(Activity activity, LinkedHashMap<String, List<ContactItem>> contactItems) {

        loadingProgress.setVisibility(View.GONE);
        showContactsList();

        adapter = new ContactsPinnedHeaderListViewAdapter<>(
                activity, contactItems, contactsListView, alphabetListView);
        contactsListView.setOnScrollListener(adapter);
        contactsListView.setAdapter(adapter);

        setProfileClickListener();
    }

    private void setProfileClickListener(){
        adapter.setProfileClickedListener(this);
    }

    private void hideContactsList(){
        contactsListView.setVisibility(View.GONE);
        alphabetListView.setVisibility(View.GONE);
    }

    private void showContactsList(){
        contactsListView.setVisibility(View.VISIBLE);
        alphabetListView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the outer layout. The zero-distance smooth scroll stops any fling still running in the
     * list.
     */
    public void hideUI(){
        contactsListLayout.setVisibility(View.GONE);
        contactsListView.smoothScrollBy(0, 0);
    }

    public void showUI(){
        contactsListLayout.setVisibility(View.VISIBLE);
    }

    public void dataUpdated(){
        adapter.notifyDataSetChanged();
    }

    /**
     * Reports the inner list's visibility, which the constructor sets to GONE and setupContactData
     * sets to VISIBLE. hideUI and showUI change the outer layout instead, so they do not affect
     * this result.
     */
    public boolean isUIHided(){
        return contactsListView.getVisibility() == View.GONE;
    }

    @Override
    public void contactProfileClicked(ContactItem contactItem){
        mContactListListener.profileButtonDidClick(contactItem);
    }

    public void notifyDataSetChanged(){
        adapter.notifyDataSetChanged();
    }
}
