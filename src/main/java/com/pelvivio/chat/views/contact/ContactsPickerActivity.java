/*
 * Lets the user pick contacts and then either hands them back to the caller, opens a one-to-one
 * chat, or moves on to group creation. The presenter owns the selected list and loads the
 * contacts. The list controller, search controller and avatar bar each report changes back here,
 * and every change is mirrored into the avatar bar and the Done button's enabled state. Search
 * mode hides the list, avatar bar and add-contact row, and leaving it shows them again. Separate
 * result launchers handle the profile, chat, group and add-contact screens.
 */
package com.pelvivio.chat.views.contact;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;

import com.pelvivio.chat.R;
import com.pelvivio.chat.models.contacts.ContactItem;
import com.pelvivio.chat.views.JFChatBaseActivity;
import com.pelvivio.chat.views.chat.ChatActivity;
import com.pelvivio.chat.views.contact.widget.SelectedAvatarController;
import com.pelvivio.chat.views.group.CreateGroupActivity;
import com.joanzapata.iconify.IconDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import com.pelvivio.chat.models.Conversation;
import app.contacts.ui.ContactSelectionListener;
import app.contacts.ui.ContactsDataSource;
import app.contacts.ui.ContactsListController;
import app.contacts.ui.SearchContactsController;
import com.pelvivio.chat.views.contract.IContactsPickerContract;
import arch.anmobile.mvp.ActivityMvp;
import com.pelvivio.chat.presenter.ContactsPickerPresenter;
import app.dialog.IconGlyph;

public class ContactsPickerActivity extends JFChatBaseActivity implements IContactsPickerContract.View {

    /**
     * The group screen's results are read back under these same keys, in onGroupResult.
     */
    public static final String EXTRA_GROUP_MEMBERS = "groupMembers";
    public static final String EXTRA_GROUP_NAME = "groupName";
    public static final String EXTRA_GROUP_PURPOSE = "groupPurpose";
    public static final String EXTRA_REMOVED_MEMBERS = "removedMembers";

    /**
     * Icon alpha on the 0–255 scale: 128 is roughly half transparent for a disabled Done icon, and
     * 255 is fully opaque.
     */
    private static final int DISABLED_ALPHA = 128;
    private static final int ENABLED_ALPHA = 255;
    private ContactsPickerPresenter viewModel;


    private ContactsListController contactList;
    private LinearLayout addContactLayout;

    private MenuItem doneMenuItem;

    private SelectedAvatarController selectionBar;

    private SearchContactsController selectionMode;

    /**
     * Contact whose profile screen is open; onProfileResult reads it and then always clears it.
     */
    private ContactItem pendingProfileContact = null;

    /**
     * Last name and purpose returned by the group screen, sent back to it on the next launch so
     * the entries survive a round trip.
     */
    private String groupName = "";

    private String groupPurpose = "";

    private ActivityResultLauncher<Intent> profileLauncher;
    private ActivityResultLauncher<Intent> chatLauncher;
    private ActivityResultLauncher<Intent> createGroupLauncher;
    private ActivityResultLauncher<Intent> addContactLauncher;

    /**
     * This private method is separate from the base class's method of the same name, and both run;
     * the base one runs from super.onCreate. Add-contact results go to onCreateGroupResult, and
     * group-screen results go to onGroupResult.
     */
    private void registerActivityLauncher() {

        // Register Activity launchers
        profileLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onProfileResult
        );

        chatLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onChatResult
        );

        createGroupLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onGroupResult
        );

        addContactLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onCreateGroupResult
        );
    }

    /**
     * The presenter maps the list position to a contact and returns it, so the avatar bar gets the
     * same item that entered or left the selection.
     */
    private void updateSelection(boolean selected, int position) {
        if (selected) {
            final ContactItem contact = viewModel.addSelectedContactByPosition(position);
            selectionBar.addContact(contact);
        } else {
            final ContactItem contact = viewModel.removeSelectedContactByPosition(position);
            selectionBar.removeContact(contact);
        }

        updateSelectionBar();

        //Check if Done menu button should be enabled.
        updateDoneButton();

    }

    /**
     * Matches by user id rather than by reference, because items returned through an Intent are
     * new objects rebuilt from a Parcel. Each match is dropped from both the presenter's selection
     * and the avatar bar. The list, count and Done button are refreshed once, after all contacts
     * are processed.
     */
    private void removeMembers(List<ContactItem> contacts)
    {
        ArrayList<ContactItem> selectedContacts = viewModel.getSelectedContacts();

        for(ContactItem c :  contacts)
        {
            for ( int i =0; i<selectedContacts.size(); i++)
            {
                if(c.getUserId().equals(selectedContacts.get(i).getUserId()))
                {
                    ContactItem contact = selectedContacts.get(i);
                    viewModel.removeSelectContactItem(contact);
                    selectionBar.removeContact(contact);
                }
            }
        }

        contactList.notifyContactsChanged();
        updateSelectionBar();
        updateDoneButton();
    }

    /**
     * True hides the action bar while search mode is on, and false shows it again. Nothing happens
     * when the activity has no action bar.
     */
    private void setActionBarSelection(Boolean enable) {
        if (getSupportActionBar() != null) {
            if (enable) {
                getSupportActionBar().hide();
            } else {
                getSupportActionBar().show();
            }
        }
    }

    /**
     * One mode change updates the action bar, search field and screen layout together.
     */
    private void applySelectionMode(Boolean active) {
        setActionBarSelection(active);
        selectionMode.setSearchExpanded(active);
        applyStateVisibility(active);
    }

    /**
     * Returns false when there is no active network at all, not only when one exists but is
     * disconnected.
     */
    private Boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null && ni.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * The profile screen returns REQUEST_CODE_101 after a successful delete. The contact is then
     * dropped from the selection and the contacts are reloaded. Any other result only clears
     * pendingProfileContact.
     */
    private void onProfileResult(ActivityResult result) {
        if (REQUEST_CODE_101 == result.getResultCode()) {
            // The profile screen reports that the contact was deleted
            if (pendingProfileContact != null) {
                removeMembers(Collections.singletonList(pendingProfileContact));
            }
            refreshNetworkState();
        }

        pendingProfileContact = null;
    }

    /**
     * Any result from the chat screen also closes the picker, so the user does not come back to
     * it.
     */
    private void onChatResult(ActivityResult result) {
        finish();
    }

    /**
     * With data, the group screen reports its edits: the name and purpose are kept for the next
     * launch, and removed members leave the selection. Without data, the picker closes.
     */
    private void onGroupResult(ActivityResult result) {
        if (result.getData() != null) {
            groupName = result.getData().getStringExtra(EXTRA_GROUP_NAME);
            groupPurpose = result.getData().getStringExtra(EXTRA_GROUP_PURPOSE);
            final ArrayList<ContactItem> removedMembers = result.getData().getParcelableArrayListExtra(EXTRA_REMOVED_MEMBERS);
            if (removedMembers != null) {
                removeMembers(removedMembers);
            }
        }
        else
        {
            finish();
        }
    }

    /**
     * Reloads the contacts when the add-contact screen returns REQUEST_CODE_103; other result
     * codes leave the list unchanged.
     */
    private void onCreateGroupResult(ActivityResult result) {

        if (REQUEST_CODE_103 == result.getResultCode()) {
            refreshNetworkState();
        }
    }

    private void onAddContactClicked(View v) {
        Intent _intent = new Intent(ContactsPickerActivity.this, AddContactActivity.class);
        addContactLauncher.launch(_intent);
    }

    /**
     * Connectivity is read at call time and passed to the presenter, which delivers the list
     * through getContactsSuccess.
     */
    private void refreshNetworkState() {
        viewModel.getContacts(isNetworkConnected());
    }

    private void setupAddContactButton() {
        addContactLayout = findViewById(R.id.add_contact_layout);

        final ImageView addContactIcon = findViewById(R.id.add_contact_icon);
        addContactIcon.setImageDrawable(new IconDrawable(this, IconGlyph.ic_people_add).colorRes(R.color.defaultBlue));
        addContactLayout.setOnClickListener(this::onAddContactClicked);
    }

    /**
     * Ticking a row changes the selection; tapping the contact itself opens its profile instead.
     */
    private void setupContactList() {
        ContactSelectionListener contactListener = new ContactSelectionListener() {
            @Override
            public void onItemChecked(boolean isSelected, int position) {
                updateSelection(isSelected, position);
            }

            @Override
            public void onContactSelected(ContactItem selectedContact) {

                openProfile(selectedContact);
            }
        };

        contactList = new ContactsListController(this, contactListener);
    }

    /**
     * The search controller is offered only contacts that are not yet selected. Toggling one adds
     * it to the selection and scrolls the main list to the position the presenter returns.
     */
    private void setupSelectionMode() {
        final ContactsDataSource selectionCallback = new ContactsDataSource() {
            @Override
            public ArrayList<ContactItem> getSelectedContacts() {
                return viewModel.getUnselectedContactItems();
            }

            @Override
            public void onContactToggled(ContactItem contact) {
                int position = viewModel.addSelectContactItem(contact);
                selectionBar.addContact(contact);
                contactList.scrollToPosition(position);

                //Check if Done menu button should be enabled.
                updateDoneButton();
            }

            @Override
            public void onSearchStateChanged(Boolean enabled) {
                applySelectionMode(enabled);
            }
        };

        selectionMode = new SearchContactsController(this, selectionCallback);
    }

    private void setupViews() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        setupSelectionMode();

        // Removing an avatar from the bar calls back into onContactRemoved.
        selectionBar = new SelectedAvatarController(this,this::onContactRemoved);

        setupAddContactButton();

        setupContactList();
    }

    /**
     * Shows the count of selected contacts, so three selected shows 3; an empty selection hides
     * the bar.
     */
    private void updateSelectionBar() {
        if(!viewModel.getSelectedContacts().isEmpty())
        {
            selectionBar.updateSelectedCount(this, viewModel.getSelectedContacts().size());
        }
        else
        {
            selectionBar.hide();
        }
    }

    /**
     * Relies on doneMenuItem, which is set only once onCreateOptionsMenu has run. Done is enabled
     * when at least one contact is selected; with none it is dimmed to half alpha and disabled.
     */
    private void updateDoneButton()
    {
        if(!viewModel.getSelectedContacts().isEmpty())
        {
            doneMenuItem.getIcon().setAlpha(ENABLED_ALPHA);
            doneMenuItem.setEnabled(true);
        }
        else
        {
            doneMenuItem.getIcon().setAlpha(DISABLED_ALPHA);
            doneMenuItem.setEnabled(false);
        }
    }

    /**
     * When leaving search, the count is recomputed instead of simply showing the bar again, since
     * contacts may have been toggled during search.
     */
    private void applyStateVisibility(Boolean isSelectionModeActive) {
        if (isSelectionModeActive) {
            contactList.hideContactsLayout();
            selectionBar.hide();
            addContactLayout.setVisibility(View.GONE);
        } else {
            updateSelectionBar();
            addContactLayout.setVisibility(View.VISIBLE);
            contactList.showContactsLayout();
        }
    }

    /**
     * Opens the profile screen in delete mode and remembers the contact, so a delete result can be
     * matched back to it. The phone number travels under the head-shot key, and the profile screen
     * passes it to its avatar view.
     */
    public void openProfile(ContactItem profile) {

        pendingProfileContact = profile;

        String displayName = profile.getDisplayName();

        final Intent intent = new Intent(this, UserProfileActivity.class);
        intent.putExtra(getString(R.string.profile_friend_id), profile.getUserId());
        intent.putExtra(getString(R.string.profile_friend_name), displayName);
        intent.putExtra(getString(R.string.profile_friend_head_shot), profile.getPhoneNumber());
        intent.putExtra(getString(R.string.profile_action_type), UserProfileActivity.ACTION_DELETE_CONTACT);

        profileLauncher.launch(intent);
    }

    /**
     * The adapter refresh brings the list's checked rows back in line with the reduced selection.
     */
    public void onContactRemoved(ContactItem contact) {
        viewModel.removeSelectContactItem(contact);

        updateSelectionBar();

        //Check if Done menu button should be enabled.
        updateDoneButton();

        contactList.refreshAdapter();
    }

    @Override
    public void getContactsSuccess(LinkedHashMap<String, List<ContactItem>> contacts) {
        contactList.showContacts(this, contacts);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_picker);
        setupInsets(R.id.main_layout);

        // The presenter must exist before setupViews and refreshNetworkState, which both use it.
        viewModel = ActivityMvp.of(this).create(ContactsPickerPresenter.class);

        // Get list of contacts that have already been selected
        long[] existingSelectedContacts = getIntent().getLongArrayExtra("selected_contacts_list");

        // getLongArrayExtra returns null when the caller sent no list, and that value is passed on
        // as is.
        viewModel.addContactsFilter(existingSelectedContacts);

        setupViews();

        refreshNetworkState();


        // Runs after the first load but still inside onCreate, so before the activity starts, as
        // registration requires.
        registerActivityLauncher();

        // While search mode has hidden the list, back leaves search instead of closing the picker.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if(contactList.isListHidden()) {
                    selectionMode.setSearchActive(false);
                    applySelectionMode(false);
                }
                else {
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select_contacts, menu);
        selectionMode.setupMenu(menu);
        // doneMenuItem is first assigned here, and the updateDoneButton call below gives it the
        // right initial state, disabled when nothing is selected.
        doneMenuItem = menu.findItem(R.id.action_selection_done);
        IconDrawable doneIcon = new IconDrawable(this, IconGlyph.ic_check_r)
                .actionBarSize()
                .colorRes(android.R.color.white);
        doneMenuItem.setIcon(doneIcon);

        updateDoneButton();

        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        else if (item.getItemId() == R.id.action_selection_done && item.isEnabled()) {

            // Check whether this is the create group workflow
            int requestCodeId = getIntent().getIntExtra("RequestCode", -1);

            // RequestCode is -1 when absent. With 1006, the members go back to the caller with
            // RESULT_OK and the picker closes. Otherwise one selected contact opens a chat and two
            // or more open the group screen. For example, three selected contacts go to group
            // creation together with the saved name and purpose.
            if(REQUEST_CODE_1006 == requestCodeId)
            {
                // Create Group workflow

                //Send the selected contacts to CreateGroupActivity
                ArrayList<ContactItem> selectedMembers = viewModel.getSelectedContacts();

                //Set result
                Intent groupCreation = new Intent(ContactsPickerActivity.this, CreateGroupActivity.class);
                // This intent serves only as result data; setting the target class here starts
                // nothing.
                groupCreation.putParcelableArrayListExtra(EXTRA_GROUP_MEMBERS, selectedMembers);
                setResult(RESULT_OK, groupCreation);
                finish();
            }
            else
            {
                if(1 == viewModel.getSelectedContacts().size()) {
                    // open the chat activity

                    // Set the single user
                    Conversation target = new Conversation(viewModel.getSelectedContacts().get(0));

                    // The chat intent carries no extras; the conversation is handed to the chat
                    // manager before the launch.
                    viewModel.getChatManager().newConversationComponent(target);

                    Intent chatPage = new Intent(this, ChatActivity.class);
                    chatLauncher.launch(chatPage);
                }
                else if(1 < viewModel.getSelectedContacts().size()) {

                    //Send the selected contacts to CreateGroupActivity
                    ArrayList<ContactItem> selectedMembers = viewModel.getSelectedContacts();

                    Intent groupCreation = new Intent(ContactsPickerActivity.this, CreateGroupActivity.class);
                    groupCreation.putParcelableArrayListExtra(EXTRA_GROUP_MEMBERS, selectedMembers);
                    groupCreation.putExtra(EXTRA_GROUP_NAME, groupName);
                    groupCreation.putExtra(EXTRA_GROUP_PURPOSE, groupPurpose);
                    createGroupLauncher.launch(groupCreation);
                }
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The presenter is attached on every start. Callbacks such as getContactsSuccess arrive only
        // after this.
        viewModel.bindView(this);
    }
}
