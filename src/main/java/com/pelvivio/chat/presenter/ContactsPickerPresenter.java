/*
 * Loads the contact roster on a background executor, either fresh from the server or from the
 * locally held list, and drops every contact whose user id is in the filter. It then groups the
 * remaining contacts into a map keyed by the uppercased first letter of the display name, with "#"
 * for names that do not start with a letter. The map is handed to the view on the main thread. If
 * no view was attached at that moment, onViewSafe delivers it later, guarded by isCallbackToView.
 * Selection is tracked twice, in each ContactItem's selected flag and in selectedContacts, and the
 * add and remove methods keep both in step. addContactsFilter must be called before getContacts
 * for the filter to apply.
 */
package com.pelvivio.chat.presenter;

import arch.anmobile.mvp.Presenter;

import com.pelvivio.chat.ActiveChat;
import com.pelvivio.chat.models.ACError;
import com.pelvivio.chat.models.Callback;
import com.pelvivio.chat.models.ErrorHelper;
import com.pelvivio.chat.models.contacts.ContactItem;
import com.pelvivio.chat.models.manager.jumpforward.JFChatManager;
import com.pelvivio.chat.models.thread.ExecutorSupplier;
import com.pelvivio.chat.views.contract.IContactsPickerContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ContactsPickerPresenter extends Presenter<IContactsPickerContract.View> implements IContactsPickerContract.Presenter {

    /**
     * The filtered roster. It is null until a load finishes, and stays null if the load produced
     * no list. The selection methods' positions index into this list.
     */
    private ArrayList<ContactItem> contactItems;
    private ArrayList<ContactItem> selectedContacts = new ArrayList<>();
    /**
     * LinkedHashMap keeps each initial in the order its first contact appears in contactItems, so
     * sections follow roster order rather than alphabetical order.
     */
    private LinkedHashMap<String, List<ContactItem>> contactsMap;
    /**
     * Set once the map has reached the view, so onViewSafe does not push it a second time. It is
     * reset in onCreated.
     */
    private boolean isCallbackToView = false;
    /**
     * User ids to exclude from the list; null means no filtering.
     */
    private long[] contactsFilter;

    private JFChatManager chatManager;

    public ContactsPickerPresenter(){
        chatManager = ActiveChat.Companion.getChatManager();
    }

    @Override
    public void addContactsFilter(long[] ids){
        contactsFilter = ids;
    }

    @Override
    public void getContacts(boolean needFetchServer){
        fetchContacts(needFetchServer, new Callback() {
            @Override
            public <T> void completion(T data, ACError error) {
                // Loading finishes on a background thread, so the view call is reposted to the
                // main thread. On error the view receives nothing.
                ExecutorSupplier.getInstance().forMainThreadTasks().execute(()-> {
                    if(getView() != null && error == null) {
                        getView().getContactsSuccess(contactsMap);
                        isCallbackToView = true;
                    }
                });
            }
        });
    }

    private void fetchContacts(boolean needFetchServer, Callback callback){
        // Both branches end in initContactsList, which is what invokes the callback.
        ExecutorSupplier.getInstance().forBackgroundTasks().execute(()-> {
            if(needFetchServer){
                chatManager.getRoster().fetchContactsList(new Callback() {
                    @Override
                    public <T> void completion(T data, ACError error) {
                        // The cast assumes an ArrayList of ContactItem, and the error argument is
                        // not read here. Null data leads to a load error in initContactsList.
                        ArrayList<ContactItem> contactsList = (ArrayList<ContactItem>)data;
                        applyContactsFilter(contactsList);
                        initContactsList(callback);
                    }
                });
            }else{
                ArrayList<ContactItem> contactItems = chatManager.getRoster().fetchContactsList();
                applyContactsFilter(contactItems);
                initContactsList(callback);
            }
        });
    }

    /**
     * Example: with filter [7] and contacts with user ids 3, 7 and 9, only 3 and 9 are kept. A
     * null filter or null list is passed through as the same reference.
     */
    private void applyContactsFilter(ArrayList<ContactItem> contactsList){
        if(contactsFilter == null || contactsList == null){
            contactItems = contactsList;
        }else{
            contactItems = new ArrayList<>();
            for(ContactItem contactItem : contactsList){
                boolean exclude = false;
                for(long id : contactsFilter){
                    if(contactItem.getUserId() == id){
                        exclude = true;
                    }
                }
                if(!exclude){
                    contactItems.add(contactItem);
                }
            }
        }
    }

    private void initContactsList(Callback callback){
        if(contactItems != null) {
            // The map is rebuilt from scratch on each load, so earlier groupings are discarded.
            contactsMap = new LinkedHashMap<>();
            for (ContactItem contact : contactItems) {
                //Initial unselected contacts status
                contact.setSelected(false);
                //Initial contacts list
                String key = "#";
                // Example: "alice" goes under "A" and "9lives" under "#". Character.isLetter also
                // accepts non-Latin letters, so such names get their own uppercased key.
                char initial = contact.getDisplayName().charAt(0);
                if(Character.isLetter(initial)){
                    key = contact.getDisplayName().substring(0, 1).toUpperCase();
                }
                List<ContactItem> list = new ArrayList<>();
                // Reuses the existing bucket for this initial or starts a new one. The put is
                // needed only for new buckets.
                if (contactsMap.get(key) != null) {
                    list = contactsMap.get(key);
                }
                list.add(contact);
                contactsMap.put(key, list);
            }
            // Success is signalled with null data; callers read contactsMap directly.
            callback.completion(null, null);
        }else{
            callback.completion(null, ErrorHelper.loadContactsError());
        }
    }

    @Override
    public ArrayList<ContactItem> getSelectedContacts() {
        return selectedContacts;
    }

    @Override
    public ArrayList<ContactItem> getUnselectedContactItems() {
        if(contactItems == null){
            return null;
        }else{
            ArrayList<ContactItem> unselected = new ArrayList<>();
            for(ContactItem contactItem : contactItems){
                if(!contactItem.isSelected()){
                    unselected.add(contactItem);
                }
            }
            return unselected;
        }
    }

    @Override
    public int addSelectContactItem(ContactItem contactItem) {
        // The item must be in contactItems. A position of -1 makes the get in
        // addSelectedContactByPosition throw.
        int position = contactItems.indexOf(contactItem);
        addSelectedContactByPosition(position);
        return position;
    }

    @Override
    public int removeSelectContactItem(ContactItem contactItem) {
        int position = contactItems.indexOf(contactItem);
        removeSelectedContactByPosition(position);
        return position;
    }

    @Override
    public ContactItem addSelectedContactByPosition(int position) {
        ContactItem temp = contactItems.get(position);
        temp.setSelected(true);
        // Selecting the same item twice adds it twice here, and a single remove then leaves one
        // copy behind.
        selectedContacts.add(temp);
        return temp;
    }

    @Override
    public ContactItem removeSelectedContactByPosition(int position) {
        ContactItem temp = contactItems.get(position);
        temp.setSelected(false);
        selectedContacts.remove(temp);
        return temp;
    }

    @Override
    public JFChatManager getChatManager(){
        return chatManager;
    }


    @Override
    protected void onCreated() {
        // With the flag cleared, the first onViewSafe pushes the map to the view.
        isCallbackToView = false;
    }

    @Override
    protected void onViewSafe() {
        // This covers a load that finished with no view attached. If no load has finished yet,
        // contactsMap is still null and the view receives null.
        if(!isCallbackToView){
            if(getView() != null) {
                getView().getContactsSuccess(contactsMap);
            }
            isCallbackToView = true;
        }
    }

    @Override
    protected void onDestroy() {

    }
}
