package com.pelvivio.chat.views.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.pelvivio.chat.ActiveChat;
import com.pelvivio.chat.R;
import com.pelvivio.chat.models.connections.MessageConnectionStatus;
import com.pelvivio.chat.models.contacts.ContactItem;
import com.pelvivio.chat.network.jumpforward.JFNetworkCookie;
import com.pelvivio.chat.views.contact.ContactsPickerActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import app.dordetra.DrawerScreen;
import com.vallelor.college.Finger;
import com.vallelor.college.Rows;
import app.form.MenuItemType;

/** The launcher path of the chat tests: coach1 signs in, opens Messages and follows its screens. */
public abstract class MessagesScreen extends DrawerScreen {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeOpened() {
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
    }

    /** Signs coach1 in and opens the drawer's Messages once the chat is connected to the XMPP server. */
    protected void openMessages() throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
        openFromDrawer(MenuItemType.CoachMessages);
        waitFor(() -> ActiveChat.Companion.getChatManager().getConnectionManager().connectionStatus()
                == MessageConnectionStatus.CONNECTED);
        idle();
    }

    /** Builds the activity that [from] started last, which must be a [type]. */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        // Implicit intents (no component) that the screen sent beside it are passed over.
        while (started != null && started.getComponent() == null) started = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), started);
        assertEquals(type.getName(), started.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, started).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    /** The Messages screen's compose button: the contacts picker, once it lists the contacts. */
    protected ContactsPickerActivity composeMessage() throws InterruptedException {
        tapMenuItem(main.get(), R.id.compose_message);
        ContactsPickerActivity picker = follow(main.get(), ContactsPickerActivity.class);
        ListView list = picker.findViewById(R.id.contacts_pinned_header_list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return picker;
    }

    /** Taps the first row of [list] whose item passes [wanted], scrolled into view; gives the row. */
    protected static View clickRow(ListView list, Predicate<Object> wanted) throws InterruptedException {
        View row = rowOf(list, wanted);
        Finger.tap(row);
        idle();
        return row;
    }

    /** Taps the action bar item [itemId] of [screen], as a finger does. */
    protected static void tapMenuItem(Activity screen, int itemId) {
        idle();
        View item = screen.findViewById(itemId);
        assertNotNull("no toolbar item shown for " + screen.getResources().getResourceEntryName(itemId), item);
        Finger.tap(item);
        idle();
    }

    /** The shown row of the first item of [list] that passes [wanted], scrolled into view. */
    protected static View rowOf(ListView list, Predicate<Object> wanted) throws InterruptedException {
        waitFor(() -> indexOf(list, wanted) >= 0);
        return Rows.find(list, row -> wanted.test(list.getItemAtPosition(list.getPositionForView(row))));
    }

    private static int indexOf(ListView list, Predicate<Object> wanted) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (wanted.test(adapter.getItem(i))) return i;
        }
        return -1;
    }

    /** Ticks the contact named [name] in the picker, as a tap on its row does. */
    protected static View pick(Activity picker, String name) throws InterruptedException {
        return clickRow(picker.findViewById(R.id.contacts_pinned_header_list_view),
                item -> item instanceof ContactItem && name.equals(((ContactItem) item).getDisplayName()));
    }

    /** What the stand-in's chat API answers coach1 on [path]. */
    protected String chatApi(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestProperty("JF-Messaging-Authorize", JFNetworkCookie.sessionHashKey);
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
