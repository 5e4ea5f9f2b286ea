package com.pelvivio.chat.views.conversation;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelvivio.chat.ActiveChat;
import com.pelvivio.chat.models.connections.MessageConnectionStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.form.MenuItemType;
import jumpforward.feature.dashboard.R;
import jumpforward.feature.dashboard.drawer.view.DrawerMenuView;
import jumpforward.feature.dashboard.views.MainActivity;
import jumpforward.feature.signin.views.SignInScreen;
import session.SessionStore;

/**
 * Messages (M1), a contact request: in the conversations that the drawer's Messages item opens,
 * coach1 accepts the stand-in's pending request, and the requester joins the chat's contacts.
 * (A class of its own: the chat's singletons outlive a test, and each test class gets a fresh JVM.)
 */
@RunWith(RobolectricTestRunner.class)
public class ContactRequestApprovalTest extends SignInScreen {

    private ActivityController<MainActivity> main;

    @After
    public void closeMain() {
        if (main != null) main.pause().stop().destroy();
    }

    private MainActivity signInCoach() throws InterruptedException {
        SessionStore.accountState().setWalkThroughShown();
        enterAccount("coach1");
        enterPassword("Coach#2025");
        waitFor(activity::isFinishing);
        Intent started = shadowOf(activity).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, started).setup();
        idle();
        return main.get();
    }

    @Test
    public void approvingAPendingRequestMakesTheRequesterAContact() throws Exception {
        MainActivity screen = signInCoach();
        ((DrawerMenuView) screen.findViewById(R.id.drawer_menu)).selectNavItem(MenuItemType.CoachMessages);
        waitFor(() -> ActiveChat.Companion.getChatManager().getConnectionManager().connectionStatus()
                == MessageConnectionStatus.CONNECTED);
        // The stand-in holds one request to coach1, from compliance1 (user 8).
        waitFor(() -> screen.findViewById(com.pelvivio.chat.R.id.acceptButton) != null);
        screen.findViewById(com.pelvivio.chat.R.id.acceptButton).performClick();
        waitFor(() -> ActiveChat.Companion.getChatManager().getRoster().getValidUserFromRoster(8L) != null);
    }
}
