package com.pelvivio.chat.views.conversation;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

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
 * Messages (M1), adding a contact: coach1 finds a user by search, then searches for a name that
 * nobody has; the second search leaves no rows of the first. (A class of its own: the chat's
 * singletons outlive a test.)
 */
@RunWith(RobolectricTestRunner.class)
public class AddContactSearchAgainTest extends MessagesScreen {

    @Test
    public void aSearchWithNoMatchAfterAMatchShowsNoRows() throws Exception {
        openMessages();
        ContactsPickerActivity picker = composeMessage();
        Finger.tap(picker.findViewById(R.id.add_contact_layout));
        AddContactActivity search = follow(picker, AddContactActivity.class);
        SearchView field = search.findViewById(R.id.nativeSearchView);
        RecyclerView results = search.findViewById(R.id.search_results_list_view);
        field.setQuery("Single", true);
        waitFor(() -> results.getChildCount() > 0);
        View first = Rows.find(results, row -> results.getChildAdapterPosition(row) == 0);
        assertEquals("Jo Single", ((TextView) first.findViewById(R.id.contactName)).getText().toString());
        field.setQuery("Nobody", true);
        waitFor(() -> search.findViewById(R.id.no_result_view).isShown());
        idle();
        assertEquals(0, results.getChildCount());
    }
}
