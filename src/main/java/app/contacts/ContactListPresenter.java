/*
 * Backs a contact picker. Contacts are loaded on a background thread, either from the local store
 * or from the remote store through LoadCallback. Contacts whose user id is in excludedIds are
 * dropped, and the rest are grouped into sections keyed by initial. showSections is then posted to
 * the main thread. Selection is held in two places, each item's marked flag and the
 * selectedContacts list, and the select and deselect methods update both. setExcludedIds only has
 * an effect if it is called before loadData. Regrouping clears every marked flag but leaves
 * selectedContacts as it is.
 */
package app.contacts;

import com.pelvivio.chat.models.contacts.ContactItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.appcore.MessageFeatureApi;
import app.contacts.contract.ContactsPickerListener;
import app.datastore.DataStore;
import app.errors.ErrorFactory;
import app.errors.ErrorInfo;
import app.errors.ErrorReporter;
import app.executor.AppExecutors;
import app.mvp.PresenterView;

public class ContactListPresenter extends PresenterView<ContactsPickerListener.View> implements ContactsPickerListener.Presenter {
    /**
     * Only selectedContacts is initialised here. visibleContacts stays null until a load stores
     * contacts, so the index-based select and deselect methods need a finished load.
     */
    private ArrayList<ContactItem> visibleContacts, selectedContacts = new ArrayList<>();
    /**
     * A null excludedIds means no contacts are filtered out.
     */
    private long[] excludedIds;
    private LinkedHashMap<String, List<ContactItem>> sections;
    private boolean sectionsShown = false;
    private DataStore dataStore = MessageFeatureApi.Companion.getDataStore();;

    // used by LoadCallback once the remote contacts arrive
    static void storeLoadedContacts(ContactListPresenter presenter, ArrayList<ContactItem> contacts) {
        presenter.storeFilteredContacts(contacts);
    }

    /**
     * These static helpers give LoadCallback, a separate class in this package, access to the
     * private filter and group steps, which run in that order.
     */
    static void groupThenNotify(ContactListPresenter presenter, ErrorReporter callback) {
        presenter.groupContacts(callback);
    }

    /**
     * With no exclusions the fetched list is used as is. Otherwise each contact is checked against
     * every excluded id. For example, excluded {7} with contacts 3, 7 and 9 leaves 3 and 9.
     */
    private void storeFilteredContacts(ArrayList<ContactItem> fetchedContacts) {
        if(excludedIds == null){
            visibleContacts = fetchedContacts;
        }else{
            visibleContacts = new ArrayList<>();
            for(ContactItem i : fetchedContacts) {
                boolean found = false;
                for(long id : excludedIds) {
                    if(i.getUserId() == id) found = true;
                }
                if(!found) visibleContacts.add(i);
            }
        }
    }

    private void loadContacts(final boolean refresh, final ErrorReporter callback) {
        Runnable backgroundJob = () -> fetchContacts(refresh, callback);
        // fetchContacts, including any local read and grouping, runs on the background executor,
        // never on the caller's thread.
        AppExecutors.getInstance().background().execute(backgroundJob);
    }

    private void groupContacts(ErrorReporter callback) {
        if(visibleContacts != null) {
            sections = new LinkedHashMap<String, List<ContactItem>>();
            for(ContactItem c : visibleContacts) {
                c.setMarked(false);
                String sect;
                // The key is the uppercased first character if it is a letter, else "#". For
                // example, "alice" gives "A", and both "9lives" and an empty name give "#". The
                // LinkedHashMap keeps sections in the order they first appear in visibleContacts,
                // not in alphabetical order.
                if(!c.getDisplayName().isEmpty() && Character.isLetter(c.getDisplayName().charAt(0))) { //starts with a letter
                    sect = c.getDisplayName().substring(0, 1).toUpperCase();
                }else sect = "#";
                List<ContactItem> group = new ArrayList<>();
                List<ContactItem> temp = sections.get(sect);
                if(temp != null) group = temp;
                group.add(c);
                sections.put(sect, group);
            }
            // Success is signalled by a null error. The grouped data is passed through the
            // sections field, not through the value.
            callback.reportError(null, null);
        }else{ //couldn't load contacts
            ErrorInfo error = ErrorFactory.loadLocalContactsError();
            callback.reportError(null, error);
        }
    }

    private void fetchContacts(boolean refresh, ErrorReporter callback) {
        if(refresh) {
            // On refresh, filtering and grouping happen inside LoadCallback, on whatever thread
            // loadRemote calls back on.
            dataStore.getContactStore().loadRemote(new LoadCallback(this, callback));
        }else{
            ArrayList<ContactItem> allContacts = dataStore.getContactStore().getContacts();
            storeFilteredContacts(allContacts);
            groupContacts(callback);
        }
    }

    @Override
    public void loadData(boolean refresh) {
        ErrorReporter viewUpdater = new ErrorReporter(){

            private void onLoaded(ErrorInfo error) {
                // On error nothing is shown and sectionsShown stays false.
                if (getView() != null && error == null) {
                    getView().showSections(sections);
                    sectionsShown = true;
                }
            }

            @Override
            public <T> void reportError(T value, ErrorInfo error) {
                // The value is not passed on; onLoaded reads the sections field once it runs on
                // the main thread.
                AppExecutors.getInstance().mainThread().execute(() -> onLoaded(error));
            }
        };
        loadContacts(refresh, viewUpdater);
    }

    @Override
    public DataStore getDataStore() {
        return dataStore;
    }

    @Override
    public ContactItem selectContact(int index) {
        // There is no duplicate check, so selecting the same index twice adds the item to
        // selectedContacts twice, and one deselect removes only one copy.
        ContactItem selected = visibleContacts.get(index);
        selected.setMarked(true);
        selectedContacts.add(selected);
        return selected;
    }

    @Override
    public ArrayList<ContactItem> getSelectedContacts() {
        return selectedContacts;
    }

    @Override
    protected void onStart() {
        // Resetting the flag here lets onDestroy tell whether loadData showed the sections since
        // this start.
        sectionsShown = false;
    }

    @Override
    protected void onStop() {

    }

    @Override
    protected void onDestroy() {
        if(!sectionsShown) {
            // The current sections are pushed even if no grouping has run, in which case they are
            // null.
            if(getView() != null) getView().showSections(sections);
            sectionsShown = true;
        }
    }

    @Override
    public ArrayList<ContactItem> getUnselectedContacts() {
        // Returns null before any load. After a load, it returns the visible contacts whose marked
        // flag is off.
        if(visibleContacts == null) return null;
        ArrayList<ContactItem> unselected = new ArrayList<>();
        for (ContactItem i : visibleContacts) {
            if (!i.isMarked()) unselected.add(i);
        }
        return unselected;
    }

    @Override
    public int selectItem(ContactItem item) {
        // The lookup uses ContactItem.equals. A result of -1 is returned unchanged and selects
        // nothing.
        int index = visibleContacts.indexOf(item);
        if(index != -1) selectContact(index);
        return index;
    }

    @Override
    public void setExcludedIds(long[] ids) {
        this.excludedIds = ids;
    }

    @Override
    public ContactItem deselectContact(int index) {
        ContactItem selected = visibleContacts.get(index);
        selected.setMarked(false);
        selectedContacts.remove(selected);
        return selected;
    }

    @Override
    public int deselectItem(ContactItem item) {
        int index = visibleContacts.indexOf(item);
        if(index != -1) deselectContact(index);
        return index;
    }
}
