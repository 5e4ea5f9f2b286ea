/*
 * Opens Messages as coach1 and confirms the compose picker hides its add-contact icon while search
 * is open. After cancelling that search, it goes to the add-contact screen, searches "Single" and
 * taps the first result's action button. It then polls the chat API's candidate-contacts answer
 * until it contains "statusId":1. Each screen change passes through follow, which builds the
 * activity that the previous screen started.
 */
package com.pelvivio.chat.views.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import android.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivio.chat.R;
import com.vallelor.college.Finger;
import com.vallelor.college.Rows;
import com.pelvivio.chat.views.contact.AddContactActivity;
import com.pelvivio.chat.views.contact.ContactsPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Messages (M1), adding a contact: from the compose button's picker coach1 finds a user by search
 * and asks to add them; the stand-in then holds the request. (A class of its own: the chat's
 * singletons outlive a test.)
 */
@RunWith(RobolectricTestRunner.class)
public class AddContactSearchTest extends MessagesScreen {

    @Test
    public void aUserFoundBySearchIsAskedToBeAContact() throws Exception {
        openMessages();
        ContactsPickerActivity picker = composeMessage();
        ((SearchView) picker.findViewById(R.id.nativeSearchView)).setIconified(false);
        assertFalse(picker.findViewById(R.id.add_contact_icon).isShown());
        // The picker's search is cancelled before the add-contact row is tapped.
        Finger.tap(picker.findViewById(R.id.cancelSearch));
        Finger.tap(picker.findViewById(R.id.add_contact_layout));
        AddContactActivity search = follow(picker, AddContactActivity.class);
        ((SearchView) search.findViewById(R.id.nativeSearchView)).setQuery("Single", true);
        RecyclerView results = search.findViewById(R.id.search_results_list_view);
        // Waits until the search has bound at least one result row.
        waitFor(() -> results.getChildCount() > 0);
        // Selects the child bound to adapter position 0; RecyclerView child order need not match
        // adapter order.
        View first = Rows.find(results, row -> results.getChildAdapterPosition(row) == 0);
        assertEquals("Jo Single", ((TextView) first.findViewById(R.id.contactName)).getText().toString());
        Finger.tap(first.findViewById(R.id.actionButton));
        // Polling lets the request finish in the background. An exception from the HTTP read
        // counts as not yet, so the wait keeps polling instead of failing at once.
        waitFor(() -> {
            try {
                return chatApi("api/users/7/candidate-contacts?search=Single").contains("\"statusId\":1");
            } catch (Exception e) {
                return false;
            }
        });
    }
}
